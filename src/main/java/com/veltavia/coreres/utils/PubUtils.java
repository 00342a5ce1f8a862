/*
 * Every method is static, and the only value stored is one preference flag written through
 * SPUtils. The password helpers are three independent tests that validatePassword combines. Each
 * image helper builds one Glide request for an ImageView, differing only in cache use,
 * placeholders, listener or transformation. Price helpers put the currency unit before or after
 * the amount by a single rule. The date helpers read separator and month/day positions from a
 * format pattern. The H5 check compares a URL's scheme, host and port with ServerApi.mHostH5,
 * reading a WebView's URL on the main thread first.
 */
package com.veltavia.coreres.utils;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.glidepalette.GlidePalette;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

/**
 * Static helpers for input checks, Glide image loading, currency text, date pattern lookup and
 * whether a web view shows the shop's own H5 site.
 */
public class PubUtils {

    /**
     * The whole input must match (matches, not find), and regex is compiled anew on each call;
     * null or empty input is rejected before any regex runs.
     */
    public static boolean validateFromPattern(String inputValue, String regex) {
        if (TextUtils.isEmpty(inputValue)) {
            return false;
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(inputValue);
        return matcher.matches();
    }

    /**
     * Passes only when all three tests pass: "abcd1234" passes, "abcdefgh" fails for lack of a
     * digit and "ab1" fails on length. Each test rejects null or empty input on its own.
     */
    public static boolean validatePassword(String inputValue) {
        return validatePasswordMinLength(inputValue) && validatePasswordOneLetter(inputValue) && validatePasswordOneNumber(inputValue);
    }

    public static boolean validatePasswordMinLength(String inputValue) {
        // 密码长度 8到16
        if (TextUtils.isEmpty(inputValue)) {
            return false;
        }
        // Both bounds are inclusive: lengths 8 and 16 pass, 7 and 17 fail; length counts UTF-16
        // chars.
        return (inputValue.length() >= 8 && inputValue.length() <= 16);
    }

    public static boolean validatePasswordOneLetter(String inputValue) {
        // 至少 一个大小写字母
        if (TextUtils.isEmpty(inputValue)) {
            return false;
        }
        // Only ASCII letters count, so a password whose only letters are accented ones fails here.
        Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher matcher = pattern.matcher(inputValue);
        return matcher.matches();
    }


    public static boolean validatePasswordOneNumber(String inputValue) {
        // 至少 包含数字
        if (TextUtils.isEmpty(inputValue)) {
            return false;
        }
        Pattern pattern = Pattern.compile(".*\\d+.*");
        Matcher matcher = pattern.matcher(inputValue);
        return matcher.matches();
    }


    /**
     * The placeholder shows while the load runs, and the error drawable replaces it if the load
     * fails.
     */
    public static void setImageUrl(ImageView imageView, String imgUrl, int errorDefaultImg, int progressDefaultImg) {
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .error(errorDefaultImg)
                .placeholder(progressDefaultImg)
                .into(imageView);
    }

    public static void setImageUrl(ImageView imageView, String imgUrl, RequestOptions requestOptions, int errorDefaultImg, int progressDefaultImg) {
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(requestOptions)
                .error(errorDefaultImg)
                .placeholder(progressDefaultImg)
                .into(imageView);
    }

    public static void setImageUrl(ImageView imageView, String imgUrl, RequestOptions requestOptions) {
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void setImageRes(ImageView imageView, int imgRes, RequestOptions requestOptions) {
        Glide.with(imageView.getContext())
                .load(imgRes)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void setImageRes(ImageView imageView, int imgRes) {
        Glide.with(imageView.getContext())
                .load(imgRes)
                .into(imageView);
    }

    public static void setImageRes(ImageView imageView, int imgRes, int errorDefaultImg, int progressDefaultImg) {
        Glide.with(imageView.getContext())
                .load(imgRes)
                .error(errorDefaultImg)
                .placeholder(progressDefaultImg)
                .into(imageView);
    }

    /**
     * Skips both the memory and the disk cache, so every call decodes the resource again.
     */
    public static void setImageResNotCache(ImageView imageView, int imgRes) {
        Glide.with(imageView.getContext())
                .load(imgRes)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void setImageUrl(ImageView imageView, String imgUrl) {
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .into(imageView);
    }

    public static void setImageUrlNotCache(ImageView imageView, String imgUrl) {
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }


    /**
     * glidePalette is registered as the request listener, so it gets the loaded drawable when the
     * load finishes and can read its colors.
     */
    public static void setImageUrlPalette(final ImageView imageView, String imgUrl, final GlidePalette<Drawable> glidePalette, int errorDefaultImg, int progressDefaultImg) {
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .listener(glidePalette)
                .error(errorDefaultImg)
                .placeholder(progressDefaultImg)
                .into(imageView);
    }

    /**
     * Needs no view: it runs on the application context, and DiskCacheStrategy.ALL keeps the
     * fetched data on disk so a later load of the same URL can be served from there.
     */
    public static void preImageUrl(String imgUrl) {
        Glide.with(Utils.getApp())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload();
    }

    // 根据当前国家显示货币符号
    public static String addCurrency(String price) {
        // The euro sign and the one other unit listed follow the amount; any other unit comes
        // before it. With unit "$", "9.99" becomes "$9.99"; with "€" it becomes "9.99€".
        String currencyUnit = LocaleUtils.getCurrencyUnit();
        if (StringUtils.equals("€", currencyUnit) || StringUtils.equals("p\u0443\u0431.", currencyUnit)) {
            return price + currencyUnit;
        } else {
            return currencyUnit + price;
        }
    }

    // 按指定货币符号拼接价格
    public static String addCurrency(String price, String currencyUnit) {
        // Same placement rule, but with the unit given by the caller; a null unit is placed in
        // front and turns into the text "null", as in "null9.99".
        if (StringUtils.equals("€", currencyUnit) || StringUtils.equals("p\u0443\u0431.", currencyUnit)) {
            return price + currencyUnit;
        } else {
            return currencyUnit + price;
        }
    }

    public static void setCurrency(TextView textView, String price, int priceTextSize, int currencyTextSize, boolean isStrikethrough) {
        String currencyUnit = LocaleUtils.getCurrencyUnit();
        // True when the unit goes before the price, by the same rule as addCurrency.
        boolean mIsLeft = !StringUtils.equals("€", currencyUnit) && !StringUtils.equals("p\u0443\u0431.", currencyUnit);
        SpanUtils spanUtils = SpanUtils.with(textView);
        if (mIsLeft) {
            spanUtils.append(currencyUnit);
            // Each setFontSize applies to the span appended just before it, so the unit and the
            // price can have different sizes.
            spanUtils.setFontSize(currencyTextSize, true);
            spanUtils.append(price);
            // Strikethrough goes only on the price span, never on the currency unit.
            if (isStrikethrough) {
                spanUtils.setStrikethrough();
            }
            spanUtils.setFontSize(priceTextSize, true);
        } else {
            spanUtils.append(price);
            if (isStrikethrough) {
                spanUtils.setStrikethrough();
            }
            spanUtils.setFontSize(priceTextSize, true);
            spanUtils.append(currencyUnit);
            spanUtils.setFontSize(currencyTextSize, true);
        }
        // Because the builder was made with textView, create() also sets the built text on that
        // view.
        spanUtils.create();
    }


    /**
     * Loads the image in gray through GrayscaleTransformation; no placeholder or error drawable is
     * set.
     */
    public static void setImageUrlGrayscale(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new GrayscaleTransformation())
                .into(imageView);
    }


    public static void resetShowNewUserZoneAddTip() {
        // Stores true under SHOW_NEW_USER_ADD_TIP in the default SPUtils preferences.
        SPUtils.getInstance().put(SHOW_NEW_USER_ADD_TIP, true);
    }

    private static final String SHOW_NEW_USER_ADD_TIP = "show_new_user_add_tip";

    public static boolean isShowNewUserZoneAddTip(ResponseGoodsEntity responseGoodsEntity) {
        return false;
    }

    /**
     * 通过日期格式化的字符串 找到分隔符
     *
     * @param pattern pattern
     * @return 分隔符
     */
    public static String findSplit(String pattern) {
        // Slash wins when several separators appear, then dot, then hyphen, and slash is also the
        // fallback: "dd.MM.yyyy" gives "." and "yyyyMMdd" gives "/".
        if (StringUtils.isEmpty(pattern)) {
            return "/";
        }
        if (pattern.contains("/")) {
            return "/";
        } else if (pattern.contains(".")) {
            return ".";
        } else if (pattern.contains("-")) {
            return "-";
        } else {
            return "/";
        }
    }

    /**
     * 通过日期格式化的字符串 找到M的位置
     *
     * @param pattern pattern
     * @return index
     */
    public static int findMonthIndex(String pattern) {
        if (StringUtils.isEmpty(pattern)) {
            return 0;
        }
        // Upper-casing lets a lowercase m match too, so the first m or M wins: "dd/MM/yyyy" gives
        // 3. A pattern with no M gives -1, while an empty one gives 0, the same as a month at the
        // start.
        return pattern.toUpperCase().indexOf("M");
    }

    /**
     * 通过日期格式化的字符串 找到d的位置
     *
     * @param pattern pattern
     * @return index
     */
    public static int findDayIndex(String pattern) {
        if (StringUtils.isEmpty(pattern)) {
            return 0;
        }
        // Same approach for the day: "yyyy-MM-dd" gives 8, a pattern with no d or D gives -1 and
        // an empty one gives 0.
        return pattern.toUpperCase().indexOf("D");
    }

    /**
     * Whether webView shows a page of the shop's own H5 site: the scheme, host and port of
     * ServerApi.mHostH5. Bridge methods run on a thread of the WebView's own, where the WebView
     * must not be asked for its URL, so the URL is read on the main thread.
     */
    public static boolean isH5HostPage(WebView webView) {
        // Wraps getUrl so it can run on the main thread while its result is read back here through
        // get().
        FutureTask<String> shownUrl = new FutureTask<>(webView::getUrl);
        // On the main thread the task runs in place; posting it and then blocking in get() would
        // wait on a queue this same thread has to run, and never return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            shownUrl.run();
        } else {
            // From any other thread the task is queued on the main looper, and get() below blocks
            // this thread until the main thread has run it.
            new Handler(Looper.getMainLooper()).post(shownUrl);
        }
        try {
            return isH5HostPage(shownUrl.get());
        } catch (ExecutionException | InterruptedException e) {
            // A failed getUrl or an interrupted wait counts as not an H5 page.
            return false;
        }
    }

    /** Whether url is a page of the shop's own H5 site: the scheme, host and port of ServerApi.mHostH5. */
    public static boolean isH5HostPage(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri host = Uri.parse(ServerApi.mHostH5);
        // A null host in mHostH5 rejects every URL. Host and scheme compare ignoring case, while
        // ports compare exactly; Uri reports -1 when no port is written, so an explicit :443 does
        // not match a URL that omits it.
        return host.getHost() != null
                && host.getHost().equalsIgnoreCase(page.getHost())
                && StringUtils.equalsIgnoreCase(host.getScheme(), page.getScheme())
                && host.getPort() == page.getPort();
    }
}
