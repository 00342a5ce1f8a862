// Part of the shop server stand-in (see ShopServer): the community under
// v1/module/community/ (but posts/listTrendingLooks, the product page's own list: GoodsDetailEndpoints):
// feeds (popular, following, videos, search, tags, a product's posts), posts
// (read, publish, delete, the goods to show in one), likes and collections, follows, profiles and their covers, comments and
// replies, reports. Every request carries its parameters as one JSON text, "data". State: ForumState.
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public final class ForumEndpoints {

    private static final String CM = "v1/module/community/v1/";

    private ForumEndpoints() {
    }

    public static void register(ShopServer server) {
        // ------------------------------------------------------------ feeds
        server.on("GET", CM + "posts/popular", call -> posts(call, p -> true, byLikes()));
        server.on("GET", CM + "posts/searchRecommend", call -> posts(call, p -> true, byLikes()));
        server.on("GET", CM + "posts/listVideoPosts", call -> posts(call, p -> p.type == 2, null));
        server.on("GET", "v1/module/community/v2/posts/following", call -> {
            String viewer = viewer(call);
            return posts(call, p -> forum(call).follows(viewer, p.authorId), null);
        });
        server.on("GET", "v1/module/community/v2/posts/followingRecommend", call -> {
            String viewer = viewer(call);
            return posts(call, p -> !p.authorId.equals(viewer) && !forum(call).follows(viewer, p.authorId), byLikes());
        });
        server.on("GET", CM + "posts/search", call -> {
            JsonObject data = data(call);
            String keyword = text(data, "keyword").toLowerCase(Locale.ROOT);
            String tagId = text(data, "tagId");
            String productId = text(data, "productId");
            int type = data.has("type") ? data.get("type").getAsInt() : 0;
            return posts(call, p -> (keyword.isEmpty() || matches(call, p, keyword))
                    && (tagId.isEmpty() || p.tags.contains(tagId))
                    && (productId.isEmpty() || hasProduct(call, p, productId))
                    && (type == 0 || p.type == type), data.has("likesSort") ? byLikes() : null);
        });
        server.on("GET", CM + "posts/recommend", call -> {
            ForumState.Post post = forum(call).post(text(data(call), "postsId"));
            Comparator<ForumState.Post> sharedTags = Comparator.comparingInt(p -> {
                int shared = 0;
                for (String tag : p.tags) if (post.tags.contains(tag)) shared++;
                return -shared;
            });
            return posts(call, p -> !p.id.equals(post.id), sharedTags.thenComparing(byLikes()));
        });
        server.on("GET", CM + "posts/getPost", call -> forum(call).postView(forum(call).post(text(data(call), "id")), viewer(call)));

        // ------------------------------------------------------------ a member's posts, collections, likes
        server.on("GET", CM + "posts/published", call -> {
            String member = text(data(call), "searchUserId");
            return posts(call, p -> p.authorId.equals(member) && ofType(call, p), null);
        });
        server.on("GET", CM + "posts/my", call -> {
            String me = call.requireUser().id;
            return posts(call, p -> p.authorId.equals(me) && ofType(call, p), null);
        });
        server.on("GET", CM + "collection/listCollection", call -> {
            String me = call.requireUser().id;
            return posts(call, p -> p.collectedBy.contains(me) && ofType(call, p), null);
        });
        server.on("GET", CM + "likes/list", call -> {
            String me = call.requireUser().id;
            return posts(call, p -> p.likedBy.contains(me) && ofType(call, p), null);
        });

        // ------------------------------------------------------------ likes, collections, follows
        server.on("POST", CM + "likes/like", call -> {
            JsonObject data = data(call);
            ForumState.Post post = forum(call).post(text(data, "postsId"));
            mark(post.likedBy, signedIn(call), flag(data, "like"));
            return true;
        });
        server.on("POST", CM + "collection/collect", call -> {
            JsonObject data = data(call);
            ForumState.Post post = forum(call).post(text(data, "postsId"));
            mark(post.collectedBy, signedIn(call), flag(data, "collect"));
            return true;
        });
        server.on("POST", CM + "follow/batchFollow", call -> {
            String me = signedIn(call);
            for (JsonElement element : array(data(call), "batchData")) {
                JsonObject item = element.getAsJsonObject();
                String followingId = text(item, "followingId");
                if (forum(call).member(followingId) == null) throw new ShopError("USER_NOT_EXIST", "The user does not exist");
                forum(call).follow(me, followingId, flag(item, "follow"));
            }
            return true;
        });
        server.on("GET", CM + "follow/listFollow", call -> members(call, forum(call).following(call.requireUser().id)));
        server.on("GET", CM + "follow/listFans", call -> members(call, forum(call).fans(call.requireUser().id)));
        server.on("GET", CM + "follow/listOthersFollow", call -> members(call, forum(call).following(text(data(call), "searchUserId"))));
        server.on("GET", CM + "follow/listOthersFans", call -> members(call, forum(call).fans(text(data(call), "searchUserId"))));

        // ------------------------------------------------------------ profiles
        server.on("GET", CM + "user/getInfo", call -> {
            ForumState.Member member = forum(call).member(text(data(call), "searchUserId"));
            if (member == null) throw new ShopError("USER_NOT_EXIST", "The user does not exist");
            return forum(call).memberView(member, viewer(call));
        });
        server.on("GET", CM + "user/getMyInfo", call -> forum(call).memberView(forum(call).member(call.requireUser()), call.requireUser().id));
        server.on("GET", CM + "user/listCoverImage", call -> {
            List<JsonObject> covers = new ArrayList<>();
            for (String cover : forum(call).covers) {
                JsonObject item = new JsonObject();
                item.addProperty("coverImage", call.server().abs(cover));
                covers.add(item);
            }
            JsonObject data = data(call);
            return ShopServer.page(covers, number(data, "pageNum", 1), number(data, "pageSize", 20));
        });
        server.on("POST", CM + "user/updateInfo", call -> {
            ForumState.Member me = forum(call).member(call.requireUser());
            String cover = text(data(call), "coverImage");
            if (cover.isEmpty()) throw new ShopError("PARAM_MISSING", "coverImage is required");
            me.coverImage = cover;
            return true;
        });

        // ------------------------------------------------------------ publishing and deleting posts
        server.on("GET", CM + "postsTag/listPostsTag", call -> {
            JsonArray categories = new JsonArray();
            for (JsonElement element : forum(call).tagCategories) {
                JsonObject category = new JsonObject();
                category.addProperty("category", element.getAsJsonObject().get("category").getAsString());
                JsonArray tags = new JsonArray();
                for (JsonElement tag : element.getAsJsonObject().getAsJsonArray("tag")) {
                    tags.add(forum(call).tag(tag.getAsJsonObject().get("id").getAsString()));
                }
                category.add("tag", tags);
                categories.add(category);
            }
            return categories;
        });
        // the goods a post may show: type 1 those in the member's orders, 2 the wishlist (newest first)
        server.on("GET", CM + "posts/listForPosts", call -> {
            JsonObject data = data(call);
            String me = call.requireUser().id;
            java.util.Set<String> ids = new java.util.LinkedHashSet<>();
            if (number(data, "type", 1) == 2) {
                ids.addAll(call.state().feature(MineState.class).wishlist(me));
            } else {
                for (JsonObject order : call.state().feature(OrderState.class).orders(me)) {
                    for (JsonElement item : order.getAsJsonArray("yfnOrderItem")) ids.add(text(item.getAsJsonObject(), "yfnSpuId"));
                }
            }
            List<JsonObject> goods = new ArrayList<>();
            for (String id : ids) {
                JsonObject product = call.state().catalogue.product(id);
                if (product != null) goods.add(product);
            }
            return ShopServer.page(goods, number(data, "pageNum", 1), number(data, "pageSize", 20));
        });
        server.on("POST", CM + "posts/add", call -> {
            ForumState.Member me = forum(call).member(call.requireUser());
            JsonObject data = data(call);
            JsonArray media = array(data, "media");
            if (media.size() == 0) throw new ShopError("PARAM_MISSING", "media is required");
            ForumState.Post post = new ForumState.Post(forum(call).newId(), me.id, number(data, "type", 1), text(data, "content"),
                    media, System.currentTimeMillis());
            for (JsonElement tag : array(data, "tag")) post.tags.add(text(tag.getAsJsonObject(), "id"));
            for (JsonElement product : array(data, "product")) {
                JsonObject goods = product.getAsJsonObject();
                post.products.add(goods.has("spuId") ? text(goods, "spuId") : text(goods, "id"));
            }
            forum(call).posts.put(post.id, post);
            return post.id;
        });
        server.on("POST", CM + "posts/batchDeletePosts", call -> {
            String me = call.requireUser().id;
            for (JsonElement id : array(data(call), "batchData")) {
                ForumState.Post post = forum(call).post(id.getAsString());
                if (!post.authorId.equals(me)) throw new ShopError("NO_PERMISSION", "Only the author can delete a post");
                post.deleted = true;
            }
            return true;
        });

        // ------------------------------------------------------------ comments and replies
        server.on("GET", CM + "comment/listComment", call -> {
            JsonObject data = data(call);
            ForumState.Post post = forum(call).post(text(data, "postsId"));
            List<ForumState.Comment> roots = new ArrayList<>();
            for (ForumState.Comment comment : forum(call).comments.values()) {
                if (!comment.deleted && comment.rootId == null && comment.postId.equals(post.id)) roots.add(0, comment);
            }
            return comments(call, roots, data);
        });
        server.on("GET", CM + "comment/listReply", call -> {
            JsonObject data = data(call);
            return comments(call, forum(call).replies(text(data, "commentId")), data);
        });
        server.on("POST", CM + "comment/comment", call -> {
            String me = forum(call).member(call.requireUser()).id;
            JsonObject data = data(call);
            ForumState.Post post = forum(call).post(text(data, "postsId"));
            String content = text(data, "content").trim();
            if (content.isEmpty()) throw new ShopError("PARAM_MISSING", "content is required");
            ForumState.Comment root = null;
            if (!text(data, "commentId").isEmpty()) {
                root = forum(call).comments.get(text(data, "commentId"));
                if (root == null || root.deleted || root.rootId != null) throw new ShopError("COMMENT_NOT_EXIST", "The comment does not exist");
            }
            ForumState.Comment comment = new ForumState.Comment(forum(call).newId(), post.id, me, content,
                    root == null ? null : root.id, root == null ? 1 : 2, root == null ? 0 : number(data, "replyType", 1),
                    root == null ? null : (text(data, "replyUserId").isEmpty() ? root.authorId : text(data, "replyUserId")),
                    System.currentTimeMillis());
            forum(call).comments.put(comment.id, comment);
            return forum(call).commentView(comment, me);
        });
        server.on("POST", CM + "comment/deleteComment", call -> {
            String me = call.requireUser().id;
            ForumState.Comment comment = forum(call).comments.get(text(data(call), "id"));
            if (comment == null || comment.deleted) throw new ShopError("COMMENT_NOT_EXIST", "The comment does not exist");
            if (!comment.authorId.equals(me)) throw new ShopError("NO_PERMISSION", "Only the author can delete a comment");
            forum(call).deleteComment(comment);
            return "";
        });
        server.on("POST", CM + "likes/likeComment", call -> {
            JsonObject data = data(call);
            ForumState.Comment comment = forum(call).comments.get(text(data, "commentId"));
            if (comment == null || comment.deleted) throw new ShopError("COMMENT_NOT_EXIST", "The comment does not exist");
            mark(comment.likedBy, signedIn(call), flag(data, "like"));
            return "";
        });
        server.on("POST", CM + "report/addReport", call -> {
            call.requireUser();
            JsonObject data = data(call);
            if (text(data, "reason").isEmpty()) throw new ShopError("PARAM_MISSING", "reason is required");
            forum(call).reports.add(data);
            return "";
        });
    }

    // ------------------------------------------------------------ helpers

    private static ForumState forum(Call call) {
        return call.state().feature(ForumState.class);
    }

    /** The signed-in caller's member id, or null. */
    private static String viewer(Call call) {
        ShopState.User user = call.user();
        return user == null ? null : forum(call).member(user).id;
    }

    private static String signedIn(Call call) {
        return forum(call).member(call.requireUser()).id;
    }

    /** The "data" parameter: the request's JSON text (an empty object when absent). */
    private static JsonObject data(Call call) {
        JsonElement data = JsonParser.parseString(call.param("data", "{}"));
        return data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject data, String name) {
        JsonElement value = data.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(JsonObject data, String name, int fallback) {
        try {
            return data.has(name) ? data.get(name).getAsInt() : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean flag(JsonObject data, String name) {
        return data.has(name) && data.get(name).getAsBoolean();
    }

    /** An array, sent either as itself or as JSON text (the app does both). */
    private static JsonArray array(JsonObject data, String name) {
        JsonElement value = data.get(name);
        if (value != null && value.isJsonPrimitive()) value = JsonParser.parseString(value.getAsString());
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static void mark(java.util.Set<String> set, String member, boolean on) {
        if (on) set.add(member);
        else set.remove(member);
    }

    private static Comparator<ForumState.Post> byLikes() {
        return Comparator.comparingInt((ForumState.Post p) -> -p.likedBy.size());
    }

    /** One page of the live posts that pass, newest first (or in the given order), as ForumEntity. */
    private static Object posts(Call call, Predicate<ForumState.Post> filter, Comparator<ForumState.Post> order) {
        ForumState forum = forum(call);
        String viewer = viewer(call);
        List<ForumState.Post> found = new ArrayList<>();
        for (ForumState.Post post : forum.livePosts()) if (filter.test(post)) found.add(post);
        if (order != null) found.sort(order);
        List<JsonObject> views = new ArrayList<>();
        for (ForumState.Post post : found) views.add(forum.postView(post, viewer));
        JsonObject data = data(call);
        return ShopServer.page(views, number(data, "pageNum", 1), number(data, "pageSize", 20));
    }

    private static Object members(Call call, List<String> ids) {
        List<JsonObject> views = new ArrayList<>();
        for (String id : ids) {
            ForumState.Member member = forum(call).member(id);
            if (member != null) views.add(forum(call).memberView(member, viewer(call)));
        }
        JsonObject data = data(call);
        return ShopServer.page(views, number(data, "pageNum", 1), number(data, "pageSize", 20));
    }

    private static Object comments(Call call, List<ForumState.Comment> comments, JsonObject data) {
        List<JsonObject> views = new ArrayList<>();
        for (ForumState.Comment comment : comments) views.add(forum(call).commentView(comment, viewer(call)));
        return ShopServer.page(views, number(data, "pageNum", 1), number(data, "pageSize", 20));
    }

    /** The post's text, its author's name or one of its tags holds the keyword. */
    private static boolean matches(Call call, ForumState.Post post, String keyword) {
        if (post.content.toLowerCase(Locale.ROOT).contains(keyword)) return true;
        if (forum(call).member(post.authorId).nickName.toLowerCase(Locale.ROOT).contains(keyword)) return true;
        for (String tagId : post.tags) {
            JsonObject tag = forum(call).tag(tagId);
            if (tag != null && tag.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) return true;
        }
        return false;
    }

    /** The post shows the product (its spuId or productCode). */
    private static boolean hasProduct(Call call, ForumState.Post post, String productId) {
        JsonObject product = call.state().catalogue.product(productId);
        return product != null && post.products.contains(product.get("spuId").getAsString());
    }

    /** Lists of a member's posts may ask for one type (2: videos). */
    private static boolean ofType(Call call, ForumState.Post post) {
        int type = number(data(call), "type", 0);
        return type == 0 || post.type == type;
    }
}
