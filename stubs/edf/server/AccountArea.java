// Part of the stand-in for the SDK's servers: the account server's paths.
package edf.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the account server's paths: SDK init (/login/user/init) and guest login
 * (/login/user/login/visitor). Init answers the device's id, made from the device ids the SDK
 * sends, and the config kept here (login methods, UI switches, captcha app id, debug panel) with
 * the anti-addiction area's real-name config and tips version. Guest login keeps one guest per
 * device and signs in the guest the SDK names (its last guest's user id) or the device's own.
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
    private EdfStubServer server;

    public AccountArea() {
        projects.add("1");
    }

    @Override
    public void register(EdfStubServer server) {
        this.server = server;
        server.route("/login/user/init", this::init);
        server.route("/login/user/login/visitor", this::visitorLogin);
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
        ui.addProperty("userCenterUrl", web + "/usercenter/index.html");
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
        long time = System.currentTimeMillis();
        String token = UUID.randomUUID().toString();
        JsonObject realName = new JsonObject();
        realName.addProperty("realNameStatus", "NPPA_NOT");
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        data.addProperty("userToken", token);
        data.addProperty("loginTime", time);
        data.addProperty("sign", uuid(userId + "|" + time + "|" + token));
        data.addProperty("newProductUser", created);
        data.add("realNameInfo", realName);
        return EdfStubServer.Reply.ok(data);
    }

    /** One device, the same hardware ids, always gets the same id back. */
    private static String deviceId(JsonObject body) {
        return uuid(text(body, "androidId") + "|" + text(body, "imei") + "|" + text(body, "oaid") + "|" + text(body, "aaid"));
    }

    private static String uuid(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
