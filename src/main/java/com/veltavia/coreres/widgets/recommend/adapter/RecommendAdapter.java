/*
 * Builds the recommend feed. A nested vertical RecyclerView running HeaderAdapter is added as this
 * adapter's single header view, and a locale-specific title image is added as that inner list's
 * footer. The page therefore shows the header modules, then the title image, then the feed items
 * that this adapter's own binders draw. setHeaderList sends data to the inner adapter, while
 * setRecommendList and addRecommendList change this adapter's items.
 */
package com.veltavia.coreres.widgets.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.widgets.recommend.RecommendActivityAreaBinder;
import com.veltavia.coreres.widgets.recommend.RecommendAdvertImageTextBinder;
import com.veltavia.coreres.widgets.recommend.RecommendAdvertPureTextBinder;
import com.veltavia.coreres.widgets.recommend.RecommendCommunityBinder;
import com.veltavia.coreres.widgets.recommend.RecommendGoodsBinder;
import com.veltavia.coreres.widgets.recommend.RecommendNewGoodsAreaBinder;
import com.veltavia.coreres.widgets.recommend.entity.RecommendActivityAreaEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertImageTextEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertPureTextEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendCommunityEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendNewGoodsAreaEntity;

import java.util.List;

public class RecommendAdapter extends BaseBinderAdapter {

    /**
     * Created once in initItemBinder and never replaced, so it is always the adapter shown in the
     * header.
     */
    private HeaderAdapter mHeaderAdapter;
    /**
     * Must be assigned before initItemBinder runs, because that method uses it to create and
     * inflate views.
     */
    public Context mContext;

    public RecommendAdapter(Context context) {
        this.mContext = context;
        initItemBinder();
    }

    private void initItemBinder() {

        // Fills the width and sizes its height to its content, so all header modules appear inside
        // the outer list's header.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        RecyclerView coreRecyclerView = new RecyclerView(mContext);
        coreRecyclerView.setLayoutParams(params);
        // The inner list does not scroll by itself; the outer feed scrolls the header together
        // with the items below it.
        coreRecyclerView.setNestedScrollingEnabled(false);
        coreRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        mHeaderAdapter = new HeaderAdapter();

        View headTitleImage = LayoutInflater.from(mContext).inflate(R.layout.layout_recommend_title_image, null);
        ImageView imageView = headTitleImage.findViewById(R.id.ivRrecommendTitle);
        // Logs the current language code at error level each time an adapter is built.
        LogUtils.e("-------------", LocaleUtils.getLanguageCode());

        // Only the first matching locale sets an image. If the locale is none of the four, the
        // image view keeps whatever its layout gives it.
        if (LocaleUtils.isDe()) {
            imageView.setImageResource(R.mipmap.ic_recommend_title_de);
        } else if (LocaleUtils.isUs()) {
            imageView.setImageResource(R.mipmap.ic_recommend_title_us);
        } else if (LocaleUtils.isEs()) {
            imageView.setImageResource(R.mipmap.ic_recommend_title_es);
        } else if (LocaleUtils.isFr()) {
            imageView.setImageResource(R.mipmap.ic_recommend_title_fr);
        }

        // As a footer, the title image always follows the last header module, however many modules
        // setHeaderList supplies.
        mHeaderAdapter.addFooterView(headTitleImage);
        coreRecyclerView.setAdapter(mHeaderAdapter);

        // The whole inner list counts as one header of this adapter, so feed items start after it.
        addHeaderView(coreRecyclerView);

        addItemBinder(RecommendActivityAreaEntity.class, new RecommendActivityAreaBinder());
        addItemBinder(RecommendAdvertImageTextEntity.class, new RecommendAdvertImageTextBinder());
        addItemBinder(RecommendAdvertPureTextEntity.class, new RecommendAdvertPureTextBinder());
        addItemBinder(RecommendCommunityEntity.class, new RecommendCommunityBinder());
        // Goods items are recognised by the SpuModelParent class rather than by a recommend entity
        // wrapper.
        addItemBinder(SpuModelParent.class, new RecommendGoodsBinder());
        addItemBinder(RecommendNewGoodsAreaEntity.class, new RecommendNewGoodsAreaBinder());
    }

    /**
     * Replaces the header modules only; the feed items below stay unchanged.
     */
    public void setHeaderList(List<Object> list) {
        if (null != mHeaderAdapter) mHeaderAdapter.setList(list);
    }

    /**
     * Replaces every feed item. The header view is not part of the list, so it stays in place.
     */
    public void setRecommendList(List<Object> list) {
        setList(list);
    }

    /**
     * Appends the items after the current ones instead of replacing them.
     */
    public void addRecommendList(List<Object> list) {
        addData(list);
    }
}
