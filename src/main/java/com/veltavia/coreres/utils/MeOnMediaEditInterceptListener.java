package com.veltavia.coreres.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;

import java.io.File;
import java.io.InputStream;

/**
 * The picker's "edit" button for an image. The image editor's library is not available, so the
 * edit saves the picture as it is (decoded and re-encoded as JPEG) to a file of its own, which the
 * picker then uses as the edited image, as it would an editor's output.
 */
public class MeOnMediaEditInterceptListener implements OnMediaEditInterceptListener {

    private final Activity mActivity;

    public MeOnMediaEditInterceptListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
        Intent result = null;
        try {
            String path = currentLocalMedia.getAvailablePath();
            Uri src = PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path)
                    ? Uri.parse(path) : Uri.fromFile(new File(path));
            Bitmap bitmap;
            try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(src)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap != null) {
                File dir = new File((mActivity != null ? mActivity : fragment.requireContext()).getCacheDir(), "edit");
                if (dir.exists() || dir.mkdirs()) {
                    File out = new File(dir, SnowFlakeUtils.getRandomStr() + ".jpg");
                    result = ImageFileCropEngine.writeResult(fragment.requireContext(), bitmap, Uri.fromFile(out), 0, 0);
                }
            }
        } catch (Exception ignored) {
            // an unreadable picture leaves the selection unedited
        }
        final Intent data = result;
        ThreadUtils.runOnUiThread(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
            }
        });
    }
}
