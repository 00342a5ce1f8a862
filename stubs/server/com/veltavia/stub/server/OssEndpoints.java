// Part of the shop server stand-in (see ShopServer): Aliyun OSS, where review photos and videos go
// through the OSS SDK (coreres PictureSelectorManager, order ReviewsVM). The SDK puts each object over
// HTTPS to <bucket>.<endpoint>.aliyuncs.com, the endpoint being what v1/aliyun/oss/getOssStsV2 names.
// The setting use(ShopServer), made by ShopServerRule.start, sends the JVM's requests for *.aliyuncs.com
// here (its proxy selector): plain HTTP straight to ShopServer, HTTPS through a CONNECT relay that ends
// TLS with a key made once per run by keytool for *.<endpoint>.aliyuncs.com, which the same setting
// makes the JVM's trust store. Call names such a request "/oss/<host>/<object>". PUT keeps the bytes
// and answers as OSS does (200, the ETag being the quoted MD5 of the bytes); GET gives them back.
package com.veltavia.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class OssEndpoints {

    /** The OSS endpoint the credentials name (the app adds ".aliyuncs.com"). */
    public static final String ENDPOINT = "oss-local";
    static final String DOMAIN = ".aliyuncs.com";
    private static final String PASSWORD = "oss-stand-in";

    /** Stored objects by "<host>/<object>", e.g. "uploads.oss-local.aliyuncs.com/123.png". */
    public static final class Objects {
        public final Map<String, byte[]> files = new LinkedHashMap<>();
    }

    private static InetSocketAddress direct;
    private static InetSocketAddress relay;

    private OssEndpoints() {
    }

    public static void register(ShopServer server) {
        server.on("PUT", "/oss/", call -> {
            byte[] bytes = call.bytes();
            call.state().feature(Objects.class).files.put(call.path().substring("/oss/".length()), bytes);
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) md5.append(String.format("%02X", b));
            return new ShopServer.Raw(new byte[0], "application/xml")
                    .header("ETag", "\"" + md5 + "\"")
                    .header("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        });
        server.on("GET", "/oss/", call -> {
            byte[] bytes = call.state().feature(Objects.class).files.get(call.path().substring("/oss/".length()));
            if (bytes == null) throw ShopError.status(404, "NoSuchKey");
            String type = URLConnection.guessContentTypeFromName(call.path());
            return new ShopServer.Raw(bytes, type == null ? "application/octet-stream" : type);
        });
    }

    /** The setting: *.aliyuncs.com reached at this stand-in, and its TLS key trusted. */
    public static synchronized void use(ShopServer server) {
        URI root = URI.create(server.url());
        direct = new InetSocketAddress(root.getHost(), root.getPort());
        try {
            File keys = keyStore();
            if (relay == null) relay = startRelay(keys);
            System.setProperty("javax.net.ssl.trustStore", keys.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (Exception e) {
            throw new IllegalStateException("OSS stand-in can't start", e);
        }
        InetSocketAddress plain = direct;
        InetSocketAddress tls = relay;
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (uri.getHost() == null || !uri.getHost().endsWith(DOMAIN)) return Collections.singletonList(Proxy.NO_PROXY);
                boolean secure = "https".equals(uri.getScheme()) || "wss".equals(uri.getScheme());
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, secure ? tls : plain));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** A key and certificate for <endpoint>.aliyuncs.com and its buckets, made once per run (the path is kept as a property). */
    private static File keyStore() throws IOException, InterruptedException {
        String kept = System.getProperty("oss.stand-in.keystore");
        if (kept != null && new File(kept).isFile()) return new File(kept);
        File file = File.createTempFile("oss-stand-in", ".p12");
        file.delete();
        file.deleteOnExit();
        String host = ENDPOINT + DOMAIN;
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
                "-genkeypair", "-alias", "oss", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=" + host,
                "-ext", "SAN=dns:" + host + ",dns:*." + host, "-validity", "30", "-storetype", "PKCS12", "-keystore", file.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + output);
        System.setProperty("oss.stand-in.keystore", file.getPath());
        return file;
    }

    /** Answers CONNECT, ends TLS with the stand-in's key and hands the bytes on to ShopServer. */
    private static InetSocketAddress startRelay(File keys) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ExecutorService threads = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "oss-relay");
            thread.setDaemon(true);
            return thread;
        });
        threads.execute(() -> {
            while (true) {
                try {
                    Socket client = listener.accept();
                    threads.execute(() -> tunnel(client, context, threads));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return new InetSocketAddress(listener.getInetAddress(), listener.getLocalPort());
    }

    private static void tunnel(Socket client, SSLContext context, ExecutorService threads) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1.name()).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) throw new IOException("closed before the request ended");
                head.write(b);
            }
            OutputStream out = client.getOutputStream();
            if (!head.toString(StandardCharsets.ISO_8859_1.name()).startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(client, null, client.getPort(), true);
            tls.setUseClientMode(false);
            Socket shop = new Socket(direct.getAddress(), direct.getPort());
            threads.execute(() -> pipe(tls, shop));
            pipe(shop, tls);
        } catch (IOException | RuntimeException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }
}
