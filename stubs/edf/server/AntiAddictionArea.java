// Part of the stand-in for the SDK's servers: the anti-addiction paths.
package edf.server;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the anti-addiction paths of the SDK's servers: the tip texts with their version
 * (/login/user/getTips), the real-name state of a signed-in user (/login/realName/query), the
 * limit decision on reported durations (/login/antiAddict/report) and the online-time report of
 * the track host (/track/sdk/client/online). Durations are in seconds, as the SDK counts them.
 */
public class AntiAddictionArea implements EdfStubServer.Area {

    /** Unverified users may play this long (seconds); minors this long a day. */
    static final int NO_AUTH_LIMIT = 3600;
    static final int MINOR_LIMIT = 5400;
    /** Minor curfew in whole hours, "start-end" with both ends in, as the SDK parses it; tests may move it. */
    public volatile String minorCurfew = "22-8";

    /** The real-name switch of the init answer (openLoginRealName), for a test to turn off. */
    public volatile boolean openLoginRealName = true;
    /** The version of the tip texts (the init answer's tipsTextVersion); a test may empty it. */
    public volatile String tipsVersion = "2";
    private final Map<String, String> tips = new LinkedHashMap<>();
    private EdfStubServer server;
    /** Real-name state per signed-in user (the account server's user of the Authorization token). */
    private final Map<String, JsonObject> realNames = new ConcurrentHashMap<>();
    /** Online seconds per user id: {day, today, total}. */
    public final Map<String, long[]> online = new ConcurrentHashMap<>();

    public AntiAddictionArea() {
        tips.put("realNameTips", "<p>您已完成实名认证。</p>");
        tips.put("realNameTipsUnderAge", "<p>您是未成年人，游戏时间受到限制。</p>");
        tips.put("noRealNameTips", "<p>根据国家规定，游戏用户需进行实名认证。</p>");
        tips.put("noRealNameTipsRemaining10Minutes", "<p>游客体验时间还剩${remainTime}分钟，请尽快实名认证。</p>");
        tips.put("noRealNameTipsExpires", "<p>游客体验时间已用完，请实名认证后继续游戏。</p>");
        tips.put("underAgeExpires", "<p>您今日的游戏时间已用完。</p>");
        tips.put("underAgeNonGameHours", "<p>当前为未成年人禁止游戏时段。</p>");
        tips.put("agreement", "<p>实名认证协议</p>");
        tips.put("chargeLimitTip", "<p>充值限额提示</p>");
        tips.put("chargeLimitTipsNoRealName", "<p>未实名用户不能充值，请先实名认证。</p>");
        tips.put("chargeLimitTipsUnder12Age", "<p>未满12周岁的用户不能充值。minorRechargeLimitDesc</p>");
        tips.put("chargeLimitTipsAge12_16Single", "<p>单笔充值不能超过50元。minorRechargeLimitDesc</p>");
        tips.put("chargeLimitTipsAge12_16Month", "<p>本月还可充值${monthMoney}元。minorRechargeLimitDesc</p>");
        tips.put("chargeLimitTipsAge16_18Single", "<p>单笔充值不能超过100元。minorRechargeLimitDesc</p>");
        tips.put("chargeLimitTipsAge16_18Month", "<p>本月还可充值${monthMoney}元。minorRechargeLimitDesc</p>");
    }

    @Override
    public void register(EdfStubServer server) {
        this.server = server;
        server.route("/login/user/getTips", this::getTips);
        server.route("/login/realName/query", this::queryRealName);
        server.route("/login/antiAddict/report", this::report);
        server.route("/track/sdk/client/online", this::online);
    }

    /** The version of the tip texts, which the init answer hands out as uiConfig.tipsTextVersion. */
    public String tipsVersion() {
        return tipsVersion;
    }

    /** The realNameConfig of the init answer: the limits this area decides by. */
    public JsonObject realNameConfig() {
        JsonObject config = new JsonObject();
        config.addProperty("openLoginRealName", openLoginRealName);
        config.addProperty("openChargeRealName", true);
        config.addProperty("openGameTimeLimit", true);
        config.addProperty("openShowFloat", true);
        config.addProperty("resetNoAuthLimit", true);
        config.addProperty("noAuthLimitGameTime", NO_AUTH_LIMIT);
        config.addProperty("minorLimitGameTime", MINOR_LIMIT);
        config.addProperty("minorZenvaRioTime", minorCurfew);
        config.addProperty("preTipsGameTime", NO_AUTH_LIMIT - 600);
        config.addProperty("reportingInterval", 60);
        config.addProperty("showFloatInterval", 300);
        config.addProperty("gameTimeLimitType", 1);
        config.addProperty("realNamePageUrl", "https://api.example/realname/display_mode/15/info/");
        return config;
    }

    private EdfStubServer.Reply getTips(EdfStubServer.Call call) {
        if (call.body == null || !call.body.has("version")) {
            return EdfStubServer.Reply.error(400, "version is missing");
        }
        if (!tipsVersion.equals(call.body.get("version").getAsString())) {
            return EdfStubServer.Reply.error(404, "no tips of version " + call.body.get("version").getAsString());
        }
        return EdfStubServer.Reply.ok(tips);
    }

    /** The user behind the token, unverified until verified; null without a token. */
    private JsonObject user(EdfStubServer.Call call) {
        String token = call.header("Authorization");
        if (token == null || token.isEmpty()) {
            return null;
        }
        // a user keeps the state across logins, each of which hands out a new token
        Long userId = server.area(AccountArea.class).userOfToken(token);
        return user(userId != null ? "user " + userId : token);
    }

    private JsonObject user(String key) {
        return realNames.computeIfAbsent(key, t -> {
            JsonObject user = new JsonObject();
            user.addProperty("realNameStatus", "NPPA_NOT");
            return user;
        });
    }

    /**
     * Verifies a user as the real-name page does (that page is not served here): verified, with
     * this birthday in epoch milliseconds.
     */
    public void verify(long userId, long birthday) {
        JsonObject user = user("user " + userId);
        user.addProperty("realNameStatus", "NPPA_SUC");
        user.addProperty("realNameId", "rn" + userId);
        user.addProperty("birthday", String.valueOf(birthday));
    }

    /**
     * The realNameInfo of a login answer: the user's real-name state and birthday, with the limit
     * state of today's reported time and this hour, which is kept as a report's is.
     */
    public JsonObject realNameInfo(long userId) {
        JsonObject user = user("user " + userId);
        long[] times = online.get(String.valueOf(userId));
        keep(user, limitState(user, times == null || times[0] != day(Calendar.getInstance()) ? 0 : times[1]));
        return user.deepCopy();
    }

    private EdfStubServer.Reply queryRealName(EdfStubServer.Call call) {
        JsonObject user = user(call);
        if (user == null) {
            return EdfStubServer.Reply.error(1101, "token invalid");
        }
        return EdfStubServer.Reply.ok(user);
    }

    private EdfStubServer.Reply report(EdfStubServer.Call call) {
        JsonObject user = user(call);
        if (user == null) {
            return EdfStubServer.Reply.error(1101, "token invalid");
        }
        if (call.body == null || !call.body.has("dailyDuration") || !call.body.has("totalDuration")) {
            return EdfStubServer.Reply.error(400, "durations are missing");
        }
        String state = limitState(user, call.body.get("dailyDuration").getAsLong());
        keep(user, state);
        JsonObject data = new JsonObject();
        data.addProperty("antiAddictState", state);
        return EdfStubServer.Reply.ok(data);
    }

    /** The state is kept, so a later real-name query or login tells the same limit. */
    private static void keep(JsonObject user, String state) {
        if ("NORMAL".equals(state)) {
            user.remove("antiAddictState");
        } else {
            user.addProperty("antiAddictState", state);
        }
    }

    /**
     * Unverified users are stopped once today's time reaches the limit (the config resets it each
     * day). Verified minors (by birthday) are stopped in the curfew hours and once today's time
     * reaches their limit; adults are not limited.
     */
    private String limitState(JsonObject user, long daily) {
        String status = user.get("realNameStatus").getAsString();
        if (!"NPPA_SUC".equals(status) && !"THIRD_SUC".equals(status)) {
            return daily >= NO_AUTH_LIMIT ? "NO_AUTH_GAME_TIME_LIMIT" : "NORMAL";
        }
        Calendar adult = Calendar.getInstance();
        adult.setTimeInMillis(user.has("birthday") ? user.get("birthday").getAsLong() : 0);
        adult.add(Calendar.YEAR, 18);
        if (adult.before(Calendar.getInstance())) {
            return "NORMAL";
        }
        String[] curfew = minorCurfew.split("-");
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int start = Integer.parseInt(curfew[0]);
        int end = Integer.parseInt(curfew[1]);
        if (start <= end ? hour >= start && hour <= end : hour >= start || hour <= end) {
            return "MINOR_DAILY_LIMIT";
        }
        return daily >= MINOR_LIMIT ? "MINOR_GAME_TIME_LIMIT" : "NORMAL";
    }

    private EdfStubServer.Reply online(EdfStubServer.Call call) {
        if (call.body == null || !call.body.has("userId") || !call.body.has("intervalTs")) {
            return EdfStubServer.Reply.error(400, "userId or intervalTs is missing");
        }
        long seconds = call.body.get("intervalTs").getAsLong();
        Calendar now = Calendar.getInstance();
        long day = day(now);
        long[] times = online.computeIfAbsent(call.body.get("userId").getAsString(), id -> new long[3]);
        synchronized (times) {
            if (times[0] != day) {
                times[0] = day;
                times[1] = 0;
            }
            times[1] += seconds;
            times[2] += seconds;
            JsonObject data = new JsonObject();
            data.addProperty("curDayDuration", times[1]);
            data.addProperty("totalDuration", times[2]);
            data.addProperty("currentTime", now.getTimeInMillis());
            return EdfStubServer.Reply.ok(data);
        }
    }

    private static long day(Calendar time) {
        return time.get(Calendar.YEAR) * 1000L + time.get(Calendar.DAY_OF_YEAR);
    }
}
