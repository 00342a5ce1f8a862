// Stand-in for the class RxHttp 3.x (rxhttp) generates as rxhttp.wrapper.param.RxHttp from the app's
// @Parser/@Domain/@DefaultDomain declarations, which are not in the sources (and the generator is not
// served). Relative URLs resolve against ServerApi.mHost; the domains the app names are ServerApi's
// fields; toObservableResponse* parse through the app's ResponseParser, toObservableResponseExt through
// its ResponseExtParser.
package rxhttp.wrapper.param;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.reflect.TypeToken;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.parser.ResponseExtParser;
import com.veltavia.coreres.http.parser.ResponseParser;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rxhttp.ObservableCall;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.utils.Converter;

public class RxHttp {

    private final Param param;

    private RxHttp(Param param) {
        this.param = param;
    }

    public static RxHttp get(String url) {
        return new RxHttp(new Param(Param.Kind.GET, url));
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(new Param(Param.Kind.FORM, url));
    }

    public static RxHttp postJson(String url) {
        return new RxHttp(new Param(Param.Kind.JSON, url));
    }

    public static RxHttp postBody(String url) {
        return new RxHttp(new Param(Param.Kind.BODY, url));
    }

    public RxHttp addAll(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }

    public RxHttp addAll(String jsonObject) {
        param.addAll(jsonObject);
        return this;
    }

    public RxHttp addFile(String key, File file) {
        param.addFile(key, file);
        return this;
    }

    /** Each element is a File or a path; all go under {@code key}. */
    public RxHttp addFiles(String key, List<?> files) {
        for (Object file : files) param.addFile(key, file);
        return this;
    }

    /**
     * Only a byte array is sent as bytes; anything else, a File included, is sent as its
     * String.valueOf text, whereas RxHttp's body overloads send a File's content.
     */
    public RxHttp setBody(Object body, MediaType mediaType) {
        param.setBody(body instanceof byte[] ? RequestBody.create((byte[]) body, mediaType)
                : RequestBody.create(String.valueOf(body), mediaType));
        return this;
    }

    public RxHttp writeTimeout(long millis) {
        param.writeTimeout(millis);
        return this;
    }

    public RxHttp setCacheMode(CacheMode cacheMode) {
        param.setCacheMode(cacheMode);
        return this;
    }

    public RxHttp setCacheValidTime(long millis) {
        param.setCacheValidTime(millis);
        return this;
    }

    public RxHttp tag(Object tag) {
        param.tag(tag);
        return this;
    }

    public RxHttp setDomainToApiFactoryIfAbsent() {
        param.setDomainIfAbsent(ServerApi.ApiFactory);
        return this;
    }

    public RxHttp setDomainToHomeRecommendIfAbsent() {
        param.setDomainIfAbsent(ServerApi.mHostExt);
        return this;
    }

    public <T> ObservableCall<T> toObservableResponse(Class<T> type) {
        return toObservable(new ResponseParser<T>(type));
    }

    public <T> ObservableCall<List<T>> toObservableResponseList(Class<T> type) {
        return toObservable(new ResponseParser<List<T>>(parameterized(List.class, type)));
    }

    public <T> ObservableCall<PageList<T>> toObservableResponsePageList(Class<T> type) {
        return toObservable(new ResponseParser<PageList<T>>(parameterized(PageList.class, type)));
    }

    public <T> ObservableCall<T> toObservableResponseExt(Class<T> type) {
        return toObservable(new ResponseExtParser<T>(type));
    }

    /** The body as text, unparsed. */
    public ObservableCall<String> toObservableString() {
        return toObservable(response -> response.body().string());
    }

    /** The body as {@code type}: a decoded Bitmap, the text, or JSON read into the type. */
    @SuppressWarnings("unchecked")
    public <T> ObservableCall<T> toObservable(Class<T> type) {
        if (type == Bitmap.class) {
            return toObservable(response -> (T) BitmapFactory.decodeStream(response.body().byteStream()));
        }
        if (type == String.class) return (ObservableCall<T>) toObservableString();
        return toObservable(response -> Converter.convertTo(response, type));
    }

    /** Saves the body to {@code destPath} and emits that path. */
    public ObservableCall<String> toDownloadObservable(String destPath) {
        return toObservable(response -> {
            File file = new File(destPath);
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            try (InputStream in = response.body().byteStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return destPath;
        });
    }

    public <T> ObservableCall<T> toObservable(Parser<T> parser) {
        param.setDomainIfAbsent(ServerApi.mHost);
        return new ObservableCall<>(param, parser);
    }

    private static Type parameterized(Type rawType, Type argument) {
        return TypeToken.getParameterized(rawType, argument).getType();
    }
}
