/*
 * Drives the account page: a header view with profile, counts, order shortcuts and an advert
 * banner, followed by a two-column grid of recommended goods with load-more paging. initData
 * builds the refresh layout, the RecyclerView with its header, and the starting header state.
 * initViewObservable then subscribes to ViewModel events that refill the header and append pages
 * of goods. onResume re-reads the stored user and asks the ViewModel for fresh data. The header
 * binding is shared by every set* method, and each of them returns early while it is still null.
 * Scrolling fades in a status bar background, and each time scrolling stops the visible goods are
 * logged as exposures.
 */
package com.veltavia.mine.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseCouponCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseWalletEntity;
import com.veltavia.coreres.http.entitynew.ResponseWishlistCountEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.http.entitynew.UserInfoForumEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.advert.AdvertAdapter;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.coreres.widgets.recommend.RecommendGoodsBinder;
import com.veltavia.forumservice.events.DarkNavEvent;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.databinding.FragmentMine1Binding;
import com.veltavia.mine.databinding.LayoutMineHeaderBinding;
import com.veltavia.mine.mine.entity.UserInfoAllEntity;
import com.veltavia.mine.mine.vm.MineVM;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Registered under this path so the router can open the fragment by path.
 */
@Route(path = "/mine/mine")
public class MineFragment extends BaseFragment<FragmentMine1Binding, MineVM> {

    /**
     * Two-column grid used by the RecyclerView. The scroll-to-top observer checks it for null
     * because it is only created in initRecyclerView.
     */
    private GridLayoutManager mLayoutManager;
    /**
     * Inflated once in initRecyclerView and attached as the adapter's header, so the header sits
     * at adapter position 0 ahead of every goods item.
     */
    private LayoutMineHeaderBinding mMineHeaderBinding;
    /**
     * Holds the header plus SpuModelParent items. A data index equals the adapter position minus
     * getHeaderLayoutCount().
     */
    private BaseBinderAdapter mBaseBinderAdapter;
    /**
     * Scroll distance in pixels over which the status background goes from transparent to opaque;
     * it stays 0 until initData sets it.
     */
    private int mMaxScrollRang = 0;

    /**
     * Kept so the previous adapter can be released before a new one replaces it, and again in
     * onDestroyView.
     */
    private AdvertAdapter mAdvertAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mine1;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Set before initRecyclerView attaches the scroll listener that divides by it. At a screen
        // density of 3, 50 dp gives 150 px.
        mMaxScrollRang = SizeUtils.dp2px(50);
        // 初始化下拉刷新
        initRefresh();

        // 初始化RecyclerView
        initRecyclerView();

        // 初始化用户信息
        initUserInfo();
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        // 默认关闭上拉加载，推荐数据返回后再开启
        binding.pageRefreshLayout.setEnableLoadMore(false);

        // Asks the ViewModel for the next recommend page. The results arrive through
        // mRecommendEvent, and the footer is closed by the load-more status observers in
        // initViewObservable.
        binding.pageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                viewModel.requestRecommend();
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The status bar view has no height until it is laid out. This listener copies that height
        // onto statusBackground once, then removes itself so later layout passes do not resize it
        // again.
        binding.mineStatusBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.statusBackground.getLayoutParams();
                layoutParams.height = binding.mineStatusBar.getHeight();
                binding.statusBackground.setLayoutParams(layoutParams);
                binding.mineStatusBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Starts fully transparent; onScrolled raises the alpha as the list moves away from the
        // top.
        binding.statusBackground.setAlpha(0);
        // 添加滑动监听
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Uses the total offset from the top rather than dy, so the alpha depends on
                // position and not on speed. With a range of 150 px, an offset of 75 gives 0.5,
                // 150 gives 1.0, and anything beyond that stays at 1.0.
                int scrollRange = recyclerView.computeVerticalScrollOffset();

                float alpha = 1.0f;
                if (scrollRange <= mMaxScrollRang) {
                    alpha = (float) 1.0f * scrollRange / mMaxScrollRang;
                }

                binding.statusBackground.setAlpha(alpha);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is logged only when scrolling stops, so items passed during a fling are
                // not logged. Each stop logs every visible item again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ubrHandler(binding.rv);
                }
            }
        });

        // 设置RecyclerView的LayoutManager为GridLayoutManager  列数是2
        mLayoutManager = new GridLayoutManager(requireContext(), 2);
        binding.rv.setLayoutManager(mLayoutManager);

        // 为RecyclerView添加间距装饰器
        GridSpaceItemDecoration mSpaceItemDecoration = new GridSpaceItemDecoration(AutoSizeUtils.dp2px(requireContext(), 12f), true, false);
        mSpaceItemDecoration.setNoShowSpace(1, 0);
        binding.rv.addItemDecoration(mSpaceItemDecoration);

        mBaseBinderAdapter = new BaseBinderAdapter();
        // Inflated without a parent because the adapter, not this layout, hosts it as the header
        // view.
        mMineHeaderBinding = LayoutMineHeaderBinding.inflate(LayoutInflater.from(requireContext()));

        // The close control of the expiring-coupon notice and the count text both lead to the same
        // coupons handler as the main entry.
        mMineHeaderBinding.couponWillExpireClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickCoupons(view);
            }
        });
        // The main coupons entry also hides the expiring-coupon notice before opening coupons.
        mMineHeaderBinding.clickCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMineHeaderBinding.couponsExpire.setVisibility(View.GONE);
                viewModel.onClickCoupons(view);
            }
        });

        // Enlarges the touch area of the small badge by 5 dp so it is easier to tap.
        ClickUtils.expandClickArea(mMineHeaderBinding.memberVip, SizeUtils.dp2px(5f));
        mMineHeaderBinding.memberVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickMemberCenter(view);
            }
        });
        mMineHeaderBinding.willExpireCouponsNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickCoupons(view);
            }
        });
        mMineHeaderBinding.clickPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickMemberCenter(view);
            }
        });
        mMineHeaderBinding.clickWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickWallet(view);
            }
        });
        mMineHeaderBinding.clickWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickWishlist(view);
            }
        });
        // The signed-out and signed-in blocks share one handler, and the ViewModel decides where
        // to go.
        mMineHeaderBinding.unAuthViewParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickForumMine(view);
            }
        });
        mMineHeaderBinding.authViewParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickForumMine(view);
            }
        });
        mMineHeaderBinding.followFansLikesParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickForumMine(view);
            }
        });
        mMineHeaderBinding.clickOrderMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickMoreOrder(view);
            }
        });
        mMineHeaderBinding.clickOrderProcessing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickProcessingOrder(view);
            }
        });
        mMineHeaderBinding.clickOrderShipped.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickShippedOrder(view);
            }
        });
        mMineHeaderBinding.clickOrderReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickReviewsOrder(view);
            }
        });
        mMineHeaderBinding.clickOrderReturns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickReturnsOrder(view);
            }
        });
        mMineHeaderBinding.clickViewCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickViewCommunity(view);
            }
        });
        mMineHeaderBinding.clickViewHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickViewHistory(view);
            }
        });
        mMineHeaderBinding.clickShippingAddres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickShippingAddress(view);
            }
        });
        mMineHeaderBinding.clickHelpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickContactUs(view);
            }
        });
        mMineHeaderBinding.clickFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickFeedback(view);
            }
        });
        mMineHeaderBinding.clickAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickAboutUs(view);
            }
        });
        // Turns the horizontal scroll position into a 0 to 1 fraction for the custom scrollbar.
        // With a 1200 px child in an 800 px view, maxScrollX is 400, so scrolling to 100 sends
        // 0.25.
        mMineHeaderBinding.horizontalScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View child = mMineHeaderBinding.horizontalScrollView.getChildAt(0);
                int scrollViewWidth = mMineHeaderBinding.horizontalScrollView.getWidth();
                int childWidth = child.getWidth();
                int maxScrollX = Math.max(0, childWidth - scrollViewWidth);
                int scrollX2 = mMineHeaderBinding.horizontalScrollView.getScrollX();
                float offsetPercentage = (float) scrollX2 / maxScrollX;
                mMineHeaderBinding.customHorizontalScrollbarView.setScrollPercentage(offsetPercentage);
            }
        });
        // The header is added before the adapter is set on the RecyclerView, so the first layout
        // already includes it.
        mBaseBinderAdapter.addHeaderView(mMineHeaderBinding.getRoot());

        RecommendGoodsBinder mRecommendGoodsBinder = new RecommendGoodsBinder(false);
        mRecommendGoodsBinder.setOnClickListener(new RecommendGoodsBinder.OnClickListener() {
            @Override
            public void onClick(QuickViewHolder viewHolder, View view, SpuModelParent item, int index) {
                // Hands the SPU id to the ViewModel, which loads the goods detail.
                viewModel.requestGoodsDetail(item.spuModel.id);
            }
        });
        mRecommendGoodsBinder.setOnClickParentListener(new RecommendGoodsBinder.OnClickParentListener() {
            @Override
            public void onClick(int index, SpuModelParent item) {
                // Logs a click event with the item's list index, product code and algo. Exposures
                // are logged separately, in recommendListUbr.
                UbrSpmLog.addEvent(SpmConstant.getGoodsDetailRecommendList(index, item.spuModel.productCode, item.spuModel.algo));
            }
        });
        // Registers the binder so SpuModelParent entries in the data list render as goods cards.
        mBaseBinderAdapter.addItemBinder(SpuModelParent.class, mRecommendGoodsBinder);

        binding.rv.setAdapter(mBaseBinderAdapter);
    }

    /**
     * setUserInfo(null) runs first and puts every section into its signed-out look. The calls
     * after it redo coupons, wallet and wishlist with the real login flag, so a signed-in user
     * sees "0" placeholders instead of icons until data arrives. Reversing this order would leave
     * the signed-out icons showing. The observer then keeps the profile in step with the stored
     * user for as long as the fragment is alive.
     */
    private void initUserInfo() {
        boolean isLogin = AppStore.isLogin();
        setUserInfo(null);
        setUserInfoForum(null);
        setCouponCount(null, isLogin);
        setWalletEntity(null, isLogin);
        setWishlistCount(null, isLogin);
        setOrderCount(null);

        AppDatabase.getInstance().getUserInfoDataMutableLiveData().observe(this, new Observer<UserInfoData>() {
            @Override
            public void onChanged(UserInfoData userInfoData) {
                // A record that exists but reports not logged in is treated the same as no record.
                if (userInfoData != null && userInfoData.isLogin()) {
                    setUserInfo(userInfoData);
                } else {
                    setUserInfo(null);
                }
            }
        });
    }

    /**
     * Two branches. With data, it shows the signed-in block with avatar, name and level badge.
     * Without data, it shows the signed-out block and resets every count section to its signed-out
     * state. Nothing happens if the header is not yet inflated.
     */
    private void setUserInfo(UserInfoData data) {
        if (data != null && mMineHeaderBinding != null) {
            mMineHeaderBinding.authViewParent.setVisibility(View.VISIBLE);
            mMineHeaderBinding.unAuthViewParent.setVisibility(View.GONE);

            String index;
            // Without a head image, a letter avatar shows instead. Its letter is the first
            // character of the email, replaced by the first character of the nickname when one is
            // present.
            if (StringUtils.isEmpty(data.headImage)) {
                mMineHeaderBinding.niceNameBackground.setVisibility(View.VISIBLE);
                mMineHeaderBinding.userCover.setVisibility(View.GONE);

                index = String.valueOf(data.email.charAt(0));
                if (!StringUtils.isEmpty(data.nickName)) {
                    index = String.valueOf(data.nickName.charAt(0));
                }
                mMineHeaderBinding.niceNameIndex.setText(index);
            } else {
                mMineHeaderBinding.niceNameBackground.setVisibility(View.GONE);
                mMineHeaderBinding.userCover.setVisibility(View.VISIBLE);

                PubUtils.setImageUrl(mMineHeaderBinding.userCover, data.headImage, R.mipmap.ic_def_user_cover, R.mipmap.ic_def_user_cover);
            }

            // 没有昵称时用邮箱前缀代替
            String nickName = data.nickName;
            // Falls back to the email's text before the first @ as the display name.
            if (StringUtils.isEmpty(data.nickName)) {
                nickName = data.email.split("@")[0];
            }
            mMineHeaderBinding.userName.setText(nickName);

            // Levels 2, 3 and 4 get their own badge. Any other level, including 1, 0 or 5, keeps
            // the first badge.
            int resId = R.mipmap.core_ic_member_vip1;
            switch (data.level) {
                case 2:
                    resId = R.mipmap.core_ic_member_vip2;
                    break;
                case 3:
                    resId = R.mipmap.core_ic_member_vip3;
                    break;
                case 4:
                    resId = R.mipmap.core_ic_member_vip4;
                    break;
            }
            mMineHeaderBinding.memberVip.setImageResource(resId);
        } else if (mMineHeaderBinding != null) {
            mMineHeaderBinding.authViewParent.setVisibility(View.GONE);
            mMineHeaderBinding.unAuthViewParent.setVisibility(View.VISIBLE);

            setUserInfoForum(null);
            setCouponCount(null, false);
            setWalletEntity(null, false);
            setWishlistCount(null, false);
            setOrderCount(null);
        }
    }

    /**
     * Fills the follow, fans and likes labels from the same format strings. A null entity formats
     * each of them with 0.
     */
    private void setUserInfoForum(UserInfoForumEntity userInfoForumEntity) {
        if (mMineHeaderBinding == null) {
            return;
        }

        if (userInfoForumEntity != null) {
            mMineHeaderBinding.followNum.setText(StringUtils.format(StringUtils.getString(R.string.str_mine_follow), userInfoForumEntity.following));
            mMineHeaderBinding.fansNum.setText(StringUtils.format(StringUtils.getString(R.string.str_mine_fans), userInfoForumEntity.fans));
            mMineHeaderBinding.likesNum.setText(StringUtils.format(StringUtils.getString(R.string.str_mine_likes), userInfoForumEntity.likes));
        } else {
            mMineHeaderBinding.followNum.setText(StringUtils.format(StringUtils.getString(R.string.str_mine_follow), 0));
            mMineHeaderBinding.fansNum.setText(StringUtils.format(StringUtils.getString(R.string.str_mine_fans), 0));
            mMineHeaderBinding.likesNum.setText(StringUtils.format(StringUtils.getString(R.string.str_mine_likes), 0));
        }
    }

    /**
     * Chooses between three states. Data shows the real count. Signed in without data shows "0".
     * Signed out hides the number and shows the icon.
     */
    private void setCouponCount(ResponseCouponCountEntity responseCouponCountEntity, boolean isLogin) {
        if (mMineHeaderBinding == null) {
            return;
        }

        if (responseCouponCountEntity != null) {
            mMineHeaderBinding.coupons.setText(String.valueOf(responseCouponCountEntity.count));
            mMineHeaderBinding.coupons.setVisibility(View.VISIBLE);
            mMineHeaderBinding.couponsIcon.setVisibility(View.GONE);

            // The formatted text is parsed as HTML, so markup in the string resource renders as
            // styled text. The notice appears only when the flag is set and toBeInvalidCount is
            // above zero, so a count of 0 hides it even with the flag on.
            mMineHeaderBinding.willExpireCouponsNumber.setText(Html.fromHtml(StringUtils.format(StringUtils.getString(R.string.str_mine_will_expire_coupons_number), responseCouponCountEntity.toBeInvalidCount)));
            mMineHeaderBinding.couponsExpire.setVisibility(responseCouponCountEntity.showToBeInvalidMessage && responseCouponCountEntity.toBeInvalidCount > 0 ? View.VISIBLE : View.GONE);
        } else if (isLogin) {
            mMineHeaderBinding.coupons.setText("0");
            mMineHeaderBinding.coupons.setVisibility(View.VISIBLE);
            mMineHeaderBinding.couponsIcon.setVisibility(View.GONE);

            mMineHeaderBinding.willExpireCouponsNumber.setText("");
            mMineHeaderBinding.couponsExpire.setVisibility(View.GONE);
        } else {
            mMineHeaderBinding.coupons.setText("0");
            mMineHeaderBinding.coupons.setVisibility(View.GONE);
            mMineHeaderBinding.couponsIcon.setVisibility(View.VISIBLE);

            mMineHeaderBinding.willExpireCouponsNumber.setText("");
            mMineHeaderBinding.couponsExpire.setVisibility(View.GONE);
        }
    }

    /**
     * Each badge gets its text, but it is shown only when the count is above zero; an unshipped
     * count of 0 hides the processing badge. The returns badge is hidden in both branches.
     */
    private void setOrderCount(ResponseOrderCountEntity responseOrderCountEntity) {
        if (mMineHeaderBinding == null) {
            return;
        }

        if (responseOrderCountEntity != null) {
            mMineHeaderBinding.processingNumber.setText("" + responseOrderCountEntity.unshipped);
            mMineHeaderBinding.processingNumber.setVisibility(responseOrderCountEntity.unshipped > 0 ? View.VISIBLE : View.GONE);

            mMineHeaderBinding.shippedNumber.setText("" + responseOrderCountEntity.shipped);
            mMineHeaderBinding.shippedNumber.setVisibility(responseOrderCountEntity.shipped > 0 ? View.VISIBLE : View.GONE);

            mMineHeaderBinding.reviewNumber.setText("" + responseOrderCountEntity.unComment);
            mMineHeaderBinding.reviewNumber.setVisibility(responseOrderCountEntity.unComment > 0 ? View.VISIBLE : View.GONE);

            mMineHeaderBinding.returnsNumber.setVisibility(View.GONE);
        } else {
            mMineHeaderBinding.processingNumber.setVisibility(View.GONE);
            mMineHeaderBinding.shippedNumber.setVisibility(View.GONE);
            mMineHeaderBinding.reviewNumber.setVisibility(View.GONE);
            mMineHeaderBinding.returnsNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same three states as the coupon count, with the icon standing in for the number
     * when signed out.
     */
    private void setWishlistCount(ResponseWishlistCountEntity wishlistCount, boolean isLogin) {
        if (mMineHeaderBinding == null) {
            return;
        }

        if (wishlistCount != null) {
            mMineHeaderBinding.wishlist.setText(String.valueOf(wishlistCount.result));
            mMineHeaderBinding.wishlist.setVisibility(View.VISIBLE);
            mMineHeaderBinding.wishlistIcon.setVisibility(View.GONE);
        } else if (isLogin) {
            mMineHeaderBinding.wishlist.setText("0");
            mMineHeaderBinding.wishlist.setVisibility(View.VISIBLE);
            mMineHeaderBinding.wishlistIcon.setVisibility(View.GONE);
        } else {
            mMineHeaderBinding.wishlist.setText("0");
            mMineHeaderBinding.wishlist.setVisibility(View.GONE);
            mMineHeaderBinding.wishlistIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same three states. A signed-in user with no data sees "0.00" through the
     * single-argument addCurrency.
     */
    private void setWalletEntity(ResponseWalletEntity responseWalletEntity, boolean isLogin) {
        if (mMineHeaderBinding == null) {
            return;
        }

        if (responseWalletEntity != null) {
            // Changes the passed entity itself. A walletAmount of 0 forces the display text to
            // "0.00" before the currency symbol is added.
            if (responseWalletEntity.walletAmount == 0) {
                responseWalletEntity.displayWalletAmount = "0.00";
            }
            mMineHeaderBinding.wallet.setText(PubUtils.addCurrency(responseWalletEntity.displayWalletAmount, responseWalletEntity.symbol));
            mMineHeaderBinding.wallet.setVisibility(View.VISIBLE);
            mMineHeaderBinding.walletIcon.setVisibility(View.GONE);
        } else if (isLogin) {
            mMineHeaderBinding.wallet.setText(PubUtils.addCurrency("0.00"));
            mMineHeaderBinding.wallet.setVisibility(View.VISIBLE);
            mMineHeaderBinding.walletIcon.setVisibility(View.GONE);
        } else {
            mMineHeaderBinding.wallet.setText("0");
            mMineHeaderBinding.wallet.setVisibility(View.GONE);
            mMineHeaderBinding.walletIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Pull-to-refresh is turned off here and load-more, which initRefresh disabled, is turned
        // on. The footer is then finished with the isAll flag.
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAll) {
                binding.pageRefreshLayout.setEnableRefresh(false);
                binding.pageRefreshLayout.setEnableLoadMore(true);
                binding.pageRefreshLayout.finishLoadMore(isAll);
            }
        });

        // Ends the running load-more, passing the isAll flag on to the refresh layout.
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAll) {
                binding.pageRefreshLayout.finishLoadMore(isAll);
            }
        });

        // Puts the footer into the no-more-data state, so further load-more is not offered.
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.pageRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        /**
         * 设置自动刷新或返回顶部
         */
        viewModel.mUc.mAutoRefreshOrTopEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Jumps to position 0, which is the header, and so reaches the top of the page.
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPosition(0);
                }
            }
        });

        viewModel.mUc.mRecommendEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer page) {
                // A null page is treated as the first page.
                if (page == null) {
                    page = 1;
                }
                List<SpuModelParent> data = viewModel.mResponseGoodsEntities.get(page);
                // Null or empty data becomes an empty list. For page 1 this clears any earlier
                // items; for later pages it appends nothing.
                if (CollectionUtils.isEmpty(data)) {
                    data = new ArrayList<>();
                }
                // Page 1 replaces the whole list and shows the recommend section in the header.
                // Every other page appends to the list.
                if (page == 1) {
                    mMineHeaderBinding.recommendParent.setVisibility(View.VISIBLE);
                    mBaseBinderAdapter.setList(data);
                } else {
                    mBaseBinderAdapter.addData(data);
                }
            }
        });

        viewModel.mUc.mUpdateUiEvent.observe(this, new Observer<UserInfoAllEntity>() {
            @Override
            public void onChanged(UserInfoAllEntity userInfoAllEntity) {
                // Merges the server profile into the stored user record. If no record is stored,
                // it logs out and returns, and none of the counts are updated.
                UserInfoEntity mUserInfoEntity = userInfoAllEntity.mUserInfoEntity;
                UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
                if (userInfoData == null) {
                    AppStore.logout();
                    return;
                }

                userInfoData.bio = mUserInfoEntity.bio;
                userInfoData.gender = mUserInfoEntity.sex;
                userInfoData.birthday = mUserInfoEntity.birthday;
                userInfoData.birthdayDay = mUserInfoEntity.birthdayDay;
                userInfoData.birthdayMonth = mUserInfoEntity.birthdayMonth;
                userInfoData.nickName = mUserInfoEntity.nickName;
                userInfoData.loginName = mUserInfoEntity.loginName;
                userInfoData.headImage = mUserInfoEntity.headImage;
                userInfoData.email = mUserInfoEntity.email;
                userInfoData.emailVerification = mUserInfoEntity.emailVerification;
                userInfoData.userId = mUserInfoEntity.id;
                userInfoData.level = mUserInfoEntity.level;

                // The copied record is saved back to the database before the header sections are
                // refreshed.
                AppDatabase.getInstance().getUserInfoDao().saveUserInfo(userInfoData);

                setUserInfoForum(userInfoAllEntity.mUserInfoForumEntity);

                // Passes true because this point is reached only when a stored user exists, so a
                // missing count shows "0" and not the icon.
                setCouponCount(userInfoAllEntity.mCouponCountEntity, true);

                setWalletEntity(userInfoAllEntity.mResponseWalletEntity, true);

                setWishlistCount(userInfoAllEntity.mWishlistCountEntity, true);

                setOrderCount(userInfoAllEntity.mOrderCountEntity);
            }
        });

        viewModel.mUc.mAdvertEntitiesEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Rebuilds the advert banner from the ViewModel's list whenever this event fires.
                ObservableArrayList<ResponseAdvertEntity> data = viewModel.mAdvertEntities;
                if (CollectionUtils.isNotEmpty(data)) {
                    int size = CollectionUtils.size(data);
                    boolean isAutoLoop = size > 1;

                    // Releases the previous adapter before creating a new one.
                    if (mAdvertAdapter != null) {
                        mAdvertAdapter.release();
                    }
                    mAdvertAdapter = new AdvertAdapter(data);
                    mMineHeaderBinding.advertBanner.setAdapter(mAdvertAdapter);

                    // 多于一张时自动轮播并显示指示器
                    mMineHeaderBinding.advertBanner.isAutoLoop(isAutoLoop);
                    // The banner loops, and an indicator is added, only when there are two or more
                    // adverts. A single advert stays static.
                    if (isAutoLoop) {
                        mMineHeaderBinding.advertBanner.setIndicator(new RectangleIndicator(getContext()));
                    }
                    mMineHeaderBinding.advertBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // Clicking a banner passes that advert's data to the router, together
                            // with a page name and a source tag.
                            RouterUtils.router(data, AddBagLogModel.PageNameConstants.CART, "category_list");
                        }
                    });
                    mMineHeaderBinding.advertBanner.setVisibility(View.VISIBLE);
                } else {
                    // With no adverts, the current adapter is released and the banner is hidden.
                    if (mAdvertAdapter != null) {
                        mAdvertAdapter.release();
                    }
                    mMineHeaderBinding.advertBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the stored user on every resume so the header reflects any login or logout that
        // happened elsewhere.
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        if (userInfoData == null || !userInfoData.isLogin()) {
            setUserInfo(null);
        } else {
            setUserInfo(userInfoData);
        }

        // Recommendations are requested only while the page counter is 0, so returning to the page
        // keeps the list already loaded. User info is requested on every resume.
        if (viewModel.getMCurrentPageNum().get() == 0) {
            viewModel.requestRecommend();
        }
        viewModel.requestUserInfoAll();

        // Gives this page a transparent status bar with dark icons and a white navigation bar.
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.c_white).navigationBarDarkIcon(true).statusBarDarkFont(true).init();

        // 切换白底导航栏为黑色
        RxBus.getDefault().post(new DarkNavEvent(false));
    }

    /**
     * Logs an exposure for each visible goods card. It walks the attached children, skips the
     * header and other special views, converts each adapter position to a data index, and passes
     * the item on to recommendListUbr.
     */
    public void ubrHandler(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int firstItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
            int lasItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            // Visits last minus first plus one children. With first 0 and last 3, it checks child
            // indices 0 to 3.
            for (int i = 0; i <= lasItemPosition - firstItemPosition; i++) {
                View itemView = gridLayoutManager.getChildAt(i);
                if (itemView != null) {
                    int position = recyclerView.getChildAdapterPosition(itemView);
                    RecyclerView.Adapter<?> mAdapter = recyclerView.getAdapter();
                    if (mAdapter != null) {
                        int itemViewType = mAdapter.getItemViewType(position);
                        // 头部、空布局、底部及加载更多不记埋点
                        if (itemViewType == BaseBinderAdapter.HEADER_VIEW
                                || itemViewType == BaseBinderAdapter.EMPTY_VIEW
                                || itemViewType == BaseBinderAdapter.FOOTER_VIEW
                                || itemViewType == BaseBinderAdapter.LOAD_MORE_VIEW) {
                            continue;
                        }

                        // Converts the adapter position to a data index. With one header, adapter
                        // position 3 becomes data index 2.
                        position = position - mBaseBinderAdapter.getHeaderLayoutCount();
                        Object item = mBaseBinderAdapter.getData().get(position);
                        recommendListUbr(item, position);
                    }
                }
            }
        }
    }

    /**
     * Logs only SpuModelParent items that have a non-null spuModel; any other item is ignored.
     */
    private void recommendListUbr(Object item, int index) {
        if (item instanceof SpuModelParent) {
            SpuModelParent spuModelParent = (SpuModelParent) item;
            ResponseGoodsEntity spuModel = spuModelParent.spuModel;
            if (spuModel != null) {
                UbrSpmLog.addEvent(UbrConstant.getGoodsDetailRecommendList(index, spuModel.productCode, spuModel.algo));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the banner adapter when the view goes away.
        super.onDestroyView();
        if (mAdvertAdapter != null) {
            mAdvertAdapter.release();
        }
    }
}
