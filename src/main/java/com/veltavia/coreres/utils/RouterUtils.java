package com.veltavia.coreres.utils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumDetailParams;
import com.veltavia.forumservice.params.ForumSearchResultParams;
import com.veltavia.forumservice.params.ForumSelectSearchResultParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.params.AggregationParams;
import com.veltavia.searchservice.params.SearchResultParams;

/**
 * Follows a CMS link: banners, adverts, hot words, search history, push payloads and deep links.
 * <p>
 * Every caller hands in its own entity (RouterEntity, TransModeEntity, TypeStyleExpandsEntity,
 * ResponseAdvertEntity, ResponseSearchHotWordEntity, a banner's item Object...). They share field
 * names, so the link is read from the entity's JSON form:
 * <ul>
 *   <li>link type: jumpType, or routerType (RouterEntity), or jumpCategory (TypeStyleExpandsEntity);</li>
 *   <li>address: jumpUrl, or routerUrl (RouterEntity), or h5url (adverts);</li>
 *   <li>spuId / spuid, categoryId / categoryid, categoryName / categoryname / menuName / title, keyword / words, blogId.</li>
 * </ul>
 * Link types: "0" no jump; "5" product page (spuId); "7" category goods list (categoryId);
 * "keyword" product search results, "forumKeyword" community search results,
 * "forumSelectProductKeyword" the post editor's goods search results (the search word is words or
 * keyword). Any other type goes by the fields the link carries, first found first: an address
 * (web page), spuId (product page), blogId (post), categoryId (category goods list), keyword
 * (search results).
 */
public class RouterUtils {

    public static final String TYPE_NONE = "0";
    public static final String TYPE_PRODUCT = "5";
    public static final String TYPE_CATEGORY = "7";
    public static final String TYPE_KEYWORD = "keyword";
    public static final String TYPE_FORUM_KEYWORD = "forumKeyword";
    public static final String TYPE_FORUM_SELECT_PRODUCT_KEYWORD = "forumSelectProductKeyword";

    public static void router(Object entity) {
        router(entity, "", "", null);
    }

    public static void router(Object entity, String lastPageName) {
        router(entity, lastPageName, "", null);
    }

    public static void router(Object entity, String lastPageName, String afPageName) {
        router(entity, lastPageName, afPageName, null);
    }

    public static void router(Object entity, NavigationCallback callback) {
        router(entity, "", "", callback);
    }

    /**
     * @param lastPageName the page the link is followed from (AddBagLogModel.PageNameConstants)
     * @param afPageName   the AppsFlyer page name (AfPageName) handed to search results
     * @return the target that was opened, or null when the link leads nowhere
     */
    public static Target router(Object entity, String lastPageName, String afPageName, NavigationCallback callback) {
        Link link = Link.of(entity);
        if (link == null) {
            return null;
        }
        Target target = link.target();
        if (target == null) {
            return null;
        }
        switch (target) {
            case PRODUCT:
                startGoodsDetail(link, lastPageName, callback);
                break;
            case CATEGORY:
                AggregationParams aggregationParams = new AggregationParams();
                aggregationParams.title = link.categoryName;
                aggregationParams.categoryId = link.categoryId;
                SearchServiceProvider.INSTANCE.startAggregation(aggregationParams);
                break;
            case SEARCH:
                SearchResultParams searchResultParams = new SearchResultParams();
                searchResultParams.mSearchKeyword = link.keyword;
                searchResultParams.lastPageName = lastPageName;
                searchResultParams.arLastPageName = afPageName;
                searchResultParams.mUserSearchKeywordJson = link.json.toJSONString();
                SearchServiceProvider.INSTANCE.startSearchResult(searchResultParams);
                break;
            case FORUM_SEARCH:
                ForumSearchResultParams forumSearchResultParams = new ForumSearchResultParams();
                forumSearchResultParams.searchKeyword = link.keyword;
                forumSearchResultParams.lastPageName = lastPageName;
                ForumServiceProvider.INSTANCE.startForumSearchResult(context(), forumSearchResultParams, orEmpty(callback));
                break;
            case FORUM_SELECT_PRODUCT_SEARCH:
                ForumSelectSearchResultParams selectParams = new ForumSelectSearchResultParams();
                selectParams.mSearchKeyword = link.keyword;
                selectParams.lastPageName = lastPageName;
                ForumServiceProvider.INSTANCE.startForumEditSelectSearchResult(context(), selectParams, orEmpty(callback));
                break;
            case POST:
                ForumDetailParams forumDetailParams = new ForumDetailParams();
                forumDetailParams.id = link.blogId;
                ForumServiceProvider.INSTANCE.startForumDetail(context(), forumDetailParams, orEmpty(callback));
                break;
            case WEB:
                WebViewParams webViewParams = new WebViewParams();
                webViewParams.url = link.webUrl();
                webViewParams.title = link.json.getString("title");
                webViewParams.lastPageName = lastPageName;
                CorePubResServiceProvider.INSTANCE.startWebView(context(), webViewParams, orEmpty(callback));
                break;
        }
        return target;
    }

    private static void startGoodsDetail(Link link, String lastPageName, NavigationCallback callback) {
        GoodsDetailParams params = new GoodsDetailParams();
        params.id = link.spuId;
        params.router = link.url;
        params.lastPageName = lastPageName;
        if (callback != null) {
            GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(context(), params, callback);
        } else {
            GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
        }
    }

    /** The top activity when there is one, so the next page stacks on it; else the application. */
    private static Context context() {
        Activity activity = ActivityUtils.getTopActivity();
        return activity != null ? activity : Utils.getApp();
    }

    private static NavigationCallback orEmpty(NavigationCallback callback) {
        return callback != null ? callback : new com.alibaba.android.arouter.facade.callback.NavCallback() {
            @Override
            public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
            }
        };
    }

    /** Where a link leads. */
    public enum Target {
        PRODUCT, CATEGORY, SEARCH, FORUM_SEARCH, FORUM_SELECT_PRODUCT_SEARCH, POST, WEB
    }

    /** The link fields read from any caller's entity. */
    static class Link {
        JSONObject json;
        String type;
        String url;
        String spuId;
        String categoryId;
        String categoryName;
        String keyword;
        String blogId;

        static Link of(Object entity) {
            if (entity == null) {
                return null;
            }
            JSONObject json;
            if (entity instanceof JSONObject) {
                json = (JSONObject) entity;
            } else if (entity instanceof String) {
                json = JSON.parseObject((String) entity);
            } else {
                Object parsed = JSON.toJSON(entity);
                if (!(parsed instanceof JSONObject)) {
                    return null;
                }
                json = (JSONObject) parsed;
            }
            if (json == null) {
                return null;
            }
            Link link = new Link();
            link.json = json;
            link.type = first(json, "jumpType", "routerType", "jumpCategory");
            link.url = first(json, "jumpUrl", "routerUrl", "h5url");
            link.spuId = first(json, "spuId", "spuid");
            link.categoryId = first(json, "categoryId", "categoryid");
            link.categoryName = StringUtils.null2Length0(first(json, "categoryName", "categoryname", "menuName", "title"));
            link.blogId = first(json, "blogId");
            link.keyword = first(json, "keyword", "words");
            return link;
        }

        Target target() {
            String t = type == null ? "" : type.trim();
            switch (t) {
                case TYPE_NONE:
                    return null;
                case TYPE_KEYWORD:
                    return searchWord() != null ? Target.SEARCH : null;
                case TYPE_FORUM_KEYWORD:
                    return searchWord() != null ? Target.FORUM_SEARCH : null;
                case TYPE_FORUM_SELECT_PRODUCT_KEYWORD:
                    return searchWord() != null ? Target.FORUM_SELECT_PRODUCT_SEARCH : null;
                case TYPE_PRODUCT:
                    if (spuId != null) return Target.PRODUCT;
                    break;
                case TYPE_CATEGORY:
                    if (categoryId != null) return Target.CATEGORY;
                    break;
                default:
                    break;
            }
            if (url != null) return Target.WEB;
            if (spuId != null) return Target.PRODUCT;
            if (blogId != null) return Target.POST;
            if (categoryId != null) return Target.CATEGORY;
            if (keyword != null) return Target.SEARCH;
            return null;
        }

        /** Search links name their word in words (hot words, history) or keyword. */
        private String searchWord() {
            String words = first(json, "words", "keyword");
            keyword = words;
            return words;
        }

        /** Addresses without a scheme are paths of the shop's H5 site. */
        String webUrl() {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return url;
            }
            String path = url.startsWith("/") ? url.substring(1) : url;
            return ServerApi.mHostH5 + path;
        }

        private static String first(JSONObject json, String... keys) {
            for (String key : keys) {
                String value = json.getString(key);
                if (!StringUtils.isTrimEmpty(value)) {
                    return value.trim();
                }
            }
            return null;
        }
    }
}
