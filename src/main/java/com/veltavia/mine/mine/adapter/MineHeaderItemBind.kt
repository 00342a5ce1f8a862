/*
 * Holds the header of the mine screen as one list item and renders it for the BRV BindingAdapter.
 * Callers set the public counters and profile fields, and then onBind writes them into the item's
 * views. mIsLogin chooses between a filled-in layout and a placeholder layout. logout puts every
 * field back to its starting value, so the next bind shows the signed-out state. The companion
 * onClick connects the item's clickable views to MineVM handlers, and those clicks only reach
 * MineVM once it has been called on the adapter.
 */
package com.veltavia.mine.mine.adapter

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.mine.R
import com.veltavia.mine.mine.CustomHorizontalScrollbarView
import com.veltavia.mine.mine.vm.MineVM

class MineHeaderItemBind : ItemBind {

    /**
     * Chooses which branch onBind renders; when it is false, the views show placeholders such as
     * "--" instead of values.
     */
    var mIsLogin = false

    /**
     * Social counters, each put into its localized format string by onBind; their row is hidden
     * when signed out.
     */
    var mFollowNumber = 0
    var mFansNumber = 0
    var mLikesNumber = 0

    var mCouponNumber = 0

    /**
     * The amount is kept as text and passed with mWalletSymbol to PubUtils.addCurrency; the symbol
     * starts as the LocaleUtils currency unit and is read again on logout.
     */
    var mWalletNumber = "0"
    var mWalletSymbol: String = LocaleUtils.getCurrencyUnit()

    var mWishlistNumber = 0

    /**
     * Order status badge counts; each badge is shown only when its count is above zero, in both
     * login states.
     */
    var mUnpaidNumber = 0
    var mProcessingNumber = 0
    var mShippedNumber = 0
    var mReviewNumber = 0
    var mReturnsNumber = 0

    /**
     * Avatar URL and nickname, used only in the logged-in branch; when signed out, the default
     * cover and the not-auth string take their place.
     */
    var mHeadImage = ""
    var mNickName = ""
    /**
     * Membership tier: values 1 to 4 each pick a VIP icon, and any other value hides the icon.
     */
    var mLevel = 0



    /**
     * Sets the same defaults as the field initializers, including reading the currency unit again,
     * so once rebound the header keeps nothing from the previous account.
     */
    fun logout() {
        mIsLogin = false

        mFollowNumber = 0
        mFansNumber = 0
        mLikesNumber = 0

        mCouponNumber = 0

        mWalletNumber = "0"
        mWalletSymbol = LocaleUtils.getCurrencyUnit()

        mWishlistNumber = 0

        mUnpaidNumber = 0
        mProcessingNumber = 0
        mShippedNumber = 0
        mReviewNumber = 0
        mReturnsNumber = 0

        mHeadImage = ""
        mNickName = ""
        mLevel = 0
    }

    /**
     * Runs on every bind, so setOnScrollChangeListener replaces the scroll listener each time
     * instead of stacking new ones.
     */
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {

        val model = holder.getModel<MineHeaderItemBind>()

        (holder.findView(R.id.followNum) as TextView).text =
            StringUtils.format(holder.context.getString(R.string.str_mine_follow), model.mFollowNumber)
        (holder.findView(R.id.fansNum) as TextView).text =
            StringUtils.format(holder.context.getString(R.string.str_mine_fans), model.mFansNumber)
        (holder.findView(R.id.likesNum) as TextView).text =
            StringUtils.format(holder.context.getString(R.string.str_mine_likes), model.mLikesNumber)

        // Both views are looked up once so the listener lambda can use them on later scroll
        // events.
        val horizontalScrollView = holder.findView(R.id.horizontalScrollView) as HorizontalScrollView
        val customHorizontalScrollbarView =
            holder.findView(R.id.customHorizontalScrollbarView) as CustomHorizontalScrollbarView

        (holder.findView(R.id.horizontalScrollView) as HorizontalScrollView).setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val contentView: View = horizontalScrollView.getChildAt(0)
            val viewW = horizontalScrollView.width
            // The range is how far the content extends past the viewport, never below 0; for
            // example, 1500 px of content in a 1000 px view gives 500, and scrollX 250 then sends
            // 0.5 to the custom scrollbar.
            val scrollRange: Int = Math.max(0, contentView.width - viewW)
            val currentScrollPercentage: Float =
                horizontalScrollView.scrollX.toFloat() / scrollRange
            customHorizontalScrollbarView.setScrollPercentage(currentScrollPercentage)
        }

        if (model.mIsLogin) {

            PubUtils.setImageUrl(
                holder.findView(R.id.userCover) as ImageView,
                model.mHeadImage,
                R.mipmap.ic_def_user_cover,
                R.mipmap.ic_def_user_cover
            )

            (holder.findView(R.id.memberVip) as ImageView).visibility = View.VISIBLE
            // A level outside 1 to 4, including 0 after logout, hides the badge that was made
            // visible just above.
            if (mLevel == 2) {
                (holder.findView(R.id.memberVip) as ImageView).setImageResource(R.mipmap.core_ic_member_vip2)
            } else if (mLevel == 3) {
                (holder.findView(R.id.memberVip) as ImageView).setImageResource(R.mipmap.core_ic_member_vip3)
            } else if (mLevel == 4) {
                (holder.findView(R.id.memberVip) as ImageView).setImageResource(R.mipmap.core_ic_member_vip4)
            } else if (mLevel == 1) {
                (holder.findView(R.id.memberVip) as ImageView).setImageResource(R.mipmap.core_ic_member_vip1)
            } else {
                (holder.findView(R.id.memberVip) as ImageView).visibility = View.GONE
            }

            (holder.findView<View>(R.id.followFansLikesParent)).visibility = View.VISIBLE
            (holder.findView(R.id.userName) as TextView).text = model.mNickName
            (holder.findView(R.id.coupons) as TextView).text = mCouponNumber.toString() + ""
            (holder.findView(R.id.wallet) as TextView).text = PubUtils.addCurrency(
                mWalletNumber.toString() + "",
                mWalletSymbol.toString() + ""
            )
            (holder.findView(R.id.wishlist) as TextView).text = mWishlistNumber.toString() + ""

        } else {
            (holder.findView(R.id.userCover) as ImageView).setImageResource(R.mipmap.ic_def_user_cover)
            (holder.findView<View>(R.id.memberVip)).visibility = View.GONE
            (holder.findView<View>(R.id.followFansLikesParent)).visibility = View.GONE
            (holder.findView(R.id.userName) as TextView).text =
                holder.context.getString(R.string.str_mine_not_auth)
            (holder.findView(R.id.coupons) as TextView).text = "--"
            (holder.findView(R.id.wallet) as TextView).text = "--"
            (holder.findView(R.id.wishlist) as TextView).text = "--"
        }

        (holder.findView(R.id.processingNumber) as TextView).text = mProcessingNumber.toString()
        (holder.findView(R.id.shippedNumber) as TextView).text = mShippedNumber.toString()
        (holder.findView(R.id.reviewNumber) as TextView).text = mReviewNumber.toString()
        (holder.findView(R.id.returnsNumber) as TextView).text = mReturnsNumber.toString()

        (holder.findView(R.id.processingNumber) as TextView).visibility =
            if (mProcessingNumber > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        (holder.findView(R.id.shippedNumber) as TextView).visibility =
            if (mShippedNumber > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        (holder.findView(R.id.reviewNumber) as TextView).visibility = if (mReviewNumber > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        (holder.findView(R.id.returnsNumber) as TextView).visibility =
            if (mReturnsNumber > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

    }

    companion object {
        /**
         * Registers click handlers on the adapter by view id, and each handler forwards to a
         * MineVM handler with a null argument.
         */
        fun onClick(bindingAdapter: BindingAdapter, mineVM: MineVM) {

            //点击 ForumMine
            bindingAdapter.onClick(R.id.authViewParent){
                // The whole auth area opens ForumMine, whether or not the user is logged in.
                mineVM.onClickForumMine(null)
            }
            //点击 Coupons
            bindingAdapter.onClick(R.id.clickCoupons){
                mineVM.onClickCoupons(null)
            }
            //点击 Wallet
            bindingAdapter.onClick(R.id.clickWallet){
                mineVM.onClickWallet(null)
            }
            //点击 Wishlist
            bindingAdapter.onClick(R.id.clickWishlist){
                mineVM.onClickWishlist(null)
            }


            //点击 OrderMore
            bindingAdapter.onClick(R.id.clickOrderMore){
                mineVM.onClickMoreOrder(null)
            }

            //点击 ProcessingOrder
            bindingAdapter.onClick(R.id.clickOrderProcessing){
                mineVM.onClickProcessingOrder(null)
            }


            //点击 ShippedOrder
            bindingAdapter.onClick(R.id.clickOrderShipped){
                mineVM.onClickShippedOrder(null)
            }


            //点击 ReviewsOrder
            bindingAdapter.onClick(R.id.clickOrderReviews){
                mineVM.onClickReviewsOrder(null)
            }


            //点击 ReturnsOrder
            bindingAdapter.onClick(R.id.clickOrderReturns){
                mineVM.onClickReturnsOrder(null)
            }




            //点击 ShippingAddress
            bindingAdapter.onClick(R.id.clickShippingAddres){
                mineVM.onClickShippingAddress(null)
            }




            //点击 ContactUs
            bindingAdapter.onClick(R.id.clickHelpCenter){
                // The help center view forwards to the contact-us handler.
                mineVM.onClickContactUs(null)
            }

            //点击 AboutUs
            bindingAdapter.onClick(R.id.clickAboutUs){
                mineVM.onClickAboutUs(null)
            }




            //点击 ViewHistory
            bindingAdapter.onClick(R.id.clickViewHistory){
                mineVM.onClickViewHistory(null)
            }



            //点击 ViewCommunity
            bindingAdapter.onClick(R.id.clickViewCommunity){
                mineVM.onClickViewCommunity(null)
            }



            //点击 MemberCenter
            bindingAdapter.onClick(R.id.memberVip){
                // Tapping the VIP badge opens the member center; the badge is GONE when signed out
                // or when the level is outside 1 to 4, so no tap can reach it then.
                mineVM.onClickMemberCenter(null)
            }

        }
    }
}
