// Stand-in for RxHttp 3.x's Converter (rxhttp.wrapper.utils.Converter), which is not served: reads a
// response body as JSON into a (generic) type with Gson. A String-typed value that holds a JSON object
// or array is handed over as its JSON text, since callers parse such strings themselves.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Converter {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(String.class, new TypeAdapter<String>() {
                @Override
                public void write(JsonWriter out, String value) throws IOException {
                    out.value(value);
                }

                @Override
                public String read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                        return JsonParser.parseReader(in).toString();
                    }
                    if (token == JsonToken.BOOLEAN) return String.valueOf(in.nextBoolean());
                    return in.nextString();
                }
            })
            .create();

    private Converter() {
    }

    /**
     * The body of {@code response} as {@code rawType<types...>} (or {@code rawType} when no types are
     * given). A primitive type argument (Kotlin's Boolean::class.java is boolean.class) stands for its box.
     */
    @SuppressWarnings("unchecked")
    public static <R> R convertTo(Response response, Type rawType, Type... types) throws IOException {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("Response body is null");
        Type[] arguments = types == null ? new Type[0] : types.clone();
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] instanceof Class) arguments[i] = Primitives.wrap((Class<?>) arguments[i]);
        }
        Type type = arguments.length == 0 ? rawType
                : TypeToken.getParameterized(rawType, arguments).getType();
        return (R) GSON.fromJson(body.string(), type);
    }
}
