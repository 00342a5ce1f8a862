/*
 * Toolbar view that inflates a fixed layout holding a back image, a centre title and a right-hand
 * text, then styles them and shows or hides them from XML attributes. The three-argument
 * constructor calls init. init finds the child views, reads each group of attributes into fields
 * and applies it straight away, and ends by setting visibility from the three show flags. The
 * fields are written only in init, and nothing in this class changes them after construction.
 */
package com.veltavia.core.widgets.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.veltavia.core.R;

/**
 * @Description: 自定义toolbar
 */
public class NavigationBar extends FrameLayout {
    private String middleTitle;
    private int middleTitleSize;
    private int middleTitleColor;

    private int leftTitleDrawable;
    private boolean showLeftTitle;
    private String rightTitle;
    private int rightTitleSize;
    private int rightTitleColor;

    private boolean showMiddleTitle;
    private boolean showRightTitle;

    private ImageView mToolbarBackImage;
    private TextView mToolbarTitle;
    private TextView mToolbarRight;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout; the
        // findViewById calls and every set*Style method depend on this running first.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_toolbar, this, true);
        mToolbarBackImage = findViewById(R.id.toolbar_back_image);
        mToolbarRight = findViewById(R.id.toolbar_right);
        mToolbarTitle = findViewById(R.id.toolbar_title);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NavigationBar);

        // Defaults to the black back icon when leftDrawable is absent.
        leftTitleDrawable = typedArray.getResourceId(R.styleable.NavigationBar_leftDrawable, R.mipmap.ic_black_back);
        setLeftTitleStyle();

        middleTitle = typedArray.getString(R.styleable.NavigationBar_middleTitle);
        // Without the attribute, 18 sp is used. The size is held in pixels and cast to int,
        // dropping any fraction.
        middleTitleSize = (int) typedArray.getDimension(R.styleable.NavigationBar_middleTitleSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        // Both text colours default to the c_navigation_bar_title colour resource.
        middleTitleColor = typedArray.getColor(R.styleable.NavigationBar_middleTitleColor, ColorUtils.getColor( R.color.c_navigation_bar_title));
        setMiddleTitleStyle();

        rightTitle = typedArray.getString(R.styleable.NavigationBar_rightTitle);
        // Right text defaults to 13 sp; at a scaled density of 3.0 that is 39 px, and at 2.75 it
        // is 35.75, which truncates to 35 px.
        rightTitleSize = (int) typedArray.getDimension(R.styleable.NavigationBar_rightTitleSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        rightTitleColor = typedArray.getColor(R.styleable.NavigationBar_rightTitleColor, ColorUtils.getColor(R.color.c_navigation_bar_title));
        setRightTitleStyle();

        // The flags are read after the style calls but must be set before setHeaderViewStyle. With
        // no attributes, only the middle title is shown.
        showLeftTitle = typedArray.getBoolean(R.styleable.NavigationBar_showLeftTitle, false);
        showMiddleTitle = typedArray.getBoolean(R.styleable.NavigationBar_showMiddleTitle, true);
        showRightTitle = typedArray.getBoolean(R.styleable.NavigationBar_showRightTitle, false);
        typedArray.recycle();

        setHeaderViewStyle();
    }

    private void setLeftTitleStyle() {
        // A resource id of 0 names no drawable, so in that case the image is left as the layout
        // set it.
        if (leftTitleDrawable != 0) mToolbarBackImage.setImageResource(leftTitleDrawable);
    }

    private void setMiddleTitleStyle() {
        // getString gives null for a missing middleTitle attribute, and that is shown as an empty
        // string.
        mToolbarTitle.setText(TextUtils.isEmpty(middleTitle) ? "" : middleTitle);
        // The size is already in pixels, so COMPLEX_UNIT_PX keeps the text view from scaling it a
        // second time.
        mToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTitleSize);
        mToolbarTitle.setTextColor(middleTitleColor);
    }

    private void setRightTitleStyle() {
        mToolbarRight.setText(TextUtils.isEmpty(rightTitle) ? "" : rightTitle);
        mToolbarRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTitleSize);
        mToolbarRight.setTextColor(rightTitleColor);
    }

    private void setHeaderViewStyle() {
        // INVISIBLE rather than GONE, so hidden views still take up their space in the layout.
        int visibleBack = showLeftTitle ? VISIBLE : INVISIBLE;
        int visibleTitle = showMiddleTitle ? VISIBLE : INVISIBLE;
        int visibleRight = showRightTitle ? VISIBLE : INVISIBLE;
        mToolbarBackImage.setVisibility(visibleBack);
        mToolbarTitle.setVisibility(visibleTitle);
        mToolbarRight.setVisibility(visibleRight);
    }

}
