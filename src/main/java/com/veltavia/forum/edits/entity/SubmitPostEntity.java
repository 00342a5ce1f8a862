/*
 * Plain data holder for a post being submitted: text content, an integer type, and lists of tags,
 * media and attached goods; the lists have no defaults and stay null until assigned.
 */
package com.veltavia.forum.edits.entity;

import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;

import java.util.List;

/**
 * @description 提交帖子信息
 *
 */
public class SubmitPostEntity {
    public String content;
    public int type;
    public List<ContentTagEntity> tag;
    public List<MediaEntity> media;
    public List<ResponseGoodsEntity> product;
}
