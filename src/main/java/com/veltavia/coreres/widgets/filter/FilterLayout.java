/*
 * Hosts a filter panel. It inflates the filter content layout and creates nav, multi-check and
 * range controllers, each given this layout. Each setter hands a controller this layout's current
 * selection cache together with the new list, so selections are held here and shared with the
 * controllers. The multi-check and range caches are created empty on first read, while the nav
 * selection may be null. clearCache empties these caches, notifies the FilterListener, then tells
 * the nav and multi-check controllers to clear their own state.
 */
package com.veltavia.coreres.widgets.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.filter.controller.MultiCheckController;
import com.veltavia.coreres.widgets.filter.controller.NavController;
import com.veltavia.coreres.widgets.filter.controller.RangController;
import com.veltavia.coreres.widgets.filter.entity.MultiCheckEntity;
import com.veltavia.coreres.widgets.filter.entity.NavEntity;
import com.veltavia.coreres.widgets.filter.entity.RangeCheckEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterLayout extends FrameLayout {

    private NavEntity navEntity ;

    /**
     * Created lazily by the getters below; reading through the getters instead of the fields
     * avoids null.
     */
    private List<MultiCheckEntity> mCacheMultiCheckEntities ;
    private List<RangeCheckEntity> mCacheRangeCheckEntities ;

    public FilterListener mFilterListener;


    private MultiCheckController mMultiCheckController;
    private NavController mNavController;
    private RangController mRangController;


    public FilterLayout(Context context) {
        this(context, null);
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_content,null);
        addView(contentView);
        // Controllers are created after the content view is added, so it is already attached to
        // this layout when they receive it.
        mNavController = new NavController(this);
        mMultiCheckController = new MultiCheckController(this);
        mRangController = new RangController(this);
    }

    /**
     * 导航
     */
    public void setNavContent(List<NavEntity> list) {
        // navEntity may be null here, before any setNavEntity call or after clearCache.
        mNavController.setNavContent(getNavEntity(), list);
    }


    /**
     * 多选：筛选
     */
    public void setMultiList(List<MultiCheckEntity> list) {
        mMultiCheckController.setMultiList(getCacheMultiCheckEntities(), list);
    }

    /**
     * 范围：筛选
     */
    public void setRangList(List<RangeCheckEntity> list) {
        mRangController.setRangCheckList(getCacheRangeCheckEntities(),list);
    }

    public void setFilterListener(FilterListener filterListener){
        this.mFilterListener = filterListener ;
    }

    public FilterListener getFilterListener(){
        return mFilterListener ;
    }

    public MultiCheckController getMultiCheckController() {
        return mMultiCheckController ;
    }

    public NavController getNavController() {
        return mNavController ;
    }



    public void setNavEntity(NavEntity entity){
        this.navEntity = entity ;
    }

    /**
     * Kept by reference and later emptied in place by clearCache, so the list passed in must be
     * mutable and stays shared with the caller.
     */
    public void setCacheMultiCheckEntities(List<MultiCheckEntity> entities) {
        this.mCacheMultiCheckEntities = entities ;
    }

    public void setCacheRangeCheckEntities(List<RangeCheckEntity> entities) {
        this.mCacheRangeCheckEntities = entities ;
    }

    /**
     * The getters guarantee non-null lists here. The listener runs after this layout's caches are
     * emptied but before the controllers clear theirs.
     */
    public void clearCache(){
        getCacheMultiCheckEntities().clear();
        getCacheRangeCheckEntities().clear();
        navEntity = null ;

        if (mFilterListener != null) {
            mFilterListener.onCategory();
        }

        mNavController.clearCache();
        mMultiCheckController.clearCache();
    }

    public NavEntity getNavEntity() {
        return this.navEntity ;
    }

    /**
     * Returns the same list on every call once it exists, so controllers and callers share one
     * instance.
     */
    public List<MultiCheckEntity> getCacheMultiCheckEntities(){
        if (mCacheMultiCheckEntities == null) {
            mCacheMultiCheckEntities = new ArrayList<>();
        }
        return mCacheMultiCheckEntities ;
    }

    public List<RangeCheckEntity> getCacheRangeCheckEntities(){
        if (mCacheRangeCheckEntities == null) {
            mCacheRangeCheckEntities = new ArrayList<>();
        }
        return mCacheRangeCheckEntities ;
    }

    public interface FilterListener{
        void onCategory();
    }


}
