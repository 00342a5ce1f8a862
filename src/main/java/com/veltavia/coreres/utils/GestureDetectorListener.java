package com.veltavia.coreres.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.veltavia.coreres.http.entitynew.ForumEntity;

/**
 * One gesture detector for the pages of a post's media banner. Each touch also says which post,
 * view and real banner position it belongs to, so the listener's single and double taps can act on
 * them (getForumEntity, getView, getRealPosition).
 */
public class GestureDetectorListener {

    private final GestureDetector mGestureDetector;
    private ForumEntity mForumEntity;
    private View mView;
    private int mRealPosition;

    public GestureDetectorListener(Context context, GestureDetector.OnGestureListener listener) {
        mGestureDetector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(View view, MotionEvent event, ForumEntity forumEntity, int realPosition) {
        mView = view;
        mForumEntity = forumEntity;
        mRealPosition = realPosition;
        return mGestureDetector.onTouchEvent(event);
    }

    public ForumEntity getForumEntity() {
        return mForumEntity;
    }

    public View getView() {
        return mView;
    }

    public int getRealPosition() {
        return mRealPosition;
    }
}
