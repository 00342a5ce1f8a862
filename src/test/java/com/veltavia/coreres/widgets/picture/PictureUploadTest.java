/*
 * Robolectric tests of the review photo picker, each against the fresh server state that
 * ShopServerRule gives it. The first test writes two files of seeded random bytes into the app's
 * files directory and registers them with PhoneMedia. It opens the picker through openReviews,
 * ticks the photos and presses the confirm control, then waits for the picker to finish. It then
 * checks that the callback ran exactly once on the main thread with two results, and that each
 * result's custom data is an upload address whose stored bytes equal one of the written files. The
 * second test registers no media and waits for the picker's empty text to be shown.
 */
package com.veltavia.coreres.widgets.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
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
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Photos picked for a review are put to OSS; the review gets their addresses, once and on the main thread, and the picker closes. */
@RunWith(RobolectricTestRunner.class)
public class PictureUploadTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void pickedPhotosAreUploadedAndComeBackWithTheirAddresses() throws Exception {
        Activity review = Robolectric.buildActivity(Activity.class).setup().get();
        // PhoneMedia.open() comes before any file is added and before the picker starts, so the
        // later add and picker calls work on the media it opened.
        PhoneMedia.open();
        List<byte[]> photos = new ArrayList<>();
        for (String name : new String[] {"ring.png", "box.png"}) {
            File photo = new File(review.getFilesDir(), name);
            // photos.size() is 0 for the first name and 1 for the second, giving 1500 and 2200
            // bytes, so both are above 1 KB and differ even in length.
            byte[] bytes = new byte[1500 + 700 * photos.size()]; // the picker leaves out files under 1 KB
            // The seed is fixed per name ("ring.png" gives 8 + 3 = 11, "box.png" gives 7 + 3 =
            // 10), so the contents repeat from run to run but differ between the two photos.
            new Random(name.length() + 3).nextBytes(bytes);
            Files.write(photo.toPath(), bytes);
            PhoneMedia.add(photo, "image/png");
            photos.add(bytes);
        }
        // Mutable lists serve as holders because the anonymous callback can only capture
        // effectively final locals.
        List<LocalMedia> result = new ArrayList<>();
        List<Boolean> onMainThread = new ArrayList<>();
        PictureSelectorParams params = new PictureSelectorParams();
        params.mIsReview = true;
        PictureSelectorActivity.openReviews(review, params, new ArrayList<>(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> picked) {
                // One entry is added per call, so the later check against List.of(true) proves
                // both that there was a single call and that it ran on the main looper.
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
                result.addAll(picked);
            }

            @Override
            public void onCancel() {
            }
        });
        // The picker is fetched only after openReviews has run, because it is the activity that
        // call starts from the review screen.
        Activity picker = PhoneMedia.picker(review, PictureSelectorActivity.class);

        PhoneMedia.tick(picker, 0, 1);
        View chooseNumber = picker.findViewById(R.id.chooseNumber);
        ((ViewGroup) chooseNumber.getParent()).getChildAt(1).performClick();
        // Every assertion below waits for this, since the results and the stored uploads are
        // checked only after the picker closes.
        CoreresTests.await(picker::isFinishing);

        assertEquals(List.of(true), onMainThread);
        assertEquals(2, result.size());
        for (LocalMedia media : result) {
            String url = media.getCustomData();
            // The address must be https on the upload host, with a single word-character name
            // ending in .png, and it also serves as the failure message.
            assertTrue(url, url.matches("https://uploads\\.oss-local\\.aliyuncs\\.com/\\w+\\.png"));
            byte[] stored = shop.state().feature(OssEndpoints.Objects.class).files.get(url.substring("https://".length()));
            // Either photo is accepted because the order of the results is not asserted.
            assertTrue(Arrays.equals(photos.get(0), stored) || Arrays.equals(photos.get(1), stored));
        }
    }

    @Test
    public void aPhoneWithoutMediaOpensThePickerOnItsEmptyPage() {
        Activity review = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneMedia.open();
        PictureSelectorParams params = new PictureSelectorParams();
        params.mIsReview = true;
        PictureSelectorActivity.openReviews(review, params, new ArrayList<>(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> picked) {
            }

            @Override
            public void onCancel() {
            }
        });
        // Here the picker is built from the intent the review activity started, rather than
        // through PhoneMedia.picker.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, CoreresTests.nextStarted(review)).setup().get();

        // isShown is true only when the view and all of its ancestors are visible, so a hidden
        // empty page keeps the wait going.
        CoreresTests.await(() -> {
            View empty = picker.findViewById(R.id.empty_text);
            return empty != null && empty.isShown();
        });
    }
}
