/*
 * Feeds a RecyclerView list whose item layouts are registered from MultiStyleEnum values, and
 * hands each bound item to a matching static presenter. The constructor registers the layouts and
 * the clickable child ids. convert then picks a presenter by view type and passes the adapter
 * itself along with the context, holder and item. Under a StaggeredGridLayoutManager,
 * onViewAttachedToWindow keeps item types from 20000 to 29999 in one column and lets all other
 * types span the row. playVideo and release are called from outside. playVideo waits 400 ms and
 * then starts the first fully visible video of type 2, and release calls clearCountDown on every
 * stored countdown view and empties that array.
 */
package com.veltavia.style.adapter;

import static com.veltavia.style.emums.MultiStyleEnum.*;

import android.graphics.Rect;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.widgets.flash.CountdownView;
import com.veltavia.coreres.widgets.video.EmptyControlVideo;
import com.veltavia.coreres.widgets.video.ForumEmptyControlVideo;
import com.veltavia.style.R;
import com.veltavia.style.emums.MultiStyleEnum;
import com.veltavia.style.presenter.MultiStylePresenter0;
import com.veltavia.style.presenter.MultiStylePresenter1;
import com.veltavia.style.presenter.MultiStylePresenter10;
import com.veltavia.style.presenter.MultiStylePresenter11;
import com.veltavia.style.presenter.MultiStylePresenter12;
import com.veltavia.style.presenter.MultiStylePresenter13;
import com.veltavia.style.presenter.MultiStylePresenter14;
import com.veltavia.style.presenter.MultiStylePresenter15;
import com.veltavia.style.presenter.MultiStylePresenter2;
import com.veltavia.style.presenter.MultiStylePresenter3;
import com.veltavia.style.presenter.MultiStylePresenter4;
import com.veltavia.style.presenter.MultiStylePresenter5;
import com.veltavia.style.presenter.MultiStylePresenter6;
import com.veltavia.style.presenter.MultiStylePresenter7;
import com.veltavia.style.presenter.MultiStylePresenter8;
import com.veltavia.style.presenter.MultiStylePresenter9;

/**
 * 多布局适配器。
 */
public class MultiStyleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, QuickViewHolder> implements LoadMoreModule {

    /**
     * 控制视频部分
     */
    public SparseArray<EmptyControlVideo> mControlVideoSparseArray = new SparseArray<>();
    /**
     * 计时器部分
     */
    public SparseArray<CountdownView> mCountdownViewSparseArray = new SparseArray<>();
    /**
     * 销量格式
     */
    public final String mFormatSales = StringUtils.getString(R.string.str_sold);
    /**
     * 播放的tag
     */
    public String mPlayTag;
    /**
     * 视频配置
     */
    public GSYVideoOptionBuilder mVideoOptionBuilder = new GSYVideoOptionBuilder();
    /**
     * 主线程handler
     */
    private final Handler handler = new Handler();

    /**
     * Each style is registered here, before any binding, so the base adapter knows which layout to
     * inflate for that view type.
     */
    public MultiStyleAdapter() {
        super();
        // 依序绑定多布局
        addItemType(MULTI_STYLE_0)
                .addItemType(MULTI_STYLE_1)
                .addItemType(MULTI_STYLE_2)
                .addItemType(MULTI_STYLE_3)
                .addItemType(MULTI_STYLE_4)
                .addItemType(MULTI_STYLE_5)
                .addItemType(MULTI_STYLE_6)
                .addItemType(MULTI_STYLE_7)
                .addItemType(MULTI_STYLE_8)
                .addItemType(MULTI_STYLE_9)
                .addItemType(MULTI_STYLE_10)
                .addItemType(MULTI_STYLE_11)
                .addItemType(MULTI_STYLE_12)
                .addItemType(MULTI_STYLE_13)
                .addItemType(MULTI_STYLE_14)
                .addItemType(MULTI_STYLE_15)
                .addItemType(MULTI_STYLE_HEADER_EMPTY)
                .addItemType(MULTI_STYLE_RECOMMEND_EMPTY);
        // Taps on these child views go to the item child click listener, so the owner can react to
        // add-to-bag, the style 11 parent, and the video surface or thumbnail.
        addChildClickViewIds(R.id.addToBag, R.id.style11Parent, R.id.surface_container, R.id.thumbImage);
    }

    /**
     * 自定义itemTypes
     *
     * @param style 风格
     * @return MultiStyleAdapter
     */
    public MultiStyleAdapter addItemType(MultiStyleEnum style) {
        // Registers the enum's view type with its layout resource and returns this, which lets the
        // constructor chain the calls.
        addItemType(style.getType(), style.getLayoutRes());
        return this;
    }

    /**
     * 瀑布流流布局处理
     *
     * @param holder ViewHolder
     */
    @Override
    public void onViewAttachedToWindow(@NonNull QuickViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only staggered grid params carry a full-span flag, so under any other layout manager the
        // params are left as they are.
        ViewGroup.LayoutParams params = holder.getItemViewEx().getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Types in the range [20000, 30000) sit in a single column, and any other type fills
            // the whole row; for example, type 20005 gets setFullSpan(false), while type 30000 or
            // 5 gets true.
            if (holder.getItemViewTypeEx() < 30_000 && holder.getItemViewTypeEx() >= 20_000) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(false);
            } else {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }


    @Override
    protected void convert(QuickViewHolder holder, MultiItemEntity item) {
        // The view type is compared against each style in turn; MULTI_STYLE_HEADER_EMPTY and
        // MULTI_STYLE_RECOMMEND_EMPTY match no branch, so those items show their inflated layout
        // with nothing bound.
        int itemType = holder.getItemViewTypeEx();
        if (itemType == MULTI_STYLE_0.getType()) {
            // Each presenter gets the adapter itself, the context, the holder and the raw
            // MultiItemEntity, so the adapter's public fields are within its reach.
            MultiStylePresenter0.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_1.getType()) {
            MultiStylePresenter1.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_2.getType()) {
            MultiStylePresenter2.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_3.getType()) {
            MultiStylePresenter3.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_4.getType()) {
            MultiStylePresenter4.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_5.getType()) {
            MultiStylePresenter5.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_6.getType()) {
            MultiStylePresenter6.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_7.getType()) {
            MultiStylePresenter7.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_8.getType()) {
            MultiStylePresenter8.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_9.getType()) {
            MultiStylePresenter9.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_10.getType()) {
            MultiStylePresenter10.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_11.getType()) {
            MultiStylePresenter11.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_12.getType()) {
            MultiStylePresenter12.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_13.getType()) {
            MultiStylePresenter13.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_14.getType()) {
            MultiStylePresenter14.convert(this, getContext(), holder, item);
        } else if (itemType == MULTI_STYLE_15.getType()) {
            MultiStylePresenter15.convert(this, getContext(), holder, item);
        }
    }

    /**
     * 标记播放
     *
     * @param playTag playTag
     */
    public void setPlayTag(String playTag) {
        // Stores the tag without any check; null is accepted and comes back unchanged from
        // getPlayTag.
        mPlayTag = playTag;
    }

    /**
     * 获取播放的Tag
     *
     * @return 播放的Tag
     */
    public String getPlayTag() {
        return mPlayTag;
    }

    /**
     * 获取视频配置
     *
     * @return 视频配置
     */
    public GSYVideoOptionBuilder getVideoOptionBuilder() {
        // Returns the field itself rather than a copy, so settings made through it remain for
        // later callers.
        return mVideoOptionBuilder;
    }

    /**
     * 计时器释放
     */
    public void release() {
        // Entries are walked by index through keyAt, since SparseArray keys are sparse and cannot
        // be counted through directly.
        int size = mCountdownViewSparseArray.size();
        for (int i = 0; i < size; i++) {
            CountdownView value = mCountdownViewSparseArray.get(mCountdownViewSparseArray.keyAt(i));
            if (value != null) {
                value.clearCountDown();
            }
        }
        // Emptying the array drops the references, so a later release does not clear the same
        // views again.
        mCountdownViewSparseArray.clear();
    }

    /**
     * 视频播放
     */
    public void playVideo() {
        // Runs after 400 ms on the thread whose looper created the handler; each call posts its
        // own check, and earlier posts are not cancelled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast requires a StaggeredGridLayoutManager, so another manager type would
                // throw ClassCastException here, while a missing manager is skipped by the null
                // check.
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) getRecyclerView().getLayoutManager();
                if (manager != null) {
                    //获取第一个可见view的位置
                    int[] firstVisiblePos = manager.findFirstVisibleItemPositions(null);
                    //获取最后一个可见view的位置
                    int[] lastVisiblePos = manager.findLastVisibleItemPositions(null);
                    // The loop below uses this count as an index range over the manager's attached
                    // children, from 0 to countVisible - 1, not over adapter positions.
                    int countVisible = getCountVisible(firstVisiblePos, lastVisiblePos);
                    for (int i = 0; i < countVisible; i++) {
                        View itemView = manager.getChildAt(i);
                        // A null child is skipped, for example when fewer children are attached
                        // than countVisible.
                        if (null == itemView) {
                            continue;
                        }
                        // Only children whose layout holds a videoPlayer view of type 2 are
                        // candidates, and the lookup expects that id to be a
                        // ForumEmptyControlVideo.
                        ForumEmptyControlVideo videoPlayer = itemView.findViewById(R.id.videoPlayer);
                        // 符合正常的条件
                        if (videoPlayer != null && videoPlayer.getType() == 2) {
                            Rect rect = new Rect();
                            // getLocalVisibleRect fills rect with the on-screen part of the player
                            // in its own coordinates; a top of 0 and a bottom equal to its height
                            // mean neither vertical edge is clipped.
                            videoPlayer.getLocalVisibleRect(rect);
                            int height = videoPlayer.getHeight();
                            // 完全可见时播放
                            if (rect.top == 0 && rect.bottom == height) {
                                // Playback starts only from the normal, paused or error states, so
                                // a player that is already playing or preparing is left alone.
                                if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL
                                        || videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE
                                        || videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR) {
                                    // 自动播放
                                    videoPlayer.startPlayLogic();
                                }
                                // The loop stops at the first fully visible player whether or not
                                // it was started, so each call starts at most one video.
                                break;
                            }
                        }
                    }
                }
            }
        }, 400);
    }

    /**
     * 所有可见的item
     *
     * @param firstPositions firstPositions
     * @param lastPositions  lastPositions
     * @return 可见的item的个数
     */
    public int getCountVisible(int[] firstPositions, int[] lastPositions) {
        // Reads only spans 0 and 1, so the manager needs at least two spans. It counts from the
        // first position to the last: first {3, 4} and last {9, 10} give 10 - 3 + 1 = 8.
        return Math.max(lastPositions[0], lastPositions[1])
                - Math.min(firstPositions[0], firstPositions[1]) + 1;
    }

}
