/*
 * Callback that receives the post after its comment count changes.
 */
package com.veltavia.forum.widgets.comment;

import com.veltavia.coreres.http.entitynew.ForumEntity;

public interface CommentNotifyInterface {
    void onNotify(ForumEntity forumEntity);
}
