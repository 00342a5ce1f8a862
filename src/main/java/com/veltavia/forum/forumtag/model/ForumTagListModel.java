/*
 * Adds no members to BaseModel; ForumTagListVM only holds one.
 */
package com.veltavia.forum.forumtag.model;

import com.veltavia.core.base.BaseModel;

public class ForumTagListModel extends BaseModel {
}
