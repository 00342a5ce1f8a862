// Stand-in for the request parameters of RxHttp 3.x (rxhttp.wrapper.param.Param), which is not served:
// method, URL, query/form/JSON parameters, files, a raw body, headers, tag, cache mode and timeout,
// turned into an okhttp3.Request.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;

public class Param {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.get("application/octet-stream");

    enum Kind { GET, FORM, JSON, BODY }

    private final Kind kind;
    private String url;
    private String domain;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final JsonObject json = new JsonObject();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    private RequestBody body;
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;
    private CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private long cacheValidTime = Long.MAX_VALUE;
    private long writeTimeoutMillis;

    Param(Kind kind, String url) {
        this.kind = kind;
        this.url = url;
    }

    public Param addHeader(String key, String value) {
        // Values with non-ASCII characters pass unchecked here, whereas RxHttp's addHeader keeps
        // OkHttp's header check, which throws on them, and offers addNonAsciiHeader for such
        // values.
        if (value != null) headers.addUnsafeNonAscii(key, value);
        return this;
    }

    public Param add(String key, Object value) {
        if (kind == Kind.JSON) {
            json.add(key, new Gson().toJsonTree(value));
        } else if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public Param addAll(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /** Adds the members of a JSON object text (a JSON request's body). */
    public Param addAll(String jsonObject) {
        JsonElement element = JsonParser.parseString(jsonObject);
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (kind == Kind.JSON) json.add(entry.getKey(), entry.getValue());
                else params.put(entry.getKey(), entry.getValue().isJsonPrimitive()
                        ? entry.getValue().getAsString() : entry.getValue().toString());
            }
        }
        return this;
    }

    /** Adds a file part; {@code file} is a File or a path. */
    public Param addFile(String key, Object file) {
        fileKeys.add(key);
        files.add(file instanceof File ? (File) file : new File(String.valueOf(file)));
        return this;
    }

    public Param setBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public Param tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Param setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public Param setCacheValidTime(long millis) {
        this.cacheValidTime = millis;
        return this;
    }

    public Param writeTimeout(long millis) {
        this.writeTimeoutMillis = millis;
        return this;
    }

    /** A relative URL is resolved against {@code domain}; the first domain set wins. */
    public Param setDomainIfAbsent(String domain) {
        if (this.domain == null) this.domain = domain;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheValidTime() {
        return cacheValidTime;
    }

    public long getWriteTimeout() {
        return writeTimeoutMillis;
    }

    public String getUrl() {
        if (url.startsWith("http://") || url.startsWith("https://") || domain == null) return url;
        if (domain.endsWith("/") && url.startsWith("/")) return domain + url.substring(1);
        if (!domain.endsWith("/") && !url.startsWith("/")) return domain + "/" + url;
        return domain + url;
    }

    /** Runs the plugins' parameter hook, then builds the request. */
    public Request buildRequest() throws Throwable {
        RxHttpPlugins.onParamAssembly(this);
        HttpUrl httpUrl = HttpUrl.get(getUrl());
        Request.Builder builder = new Request.Builder().headers(headers.build()).tag(tag);
        switch (kind) {
            case GET:
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
                return builder.url(urlBuilder.build()).get().build();
            case JSON:
                return builder.url(httpUrl).post(RequestBody.create(json.toString(), JSON)).build();
            case BODY:
                return builder.url(httpUrl).post(body != null ? body : RequestBody.create(new byte[0], null)).build();
            default:
                return builder.url(httpUrl).post(formBody()).build();
        }
    }

    private RequestBody formBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Every file part is typed application/octet-stream here; RxHttp instead guesses each
            // part's media type from the file name.
            multipart.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(file, OCTET));
        }
        return multipart.build();
    }
}
