// Part of the stand-in for the SDK's servers: the log host's paths.
package edf.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tormerel.jtlyanalytics.plugin.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK's log host (analytics, Config's paths): keeps every event upload and
 * device-id request it receives, and answers a device id made from the device's own ids.
 */
public class LogArea implements EdfStubServer.Area {

    /** Event uploads in arrival order: behaviorPublic (the device header) and dataList. */
    public final List<JsonObject> uploads = new CopyOnWriteArrayList<>();
    /** Device-id requests in arrival order. */
    public final List<JsonObject> deviceRequests = new CopyOnWriteArrayList<>();

    @Override
    public void register(EdfStubServer server) {
        server.route(Config.POINT_PATH, call -> {
            if (call.body == null || !call.body.has("behaviorPublic") || !call.body.has("dataList")) {
                return EdfStubServer.Reply.error(400, "behaviorPublic and dataList are required");
            }
            uploads.add(call.body);
            return EdfStubServer.Reply.ok(null);
        });
        server.route(Config.DEVICE_ID_PATH, call -> {
            if (call.body == null) {
                return EdfStubServer.Reply.error(400, "device ids are required");
            }
            deviceRequests.add(call.body);
            // One device, the same ids, always gets the same id back.
            String ids = text(call.body, "androidId") + "|" + text(call.body, "imei") + "|"
                    + text(call.body, "oaid") + "|" + text(call.body, "adid");
            JsonObject data = new JsonObject();
            data.addProperty("sbxx", UUID.nameUUIDFromBytes(ids.getBytes(StandardCharsets.UTF_8)).toString());
            return EdfStubServer.Reply.ok(data);
        });
    }

    /** Every received event (the dataList items of all uploads), in order. */
    public List<JsonObject> events() {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject upload : uploads) {
            for (JsonElement item : upload.getAsJsonArray("dataList")) {
                events.add(item.getAsJsonObject());
            }
        }
        return events;
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
