/*
 * Data holder for a string that TextBinder shows in layout_spec_text.
 */
package com.veltavia.coreres.adapter.spec;

public class TextEntity  {

    public String text;
}
