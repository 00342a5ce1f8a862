/*
 * Checks how RouterUtils.Link maps each kind of CMS entity to a Target. Hot words go by their jump
 * type and word, TransModeEntity by the numeric jump-type constants, and router, advert and
 * expands entities by the fields they carry. The target helper wraps Link.of so that an entity
 * with no link, null included, shows up as a null target.
 */
package com.veltavia.coreres.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.http.entitynew.RouterEntity;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.utils.RouterUtils.Link;
import com.veltavia.coreres.utils.RouterUtils.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where each kind of CMS link leads (RouterUtils' link types). */
@RunWith(RobolectricTestRunner.class)
public class RouterUtilsLinkTest {

    /**
     * Link.of returns null for an entity it can't route; this passes that null through so
     * assertNull covers it.
     */
    private static Target target(Object entity) {
        Link link = Link.of(entity);
        return link == null ? null : link.target();
    }

    @Test
    public void namedTypesSearchTheirWord() {
        ResponseSearchHotWordEntity hot = new ResponseSearchHotWordEntity();
        hot.words = "ring";
        Link link = Link.of(hot);
        assertEquals(Target.SEARCH, link.target());
        assertEquals("ring", link.keyword);
        // A forum jump type keeps the same word but changes the target.
        hot.jumpType = RouterUtils.TYPE_FORUM_KEYWORD;
        assertEquals(Target.FORUM_SEARCH, target(hot));
        hot.jumpType = RouterUtils.TYPE_FORUM_SELECT_PRODUCT_KEYWORD;
        assertEquals(Target.FORUM_SELECT_PRODUCT_SEARCH, target(hot));
        // A blank word gives no link at all, even with a forum jump type set.
        hot.words = " ";
        assertNull(target(hot));
    }

    @Test
    public void numberedTypesAndTheNoJumpType() {
        TransModeEntity review = new TransModeEntity();
        // spuId and keyword are both set, and the product jump type picks PRODUCT.
        review.jumpType = RouterUtils.TYPE_PRODUCT;
        review.spuId = "1001";
        review.keyword = "ring";
        assertEquals(Target.PRODUCT, target(review));

        TransModeEntity category = new TransModeEntity();
        category.jumpType = RouterUtils.TYPE_CATEGORY;
        category.categoryId = "c1";
        // The jump type picks CATEGORY even though a jumpUrl is also set.
        category.jumpUrl = "activity/sale";
        assertEquals(Target.CATEGORY, target(category));

        // TYPE_NONE gives no target although the ids are still set.
        category.jumpType = RouterUtils.TYPE_NONE;
        assertNull(target(category));
    }

    @Test
    public void otherTypesGoByTheFieldsTheyCarry() {
        RouterEntity router = new RouterEntity();
        router.routerType = "web";
        router.routerUrl = "/activity/sale";
        Link link = Link.of(router);
        assertEquals(Target.WEB, link.target());
        // The leading slash of routerUrl is dropped when it is joined to the H5 host:
        // /activity/sale becomes mHostH5 plus activity/sale.
        assertEquals(ServerApi.mHostH5 + "activity/sale", link.webUrl());

        ResponseAdvertEntity advert = new ResponseAdvertEntity();
        advert.jumpType = "goods";
        advert.spuid = "1002";
        assertEquals(Target.PRODUCT, target(advert));

        TypeStyleExpandsEntity expands = new TypeStyleExpandsEntity();
        expands.blogId = "p9";
        expands.categoryId = "c1";
        // With both set, the blog id makes it a post; clearing it falls back to the category.
        assertEquals(Target.POST, target(expands));
        expands.blogId = null;
        assertEquals(Target.CATEGORY, target(expands));

        // An advert with no fields set gives no target.
        assertNull(target(new ResponseAdvertEntity()));
        assertNull(target(null));
    }
}
