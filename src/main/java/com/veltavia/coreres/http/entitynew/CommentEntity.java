/*
 * Public-field record of a post comment or reply, with authors, like state and reply count. mChild
 * holds nested comments of the same type, so a thread can form a tree.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class CommentEntity {

    public long gmtWrite;
    public long gmtCreate;
    public String id;
    public int ver;
    public boolean del;
    public String content;
    public String postsId;
    /**
     * 类型，1帖子，2评论/回复
     */
    public int type;
    /**
     * 评论/回复人
     */
    public UserInfoEntity commentUser;
    /**
     * 被回复人
     */
    public UserInfoEntity replyUser;
    /**
     * 评论点赞数
     */
    public int likes;
    /**
     * 当前登录用户是否已点赞
     */
    public boolean likeFlag;
    public int replyType;
    /**
     * 评论，为评论添加回复的数量
     */
    public int replyCount;
    /**
     * 是否是本人回复
     */
    public boolean self;
    /**
     * Nested replies; null until set, since nothing in this class initialises it.
     */
    public List<CommentEntity> mChild;
}
