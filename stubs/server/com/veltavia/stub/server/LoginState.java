// Part of the shop server stand-in (see ShopServer): the platform's RSA key pair, the reset links sent,
// the newsletter choice made at registration, and the accounts of the Google and Facebook sign-in
// services (which can't be had: a test signs a person in there by adding the token the SDK hands the app).
package com.veltavia.stub.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

public final class LoginState {

    /** A person at a sign-in service: its id there and e-mail (null when the service gave none). */
    public static final class ThirdAccount {
        public final String id;
        public String email;

        public ThirdAccount(String id, String email) {
            this.id = id;
            this.email = email;
        }
    }

    private static KeyPair keys;

    /** Reset links sent, by e-mail. */
    public final Map<String, String> resetLinks = new LinkedHashMap<>();
    /** Whether each account (by id) chose the newsletter at registration. */
    public final Map<String, Boolean> subscribed = new HashMap<>();
    /** Google and Facebook sign-ins, by the token their SDK hands the app. */
    public final Map<String, ThirdAccount> google = new HashMap<>();
    public final Map<String, ThirdAccount> facebook = new HashMap<>();
    /** Accounts made by a third-party sign-in: the service's account id to the user id. */
    private final Map<String, String> linked = new HashMap<>();

    private static synchronized KeyPair keys() throws GeneralSecurityException {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        }
        return keys;
    }

    public static String publicKey() throws GeneralSecurityException {
        return Base64.getEncoder().encodeToString(keys().getPublic().getEncoded());
    }

    /** The value inside "value|time" encrypted with the public key, or null when it can't be read. */
    public static String decrypted(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys().getPrivate());
            String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
            int bar = plain.lastIndexOf('|');
            return bar < 0 ? null : plain.substring(0, bar);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Whether the MD5 hex {@code hash} is the user's password (kept as MD5 hex, or plain when a test made
     * it); an account made by a sign-in service has none.
     */
    public static boolean matches(ShopState.User user, String hash) {
        if (user.password == null || user.password.isEmpty()) return false;
        return hash.equalsIgnoreCase(user.password) || hash.equalsIgnoreCase(md5(user.password));
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isEmail(String email) {
        return email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** Signs {@code user} in: a new token and the user, in the shape of the app's LoginEntity. */
    static Map<String, Object> loginAnswer(Call call, ShopState.User user, boolean newUser) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("email", user.email);
        info.put("loginName", user.email);
        info.put("nickName", user.nickName);
        info.put("loginAble", true);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", call.state().signIn(user));
        answer.put("newUser", newUser);
        answer.put("needEmail", false);
        answer.put("user", info);
        return answer;
    }

    /** Signs in the shop account of a sign-in service's account, made (newUser) on its first visit. */
    Map<String, Object> thirdPartyLogin(Call call, ThirdAccount account) {
        String userId = linked.get(account.id);
        ShopState.User user = userId != null ? call.state().user(userId) : call.state().userByEmail(account.email);
        boolean newUser = user == null;
        if (newUser) user = call.state().addUser(account.email, "");
        linked.put(account.id, user.id);
        return loginAnswer(call, user, newUser);
    }
}
