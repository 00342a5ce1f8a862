// Part of the shop server stand-in (see ShopServer): what coreres itself calls: marketing
// popups, upload credentials and uploads (kept in memory and served back under /files/), share logs
// and tracking events (kept in ShopState.events).
package com.veltavia.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class CoreEndpoints {

    /** Uploaded files by name. */
    public static final class Uploads {
        public final Map<String, byte[]> files = new LinkedHashMap<>();
    }

    private CoreEndpoints() {
    }

    public static void register(ShopServer server) {
        server.on("GET", "v1/popup/findAppPopup", call -> {
            String page = call.param("pages");
            long now = System.currentTimeMillis();
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement element : call.state().feature(MainEndpoints.State.class).data.getAsJsonArray("popups")) {
                JsonObject popup = element.getAsJsonObject();
                if (popup.get("pages").getAsString().equals(page) && popup.get("state").getAsInt() == 1
                        && popup.get("startStamp").getAsLong() <= now && now < popup.get("endStamp").getAsLong()) {
                    found.add(popup);
                }
            }
            return found;
        });

        // temporary upload credentials: Base64 of a JSON object, the endpoint without ".aliyuncs.com"
        // recommendations: goods in stock, those of the given product's category first, paged
        server.on("GET", "v1/rmd/getRmdInfo", call -> {
            JsonObject current = call.state().catalogue.product(call.param("spuId", ""));
            List<JsonObject> goods = new ArrayList<>();
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject product : call.state().catalogue.products()) {
                if (product.get("soldOut").getAsBoolean() || product.equals(current)) continue;
                boolean near = current != null && product.get("categoryId").equals(current.get("categoryId"));
                (near ? goods : others).add(product);
            }
            goods.addAll(others);
            return ShopServer.page(goods, call.intParam("pageNum", 1), call.intParam("pageSize", 20));
        });

        server.on("GET", "v1/aliyun/oss/getOssStsV2", call -> {
            Map<String, Object> sts = new LinkedHashMap<>();
            // The key id, secret and token are random strings made fresh on each call, unlike
            // credentials issued by Alibaba Cloud STS, which OSS accepts for signing requests
            // until they expire.
            sts.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            sts.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            sts.put("securityToken", UUID.randomUUID().toString());
            sts.put("expiration", System.currentTimeMillis() + 3600_000L);
            sts.put("bucket", "uploads");
            sts.put("endpoint", OssEndpoints.ENDPOINT);
            return Base64.getEncoder().encodeToString(ShopServer.GSON.toJson(sts).getBytes(StandardCharsets.UTF_8));
        });
        server.on("POST", "v1/aliyun/oss/batchUploadFileToOss", call -> upload(call, false));
        server.on("POST", "v1/aliyun/oss/uploadFile", call -> upload(call, false));
        server.on("POST", "dfs/upload/file", call -> upload(call, true));
        server.on("GET", "/files/", call -> {
            byte[] bytes = call.state().feature(Uploads.class).files.get(call.path().substring("/files/".length()));
            if (bytes == null) throw ShopError.status(404, "Not Found");
            return new ShopServer.Raw(bytes, "application/octet-stream");
        });

        server.on("POST", "v1/yfn/comment/v1/share/log", CoreEndpoints::event);
        server.on("POST", "v2/trace/ubrTrace", CoreEndpoints::event);
        server.on("POST", "v1/trace/cartAndSettleTrace", CoreEndpoints::event);
        server.on("POST", "v1/spu/takeSearchLog", CoreEndpoints::event);
        server.on("POST", "v1/trace/mallArLog", CoreEndpoints::event);
    }

    private static Object event(Call call) {
        Map<String, String> event = new LinkedHashMap<>(call.params());
        event.put("path", call.path());
        if (call.params().isEmpty() && !call.body().isEmpty()) event.put("body", call.body());
        call.state().events.add(event);
        return "";
    }

    /** Keeps each file and answers one entry per file (a single entry for {@code single}). */
    private static Object upload(Call call, boolean single) throws IOException {
        if (call.files().isEmpty()) throw new ShopError("FILE_EMPTY", "No file uploaded");
        List<Map<String, Object>> uploaded = new ArrayList<>();
        for (Call.Part part : call.files()) {
            String name = UUID.randomUUID().toString().replace("-", "") + "-" + part.fileName;
            call.state().feature(Uploads.class).files.put(name, part.bytes);
            boolean video = part.name.startsWith("video") || part.fileName.matches("(?i).*\\.(mp4|mov|3gp)");
            Map<String, Object> entry = new LinkedHashMap<>();
            String url = call.server().abs("files/" + name);
            entry.put("id", name);
            entry.put("name", name);
            entry.put("originalName", part.fileName);
            entry.put("url", url);
            entry.put("imageUrl", video ? null : url);
            entry.put("videoUrl", video ? url : null);
            entry.put("isPic", !video);
            entry.put("type", video ? 2 : 1);
            entry.put("fileSize", part.bytes.length);
            entry.put("size", String.valueOf(part.bytes.length));
            BufferedImage image = video ? null : ImageIO.read(new ByteArrayInputStream(part.bytes));
            entry.put("width", image == null ? 0 : image.getWidth());
            entry.put("height", image == null ? 0 : image.getHeight());
            uploaded.add(entry);
        }
        return single ? uploaded.get(0) : uploaded;
    }
}
