// Part of the shop server stand-in (see ShopServer): its state in memory. The frame keeps accounts and
// their tokens, the catalogue, the logged events and the access switch; each feature area keeps its
// own state in a class of its own, made on first use by feature(Class).
package com.veltavia.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ShopState {

    /** An account. Feature states keep what else they need about it under its id. */
    public static final class User {
        public final String id;
        public final String email;
        public String password;
        public String nickName;

        User(String id, String email, String password) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.nickName = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        }
    }

    private final ShopServer server;
    public final Catalogue catalogue;
    /** When set, every request is answered HTTP 403 (the app's "access closed" page). */
    public volatile boolean accessClosed;
    /** Tracking events the app reported (trace, search and AR logs): the path and the parameters. */
    public final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<Class<?>, Object> features = new HashMap<>();
    private int nextUserId = 1001;

    ShopState(ShopServer server) {
        this.server = server;
        this.catalogue = new Catalogue(this);
    }

    public ShopServer server() {
        return server;
    }

    public synchronized User addUser(String email, String password) {
        User user = new User(String.valueOf(nextUserId++), email, password);
        users.put(user.id, user);
        return user;
    }

    public synchronized User user(String id) {
        return users.get(id);
    }

    public synchronized User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    /** Issues a new token for {@code user}: requests carrying it act as that user. */
    public synchronized String signIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    /** The token no longer names anyone (signed out or expired). */
    public synchronized void expire(String token) {
        tokens.remove(token);
    }

    public synchronized User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /**
     * The state of one feature area, made on first use with its constructor taking ShopState (or none)
     * and kept until the next reset.
     */
    public synchronized <T> T feature(Class<T> type) {
        Object feature = features.get(type);
        if (feature == null) {
            try {
                try {
                    feature = type.getDeclaredConstructor(ShopState.class).newInstance(this);
                } catch (NoSuchMethodException e) {
                    feature = type.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't make " + type, e);
            }
            features.put(type, feature);
        }
        return type.cast(feature);
    }

    /**
     * A data file of this package (e.g. "catalogue.json"), parsed; every string starting with "img/"
     * becomes an absolute URL of this server.
     */
    public JsonElement data(String fileName) {
        try (InputStream in = ShopState.class.getResourceAsStream(fileName)) {
            if (in == null) throw new IllegalStateException("no data file " + fileName);
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return absolute(JsonParser.parseReader(reader));
            }
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + fileName, e);
        }
    }

    private JsonElement absolute(JsonElement element) {
        if (element.isJsonArray()) {
            for (int i = 0; i < element.getAsJsonArray().size(); i++) {
                element.getAsJsonArray().set(i, absolute(element.getAsJsonArray().get(i)));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("img/")) {
            return new com.google.gson.JsonPrimitive(server.abs(element.getAsString()));
        }
        return element;
    }
}
