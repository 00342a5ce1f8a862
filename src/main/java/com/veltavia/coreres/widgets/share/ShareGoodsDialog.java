/*
 * Fills in ShareDialog's channel actions with Android share intents built from mShareEntity. Text
 * channels get a plain-text ACTION_SEND, and the two picture channels wait for downloadImage and
 * attach the saved file as a stream. SMS uses an smsto: intent. Every intent goes through start,
 * which launches from the top activity when there is one, closes the dialog on success and shows a
 * failure toast when no app takes the intent.
 */
package com.veltavia.coreres.widgets.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.veltavia.coreres.R;

/**
 * Share dialog for goods, posts and pages: each app tile sends the link (title and url) to that
 * app; Instagram and Pinterest get the picture as well, SMS gets the text as the message body.
 */
public class ShareGoodsDialog extends ShareDialog {

    public ShareGoodsDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Title goes on the first line and the url on the second; either may be missing. trim drops
     * the trailing newline when only the title exists, e.g. title "Ring" with no url gives "Ring".
     * With both empty the result is an empty string.
     */
    private String shareText() {
        StringBuilder text = new StringBuilder();
        if (!StringUtils.isEmpty(mShareEntity.title)) {
            text.append(mShareEntity.title).append('\n');
        }
        if (!StringUtils.isEmpty(mShareEntity.url)) {
            text.append(mShareEntity.url);
        }
        return text.toString().trim();
    }

    private void sendText(String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText());
        // Pinning the intent to the channel's package means a missing app raises
        // ActivityNotFoundException instead of opening a chooser.
        intent.setPackage(packageName);
        start(intent);
    }

    /**
     * Downloads the picture first and sends it with the text; without a picture only the text goes.
     */
    private void sendImage(final String packageName) {
        if (StringUtils.isEmpty(mShareEntity.imageNetUrl)) {
            sendText(packageName);
            return;
        }
        // The intent is built only inside the callback, once the picture is saved at imagePath.
        downloadImage(new DownloadCallBack() {
            @Override
            public void onCallBack(String imagePath, Bitmap bitmap) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // file2Uri turns the local file into a uri another app can open; the read-grant
                // flag below lets the receiving app read it.
                intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(FileUtils.getFileByPath(imagePath)));
                intent.putExtra(Intent.EXTRA_TEXT, shareText());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setPackage(packageName);
                start(intent);
            }
        });
    }

    private void start(Intent intent) {
        // Launching from an activity keeps the target app in the current task; a non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        Activity activity = ActivityUtils.getTopActivity();
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
            // Reached only when startActivity did not throw, so after a failure the dialog stays
            // open with the toast.
            dismiss();
        } catch (ActivityNotFoundException e) {
            showToast(StringUtils.getString(R.string.str_share_fail));
        }
    }

    @Override
    public void shareWhatsApp() {
        sendText(ShareChannelEnum.WHATSAPP.channelPackageName);
    }

    @Override
    public void shareInstagram() {
        sendImage(ShareChannelEnum.INSTAGRAM.channelPackageName);
    }

    @Override
    public void shareTwitter() {
        sendText(ShareChannelEnum.TWITTER.channelPackageName);
    }

    @Override
    public void shareFacebook() {
        sendText(ShareChannelEnum.FACEBOOK.channelPackageName);
    }

    @Override
    public void sharePinterest() {
        sendImage(ShareChannelEnum.PINTEREST.channelPackageName);
    }

    @Override
    public void shareMessage() {
        // An smsto: uri with no number opens messaging with no recipient; no package is set, so
        // the system picks the app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", shareText());
        start(intent);
    }
}
