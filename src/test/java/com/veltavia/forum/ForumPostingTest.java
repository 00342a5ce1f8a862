/*
 * Checks that a video post can be composed and published from the forum editor, and that the
 * product picker offers goods from the user's own orders. Both tests clear the shared EditsManger
 * selection first, because it lives in one instance across screens and tests. The first seeds a
 * device video, a tag and a product, then publishes through the editor and the media picker. It
 * then reads the post back from the stub server's ForumState. The second places an order, opens
 * the picker, picks the listed item and checks that it lands in the editor's cached goods after
 * leaving the picker.
 */
package com.veltavia.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectMimeType;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.widgets.picture.PhoneMedia;
import com.veltavia.forum.edits.EditsManger;
import com.veltavia.forum.edits.ForumEditActivity;
import com.veltavia.forum.edits.selectproduct.SelectProductActivity;
import com.veltavia.forum.edits.selectproduct.fargment.GoodsListFragment;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumEditParams;
import com.veltavia.order.OrderTests;
import com.veltavia.stub.server.ForumState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** A video picked, text, a tag and a product are published as a post; the goods come from the picker. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostingTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void videoTextTagAndGoodsArePublished() throws Exception {
        // Posts are matched by author later, so the signed-in user's id is what identifies the
        // published post.
        ShopState.User me = CoreresTests.signIn(shop.state());
        PhoneMedia.open();
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "unboxing.mp4");
        // The clip holds 5000 zero bytes; only a real file with content is needed, not a playable
        // video.
        Files.write(clip.toPath(), new byte[5000]);
        PhoneMedia.add(clip, "video/mp4");
        // Registers a 16 by 12 frame at time 0 for this content URI so a cover image can be taken
        // from the video; the later check expects its imageUrl to end in .jpg.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("content://media/external/video/media/1")), 0, Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888));
        // EditsManger is reached through one shared instance, so clearing it drops any selection
        // left by an earlier test before the new one is set up.
        EditsManger.getEditsManger().clear();
        // The chosen mode is set to video before the editor opens, so the picker it launches
        // offers video.
        EditsManger.setChooseMode(SelectMimeType.ofVideo());
        ContentTagEntity tag = new ContentTagEntity();
        tag.id = "t3";
        tag.name = "#Minimal";
        // The tag and the product are placed in the shared selection before the editor starts, so
        // the editor opens with them already chosen.
        EditsManger.getEditsManger().setSelectContentTags(Collections.singletonMap(tag.id, tag));
        ResponseGoodsEntity goods = new ResponseGoodsEntity();
        goods.id = "1002";
        goods.spuId = "1002";
        EditsManger.getEditsManger().setSelectGoods(Collections.singletonMap(goods.id, goods));

        ForumServiceProvider.INSTANCE.startForumEdit(RuntimeEnvironment.getApplication(), new ForumEditParams(), ForumTests.nav());
        ForumEditActivity page = ForumTests.opened(ForumEditActivity.class);
        // Clicking the first cell of the picture list opens the media picker.
        ForumTests.row(page.binding.selectPicRecycleView, 0, 0).performClick();
        Activity picker = PhoneMedia.picker(page, PictureSelectorSupporterActivity.class);
        PhoneMedia.tick(picker, 1);
        picker.findViewById(R.id.ps_complete_select).performClick();
        // The editor stores the picked media asynchronously, so the test waits for it before
        // typing and publishing.
        ForumTests.await(() -> !EditsManger.getEditsManger().getCacheSelectedMedia().isEmpty());
        page.binding.inputContent.setText("Unboxing my minimal ring");
        ((ViewGroup) page.binding.getRoot()).getChildAt(2).performClick();

        ForumState forum = ForumTests.forum(shop);
        ForumTests.await(() -> forum.posts.values().stream().anyMatch(p -> p.authorId.equals(me.id)));
        ForumState.Post post = forum.posts.values().stream().filter(p -> p.authorId.equals(me.id)).findFirst().get();
        assertEquals("Unboxing my minimal ring", post.content);
        // Type 2 is the value ForumTests.post also uses for video posts.
        assertEquals(2, post.type);
        assertEquals(Collections.singletonList("t3"), post.tags);
        assertEquals(Collections.singletonList("1002"), post.products);
        JsonObject media = post.media.get(0).getAsJsonObject();
        // The server URL serves as the regex prefix and ".+" allows any upload path, so only the
        // clip's file name has to survive the upload.
        assertTrue(media.get("videoUrl").getAsString().matches(shop.server().url() + ".+unboxing\\.mp4"));
        assertTrue(media.get("imageUrl").getAsString().matches(shop.server().url() + ".+\\.jpg"));
    }

    @Test
    public void goodsPickerListsOrderedGoodsAndTheOnePickedJoinsThePost() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        // The order is placed with item 100302; the picker's ordered list is then expected to show
        // one goods with id 1003.
        OrderTests.placed(shop.state(), me, "paypal", "100302");
        EditsManger.getEditsManger().clear();
        ForumServiceProvider.INSTANCE.startForumEdit(RuntimeEnvironment.getApplication(), new ForumEditParams(), ForumTests.nav());
        // Calls the view model's click handler directly, passing null for the view.
        ForumTests.opened(ForumEditActivity.class).viewModel.onClickSelectProduct(null);
        SelectProductActivity picker = ForumTests.opened(SelectProductActivity.class);
        // The fragment tagged f0 is treated as the ordered-goods list; it is created after the
        // picker starts, so the test polls for it.
        ForumTests.await(() -> picker.getSupportFragmentManager().findFragmentByTag("f0") != null);
        GoodsListFragment ordered = (GoodsListFragment) picker.getSupportFragmentManager().findFragmentByTag("f0");
        // The adapter fills after its request returns, so the test waits for data rather than
        // checking once.
        ForumTests.await(() -> ordered.binding != null && ordered.binding.recycleView.getAdapter() != null
                && !((BaseQuickAdapter<?, ?>) ordered.binding.recycleView.getAdapter()).getData().isEmpty());
        List<?> goods = ((BaseQuickAdapter<?, ?>) ordered.binding.recycleView.getAdapter()).getData();
        assertEquals(1, goods.size());
        assertEquals("1003", ((ResponseGoodsEntity) goods.get(0)).id);

        ForumTests.row(ordered.binding.recycleView, 0, 0).performClick();
        // The picked goods is read from the editor's cached selection only after the picker is
        // left with back.
        picker.onBackPressed();
        assertEquals(Collections.singleton("1003"), EditsManger.getEditsManger().getCacheSelectedGoods().keySet());
    }
}
