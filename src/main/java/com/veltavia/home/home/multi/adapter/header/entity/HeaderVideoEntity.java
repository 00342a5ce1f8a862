/*
 * Settings for HeaderVideoBinder: background colour, the row, card, video, corner, border and gap
 * sizes in dp, text and author visibility flags, and the media entries shown as cards.
 */
package com.veltavia.home.home.multi.adapter.header.entity;

import com.veltavia.coreres.http.entitynew.ForumCopyMediaEntity;

import java.util.List;

public class HeaderVideoEntity {

    public String spmUbrId;

    public String backgroundColor;

    public int height;

    public int itemWidth;

    public int videoHeight;

    public int itemCorner;

    public int borderSpace;

    public int itemSpace;

    public boolean isShowTextContent;

    public boolean isShowAuthor;

    public List<ForumCopyMediaEntity> mForumEntities;

}
