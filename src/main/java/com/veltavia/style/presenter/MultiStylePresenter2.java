/*
 * Binds a vertical, auto-scrolling text ticker built from the item's list of TransModeEntity
 * entries, using the Banner library. Each page is a text view created in code. Tapping the current
 * page routes with that entry, tagged as coming from the home page.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;

public class MultiStylePresenter2 {
    public static void convert(MultiStyleAdapter adapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        MultiStyleEntity entity = (MultiStyleEntity) item;
        Banner banner = holder.getView(R.id.banner);
        banner.setNestedScrollingEnabled(false);
        // Pages advance every 5 seconds, vertically. Swiping is disabled, so the ticker moves only
        // on its own timer.
        banner.setLoopTime(5000L);
        banner.setUserInputEnabled(false);
        banner.setOrientation(Banner.VERTICAL);
        // A new adapter over entity.list is created on every bind, replacing the banner's previous
        // adapter.
        banner.setAdapter(new BannerAdapter<TransModeEntity, Style2VM>(entity.list) {
            @Override
            public Style2VM onCreateHolder(ViewGroup parent, int viewType) {
                FontTextView textView = new FontTextView(parent.getContext());
                textView.setFontTextView(parent.getContext(), FontTextView.FONT_LIGHT);
                // -1 is MATCH_PARENT for both sizes, so each line fills the page. Text is centered
                // vertically with 47dp left padding.
                textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(SizeUtils.dp2px(47), 0, 0, 0);
                textView.setTextColor(ColorUtils.getColor(R.color.c_666666));
                textView.setTextSize(12f);
                return new Style2VM(textView);
            }

            @Override
            public void onBindView(Style2VM mStyle2VM, TransModeEntity entity, int position, int size) {
                mStyle2VM.mTextView.setText(entity.name);
            }
        });
        banner.setOnBannerListener(new OnBannerListener<TransModeEntity>() {
            @Override
            public void OnBannerClick(TransModeEntity billboardAdItemEntity, int position) {
                // The tapped TransModeEntity is passed straight to the router.
                RouterUtils.router(billboardAdItemEntity, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
    }

    /**
     * View holder for one ticker page; its item view is the text view itself, which is why the
     * cast below holds.
     */
    public static class Style2VM extends RecyclerView.ViewHolder {
        public TextView mTextView;

        public Style2VM(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView;
        }
    }
}
