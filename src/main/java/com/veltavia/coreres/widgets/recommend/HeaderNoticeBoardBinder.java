/*
 * Fills a notice-board header with a vertically looping banner of one-line text entries, one per
 * list item. The banner's adapter builds each text view in code rather than from a layout. A tap
 * routes with the tapped entry's entity. Style2VM is the holder type the adapter creates and
 * binds.
 */
package com.veltavia.coreres.widgets.recommend;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.recommend.entity.HeaderNoticeBoardEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;

public class HeaderNoticeBoardBinder extends QuickItemBinder<HeaderNoticeBoardEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_header_notice_board;
    }

    @Override
    public void convert(QuickViewHolder holder, HeaderNoticeBoardEntity data) {
        TypeStyleEntity mTypeStyleEntity = data.mTypeStyleEntity;

        Banner banner = holder.getView(R.id.banner);
        banner.setNestedScrollingEnabled(false);
        // Each notice stays for 5000 ms before the banner moves on.
        banner.setLoopTime(5000L);
        // User swipes are turned off, so only the timed loop changes the shown notice.
        banner.setUserInputEnabled(false);
        // 1 = vertical scrolling
        banner.setOrientation(1);
        banner.setAdapter(new BannerAdapter<TransModeEntity, Style2VM>(mTypeStyleEntity.list) {
            @Override
            public Style2VM onCreateHolder(ViewGroup parent, int viewType) {
                FontTextView fontTextView = new FontTextView(parent.getContext());
                fontTextView.setFontTextView(parent.getContext(), FontTextView.FONT_LIGHT);
                // -1 for both sizes is MATCH_PARENT, so each notice fills the banner's page.
                fontTextView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                fontTextView.setGravity(Gravity.CENTER_VERTICAL);
                // The 47 dp left padding leaves room to the left of the text; the other sides get
                // none.
                fontTextView.setPadding(SizeUtils.dp2px(47), 0, 0, 0);
                fontTextView.setTextColor(ColorUtils.getColor(R.color.c_666666));
                fontTextView.setTextSize(12);
                return new Style2VM(fontTextView);
            }

            @Override
            public void onBindView(Style2VM holder, TransModeEntity data, int position, int size) {
                // Only the entry's name is shown; the rest of the entity is used only when tapped.
                holder.mTextView.setText(data.name);
            }
        });
        banner.setOnBannerListener(new OnBannerListener<TransModeEntity>() {
            @Override
            public void OnBannerClick(TransModeEntity data, int position) {
                // Routes with the tapped notice's own entity, with the HOME page name and
                // "homepage" source.
                RouterUtils.router(data, AddBagLogModel.PageNameConstants.HOME, "homepage");
            }
        });
    }

    /**
     * Holds the single text view of a notice page, so binding can set text without a lookup.
     */
    public static class Style2VM extends RecyclerView.ViewHolder {
        public TextView mTextView;

        public Style2VM(View itemView) {
            super(itemView);
            // The itemView must be a TextView, or this cast throws ClassCastException;
            // onCreateHolder always passes a FontTextView.
            mTextView = (TextView) itemView;
        }
    }
}
