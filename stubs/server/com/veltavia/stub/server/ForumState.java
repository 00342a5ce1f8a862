// Part of the shop server stand-in (see ShopServer): the community's state (ForumEndpoints). Members
// (the seeded authors of forum.json and every account that shows up), posts, comments and replies, likes
// of posts and comments, collections, follows, profile covers and reports. Counts are never stored: a
// post's likes are the members who like it, its comments the comments and replies not deleted, a member's
// fans and following the follows naming them.
package com.veltavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ForumState {

    private static final long DAY = 24L * 60 * 60 * 1000;

    public static final class Member {
        public final String id;
        public String nickName;
        public String headImage;
        public String introduction;
        public String coverImage;

        Member(String id) {
            this.id = id;
        }
    }

    public static final class Post {
        public final String id;
        public final String authorId;
        public final int type;
        public final String content;
        public final JsonArray media;
        public final List<String> tags = new ArrayList<>();
        public final List<String> products = new ArrayList<>();
        public final long created;
        public final Set<String> likedBy = new LinkedHashSet<>();
        public final Set<String> collectedBy = new LinkedHashSet<>();
        public boolean deleted;

        public Post(String id, String authorId, int type, String content, JsonArray media, long created) {
            this.id = id;
            this.authorId = authorId;
            this.type = type;
            this.content = content;
            this.media = media;
            this.created = created;
        }
    }

    public static final class Comment {
        public final String id;
        public final String postId;
        public final String authorId;
        public final String content;
        /** The root comment a reply belongs to; null for a root comment. */
        public final String rootId;
        /** 1 a comment on the post, 2 a reply. */
        public final int type;
        /** For a reply: 1 it answers the root comment, 2 it answers another reply. */
        public final int replyType;
        public final String replyUserId;
        public final long created;
        public final Set<String> likedBy = new LinkedHashSet<>();
        public boolean deleted;

        public Comment(String id, String postId, String authorId, String content, String rootId, int type, int replyType,
                String replyUserId, long created) {
            this.id = id;
            this.postId = postId;
            this.authorId = authorId;
            this.content = content;
            this.rootId = rootId;
            this.type = type;
            this.replyType = replyType;
            this.replyUserId = replyUserId;
            this.created = created;
        }
    }

    private final ShopState shop;
    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Map<String, Post> posts = new LinkedHashMap<>();
    public final Map<String, Comment> comments = new LinkedHashMap<>();
    /** follower id -> the ids it follows. */
    public final Map<String, Set<String>> follows = new LinkedHashMap<>();
    public final JsonArray tagCategories;
    public final List<String> covers = new ArrayList<>();
    /** Reports received: their parameters. */
    public final List<JsonObject> reports = new ArrayList<>();
    private int nextId = 10001;

    public ForumState(ShopState shop) {
        this.shop = shop;
        JsonObject data = shop.data("forum.json").getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement element : data.getAsJsonArray("authors")) {
            JsonObject author = element.getAsJsonObject();
            Member member = new Member(author.get("id").getAsString());
            member.nickName = author.get("nickName").getAsString();
            member.headImage = author.get("headImage").getAsString();
            member.introduction = author.get("introduction").getAsString();
            member.coverImage = author.get("coverImage").getAsString();
            members.put(member.id, member);
        }
        for (JsonElement cover : data.getAsJsonArray("covers")) covers.add(cover.getAsString());
        tagCategories = data.getAsJsonArray("tagCategories");
        for (JsonElement element : data.getAsJsonArray("posts")) {
            JsonObject seed = element.getAsJsonObject();
            Post post = new Post(seed.get("id").getAsString(), seed.get("author").getAsString(), seed.get("type").getAsInt(),
                    seed.get("content").getAsString(), seed.getAsJsonArray("media"), now - seed.get("daysAgo").getAsLong() * DAY);
            for (JsonElement tag : seed.getAsJsonArray("tags")) post.tags.add(tag.getAsString());
            for (JsonElement product : seed.getAsJsonArray("products")) post.products.add(product.getAsString());
            for (JsonElement liker : seed.getAsJsonArray("likedBy")) post.likedBy.add(liker.getAsString());
            for (JsonElement collector : seed.getAsJsonArray("collectedBy")) post.collectedBy.add(collector.getAsString());
            posts.put(post.id, post);
        }
        for (JsonElement element : data.getAsJsonArray("comments")) {
            JsonObject seed = element.getAsJsonObject();
            Comment root = seed.has("replyTo") ? comments.get(seed.get("replyTo").getAsString()) : null;
            Comment comment = new Comment(seed.get("id").getAsString(), seed.get("post").getAsString(),
                    seed.get("author").getAsString(), seed.get("content").getAsString(), root == null ? null : root.id,
                    root == null ? 1 : 2, root == null ? 0 : 1, root == null ? null : root.authorId,
                    now - seed.get("daysAgo").getAsLong() * DAY);
            comments.put(comment.id, comment);
        }
        for (JsonElement pair : data.getAsJsonArray("follows")) {
            follow(pair.getAsJsonArray().get(0).getAsString(), pair.getAsJsonArray().get(1).getAsString(), true);
        }
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The member of an account, made with a default profile the first time it shows up. */
    public synchronized Member member(ShopState.User user) {
        Member member = members.get(user.id);
        if (member == null) {
            member = new Member(user.id);
            member.nickName = user.nickName;
            member.headImage = "img/avatar-" + user.id + ".png";
            member.introduction = "";
            member.coverImage = covers.get(0);
            members.put(member.id, member);
        }
        return member;
    }

    public synchronized Member member(String id) {
        Member member = members.get(id);
        if (member == null && shop.user(id) != null) member = member(shop.user(id));
        return member;
    }

    /** A post that is there (not deleted), or an error answer. */
    public synchronized Post post(String id) {
        Post post = id == null ? null : posts.get(id);
        if (post == null || post.deleted) throw new ShopError("POSTS_NOT_EXIST", "The post does not exist");
        return post;
    }

    public synchronized List<Post> livePosts() {
        List<Post> live = new ArrayList<>();
        for (Post post : posts.values()) if (!post.deleted) live.add(post);
        live.sort((a, b) -> Long.compare(b.created, a.created));
        return live;
    }

    public synchronized void follow(String followerId, String followingId, boolean follow) {
        if (follow) {
            if (!followerId.equals(followingId)) follows.computeIfAbsent(followerId, k -> new LinkedHashSet<>()).add(followingId);
        } else if (follows.containsKey(followerId)) {
            follows.get(followerId).remove(followingId);
        }
    }

    public synchronized boolean follows(String followerId, String followingId) {
        return followerId != null && follows.containsKey(followerId) && follows.get(followerId).contains(followingId);
    }

    public synchronized List<String> following(String memberId) {
        return new ArrayList<>(follows.getOrDefault(memberId, new LinkedHashSet<>()));
    }

    public synchronized List<String> fans(String memberId) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : follows.entrySet()) {
            if (entry.getValue().contains(memberId)) fans.add(entry.getKey());
        }
        return fans;
    }

    /** The comments and replies of a post that are not deleted. */
    public synchronized int commentCount(String postId) {
        int count = 0;
        for (Comment comment : comments.values()) if (!comment.deleted && comment.postId.equals(postId)) count++;
        return count;
    }

    public synchronized List<Comment> replies(String rootId) {
        List<Comment> replies = new ArrayList<>();
        for (Comment comment : comments.values()) {
            if (!comment.deleted && rootId.equals(comment.rootId)) replies.add(comment);
        }
        return replies;
    }

    /** Deleting a root comment takes its replies with it. */
    public synchronized void deleteComment(Comment comment) {
        comment.deleted = true;
        if (comment.rootId == null) {
            for (Comment reply : replies(comment.id)) reply.deleted = true;
        }
    }

    /** The likes a member's posts have received. */
    public synchronized int likesReceived(String memberId) {
        int likes = 0;
        for (Post post : livePosts()) if (post.authorId.equals(memberId)) likes += post.likedBy.size();
        return likes;
    }

    // ------------------------------------------------------------ answers in the app's entity shapes

    /** A post as the app's ForumEntity, seen by viewerId (null: signed out). */
    public synchronized JsonObject postView(Post post, String viewerId) {
        Member author = member(post.authorId);
        JsonObject view = new JsonObject();
        view.addProperty("id", post.id);
        view.addProperty("influencerId", post.authorId);
        view.addProperty("publisher", author.nickName);
        view.addProperty("headImage", shop.server().abs(author.headImage));
        view.addProperty("type", post.type);
        view.addProperty("content", post.content);
        view.addProperty("postsDate", post.created);
        view.addProperty("gmtCreate", post.created);
        view.addProperty("status", true);
        view.addProperty("likes", post.likedBy.size());
        view.addProperty("likeFlag", post.likedBy.contains(viewerId));
        view.addProperty("collect", post.collectedBy.size());
        view.addProperty("collectFlag", post.collectedBy.contains(viewerId));
        view.addProperty("comment", commentCount(post.id));
        view.addProperty("followingFlag", follows(viewerId, post.authorId));
        view.addProperty("self", post.authorId.equals(viewerId));
        JsonArray media = new JsonArray();
        for (JsonElement element : post.media) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            for (String key : new String[]{"imageUrl", "videoUrl"}) {
                if (item.has(key)) item.addProperty(key, shop.server().abs(item.get(key).getAsString()));
            }
            media.add(item);
        }
        view.add("media", media);
        JsonArray tags = new JsonArray();
        for (String tagId : post.tags) {
            JsonObject tag = tag(tagId);
            if (tag != null) tags.add(tag);
        }
        view.add("tag", tags);
        JsonArray products = new JsonArray();
        for (String spuId : post.products) {
            if (shop.catalogue.product(spuId) != null) products.add(shop.feature(GoodsDetailState.class).product(spuId));
        }
        view.add("product", products);
        JsonObject share = new JsonObject();
        share.addProperty("id", post.id);
        share.addProperty("title", author.nickName);
        share.addProperty("description", post.content);
        share.addProperty("image", post.media.size() == 0 ? "" : shop.server().abs(post.media.get(0).getAsJsonObject().get("imageUrl").getAsString()));
        share.addProperty("url", shop.server().url() + "h5/community/post/" + post.id);
        view.add("shareInfo", share);
        return view;
    }

    /** A member as the app's UserInfoEntity, seen by viewerId. */
    public synchronized JsonObject memberView(Member member, String viewerId) {
        JsonObject view = new JsonObject();
        view.addProperty("id", member.id);
        view.addProperty("nickName", member.nickName);
        view.addProperty("headImage", shop.server().abs(member.headImage));
        view.addProperty("coverImage", shop.server().abs(member.coverImage));
        view.addProperty("introduction", member.introduction);
        view.addProperty("bio", member.introduction);
        view.addProperty("fans", fans(member.id).size());
        view.addProperty("following", following(member.id).size());
        view.addProperty("likes", likesReceived(member.id));
        int postsNum = 0;
        for (Post post : livePosts()) if (post.authorId.equals(member.id)) postsNum++;
        view.addProperty("postsNum", postsNum);
        view.addProperty("followingFlag", follows(viewerId, member.id));
        view.addProperty("self", member.id.equals(viewerId));
        JsonObject share = new JsonObject();
        share.addProperty("id", member.id);
        share.addProperty("title", member.nickName);
        share.addProperty("description", member.introduction);
        share.addProperty("image", shop.server().abs(member.headImage));
        share.addProperty("url", shop.server().url() + "h5/community/user/" + member.id);
        view.add("shareInfo", share);
        return view;
    }

    /** A comment or reply as the app's CommentEntity, seen by viewerId. */
    public synchronized JsonObject commentView(Comment comment, String viewerId) {
        JsonObject view = new JsonObject();
        view.addProperty("id", comment.id);
        view.addProperty("postsId", comment.postId);
        view.addProperty("content", comment.content);
        view.addProperty("type", comment.type);
        view.addProperty("replyType", comment.replyType);
        view.addProperty("gmtCreate", comment.created);
        view.addProperty("likes", comment.likedBy.size());
        view.addProperty("likeFlag", comment.likedBy.contains(viewerId));
        view.addProperty("replyCount", comment.rootId == null ? replies(comment.id).size() : 0);
        view.addProperty("self", comment.authorId.equals(viewerId));
        view.add("commentUser", memberView(member(comment.authorId), viewerId));
        if (comment.replyUserId != null && member(comment.replyUserId) != null) {
            view.add("replyUser", memberView(member(comment.replyUserId), viewerId));
        }
        return view;
    }

    /** A tag by id, as the app's ContentTagEntity, or null. */
    public synchronized JsonObject tag(String tagId) {
        for (JsonElement category : tagCategories) {
            for (JsonElement element : category.getAsJsonObject().getAsJsonArray("tag")) {
                JsonObject tag = element.getAsJsonObject();
                if (tag.get("id").getAsString().equals(tagId)) {
                    JsonObject view = tag.deepCopy();
                    view.addProperty("tagId", tagId);
                    view.addProperty("tagName", tag.get("name").getAsString());
                    view.addProperty("category", category.getAsJsonObject().get("category").getAsString());
                    return view;
                }
            }
        }
        return null;
    }
}
