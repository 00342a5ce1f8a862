/*
 * Builds a vertical block of custom-content entries: a bold title, the first entry, and a tappable
 * "more" line that expands the rest in place. Each entry becomes a "name: value" text line, or,
 * for an uploaded image, a link line that opens a gallery of the uploaded images starting at the
 * tapped one. The list given to setCustomInfo is kept in mCustomContentEntities, which the gallery
 * code reads later, so that method runs before any link exists. A popup gallery variant loads each
 * page through loadAndCheckImage, which puts images containing transparency on a white background.
 */
package com.veltavia.coreres.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.photoview.PhotoView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.entitynew.CustomContentEntity;
import com.veltavia.coreres.widgets.vp2Adapter.view.PageViewHolder;
import com.veltavia.coreres.widgets.vp2Adapter.view.PagerAdapter;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.BigViewParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CustomsView extends LinearLayout {
    /**
     * Created once in init and put back at the top by each setCustomInfo call after all views are
     * cleared.
     */
    private FontTextView mTitleView;

    public CustomsView(Context context) {
        super(context);
        init(context);
    }

    public CustomsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after the field initializers, so the formats and spacing set here replace the empty
     * defaults declared further down; every constructor calls it.
     */
    private void init(Context context) {
        mMoreFormat = context.getString(R.string.str_bag_custom_more);
        mViewPicFormat = context.getString(R.string.str_bag_custom_photo);
        mVerSpace = AutoSizeUtils.dp2px(context, 2.0f);
        setOrientation(VERTICAL);
        String title = StringUtils.getString(R.string.str_bag_custom_title);
        mTitleView = new FontTextView(context);
        mTitleView.setText(title);
        mTitleView.setTextSize(14f);
        mTitleView.setTextColor(ColorUtils.getColor(R.color.c_333333));
        mTitleView.setFontTextView(FontTextView.FONT_BOLD);
    }

    /**
     * Rebuilds everything on each call. Example with three entries: title, entry 0, then a line
     * offering 2 more; tapping it appends entries 1 and 2 and removes itself, so they follow entry
     * 0 directly. The count includes entries that addCustomView may end up not showing.
     */
    public void setCustomInfo(final List<CustomContentEntity> customContentEntities) {
        mCustomContentEntities = customContentEntities;

        removeAllViews();
        addView(mTitleView);
        if (CollectionUtils.isNotEmpty(customContentEntities)) {
            addCustomView(customContentEntities.get(0));
            int size = CollectionUtils.size(customContentEntities);
            if (size > 1) {
                final TextView more = createMore(size - 1);
                more.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CollectionUtils.forAllDo(customContentEntities, new CollectionUtils.Closure<CustomContentEntity>() {
                            @Override
                            public void execute(int position, CustomContentEntity customContentEntity) {
                                // Entry 0 is already on screen, so only later positions are added.
                                if (position > 0) {
                                    addCustomView(customContentEntity);
                                }
                            }
                        });
                        removeView(more);
                    }
                });
                addView(more);
            }
        }
    }

    /**
     * Type 1 shows the typed text, type 2 shows a link to the uploaded image, and type 3 shows the
     * option title for both "font" and "image" options; any other combination, or an empty value,
     * adds nothing.
     */
    private void addCustomView(CustomContentEntity customContent) {
        String serviceName = customContent.serviceName;
        int serviceType = customContent.serviceType;
        String optionType = customContent.optionType;
        TextView customText;
        if (serviceType == 1) {
            String inputText = customContent.inputText;
            if (!StringUtils.isEmpty(inputText)) {
                customText = createCustomText(serviceName, inputText);
                addView(customText);
            }
        } else if (serviceType == 2) {
            String inputImage = customContent.inputImage;
            if (!StringUtils.isEmpty(inputImage)) {
                TextView morePic = createMorePic(serviceName, inputImage);
                addView(morePic);
            }
        } else if (serviceType == 3 && StringUtils.equals("font", optionType)) {
            String optionTitle = customContent.optionTitle;
            if (!StringUtils.isEmpty(optionTitle)) {
                customText = createCustomText(serviceName, optionTitle);
                addView(customText);
            }
        } else if (serviceType == 3 && StringUtils.equals("image", optionType)) {
            String optionTitle = customContent.optionTitle;
            if (!StringUtils.isEmpty(optionTitle)) {
                customText = createCustomText(serviceName, optionTitle);
                addView(customText);
            }
        }
    }

    private String mMoreFormat = "";
    private String mViewPicFormat = "";
    /**
     * Top and bottom padding of each entry line in pixels, set from 2 dp in init.
     */
    private int mVerSpace = 0;

    private TextView createCustomText(String serviceName, String optionTitle) {
        FontTextView textView = new FontTextView(getContext());
        textView.setIncludeFontPadding(false);
        textView.setPadding(0, mVerSpace, 0, mVerSpace);
        textView.setText(serviceName + ": " + optionTitle);
        textView.setTextSize(12f);
        textView.setTextColor(ColorUtils.getColor(R.color.c_333333));
        textView.setFontTextView(FontTextView.FONT_REGULAR);
        return textView;
    }

    /**
     * size is the number of entries still hidden; the format may carry HTML markup, which is why
     * the text goes through Html.fromHtml.
     */
    private TextView createMore(int size) {
        FontTextView textView = new FontTextView(getContext());
        textView.setIncludeFontPadding(false);
        textView.setPadding(0, mVerSpace, 0, mVerSpace);
        String s = StringUtils.format(mMoreFormat, size);
        textView.setText(Html.fromHtml(s));
        textView.setTextSize(12f);
        textView.setTextColor(ColorUtils.getColor(R.color.c_333333));
        textView.setFontTextView(FontTextView.FONT_REGULAR);
        return textView;
    }

    /**
     * The visible text is built from serviceName only; the URL stays in the click listener and
     * picks the gallery's starting page.
     */
    private TextView createMorePic(String serviceName, final String userUploadPicUrl) {
        FontTextView textView = new FontTextView(getContext());
        textView.setIncludeFontPadding(false);
        textView.setPadding(0, mVerSpace, 0, mVerSpace);
        String s = StringUtils.format(mViewPicFormat, serviceName);
        textView.setText(Html.fromHtml(s));
        textView.setTextSize(12f);
        textView.setTextColor(ColorUtils.getColor(R.color.c_333333));
        textView.setFontTextView(FontTextView.FONT_REGULAR);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showBigView(userUploadPicUrl);
            }
        });
        return textView;
    }

    /**
     * Collects only type 2 entries with a non-empty URL, in list order, and starts at the tapped
     * URL's index within that image list, not within the whole entry list. Example: entries [text,
     * image A, text, image B] with B tapped give the list [A, B] and position 1; if a URL appears
     * twice, the later match wins.
     */
    private void showBigView(String userUploadPicUrl) {
        BigViewParams params = new BigViewParams();
        params.position = 0;
        params.strings = new ArrayList<>();
        List<CustomContentEntity> customContentEntities = mCustomContentEntities;
        int imageSize = 0;
        for (int i = 0; i < customContentEntities.size(); i++) {
            CustomContentEntity customContentEntity = customContentEntities.get(i);
            String serviceName = customContentEntity.serviceName;
            int serviceType = customContentEntity.serviceType;
            String optionType = customContentEntity.optionType;
            String imageUrl;
            if (serviceType == 2) {
                imageUrl = customContentEntity.inputImage;
                if (!StringUtils.isEmpty(imageUrl)) {
                    if (StringUtils.equals(userUploadPicUrl, imageUrl)) {
                        params.position = imageSize;
                    }
                    params.strings.add(imageUrl);
                    imageSize++;
                }
            }
        }
        // Launches from whichever activity is on top rather than from this view's context; the
        // arrival callback does nothing.
        Activity topActivity = ActivityUtils.getTopActivity();
        ForumServiceProvider.INSTANCE.startBigView(topActivity, params, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
        });
    }

    /**
     * Written by showBigView1 with the index, in the whole entry list, of the last entry whose URL
     * matches the tapped one.
     */
    int position = 0;

    /**
     * Collects uploaded images (type 2) and image options (type 3, URL in optionValue) and shows
     * them in a full-screen pager with a back button and an "n/total" title.
     */
    private void showBigView1(String userUploadPicUrl) {
        final List<String> strings = new ArrayList<>();
        CollectionUtils.forAllDo(mCustomContentEntities, new CollectionUtils.Closure<CustomContentEntity>() {
            @Override
            public void execute(int position, CustomContentEntity customContentEntity) {
                String serviceName = customContentEntity.serviceName;
                int serviceType = customContentEntity.serviceType;
                String optionType = customContentEntity.optionType;
                if (serviceType == 2) {
                    String imageUrl = customContentEntity.inputImage;
                    if (!StringUtils.isEmpty(imageUrl)) {
                        if (StringUtils.equals(userUploadPicUrl, imageUrl)) {
                            CustomsView.this.position = position;
                        }
                        strings.add(imageUrl);
                    }
                } else if (serviceType == 3 && StringUtils.equals("image", optionType)) {
                    String optionValue = customContentEntity.optionValue;
                    if (!StringUtils.isEmpty(optionValue)) {
                        if (StringUtils.equals(userUploadPicUrl, optionValue)) {
                            CustomsView.this.position = position;
                        }
                        strings.add(optionValue);
                    }
                }
            }
        });
        // isDestroyOnDismiss(false) keeps the popup instance after it is dismissed instead of
        // destroying it.
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(false)
                .isLightStatusBar(true)
                .asCustom(new FullScreenPopupView(getContext()) {
                    // Fixed when the popup is built, from the list already filled above.
                    private final int total = CollectionUtils.size(strings);

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.core_p_layout_custom_view_big_image;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TitleHeaderBar titleBar = findViewById(R.id.titleBar);
                        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                            @Override
                            public void onLeftClick(TitleBar titleBar) {
                                dismiss();
                            }
                        });
                        ViewPager2 viewPager2 = findViewById(R.id.viewPager2);
                        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                // Pages count from zero, so the first page reads 1/total.
                                titleBar.setTitle((position + 1) + "/" + total);
                            }
                        });
                        PagerAdapter<String> pagerAdapter = new PagerAdapter<String>() {
                            @Override
                            public int getPageView(PageViewHolder holder, int position, String s) {
                                return R.layout.core_p_layout_custom_view_big_image_item;
                            }

                            @Override
                            public void covert(PageViewHolder holder, int position, String s) {
                                PhotoView imagePhoto = holder.getView(R.id.imagePhoto);
                                loadAndCheckImage(imagePhoto.getContext(), s, imagePhoto);
                            }
                        };
                        viewPager2.setAdapter(pagerAdapter);
                        pagerAdapter.setNewData(strings);
                    }
                }).show();
    }

    /**
     * If the bitmap has any non-opaque pixel, the view gets a white background, so transparent
     * parts show on white rather than on whatever is behind; other bitmaps get a transparent one.
     */
    public void loadAndCheckImage(Context context, String url, final ImageView imageView) {
        // The tag records which URL this view currently wants; the check in onResourceReady drops
        // a result whose URL no longer matches, so a reused page view never shows an older image
        // that finished late.
        imageView.setTag(url);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (!url.equals(imageView.getTag())) {
                            return;
                        }
                        if (hasTransparentBackground(resource)) {
                            imageView.setBackgroundColor(Color.WHITE);
                        } else {
                            imageView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Do nothing
                    }
                });
    }

    public boolean hasTransparentBackground(Bitmap bitmap) {
        // Scans column by column and stops at the first pixel whose alpha is below 255; a fully
        // opaque image costs one getPixel call per pixel, a million for 1000 by 1000.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 255) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Set by setCustomInfo and read by both gallery methods; null until that method has run.
     */
    private List<CustomContentEntity> mCustomContentEntities;
}
