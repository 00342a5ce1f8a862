// Stands in for the shop's REST server (ServerApi.mHost and the hosts beside it), which can't be had:
// a small HTTP server on 127.0.0.1 at a free port with its state in memory (ShopState). Endpoints live
// in one *Endpoints class per feature area of this package, each with a static register(ShopServer)
// that is found and called at start. Answers take the shape coreres/http/parser reads:
// {"code":"success","result":...}, or {"code":"error","error_code":...,"error_msg":...} (ShopError).
package com.veltavia.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;

public final class ShopServer {

    /** Answers one request: the returned value becomes the answer's "result" (a {@link Raw} is sent as it is). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An answer sent as it is: its own body, content type and headers. */
    public static final class Raw {
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** A whole JSON answer, written by Gson. */
        public static Raw json(Object whole) {
            return new Raw(GSON.toJson(whole).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Paths under this prefix are API paths (ServerApi.mHost); routes name them without it. */
    static final String API_PREFIX = "/mall/";

    private static ShopServer instance;

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, String> owners = new LinkedHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService executor;
    private ShopState state;
    private String registering = "ShopServer";

    /** The running server of this class loader, started with every *Endpoints class on first use. */
    public static synchronized ShopServer get() {
        if (instance == null) {
            instance = new ShopServer();
            instance.start();
            Runtime.getRuntime().addShutdownHook(new Thread(instance::stop));
        }
        return instance;
    }

    /** Registers the endpoints and listens on 127.0.0.1 at a free port. */
    public synchronized void start() {
        if (http != null) return;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("shop server can't listen", e);
        }
        state = new ShopState(this);
        on("GET", "/img/", call -> new Raw(Images.png(call.path()), "image/png"));
        registerEndpoints();
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "shop-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    /** The server's root, e.g. http://127.0.0.1:41234/ (API paths are under url() + "mall/"). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Adds an endpoint. {@code path} is relative to the API host ("v1/cart/userCartCount"), or from the
     * server's root when it starts with "/"; one ending in "/" takes every path below it. A path
     * registered twice fails, naming both classes.
     */
    public synchronized ShopServer on(String method, String path, Handler handler) {
        String key = method.toUpperCase() + " " + path;
        if (routes.containsKey(key)) {
            throw new IllegalStateException(key + " is registered by " + owners.get(key) + " and " + registering);
        }
        routes.put(key, handler);
        owners.put(key, registering);
        return this;
    }

    public ShopState state() {
        return state;
    }

    /** Fresh state: the catalogue re-read, every feature's state dropped, the request log emptied. */
    public synchronized void reset() {
        state = new ShopState(this);
        calls.clear();
    }

    /** The requests received since the last reset, oldest first. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The last request to {@code path} (as routes name it), or null. */
    public Call lastCall(String path) {
        List<Call> all = calls();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path().equals(path)) return all.get(i);
        }
        return null;
    }

    /** An absolute URL for a path of this server ("img/p1.png"); absolute URLs stay as they are. */
    public String abs(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) return path;
        return url() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** One page of {@code all} with the counters the app's PageList reads; the items are under "list". */
    public static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        int size = Math.max(1, pageSize);
        int num = Math.max(1, pageNum);
        int from = Math.min(all.size(), (num - 1) * size);
        int to = Math.min(all.size(), from + size);
        int totalPage = (all.size() + size - 1) / size;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<>(all.subList(from, to)));
        page.put("total", all.size());
        page.put("totalCount", all.size());
        page.put("totalRow", all.size());
        page.put("totalPage", totalPage);
        page.put("currentPage", num);
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("nextPageNum", num < totalPage ? num + 1 : num);
        page.put("more", num < totalPage);
        return page;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String contentType = "application/json; charset=utf-8";
        Map<String, String> headers = Collections.emptyMap();
        try {
            Call call = new Call(this, exchange);
            calls.add(call);
            Handler handler = route(call.method(), call.path());
            Object result;
            if (state.accessClosed) {
                throw ShopError.status(403, "Forbidden");
            } else if (handler == null) {
                System.err.println("shop server: no endpoint for " + call.method() + " " + call.path());
                throw ShopError.status(404, "No endpoint for " + call.method() + " " + call.path());
            }
            synchronized (this) {
                result = handler.handle(call);
            }
            if (result instanceof Raw) {
                body = ((Raw) result).body;
                contentType = ((Raw) result).contentType;
                headers = ((Raw) result).headers;
            } else {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("code", "success");
                answer.put("result", result);
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ShopError e) {
            status = e.status;
            body = GSON.toJson(e.answer()).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = GSON.toJson(new ShopError("500", String.valueOf(e)).answer()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Handler route(String method, String path) {
        Handler handler = routes.get(method + " " + path);
        for (String prefix = path; handler == null && prefix.lastIndexOf('/') > 0; ) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            handler = routes.get(method + " " + prefix + "/");
        }
        return handler;
    }

    /** Finds the *Endpoints classes of this package (directory or jar) and calls their register(ShopServer). */
    private void registerEndpoints() {
        String dir = ShopServer.class.getPackage().getName().replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> urls = ShopServer.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                    if (files != null) Collections.addAll(names, files);
                } else if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(dir + "/") && name.indexOf('/', dir.length() + 1) < 0) {
                            names.add(name.substring(dir.length() + 1));
                        }
                    }
                }
            }
            for (String file : names) {
                if (!file.endsWith("Endpoints.class")) continue;
                String className = ShopServer.class.getPackage().getName() + "." + file.substring(0, file.length() - 6);
                registering = className;
                Class.forName(className, true, ShopServer.class.getClassLoader())
                        .getMethod("register", ShopServer.class).invoke(null, this);
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("shop server: registering " + registering + " failed", e);
        } finally {
            registering = "ShopServer";
        }
    }
}
