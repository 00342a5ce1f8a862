package com.veltavia.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.forum.edits.EditsManger;
import com.veltavia.forum.edits.ForumEditActivity;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumEditParams;
import com.veltavia.stub.server.ForumState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** F7: a picture picked, text, a tag and a product are published as a post. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostingTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void pictureTextTagAndGoodsArePublished() throws Exception {
        ShopState.User me = CoreresTests.signIn(shop.state());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "look.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(12, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setMimeType("image/png");
        EditsManger.setChooseMode(SelectMimeType.ofImage());
        EditsManger.getEditsManger().setSelectMedia(Collections.singletonList(media));
        ContentTagEntity tag = new ContentTagEntity();
        tag.id = "t3";
        tag.name = "#Minimal";
        EditsManger.getEditsManger().setSelectContentTags(Collections.singletonMap(tag.id, tag));
        ResponseGoodsEntity goods = new ResponseGoodsEntity();
        goods.id = "1002";
        goods.spuId = "1002";
        EditsManger.getEditsManger().setSelectGoods(Collections.singletonMap(goods.id, goods));

        ForumServiceProvider.INSTANCE.startForumEdit(RuntimeEnvironment.getApplication(), new ForumEditParams(), ForumTests.nav());
        ForumEditActivity page = ForumTests.opened(ForumEditActivity.class);
        page.binding.inputContent.setText("My minimal ring");
        ((ViewGroup) page.binding.getRoot()).getChildAt(2).performClick();

        ForumState forum = ForumTests.forum(shop);
        ForumTests.await(() -> forum.posts.values().stream().anyMatch(p -> p.authorId.equals(me.id)));
        ForumState.Post post = forum.posts.values().stream().filter(p -> p.authorId.equals(me.id)).findFirst().get();
        assertEquals("My minimal ring", post.content);
        assertEquals(1, post.type);
        assertEquals(Collections.singletonList("t3"), post.tags);
        assertEquals(Collections.singletonList("1002"), post.products);
        assertTrue(post.media.get(0).getAsJsonObject().get("imageUrl").getAsString().startsWith(shop.server().url()));
    }
}
