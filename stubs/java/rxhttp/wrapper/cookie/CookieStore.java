// Stand-in for RxHttp 3.x's CookieStore (rxhttp.wrapper.cookie.CookieStore), which is not served: a
// CookieJar that keeps cookies per host in memory and in files under a directory, so they outlive the
// process.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Only the two CookieJar methods exist here; RxHttp's CookieStore also implements its ICookieJar,
 * whose methods remove one host's cookies or all of them.
 */
public class CookieStore implements CookieJar {

    private final File directory;
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public CookieStore(File directory) {
        this.directory = directory;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        List<Cookie> stored = load(url);
        for (Cookie cookie : received) {
            for (Iterator<Cookie> it = stored.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            stored.add(cookie);
        }
        write(url.host(), stored);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : load(url)) {
            if (cookie.expiresAt() > now && cookie.matches(url)) matching.add(cookie);
        }
        return matching;
    }

    private List<Cookie> load(HttpUrl url) {
        List<Cookie> stored = cookies.get(url.host());
        if (stored == null) {
            stored = new ArrayList<>();
            File file = new File(directory, url.host());
            if (file.isFile()) {
                try {
                    for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                        Cookie cookie = Cookie.parse(url, line);
                        if (cookie != null) stored.add(cookie);
                    }
                } catch (IOException ignored) {
                    // an unreadable file starts the host afresh
                }
            }
            cookies.put(url.host(), stored);
        }
        return stored;
    }

    private void write(String host, List<Cookie> stored) {
        StringBuilder text = new StringBuilder();
        for (Cookie cookie : stored) {
            if (cookie.persistent()) text.append(cookie).append('\n');
        }
        try {
            directory.mkdirs();
            Files.write(new File(directory, host).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the cookies stay in memory
        }
    }
}
