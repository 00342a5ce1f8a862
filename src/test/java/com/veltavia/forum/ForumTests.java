package com.veltavia.forum;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.base.ContainerActivity;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.stub.server.ForumState;
import com.veltavia.stub.server.ShopServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the community's tests share: opening screens as the app does, reading lists. */
final class ForumTests {

    private ForumTests() {
    }

    /**
     * Runs the main looper, moving its clock on 20 ms a round (pull-to-refresh starts its loads
     * at the end of an animation), until done holds; ten seconds at most.
     */
    static void await(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < deadline);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static NavCallback nav() {
        return new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }
        };
    }

    static ForumState forum(ShopServerRule shop) {
        return shop.state().feature(ForumState.class);
    }

    /** The screen the app just asked for, started. */
    static <A extends Activity> A opened(Class<A> type) {
        Intent intent = CoreresTests.nextStarted(null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A fragment shown by the app's container activity. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F host(Class<F> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", type.getCanonicalName());
        FragmentActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        return (F) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** A post of author's, with one picture (type 1) or video (type 2), in the server's state. */
    static ForumState.Post post(ShopServerRule shop, String id, String author, int type) {
        com.google.gson.JsonArray media = new com.google.gson.JsonArray();
        media.add(com.google.gson.JsonParser.parseString("{\"type\":\"" + type + "\",\"imageUrl\":\"img/" + id
                + ".png\",\"videoUrl\":\"img/" + id + ".mp4\",\"width\":720,\"height\":960}"));
        ForumState.Post post = new ForumState.Post(id, author, type, "Post " + id, media, System.currentTimeMillis());
        forum(shop).posts.put(id, post);
        return post;
    }

    /** The ids of the posts a list shows. */
    static List<String> postIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        if (list.getAdapter() instanceof BaseQuickAdapter) {
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                if (item instanceof ForumEntity) ids.add(((ForumEntity) item).id);
            }
        }
        return ids;
    }

    /**
     * The cover of the row at position, once it shows its post's picture and its view is bound
     * again, as a recycled view is, to a post without pictures or video.
     */
    @SuppressWarnings("unchecked")
    static ImageView coverBoundAgainToWordsOnly(RecyclerView list, int position) {
        BaseQuickAdapter<Object, BaseViewHolder> adapter = (BaseQuickAdapter<Object, BaseViewHolder>) list.getAdapter();
        BaseViewHolder row = (BaseViewHolder) list.getChildViewHolder(row(list, position, 0));
        ViewGroup thumb = row.itemView.findViewById(R.id.videoPlayer).findViewWithTag("thumb");
        ImageView cover = (ImageView) thumb.getChildAt(0);
        await(() -> cover.getDrawable() != null);
        ForumEntity wordsOnly = new ForumEntity();
        wordsOnly.id = "509";
        wordsOnly.type = 1;
        wordsOnly.content = "Words only";
        adapter.getData().set(position - adapter.getHeaderLayoutCount(), wordsOnly);
        adapter.bindViewHolder(row, position);
        return cover;
    }

    /** The view with id in the row at position (0: the row itself), once the list has laid it out. */
    static View row(RecyclerView list, int position, int id) {
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }
}
