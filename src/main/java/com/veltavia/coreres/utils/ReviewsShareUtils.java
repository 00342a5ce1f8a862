/*
 * Shows a bottom-sheet dialog for sharing a review link and sends the share to the chosen channel,
 * then records it with a server log call. showShareDialog builds the channel list from installed
 * apps and a flag. On an item click it builds a share URL from the order id, the optional comment
 * id and the user id. Each channel method appends its own shareChannel parameter and then launches
 * a send intent or copies to the clipboard. It then calls notifyServiceShareStatus, which reuses
 * the text after the first '?' as the log request's query. The YFN entry is handed to a
 * caller-supplied ShareYFNListener instead of a built-in channel.
 */
package com.veltavia.coreres.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Telephony;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.coreres.widgets.share.AppInstallEntity;
import com.veltavia.coreres.widgets.share.ShareChannelEnum;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import rxhttp.wrapper.param.RxHttp;

/**
 * Static helpers only; the single piece of shared state is the popup field below.
 */
public class ReviewsShareUtils {

    /**
     * Holds the popup from the most recent showShareDialog call. Because it is static, a later
     * dialog replaces it, and the YFN click passes whatever popup it holds at click time.
     */
    private static BasePopupView mBasePopupView;
    /**
     * value is shown with a "%" appended in both the title and the notice. commentId may be empty.
     * shareYFNListener is called only when isShowYfn adds the YFN entry.
     */
    public static void showShareDialog(Activity activity, String orderId, String commentId, String userId, String email, String value, boolean isShowYfn, ShareYFNListener shareYFNListener) {
        // With destroy-on-dismiss set, each call builds the dialog's views afresh rather than
        // reusing a previous instance.
        mBasePopupView = new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true)
                .asCustom(new BottomPopupView(activity) {

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.core_pub_layout_share_dialog;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        findViewById(R.id.close).setOnClickListener(view -> dismiss());
                        findViewById(R.id.cancel).setOnClickListener(view -> dismiss());
                        TextView titleTv = findViewById(R.id.title);
                        RecyclerView recyclerView = findViewById(R.id.recyclerView);
                        TextView noticeTv = findViewById(R.id.notice);
                        // This bitmap is appended as an inline image after the title text. The
                        // click span set right after it applies to that image, so tapping the icon
                        // opens the policy page in the in-app web view.
                        Bitmap bitmap = ImageUtils.getBitmap(R.mipmap.ic_question_helper);
                        // The leading 5dp space pads the start of the title before the
                        // HTML-formatted text.
                        SpanUtils.with(titleTv).appendSpace(SizeUtils.dp2px(5))
                                .append(Html.fromHtml(StringUtils.format(StringUtils.getString(R.string.str_reviews_share_title), value + "%"))).appendImage(bitmap, SpanUtils.ALIGN_CENTER)
                                .setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        WebViewParams params = new WebViewParams();
                                        params.url = ServerApi.mHostH5 + "policy?id=169113173796506vXD2Qa";
                                        params.title = "";
                                        CorePubResServiceProvider.INSTANCE.startWebView(params);
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // Keeps the clickable icon in the title from being drawn
                                        // with the default link underline.
                                        ds.setUnderlineText(false);
                                    }
                                }).create();
                        // The notice shows the percentage and the masked email, so an address such
                        // as abcde@host appears as a***e@host.
                        noticeTv.setText(StringUtils.format(StringUtils.getString(R.string.str_reviews_share_notice), value + "%", maskEmail(email)));
                        // The entries are added in this order: the two social apps when installed,
                        // then message (always), YFN (when flagged) and copy link (always). The
                        // list therefore always has at least two entries.
                        List<AppInstallEntity> list = new ArrayList<>();
                        if (AppUtils.isAppInstalled(ShareChannelEnum.FACEBOOK.channelPackageName)) {
                            list.add(ShareChannelEnum.getAppInstall(ShareChannelEnum.FACEBOOK.channelPackageName));
                        }
                        if (AppUtils.isAppInstalled(ShareChannelEnum.WHATSAPP.channelPackageName)) {
                            list.add(ShareChannelEnum.getAppInstall(ShareChannelEnum.WHATSAPP.channelPackageName));
                        }
                        list.add(new AppInstallEntity(R.mipmap.ic_share_message, R.string.str_share_message, ""));
                        if (isShowYfn) {
                            list.add(new AppInstallEntity(R.mipmap.ic_share_yfn, R.string.str_share_yfn, ""));
                        }
                        list.add(new AppInstallEntity(R.mipmap.ic_share_copy_link, R.string.str_share_copy_link, ""));
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                        // Each item gets a 10dp left gap, except that the first uses 15dp and the
                        // last also gets 15dp on the right. With three items the offsets are 15,
                        // 10 and 10+15. Since the list always has two or more entries, the first
                        // item is never also the last.
                        recyclerView.addItemDecoration(new UniversalItemDecoration() {
                            @Override
                            public Decoration getItemOffsets(int position) {
                                ColorDecoration decoration = new ColorDecoration();
                                if (position == 0) {
                                    decoration.left = AutoSizeUtils.dp2px(activity, 15);
                                } else if (position == list.size() - 1) {
                                    decoration.left = AutoSizeUtils.dp2px(activity, 10);
                                    decoration.right = AutoSizeUtils.dp2px(activity, 15);
                                } else {
                                    decoration.left = AutoSizeUtils.dp2px(activity, 10);
                                }
                                return decoration;
                            }
                        });
                        BaseQuickAdapter<AppInstallEntity, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<AppInstallEntity, BaseViewHolder>(R.layout.core_pub_layout_share_channel_item, list) {
                            @Override
                            protected void convert(BaseViewHolder helper, AppInstallEntity item) {
                                helper.setImageResource(R.id.icon, item.icon);
                                helper.setText(R.id.name, StringUtils.getString(item.name));
                            }
                        };
                        recyclerView.setAdapter(baseQuickAdapter);
                        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                // The URL is rebuilt on every click from the ids captured when the
                                // dialog was shown. The shareCommentId parameter is left out
                                // entirely when commentId is null or empty.
                                String shareUrl = "https://www.shop.example/comment/share?shareOrderId=" + orderId;
                                if (!StringUtils.isEmpty(commentId)) {
                                    shareUrl += "&shareCommentId=" + commentId;
                                }
                                shareUrl += "&sharePlatform=Android&shareUserId=" + userId;
                                // The intent-based channels receive the title line plus the URL.
                                // The copy-link branch below gets only the URL.
                                String shareTxt = StringUtils.getString(R.string.str_seo_share_title) + "\n" + shareUrl;
                                // The channel is chosen by comparing the entity's icon resource
                                // id. Each listed channel therefore needs a distinct icon for its
                                // click to reach the right branch.
                                AppInstallEntity entity = baseQuickAdapter.getData().get(position);
                                if (entity.icon == R.mipmap.ic_share_message) {
                                    onMessage(shareTxt);
                                    dismiss();
                                } else if (entity.icon == R.mipmap.ic_share_whats_app) {
                                    onWhatsApp(shareTxt);
                                    dismiss();
                                } else if (entity.icon == R.mipmap.ic_share_instagram) {
                                    onInstagram(shareTxt);
                                    dismiss();
                                } else if (entity.icon == R.mipmap.ic_share_yfn) {
                                    // Unlike the other branches, this one does not dismiss the
                                    // dialog. The listener receives the popup so it can close it
                                    // itself.
                                    shareYFNListener.onShareYNF(shareTxt, mBasePopupView);
                                } else if (entity.icon == R.mipmap.ic_share_facebook) {
                                    onFacebook(shareTxt);
                                    dismiss();
                                } else if (entity.icon == R.mipmap.ic_share_copy_link) {
                                    onCopyLink(shareUrl);
                                    dismiss();
                                }
                            }
                        });

                    }


                })
                .show();

    }

    /**
     * The channel parameter is appended to the end of the whole text, after the URL. It thus ends
     * up in the link the recipient sees and in the query sent to the log call.
     */
    public static void onMessage(String shareText) {
        shareText += "&shareChannel=Message";
        // The intent is started from the current top activity rather than the dialog's activity,
        // so a foreground activity must exist.
        Activity activity = ActivityUtils.getTopActivity();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        // Limits the send intent to the device's default SMS app instead of showing a chooser.
        sendIntent.setPackage(Telephony.Sms.getDefaultSmsPackage(activity));
        activity.startActivity(sendIntent);
        // The share is logged with result true right after the activity is launched. It does not
        // depend on whether the user actually sends anything.
        notifyServiceShareStatus(shareText, true);
    }

    public static void onWhatsApp(String shareText) {
        shareText += "&shareChannel=WhatsApp";
        Activity activity = ActivityUtils.getTopActivity();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        // Targets the app by package only, letting the system pick that app's matching share
        // activity.
        sendIntent.setPackage("com.whatsapp");
        activity.startActivity(sendIntent);
        notifyServiceShareStatus(shareText, true);
    }

    public static void onInstagram(String shareText) {
        shareText += "&shareChannel=Instagram";
        Activity activity = ActivityUtils.getTopActivity();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        // Names an exact activity inside the app, so this only works while that component exists
        // under this class name.
        sendIntent.setClassName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity");
        activity.startActivity(sendIntent);
        notifyServiceShareStatus(shareText, true);
    }

    public static void onFacebook(String shareText) {
        shareText += "&shareChannel=Facebook";
        Activity activity = ActivityUtils.getTopActivity();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        sendIntent.setClassName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
        activity.startActivity(sendIntent);
        notifyServiceShareStatus(shareText, true);
    }

    /**
     * Copies the URL with the shareChannel parameter attached. This is the same string that is
     * then logged.
     */
    public static void onCopyLink(String shareText) {
        shareText += "&shareChannel=CopyLink";
        ClipboardUtils.copyText(shareText);
        com.veltavia.core.utils.AppUtils.show(StringUtils.getString(R.string.str_share_copy_link_copied));
        notifyServiceShareStatus(shareText, true);
    }

    /**
     * Keeps the first character of the local part and the last character before '@', starring the
     * rest. For example, local part abcde gives a***e, and the domain is kept unchanged.
     */
    public static String maskEmail(String email) {
        if (email == null || email.isEmpty()) {
            return "";
        }

        int atIndex = email.indexOf("@");
        // Masks only when at least three characters precede '@'. Shorter local parts, and emails
        // with no '@' (index -1), are returned unchanged.
        if (atIndex > 2) {
            String localPart = email.substring(1, atIndex - 1);
            StringBuilder maskedPart = new StringBuilder();
            for (int i = 0; i < localPart.length(); i++) {
                maskedPart.append("*");
            }
            // substring(atIndex - 1) keeps the last local character together with the '@' and the
            // domain.
            return email.charAt(0) + maskedPart.toString() + email.substring(atIndex - 1);
        } else {
            return email;
        }
    }

    /**
     * For a message share the request path becomes the log endpoint followed by shareOrderId,
     * sharePlatform, shareUserId and shareChannel, then "&result=true". The form is posted with no
     * body fields.
     */
    public static void notifyServiceShareStatus(String shareUrl, boolean shareStatus) {
        RxHttp.postForm("v1/yfn/comment/v1/share/log?" + getQueryString(shareUrl) + "&result=" + shareStatus)
                .toObservableString()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Throwable {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                    }
                });
    }

    private static String getQueryString(String url) {
        // Only the first '?' matters. Text such as "title\n…?a=1&b=2" yields "a=1&b=2".
        int queryIndex = url.indexOf('?');
        if (queryIndex != -1) {
            return url.substring(queryIndex + 1);
        }
        // With no '?' the log path ends up as "log?&result=…", carrying only the result flag.
        return ""; // 如果URL中没有查询部分
    }

    /**
     * Callback used for the YFN entry. It receives the full share text and the open popup.
     */
    public interface ShareYFNListener {
        void onShareYNF(String shareUrl, BasePopupView basePopupView);
    }

}
