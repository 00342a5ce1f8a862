package com.veltavia.coreres.echat;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Customer-service chat. The chat service itself can't be had here: the chat is its web page,
 * shown in the app's WebView by {@link ReamazeActivity}, with the shopper and the goods or order
 * being asked about passed along as query parameters. The page keeps its session in cookies, so
 * logging out of the chat clears them.
 */
public class EChatManager1 {

    public static final String PARAM_NAME = "name";
    public static final String PARAM_EMAIL = "email";
    public static final String PARAM_PRODUCT_ID = "productId";
    public static final String PARAM_PRODUCT_NAME = "productName";
    public static final String PARAM_PRODUCT_URL = "productUrl";
    public static final String PARAM_ORDER_ID = "orderId";

    private static final EChatManager1 INSTANCE = new EChatManager1();

    private EChatManager1() {
    }

    public static EChatManager1 getInstance() {
        return INSTANCE;
    }

    /**
     * Messages waiting in the chat. The chat page reports none to the app, so this is always 0.
     */
    public static void getUnreadCount(Consumer<Integer> consumer) {
        if (consumer == null) {
            return;
        }
        try {
            consumer.accept(0);
        } catch (Throwable ignored) {
        }
    }

    public void openChat() {
        open(chatUri().build());
    }

    public void openChatWithGoods(ResponseGoodsEntity goods) {
        Uri.Builder builder = chatUri();
        if (goods != null) {
            append(builder, PARAM_PRODUCT_ID, StringUtils.isEmpty(goods.productCode) ? goods.id : goods.productCode);
            append(builder, PARAM_PRODUCT_NAME, goods.productName);
            append(builder, PARAM_PRODUCT_URL, goods.seoUrl);
        }
        open(builder.build());
    }

    public void openChatWithOrder(ResponseOrderInfoEntity order) {
        Uri.Builder builder = chatUri();
        if (order != null) {
            append(builder, PARAM_ORDER_ID, order.id);
        }
        open(builder.build());
    }

    /** Ends the chat session: the chat page's cookies are removed. */
    public void logout() {
        CookieManager cookieManager = CookieManager.getInstance();
        String url = ReamazeActivity.CHAT_URL;
        String cookies = cookieManager.getCookie(url);
        if (!StringUtils.isEmpty(cookies)) {
            Uri uri = Uri.parse(url);
            for (String cookie : cookies.split(";")) {
                String name = cookie.split("=", 2)[0].trim();
                if (!name.isEmpty()) {
                    cookieManager.setCookie(uri.getScheme() + "://" + uri.getHost(), name + "=; Max-Age=0; Path=/");
                }
            }
            cookieManager.flush();
        }
    }

    /** The chat address with the logged-in shopper's name and email. */
    private Uri.Builder chatUri() {
        Uri.Builder builder = Uri.parse(ReamazeActivity.CHAT_URL).buildUpon();
        if (AppStore.isLogin()) {
            UserInfoData user = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
            if (user != null) {
                append(builder, PARAM_NAME, StringUtils.isEmpty(user.nickName) ? user.loginName : user.nickName);
                append(builder, PARAM_EMAIL, user.email);
            }
        }
        return builder;
    }

    private static void append(Uri.Builder builder, String key, String value) {
        if (!StringUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    private void open(Uri uri) {
        Intent intent = new Intent(Utils.getApp(), ReamazeActivity.class);
        intent.putExtra(ReamazeActivity.EXTRA_URL, uri.toString());
        ActivityUtils.startActivity(intent);
    }
}
