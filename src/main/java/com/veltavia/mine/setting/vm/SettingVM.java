/*
 * Holds the click handlers of the settings screen and the currency label it shows. Most handlers
 * only open another screen through MineServiceProvider, or a web page through
 * CorePubResServiceProvider. Logout and account deactivation first ask for confirmation in a
 * GlobalDialog built on the top activity, and both do nothing when AppStore reports no login. For
 * deactivation, the result of SettingModel's check-order request decides which unregister screen
 * opens. A CurrencyEvent posted on RxBus refreshes mCurrencyName; its subscriber is created in
 * registerRxBus and removed in removeRxBus, so these two calls must come in pairs.
 */
package com.veltavia.mine.setting.vm;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.echat.EChatManager1;
import com.veltavia.coreres.http.ExceptionType;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.ui.dialog.FeedbackDialog;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.loginservice.events.LoginStatusEvent;
import com.veltavia.mine.R;
import com.veltavia.mine.setting.model.SettingModel;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.events.CurrencyEvent;
import com.veltavia.mineservice.params.ChooseCountryParams;

import io.reactivex.rxjava3.disposables.Disposable;

public class SettingVM extends BaseViewModel {

    private SettingModel mModel = new SettingModel();
    /**
     * Starts from LocaleUtils when the view model is created and is set again on each
     * CurrencyEvent; bound views update through ObservableField change notifications.
     */
    public ObservableField<String> mCurrencyName = new ObservableField<>(LocaleUtils.getCurrencyName());

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        mCurrencyEventSubscriber = new RxBusSubscriber<CurrencyEvent>() {
            @Override
            protected void onEvent(CurrencyEvent currencyEvent) {
                // The event is used only as a signal: the name is read again from LocaleUtils, not
                // taken from the event.
                mCurrencyName.set(LocaleUtils.getCurrencyName());
                LogUtils.e("---------", "SettingVM" + " CurrencyEvent");
            }
        };
        // Added to RxSubscriptions before it subscribes, so removeRxBus can later remove this same
        // instance.
        RxSubscriptions.add(mCurrencyEventSubscriber);
        RxBus.getDefault().toObservable(CurrencyEvent.class).subscribe(mCurrencyEventSubscriber);
    }

    /**
     * Kept as a field only so removeRxBus can pass the same instance to RxSubscriptions.remove; it
     * stays null until registerRxBus has run.
     */
    private RxBusSubscriber<CurrencyEvent> mCurrencyEventSubscriber;

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mCurrencyEventSubscriber);
    }

    private void requestCheckOrder() {
        // Runs only after the user confirms deactivation.
        mModel.requestCheckOrder(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable joins the view model's subscriptions, so the request is tied to
                // its lifetime. The loading dialog opens as soon as the request starts, and both
                // the success and failure paths close it.
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(String s) {
                // A successful response opens the unregister flow itself; the returned string is
                // not read.
                dismissDialog();
                // 正常返回数据
                MineServiceProvider.INSTANCE.startUnregister();
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
                // An unauthorized code only closes the loading dialog and opens nothing. Any other
                // failure code opens the unregister status screen with false and an empty message.
                if (code != ExceptionType.USER_UNAUTHORIZED.CODE) {
                    // 非token失效异常
                    MineServiceProvider.INSTANCE.startUnregisterStatus(false, "");
                }
            }
        });
    }

    /**
     * 退出登录
     *
     * @param v
     */
    public void onClickLogout(View v) {
        // When AppStore reports no login, the click does nothing.
        if (AppStore.isLogin()) {
            // The dialog uses the top activity as its context, not the clicked view's; that same
            // activity is later passed to LoginServiceProvider.logout.
            final Activity topActivity = ActivityUtils.getTopActivity();
            final GlobalDialog globalDialog = new GlobalDialog(topActivity);
            // Logout confirmation has no title: only centred text, a left button for no and a
            // right button for yes.
            globalDialog.getTitle().setVisibility(View.GONE);
            globalDialog.setDoubleBtnMode();
            globalDialog.getContent().setGravity(Gravity.CENTER);
            globalDialog.setContent(StringUtils.getString(R.string.str_setting_logout_confirm));
            globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_no));
            globalDialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_yes));
            globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
                @Override
                public void onClickLeftBtn() {
                    globalDialog.dismiss();
                }

                @Override
                public void onClickRightBtn() {
                    // 退出聊天
                    EChatManager1.getInstance().logout();

                    // The dialog is closed before the store is cleared and the activity finishes.
                    globalDialog.dismiss();
                    // 清空，退出登录
                    AppStore.logout();

                    // Runs after AppStore.logout, so the login service works on an already cleared
                    // local store.
                    LoginServiceProvider.INSTANCE.logout(topActivity);
                    // Posted after the store is cleared, so subscribers that react to the logout
                    // event and check AppStore see the logged-out state.
                    RxBus.getDefault().post(LoginStatusEvent.logout());
                    // 关闭页面
                    finish();

                }

                // Callback required by IGlobalInterface but not used in two-button mode here.
                @Override
                public void onClickBtn() {
                }
            });
            globalDialog.show();
        }
    }

    /**
     * 点击用户信息
     *
     * @param v
     */
    public void onClickUserInfo(View v) {
        MineServiceProvider.INSTANCE.startAccountSetting();
    }

    /**
     * 修改密码
     *
     * @param v
     */
    public void onClickChangePsd(View v) {
        MineServiceProvider.INSTANCE.startChangePassword();
    }

    /**
     * 选择国家地区
     *
     * @param v
     */
    public void onClickCountryRegion(View v) {
        ChooseCountryParams params = new ChooseCountryParams();
        // false marks this as the app-wide region choice, not a shipping-address country. The
        // stored code and English name are passed so the chooser starts from the current region.
        params.isChooseShippingAddressCountry = false;
        // Read straight from the DAO at click time, so the value is current even if the screen's
        // label has not refreshed yet.
        AppAreaData currentCountryRegion = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
        params.countryCode = currentCountryRegion.countryCode;
        params.englishName = currentCountryRegion.englishName;
        MineServiceProvider.INSTANCE.startChoiceRegion(params);
    }

    /**
     * 选择语言
     *
     * @param v
     */
    public void onClickSelectLanguage(View v) {
        MineServiceProvider.INSTANCE.startLanguage();
    }

    /**
     * 选择货币
     *
     * @param v
     */
    public void onClickSelectCurrency(View v) {
        MineServiceProvider.INSTANCE.startCurrency();
    }

    /**
     * 运输政策
     *
     * @param v
     */
    public void onClickShippingPolicy(View v) {
        AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
        WebViewParams params = new WebViewParams();
        params.title = StringUtils.getString(R.string.str_webview_shipping_policy_title);
        // Each policy page is a path on ServerApi.mHostH5 with a fixed id query, and its title
        // comes from a string resource. The next three handlers follow the same pattern with their
        // own ids.
        params.url = ServerApi.mHostH5 + "policy?id=1679369506448H4KdPCGQ";
        CorePubResServiceProvider.INSTANCE.startWebView(params);
    }

    /**
     * 付款方式
     *
     * @param v
     */
    public void onClickPaymentMethod(View v) {
        WebViewParams params = new WebViewParams();
        params.title = StringUtils.getString(R.string.str_webview_payment_method_title);
        params.url = ServerApi.mHostH5 + "policy?id=1679369593929FHpv8nbx";
        CorePubResServiceProvider.INSTANCE.startWebView(params);
    }

    /**
     * 服务条款
     *
     * @param v
     */
    public void onClickTermsConditions(View v) {
        WebViewParams params = new WebViewParams();
        params.title = StringUtils.getString(R.string.str_webview_terms_conditions_title);
        params.url = ServerApi.mHostH5 + "policy?id=167936955283278Vtn7Mz";
        CorePubResServiceProvider.INSTANCE.startWebView(params);
    }

    /**
     * 隐私和COOKIE政策
     *
     * @param v
     */
    public void onClickPrivacyCookiePolicy(View v) {
        WebViewParams params = new WebViewParams();
        params.title = StringUtils.getString(R.string.str_webview_privacy_cookie_policy_title);
        params.url = ServerApi.mHostH5 + "policy?id=16793696198020vLSBIcB";
        CorePubResServiceProvider.INSTANCE.startWebView(params);
    }

    /**
     * 反馈
     *
     * @param v
     */
    public void onClickFeedback(View v) {
        // Unlike the GlobalDialog handlers, this dialog is built on the clicked view's context,
        // and login state is not checked.
        FeedbackDialog feedbackDialog = new FeedbackDialog(v.getContext());
        feedbackDialog.show();
    }

    /**
     * 注销账号
     *
     * @param v
     */
    public void onClickDeactivateAccount(View v) {
        // 判断用户是否已登录，未登录直接return
        if (!AppStore.isLogin()) {
            return;
        }
        // Unlike logout, this confirmation keeps a titled header and uses cancel and confirm
        // labels.
        final GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.getTitle().setText(StringUtils.getString(R.string.str_setting_deactivate_account_title));
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(R.string.str_setting_deactivate_account_content));
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_confirm));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                // Confirm does not act at once: it starts the check-order request, and the
                // unregister screen or status screen opens from its callbacks.
                requestCheckOrder();
            }

            @Override
            public void onClickBtn() {
            }
        });
        globalDialog.show();
    }

}
