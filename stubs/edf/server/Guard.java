// Part of the stand-in for the SDK's servers: request limits and captcha checks.
package edf.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the SDK's servers: their request limits (HTTP 429) and captcha checks
 * (codes 6001 and 6002), set per path by the areas or by tests.
 */
public class Guard {

    /** Requests to one path within a sliding time window. */
    private static final class Window {
        final int max;
        final long millis;
        final Deque<Long> times = new ArrayDeque<>();

        Window(int max, long millis) {
            this.max = max;
            this.millis = millis;
        }

        /** Counts one request if the window has room; false when it is full. */
        boolean take() {
            long now = System.currentTimeMillis();
            while (!times.isEmpty() && now - times.peekFirst() >= millis) {
                times.pollFirst();
            }
            if (times.size() >= max) {
                return false;
            }
            times.addLast(now);
            return true;
        }
    }

    private final Map<String, Window> limits = new ConcurrentHashMap<>();
    private final Map<String, Window> captchas = new ConcurrentHashMap<>();
    private final Set<String> usedTickets = ConcurrentHashMap.newKeySet();

    /** More than max requests to path within windowMillis are answered with HTTP 429. */
    public void limit(String path, int max, long windowMillis) {
        limits.put(path, new Window(max, windowMillis));
    }

    /**
     * Past free requests to path within windowMillis, a request must carry
     * common.requestLimit {ticket, randstr}: 6001 without it, 6002 for an empty or used ticket.
     */
    public void captcha(String path, int free, long windowMillis) {
        captchas.put(path, new Window(free, windowMillis));
    }

    /** The guard's answer for the call, or null when the call may go on to its path. */
    synchronized EdfStubServer.Reply check(EdfStubServer.Call call) {
        Window limit = limits.get(call.path);
        if (limit != null && !limit.take()) {
            return EdfStubServer.Reply.limited("Too many requests, please try again later");
        }
        Window captcha = captchas.get(call.path);
        if (captcha != null && !captcha.take()) {
            JsonObject common = call.common();
            JsonElement requestLimit = common == null ? null : common.get("requestLimit");
            if (requestLimit == null || !requestLimit.isJsonObject()) {
                return EdfStubServer.Reply.error(6001, "Please complete the captcha");
            }
            String ticket = text(requestLimit.getAsJsonObject(), "ticket");
            String randstr = text(requestLimit.getAsJsonObject(), "randstr");
            if (ticket.isEmpty() || randstr.isEmpty() || !usedTickets.add(ticket)) {
                return EdfStubServer.Reply.error(6002, "Captcha check failed, please try again");
            }
        }
        return null;
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
