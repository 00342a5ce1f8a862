/*
 * Concrete binding for the mine header. One pass over the inflated tree fills a 46-slot array, the
 * constructor casts each slot into its field, and a single dirty flag records whether a rebind is
 * pending. The layout has no variables or expressions, so each rebind only clears that flag.
 * Thread-safe access to the flag relies on the lock on this object.
 */
package com.veltavia.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.mine.R;

public class LayoutMineHeaderBindingImpl extends LayoutMineHeaderBinding {

    /**
     * No included layouts, so mapBindings has no child layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot index. Slots 1 to 45 come from this table, and slot 0 holds
     * the root FrameLayout, which is not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authViewParent, 1);
        sViewsWithIds.put(R.id.niceNameBackground, 2);
        sViewsWithIds.put(R.id.niceNameIndex, 3);
        sViewsWithIds.put(R.id.userCover, 4);
        sViewsWithIds.put(R.id.userName, 5);
        sViewsWithIds.put(R.id.memberVip, 6);
        sViewsWithIds.put(R.id.followFansLikesParent, 7);
        sViewsWithIds.put(R.id.followNum, 8);
        sViewsWithIds.put(R.id.fansNum, 9);
        sViewsWithIds.put(R.id.likesNum, 10);
        sViewsWithIds.put(R.id.unAuthViewParent, 11);
        sViewsWithIds.put(R.id.clickCoupons, 12);
        sViewsWithIds.put(R.id.coupons, 13);
        sViewsWithIds.put(R.id.couponsIcon, 14);
        sViewsWithIds.put(R.id.clickPoints, 15);
        sViewsWithIds.put(R.id.points, 16);
        sViewsWithIds.put(R.id.pointsIcon, 17);
        sViewsWithIds.put(R.id.clickWallet, 18);
        sViewsWithIds.put(R.id.wallet, 19);
        sViewsWithIds.put(R.id.walletIcon, 20);
        sViewsWithIds.put(R.id.clickWishlist, 21);
        sViewsWithIds.put(R.id.wishlist, 22);
        sViewsWithIds.put(R.id.wishlistIcon, 23);
        sViewsWithIds.put(R.id.couponsExpire, 24);
        sViewsWithIds.put(R.id.willExpireCouponsNumber, 25);
        sViewsWithIds.put(R.id.couponWillExpireClose, 26);
        sViewsWithIds.put(R.id.clickOrderMore, 27);
        sViewsWithIds.put(R.id.clickOrderProcessing, 28);
        sViewsWithIds.put(R.id.processingNumber, 29);
        sViewsWithIds.put(R.id.clickOrderShipped, 30);
        sViewsWithIds.put(R.id.shippedNumber, 31);
        sViewsWithIds.put(R.id.clickOrderReviews, 32);
        sViewsWithIds.put(R.id.reviewNumber, 33);
        sViewsWithIds.put(R.id.clickOrderReturns, 34);
        sViewsWithIds.put(R.id.returnsNumber, 35);
        sViewsWithIds.put(R.id.horizontalScrollView, 36);
        sViewsWithIds.put(R.id.clickViewCommunity, 37);
        sViewsWithIds.put(R.id.clickViewHistory, 38);
        sViewsWithIds.put(R.id.clickShippingAddres, 39);
        sViewsWithIds.put(R.id.clickHelpCenter, 40);
        sViewsWithIds.put(R.id.clickFeedback, 41);
        sViewsWithIds.put(R.id.clickAboutUs, 42);
        sViewsWithIds.put(R.id.customHorizontalScrollbarView, 43);
        sViewsWithIds.put(R.id.advertBanner, 44);
        sViewsWithIds.put(R.id.recommendParent, 45);
    }
    /**
     * Root FrameLayout, kept so its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutMineHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 slots are the root in slot 0 plus the 45 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private LayoutMineHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. The casts run in the base constructor's alphabetical order,
        // so the slot numbers jump around: advertBanner is slot 44, authViewParent slot 1 and
        // clickAboutUs slot 42. A slot whose view has a different type fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[44]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (com.xujiaji.happybubble.BubbleLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (com.veltavia.coreres.widgets.icon.YIconView) bindings[26]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[13]
            , (com.xujiaji.happybubble.BubbleLayout) bindings[24]
            , (com.veltavia.coreres.widgets.icon.YIconView) bindings[14]
            , (com.veltavia.mine.mine.CustomHorizontalScrollbarView) bindings[43]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[36]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[2]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[16]
            , (com.veltavia.coreres.widgets.icon.YIconView) bindings[17]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[29]
            , (android.widget.FrameLayout) bindings[45]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[35]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[33]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[31]
            , (android.widget.LinearLayout) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[19]
            , (com.veltavia.coreres.widgets.icon.YIconView) bindings[20]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[25]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[22]
            , (com.veltavia.coreres.widgets.icon.YIconView) bindings[23]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so
        // DataBindingUtil.getBinding(root) returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts out dirty, so hasPendingBindings returns true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 1, the only flag this layout uses.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings for a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
        // value written on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; only the flag is cleared, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
