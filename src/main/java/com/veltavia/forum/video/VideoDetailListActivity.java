/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.veltavia.forum.video;

public class VideoDetailListActivity {}
