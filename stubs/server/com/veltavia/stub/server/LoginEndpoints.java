// Part of the shop server stand-in (see ShopServer): what the login package calls: the
// platform's public key, the account check, registration, sign-in with the RSA-encrypted password,
// the reset link and the Google/Facebook sign-ins. Accounts and tokens are ShopState's; the rest is
// LoginState.
package com.veltavia.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoginEndpoints {

    private LoginEndpoints() {
    }

    static LoginState login(Call call) {
        return call.state().feature(LoginState.class);
    }

    public static void register(ShopServer server) {
        // X.509 public key, Base64: the app encrypts "md5(password)|time" with it
        server.on("GET", "v1/getMallPlatformPubKey", call -> LoginState.publicKey());
        // true when an account has this e-mail
        server.on("POST", "v1/module/user/v1/check/register", call ->
                call.state().userByEmail(call.require("email").trim()) != null);
        // the app sends the MD5 hex of the password
        server.on("POST", "v1/user/register", call -> {
            String email = call.require("email").trim();
            if (!LoginState.isEmail(email)) throw new ShopError("EMAIL_INVALID", "Please enter a valid email address");
            if (call.state().userByEmail(email) != null) throw new ShopError("101", "This email is already registered");
            ShopState.User user = call.state().addUser(email, call.require("pwd").toLowerCase());
            login(call).subscribed.put(user.id, Boolean.parseBoolean(call.param("agree", "false")));
            Map<String, Object> registered = new LinkedHashMap<>();
            registered.put("id", user.id);
            registered.put("email", user.email);
            registered.put("loginName", user.email);
            registered.put("registerType", "email");
            registered.put("loginAble", true);
            return registered;
        });
        server.on("POST", "v1/user/token/createTokenByLoginPwd", call -> {
            ShopState.User user = call.state().userByEmail(call.require("loginName").trim());
            String hash = LoginState.decrypted(call.require("encodeLoginPwd"));
            if (user == null || hash == null || !LoginState.matches(user, hash)) {
                throw new ShopError("PWD_ERROR", "The email or password is incorrect");
            }
            return LoginState.loginAnswer(call, user, false);
        });
        // the link goes out by e-mail; it is kept in LoginState.resetLinks
        server.on("POST", "v1/user/resetPwdLink", call -> {
            ShopState.User user = call.state().userByEmail(call.require("email").trim());
            if (user == null) throw new ShopError("USER_NOT_EXIST", "No account uses this email");
            String link = call.server().url() + "h5/resetPassword?token=" + java.util.UUID.randomUUID().toString().replace("-", "");
            login(call).resetLinks.put(user.email, link);
            return "";
        });

        server.on("POST", "v1/third/googleLogin", call -> {
            LoginState.ThirdAccount account = login(call).google.get(call.require("identityToken"));
            if (account == null) throw new ShopError("THIRD_AUTH_FAILED", "Google sign-in failed");
            return login(call).thirdPartyLogin(call, account);
        });
        // an account without an e-mail needs one first (facebookConfirm with the answer's appId)
        server.on("POST", "v1/third/facebookLogin", call -> {
            LoginState.ThirdAccount account = login(call).facebook.get(call.require("identityToken"));
            if (account == null) throw new ShopError("THIRD_AUTH_FAILED", "Facebook sign-in failed");
            if (account.email == null) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("needEmail", true);
                answer.put("appId", account.id);
                return answer;
            }
            return login(call).thirdPartyLogin(call, account);
        });
        server.on("POST", "v1/third/facebookConfirm", call -> {
            String email = call.require("email").trim();
            if (!LoginState.isEmail(email)) throw new ShopError("EMAIL_INVALID", "Please enter a valid email address");
            LoginState.ThirdAccount account = null;
            for (LoginState.ThirdAccount known : login(call).facebook.values()) {
                if (known.id.equals(call.require("appId"))) account = known;
            }
            if (account == null) throw new ShopError("THIRD_AUTH_FAILED", "Facebook sign-in failed");
            account.email = email;
            return login(call).thirdPartyLogin(call, account);
        });
    }
}
