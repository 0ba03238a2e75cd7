// Part of the stand-in for the SDK's servers: the account server's paths.
package edf.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the account server's paths: SDK init (/login/user/init) and guest login
 * (/login/user/login/visitor). Init answers the device's id, made from the device ids the SDK
 * sends, and the config kept here (login methods, UI switches, captcha app id, debug panel) with
 * the anti-addiction area's real-name config and tips version. Guest login keeps one guest per
 * device and signs in the guest the SDK names (its last guest's user id) or the device's own.
 * Account paths: register and account login (accounts with passwords), SMS codes (kept per phone
 * and printed), phone code login, phone binding, token login, and the third-party logins (one
 * account per third-party id). Every login answer comes from {@link #signIn}, which hands out a
 * token that token login and binding take back in the Authorization header.
 */
public class AccountArea implements EdfStubServer.Area {

    /** The games (common.projectId) this server serves; init from another game is refused. */
    public final Set<String> projects = ConcurrentHashMap.newKeySet();
    /** Login methods as the SDK splits them ("|"), and the main one. */
    public volatile String loginMethods = "MOBILE|CUSTOMER|VISITOR";
    public volatile String mainLoginMethod = "MOBILE";
    public volatile boolean showLogo = true;
    public volatile boolean showAgreement = true;
    public volatile boolean clickAgreement = true;
    public volatile boolean forceAgreementAlert = false;
    public volatile boolean showBindMobile = false;
    public volatile String captchaAppId = "2090000001";
    public volatile boolean openDebugPanel = false;

    /** Devices that ran init: the device id handed out, and the init body it was made from. */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** Guests: user id by device id, and the device of each guest user id. */
    private final Map<String, Long> guestOfDevice = new ConcurrentHashMap<>();
    private final Map<Long, String> deviceOfGuest = new ConcurrentHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(10000001L);
    /** Accounts: user id by account name, and the password of each account name. */
    private final Map<String, Long> userOfAccount = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Bound phones: user id by phone, and the phone of each user id. */
    private final Map<String, Long> userOfMobile = new ConcurrentHashMap<>();
    private final Map<Long, String> mobileOfUser = new ConcurrentHashMap<>();
    /** Third-party accounts: user id by "kind:id" (google, facebook, huawei, qq). */
    private final Map<String, Long> userOfThirdParty = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone; a login or binding that uses it takes it away. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Tokens handed out: {user id, expiry time}. */
    private final Map<String, long[]> tokens = new ConcurrentHashMap<>();
    public volatile long tokenLifeMillis = 30L * 24 * 3600 * 1000;
    private EdfStubServer server;

    public AccountArea() {
        projects.add("1");
    }

    @Override
    public void register(EdfStubServer server) {
        this.server = server;
        server.route("/login/user/init", this::init);
        server.route("/login/user/login/visitor", this::visitorLogin);
        server.route("/login/user/register/customer", this::register);
        server.route("/login/user/login/customer", this::customerLogin);
        server.route("/login/verifyCode/send", this::sendCode);
        server.route("/login/user/login/mobile", this::mobileLogin);
        server.route("/login/user/bind/mobile", this::bindMobile);
        server.route("/login/token/login", this::tokenLogin);
        for (String kind : new String[]{"google", "facebook", "huawei", "qq"}) {
            server.route("/login/user/login/" + kind, call -> thirdPartyLogin(kind, call));
        }
    }

    private EdfStubServer.Reply init(EdfStubServer.Call call) {
        JsonObject common = call.common();
        if (common == null) {
            return EdfStubServer.Reply.error(400, "common is required");
        }
        if (!projects.contains(text(common, "projectId"))) {
            return EdfStubServer.Reply.error(1003, "project " + text(common, "projectId") + " is not served");
        }
        AntiAddictionArea anti = server.area(AntiAddictionArea.class);
        String web = "https://api.example";

        JsonObject ui = new JsonObject();
        ui.addProperty("showLogo", showLogo);
        ui.addProperty("showAgreement", showAgreement);
        ui.addProperty("clickAgreement", clickAgreement);
        ui.addProperty("forceAgreementAlert", forceAgreementAlert);
        ui.addProperty("showBindMobile", showBindMobile);
        ui.addProperty("userAgreementUrl", web + "/agreement/user.html");
        ui.addProperty("privacyAgreementUrl", web + "/agreement/privacy.html");
        ui.addProperty("userCenterUrl", server.url() + "/usercenter/index.html");
        ui.addProperty("serviceUrl", web + "/service/display_mode/15/info/");
        ui.addProperty("retrievePasswordUrl", web + "/password/retrieve.html");
        ui.addProperty("tipsTextVersion", anti.tipsVersion());

        JsonObject login = new JsonObject();
        login.addProperty("loginMethods", loginMethods);
        login.addProperty("mainLoginMethod", mainLoginMethod);

        JsonObject thirdParty = new JsonObject();
        thirdParty.addProperty("captchaAppId", captchaAppId);

        JsonObject environment = new JsonObject();
        environment.addProperty("openDebugPanel", openDebugPanel);

        String deviceId = deviceId(call.body);
        devices.put(deviceId, call.body);
        JsonObject data = new JsonObject();
        data.addProperty("deviceId", deviceId);
        data.add("uiConfig", ui);
        data.add("loginMethodConfig", login);
        data.add("realNameConfig", anti.realNameConfig());
        data.add("thirdPartySdkConfig", thirdParty);
        data.add("serverEnvironmentConfig", environment);
        return EdfStubServer.Reply.ok(data);
    }

    /**
     * deviceKey names the guest signed in last on this device (its user id), or is empty: then
     * the device's guest, or a new one.
     */
    private EdfStubServer.Reply visitorLogin(EdfStubServer.Call call) {
        JsonObject common = call.common();
        if (common == null || text(common, "deviceId").isEmpty()) {
            return EdfStubServer.Reply.error(400, "common.deviceId is required");
        }
        String device = text(common, "deviceId");
        JsonObject params = call.body.getAsJsonObject("visitorAccountParams");
        String key = params == null ? "" : text(params, "deviceKey");
        Long userId = key.matches("\\d+") && deviceOfGuest.containsKey(Long.parseLong(key))
                ? Long.valueOf(key) : guestOfDevice.get(device);
        boolean created = userId == null;
        if (created) {
            userId = nextUserId.getAndIncrement();
            guestOfDevice.put(device, userId);
            deviceOfGuest.put(userId, device);
        }
        return signIn(userId, created);
    }

    private EdfStubServer.Reply register(EdfStubServer.Call call) {
        JsonObject params = params(call, "customerAccountParams");
        String account = text(params, "account");
        if (account.isEmpty() || text(params, "password").isEmpty()) {
            return EdfStubServer.Reply.error(400, "account and password are required");
        }
        Long userId = addAccount(account, text(params, "password"));
        if (userId == null) {
            return EdfStubServer.Reply.error(1002, "账号已存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        return EdfStubServer.Reply.ok(data);
    }

    /** Makes an account and answers its user id, or null when the name is taken (register; tests seed one). */
    public Long addAccount(String account, String password) {
        long userId = nextUserId.getAndIncrement();
        if (userOfAccount.putIfAbsent(account, userId) != null) {
            return null;
        }
        passwords.put(account, password);
        return userId;
    }

    private EdfStubServer.Reply customerLogin(EdfStubServer.Call call) {
        JsonObject params = params(call, "customerAccountParams");
        Long userId = userOfAccount.get(text(params, "account"));
        if (userId == null) {
            return EdfStubServer.Reply.error(1005, "账号不存在");
        }
        if (!text(params, "password").equals(passwords.get(text(params, "account")))) {
            return EdfStubServer.Reply.error(1001, "账号或密码错误");
        }
        return signIn(userId, false);
    }

    private EdfStubServer.Reply sendCode(EdfStubServer.Call call) {
        String mobile = call.body == null ? "" : text(call.body, "mobile");
        if (mobile.isEmpty()) {
            return EdfStubServer.Reply.error(400, "mobile is required");
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("stand-in SMS to " + mobile + ": " + code);
        return EdfStubServer.Reply.ok(null);
    }

    /** A phone with the right code signs in its user, or a new one that the phone is bound to. */
    private EdfStubServer.Reply mobileLogin(EdfStubServer.Call call) {
        JsonObject params = params(call, "mobileAccountParams");
        String mobile = text(params, "mobile");
        if (!smsCodes.remove(mobile, text(params, "verifyKey"))) {
            return EdfStubServer.Reply.error(1004, "验证码错误");
        }
        Long userId = userOfMobile.get(mobile);
        boolean created = userId == null;
        if (created) {
            userId = nextUserId.getAndIncrement();
            userOfMobile.put(mobile, userId);
            mobileOfUser.put(userId, mobile);
        }
        return signIn(userId, created);
    }

    private EdfStubServer.Reply bindMobile(EdfStubServer.Call call) {
        Long userId = userOfToken(call.header("Authorization"));
        if (userId == null) {
            return EdfStubServer.Reply.error(1101, "token invalid");
        }
        JsonObject params = params(call, "mobileAccountParams");
        String mobile = text(params, "mobile");
        Long owner = userOfMobile.get(mobile);
        if (owner != null && !owner.equals(userId)) {
            return EdfStubServer.Reply.error(1006, "手机号已绑定其他账号");
        }
        if (!smsCodes.remove(mobile, text(params, "verifyKey"))) {
            return EdfStubServer.Reply.error(1004, "验证码错误");
        }
        String old = mobileOfUser.put(userId, mobile);
        if (old != null) {
            userOfMobile.remove(old);
        }
        userOfMobile.put(mobile, userId);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        return EdfStubServer.Reply.ok(data);
    }

    private EdfStubServer.Reply tokenLogin(EdfStubServer.Call call) {
        Long userId = userOfToken(call.header("Authorization"));
        return userId == null ? EdfStubServer.Reply.error(1101, "token invalid") : signIn(userId, false);
    }

    /** The id the sign-in handed back: qqAccountParams.accessToken for QQ, token for the others. */
    private EdfStubServer.Reply thirdPartyLogin(String kind, EdfStubServer.Call call) {
        String id = "qq".equals(kind) ? text(params(call, "qqAccountParams"), "accessToken")
                : call.body == null ? "" : text(call.body, "token");
        if (id.isEmpty()) {
            return EdfStubServer.Reply.error(400, kind + " id is required");
        }
        boolean[] created = {false};
        long userId = userOfThirdParty.computeIfAbsent(kind + ":" + id, key -> {
            created[0] = true;
            return nextUserId.getAndIncrement();
        });
        return signIn(userId, created[0]);
    }

    /** The login answer every login path gives: a new token for the user, kept until it expires. */
    private EdfStubServer.Reply signIn(long userId, boolean created) {
        long time = System.currentTimeMillis();
        String token = UUID.randomUUID().toString();
        tokens.put(token, new long[]{userId, time + tokenLifeMillis});
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        data.addProperty("userToken", token);
        data.addProperty("loginTime", time);
        data.addProperty("sign", uuid(userId + "|" + time + "|" + token));
        data.addProperty("newProductUser", created);
        data.addProperty("mobile", mobileOfUser.get(userId));
        data.add("realNameInfo", server.area(AntiAddictionArea.class).realNameInfo(userId));
        return EdfStubServer.Reply.ok(data);
    }

    /** The user a token was handed to, or null for an unknown or expired token. */
    public Long userOfToken(String token) {
        long[] held = token == null ? null : tokens.get(token);
        return held == null || held[1] < System.currentTimeMillis() ? null : held[0];
    }

    /** One device, the same hardware ids, always gets the same id back. */
    private static String deviceId(JsonObject body) {
        return uuid(text(body, "androidId") + "|" + text(body, "imei") + "|" + text(body, "oaid") + "|" + text(body, "aaid"));
    }

    private static String uuid(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static JsonObject params(EdfStubServer.Call call, String key) {
        JsonElement params = call.body == null ? null : call.body.get(key);
        return params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
