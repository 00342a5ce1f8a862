/*
 * Follows AR try-on from the product page of 1001. The camera page loads the product's sticker
 * image, passes a picture to the share page, and the share page sends it through an ACTION_SEND
 * intent. Each step starts the next screen through an intent, which the test takes with
 * CoreresTests.nextStarted and builds itself. At the end the test destroys the camera page and
 * checks that its face detector has been closed.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetector;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.goodsdetail.arwatch.ArShareActivity;
import com.veltavia.goodsdetail.arwatch.FaceDetectorActivity;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.goodsdetailservice.params.ArShareParams;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** AR try-on from the product page: the camera page loads the product's sticker, takes a picture and shares it. */
@RunWith(RobolectricTestRunner.class)
public class ArTryOnTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void tryOnLoadsTheStickerAndSharesThePicture() {
        // Granting these permissions up front keeps the camera page from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        GoodsDetailActivity page = ProductPages.open("1001");
        View ar = page.findViewById(R.id.arWatch);
        assertEquals(View.VISIBLE, ar.getVisibility());
        ar.performClick();

        Intent opened = CoreresTests.nextStarted(page);
        assertEquals(FaceDetectorActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<FaceDetectorActivity> session = Robolectric.buildActivity(FaceDetectorActivity.class, opened).setup();
        FaceDetectorActivity camera = session.get();
        // The test waits until the preference show_ar_try_num reads 4 before it checks the sticker
        // request.
        CoreresTests.await(() -> SPStaticUtils.getInt("show_ar_try_num", 0) == 4);
        // The sticker is fetched from the stub server as ar-1001.png, named after the product.
        assertTrue(shop.server().calls().stream().anyMatch(c -> c.path().endsWith("ar-1001.png")));

        // Calls the share handler directly with a null view.
        camera.onClickShare(null);
        Intent shared = CoreresTests.nextStarted(camera);
        // The share page's parameters travel under the route path as the extra key, and they carry
        // the product's detail JSON.
        ArShareParams params = shared.getParcelableExtra("/goodsDetail/arShare");
        assertTrue(params.mGoodsDetailJsonStr.contains("\"spuId\":\"1001\""));
        ArShareActivity share = ProductPages.start(ArShareActivity.class, shared);
        ProductPages.tapText(share.getWindow().getDecorView(), share.getString(R.string.str_share_more));
        Intent send = CoreresTests.nextStarted(share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream points to the picture saved as ar_share.jpg.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("ar_share.jpg"));

        // leaving the camera page closes its face detector
        List<?> processors = ReflectionHelpers.getField(camera.binding.cameraView, "mVisionImageProcessors");
        FaceDetector detector = ReflectionHelpers.getField(processors.get(0), "mFaceDetector");
        // The detector is captured before the page is torn down, so it can still be used
        // afterwards.
        session.pause().stop().destroy();
        // Once closed, the detector's task fails with UNAVAILABLE; that error code is how the test
        // shows the detector was closed.
        MlKitException failure = (MlKitException) detector.process(InputImage.fromMediaImage(null, 0)).getException();
        assertEquals(MlKitException.UNAVAILABLE, failure.getErrorCode());
    }
}
