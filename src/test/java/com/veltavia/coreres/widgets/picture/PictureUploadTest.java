package com.veltavia.coreres.widgets.picture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.picture.params.PictureSelectorParams;
import com.veltavia.stub.server.OssEndpoints;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** C6: a photo picked for a review is put to OSS, the review gets its address and the picker closes. */
@RunWith(RobolectricTestRunner.class)
public class PictureUploadTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private static File photo;

    /** Stands in for the phone's media store (Robolectric has none): it holds the one photo. */
    public static class MediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                switch (projection[i]) {
                    case "_data": row[i] = photo.getPath(); break;
                    case "mime_type": row[i] = "image/png"; break;
                    case "_display_name": row[i] = photo.getName(); break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "_size": row[i] = photo.length(); break;
                    default: row[i] = 1;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedPhotoIsUploadedAndComesBackWithItsAddress() throws Exception {
        Activity review = Robolectric.buildActivity(Activity.class).setup().get();
        photo = new File(review.getFilesDir(), "ring.png");
        byte[] bytes = new byte[2048]; // the picker leaves out files under 1 KB
        new Random(7).nextBytes(bytes);
        Files.write(photo.toPath(), bytes);
        Robolectric.buildContentProvider(MediaStore.class).create("media");
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectorParams params = new PictureSelectorParams();
        params.mIsReview = true;
        PictureSelectorActivity.openReviews(review, params, new ArrayList<>(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> picked) {
                result.addAll(picked);
            }

            @Override
            public void onCancel() {
            }
        });
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class,
                CoreresTests.nextStarted(review)).setup().get();

        CoreresTests.await(() -> picker.findViewById(R.id.btnCheck) != null);
        picker.findViewById(R.id.btnCheck).performClick();
        View chooseNumber = picker.findViewById(R.id.chooseNumber);
        ((ViewGroup) chooseNumber.getParent()).getChildAt(1).performClick();
        CoreresTests.await(() -> !result.isEmpty());

        assertEquals(1, result.size());
        String url = result.get(0).getCustomData();
        assertTrue(url, url.matches("http://uploads\\.oss-local\\.aliyuncs\\.com/\\w+\\.png"));
        assertArrayEquals(bytes, shop.state().feature(OssEndpoints.Objects.class).files.get(url.substring("http://".length())));
        CoreresTests.await(picker::isFinishing);
    }
}
