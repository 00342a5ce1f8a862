package com.veltavia.forum.video.model;

import com.veltavia.core.base.BaseModel;

/**
 * 描述 short video列表内容Model
 */
public class VideoDetailListModel extends BaseModel {
}
