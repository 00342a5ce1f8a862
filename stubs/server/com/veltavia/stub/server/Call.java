// Part of the shop server stand-in (see ShopServer): one request as a handler sees it: method, path
// (as routes name it), headers, parameters from the query, a form, a multipart form or a JSON body,
// uploaded files, and the signed-in user its Mall-User-Token header names.
package com.veltavia.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {

    /** An uploaded file. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private final ShopServer server;
    private final String method;
    private final String path;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Part> files = new ArrayList<>();
    private final byte[] bytes;
    private final String body;
    private JsonObject json = new JsonObject();

    Call(ShopServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        method = exchange.getRequestMethod().toUpperCase();
        String rawPath = exchange.getRequestURI().getRawPath();
        String decoded = URLDecoder.decode(rawPath, "UTF-8");
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(), header.getValue().isEmpty() ? "" : header.getValue().get(0));
        }
        // OSS requests (sent here by OssEndpoints' setting) are named by their host: /oss/<host>/<object>
        String host = String.valueOf(header("Host")).replaceFirst(":\\d+$", "");
        path = host.endsWith(OssEndpoints.DOMAIN) ? "/oss/" + host + decoded
                : decoded.startsWith(ShopServer.API_PREFIX) ? decoded.substring(ShopServer.API_PREFIX.length()) : decoded;
        parseForm(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        body = new String(bytes, StandardCharsets.UTF_8);
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(bytes, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.startsWith("application/json") && !body.isEmpty()) {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                json = element.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    JsonElement value = entry.getValue();
                    if (!value.isJsonNull()) {
                        params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            }
        }
    }

    public String method() {
        return method;
    }

    /** "v1/cart/userCartCount" for an API path, "/img/p1.png" for another. */
    public String path() {
        return path;
    }

    /** A request header (any case), or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A parameter from the query, form or JSON body (objects and arrays as JSON text), or null. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The parameter, or an error answer naming it when it is absent. */
    public String require(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) throw new ShopError("PARAM_MISSING", name + " is required");
        return value;
    }

    public Map<String, String> params() {
        return params;
    }

    /** The JSON body (an empty object when the body was not a JSON object). */
    public JsonObject json() {
        return json;
    }

    /** The body as it came. */
    public byte[] bytes() {
        return bytes;
    }

    /** The body as text. */
    public String body() {
        return body;
    }

    /** The uploaded files, in order. */
    public List<Part> files() {
        return files;
    }

    public String token() {
        return header("Mall-User-Token");
    }

    /** The user the request's token belongs to, or null. */
    public ShopState.User user() {
        return server.state().userByToken(token());
    }

    /** The signed-in user; without one the answer is HTTP 401. */
    public ShopState.User requireUser() {
        ShopState.User user = user();
        if (user == null) throw ShopError.status(401, "Unauthorized");
        return user;
    }

    public ShopState state() {
        return server.state();
    }

    public ShopServer server() {
        return server;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }

    private void parseForm(String form) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private void parseMultipart(byte[] bytes, String boundary) {
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(bytes, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(bytes, delimiter, headerStart);
            if (next < 0) break;
            int headerEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0 || headerEnd > next) break;
            String partHeaders = new String(bytes, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(bytes, headerEnd + 4, Math.max(0, next - 2 - (headerEnd + 4)));
            String name = attribute(partHeaders, "name");
            String fileName = attribute(partHeaders, "filename");
            if (fileName != null) files.add(new Part(name, fileName, content.toByteArray()));
            else if (name != null) params.put(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) key = ";" + name + "=\"";
        at = headers.indexOf(key);
        if (at < 0) return null;
        int from = at + key.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
