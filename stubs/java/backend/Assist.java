/*
 * Stand-in backend (see StandInServer): assistance, user actions, push notifications and settings.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers nine handlers in a map from endpoint name to handler. Each handler reads a
 * StandInServer.Call and answers with a JSON element or null, or throws StandInServer.Failure. The
 * assistance and user-action handlers first check that the logged-in user is in the group matching
 * AuthType and AuthRef. For assistance, they also check that the group's Objects hold the
 * Reference. They then match entries of the server's supportedServices or userActions lists and
 * append a record to assistanceRequests or startedUserActions. The push handlers filter
 * pushNotifications by the user's Email, where an R of zero marks an unread entry and marking it
 * read sets R to the current Unix seconds; the push token and marketing choices are written
 * straight onto the user object.
 */
class Assist {

    private final StandInServer server;

    Assist(StandInServer server) {
        this.server = server;
    }

    void register(Map<String, StandInServer.Endpoint> endpoints) {
        endpoints.put("GetObjectSupportedServices", this::getSupportedServices);
        endpoints.put("StartObjectSupportedService", this::startSupportedService);
        endpoints.put("GetUserActions", this::getUserActions);
        endpoints.put("StartUserAction", this::startUserAction);
        endpoints.put("RegisterPushIdentifier", this::registerPushIdentifier);
        endpoints.put("GetPushNotifications", this::getPushNotifications);
        endpoints.put("AcceptPushNotifications", this::acceptPushNotifications);
        endpoints.put("GetMarketingPushEnabled", this::getMarketingPush);
        endpoints.put("SetMarketingPushEnabled", this::setMarketingPush);
    }

    // ---- assistance

    /** GET ?AuthType&AuthRef&Reference[&Services]: the services the object offers. */
    private JsonElement getSupportedServices(StandInServer.Call call) {
        JsonObject user = call.user();
        String reference = call.query.get("Reference");
        checkObject(user, call.query.get("AuthType"), call.query.get("AuthRef"), reference);
        String kinds = call.query.get("Services");
        JsonArray services = new JsonArray();
        for (JsonObject service : servicesOf(reference)) {
            if (kinds == null || contains(kinds, text(service, "Kind"))) {
                services.add(publicService(service));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("SupportedServices", services);
        return answer;
    }

    /** POST {AuthType,AuthRef,Reference,AlarmId?,SupportedService:{ServiceId,ExtraText},Position?}. */
    private JsonElement startSupportedService(StandInServer.Call call) {
        JsonObject user = call.user();
        String reference = call.string("Reference");
        checkObject(user, call.string("AuthType"), call.string("AuthRef"), reference);
        JsonObject requested = call.body.has("SupportedService") && call.body.get("SupportedService").isJsonObject()
                ? call.body.getAsJsonObject("SupportedService") : null;
        String serviceId = requested != null ? text(requested, "ServiceId") : null;
        JsonObject service = null;
        for (JsonObject candidate : servicesOf(reference)) {
            if (serviceId != null && serviceId.equals(text(candidate, "ServiceId"))) {
                service = candidate;
            }
        }
        if (service == null) {
            throw new StandInServer.Failure(404, "NotFound", "This service is not offered for the object.");
        }
        String reason = null;
        if (requested.has("ExtraText") && requested.get("ExtraText").isJsonObject()) {
            reason = text(requested.getAsJsonObject("ExtraText"), "Text");
        }
        JsonObject extra = service.has("ExtraText") ? service.getAsJsonObject("ExtraText") : null;
        if (extra != null && extra.has("Mandatory") && extra.get("Mandatory").getAsBoolean()
                && (reason == null || reason.trim().isEmpty())) {
            throw new StandInServer.Failure(400, "ValidationError", "A reason for the request is required.");
        }
        JsonObject record = new JsonObject();
        record.addProperty("User", text(user, "Email"));
        record.addProperty("AuthType", call.string("AuthType"));
        record.addProperty("AuthRef", call.string("AuthRef"));
        record.addProperty("Reference", reference);
        record.addProperty("AlarmId", call.string("AlarmId"));
        record.addProperty("ServiceId", serviceId);
        record.addProperty("Text", reason);
        if (call.body.has("Position")) {
            record.add("Position", call.body.get("Position"));
        }
        record.addProperty("Time", now());
        server.list("assistanceRequests").add(record);
        return StandInServer.result("Ok", "The request has been sent.");
    }

    // ---- user actions

    /** GET ?AuthType&AuthRef: the user actions of the group. */
    private JsonElement getUserActions(StandInServer.Call call) {
        JsonObject user = call.user();
        String authType = call.query.get("AuthType");
        String authRef = call.query.get("AuthRef");
        checkGroup(user, authType, authRef);
        JsonArray actions = new JsonArray();
        for (JsonObject action : actionsOf(authType, authRef)) {
            actions.add(publicAction(action));
        }
        JsonObject answer = new JsonObject();
        answer.add("UserActions", actions);
        return answer;
    }

    /** POST {AuthType,AuthRef,Type,Id,Time?,Position?}. */
    private JsonElement startUserAction(StandInServer.Call call) {
        JsonObject user = call.user();
        String authType = call.string("AuthType");
        String authRef = call.string("AuthRef");
        checkGroup(user, authType, authRef);
        String id = call.string("Id");
        JsonObject action = null;
        for (JsonObject candidate : actionsOf(authType, authRef)) {
            if (id != null && id.equals(text(candidate, "Id"))) {
                action = candidate;
            }
        }
        if (action == null) {
            throw new StandInServer.Failure(404, "NotFound", "Unknown user action.");
        }
        String type = call.string("Type");
        if (type != null && !type.equalsIgnoreCase(text(action, "Type"))) {
            throw new StandInServer.Failure(400, "BadRequest", "The action type does not match.");
        }
        String time = call.string("Time");
        JsonArray times = action.has("Times") ? action.getAsJsonArray("Times") : new JsonArray();
        if (times.size() > 0) {
            boolean known = false;
            for (JsonElement option : times) {
                if (time != null && time.equals(option.getAsJsonObject().get("TimeValue").getAsString())) {
                    known = true;
                }
            }
            if (!known) {
                return StandInServer.result("NotOk", "Choose one of the offered times.");
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("User", text(user, "Email"));
        record.addProperty("AuthType", authType);
        record.addProperty("AuthRef", authRef);
        record.addProperty("Id", id);
        record.addProperty("Type", text(action, "Type"));
        record.addProperty("Time", time);
        if (call.body.has("Position")) {
            record.add("Position", call.body.get("Position"));
        }
        record.addProperty("Started", now());
        server.list("startedUserActions").add(record);
        return StandInServer.result("Ok", "The action has been started.");
    }

    // ---- push

    /** POST {MobileType,DeviceName,AppType,PushIdentifier}: keeps the device's token on the user. */
    private JsonElement registerPushIdentifier(StandInServer.Call call) {
        JsonObject user = call.user();
        String token = call.string("PushIdentifier");
        if (token == null || token.isEmpty()) {
            throw new StandInServer.Failure(400, "BadRequest", "The push identifier is missing.");
        }
        user.addProperty("PushIdentifier", token);
        user.addProperty("MobileType", call.string("MobileType"));
        user.addProperty("DeviceName", call.string("DeviceName"));
        user.addProperty("AppType", call.string("AppType"));
        return null;
    }

    /** POST without a body: the user's unread notifications, oldest first. */
    private JsonElement getPushNotifications(StandInServer.Call call) {
        String email = text(call.user(), "Email");
        List<JsonObject> unread = new ArrayList<>();
        for (JsonElement entry : server.list("pushNotifications")) {
            JsonObject notification = entry.getAsJsonObject();
            if (email.equals(text(notification, "User")) && notification.get("R").getAsLong() == 0) {
                unread.add(notification);
            }
        }
        unread.sort((a, b) -> Long.compare(a.get("C").getAsLong(), b.get("C").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject notification : unread) {
            JsonObject item = new JsonObject();
            item.addProperty("C", notification.get("C").getAsLong());
            item.addProperty("R", notification.get("R").getAsLong());
            item.addProperty("Text", text(notification, "Text"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("notifications", list);
        return answer;
    }

    /** POST {LastNotification}: marks the user's notifications up to that time as read. */
    private JsonElement acceptPushNotifications(StandInServer.Call call) {
        String email = text(call.user(), "Email");
        JsonElement last = call.body.get("LastNotification");
        long upTo = last == null || last.isJsonNull() ? -1 : last.getAsLong();
        long now = now();
        for (JsonElement entry : server.list("pushNotifications")) {
            JsonObject notification = entry.getAsJsonObject();
            if (email.equals(text(notification, "User")) && notification.get("R").getAsLong() == 0
                    && notification.get("C").getAsLong() <= upTo) {
                notification.addProperty("R", now);
            }
        }
        return null;
    }

    // ---- settings

    /** GET ?AppType: the user's marketing push choice for the app (off until set). */
    private JsonElement getMarketingPush(StandInServer.Call call) {
        JsonObject user = call.user();
        String appType = call.query.get("AppType");
        boolean enabled = false;
        if (appType != null && user.has("MarketingPush") && user.getAsJsonObject("MarketingPush").has(appType)) {
            enabled = user.getAsJsonObject("MarketingPush").get(appType).getAsBoolean();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("MarketingPushEnabled", enabled);
        answer.addProperty("MarkertingPushEnabled", enabled);
        return answer;
    }

    /** POST {AppType,MarketingPushEnabled}. */
    private JsonElement setMarketingPush(StandInServer.Call call) {
        JsonObject user = call.user();
        String appType = call.string("AppType");
        JsonElement flag = call.body.get("MarketingPushEnabled");
        if (appType == null || flag == null || flag.isJsonNull()) {
            throw new StandInServer.Failure(400, "BadRequest", "AppType and MarketingPushEnabled are required.");
        }
        if (!user.has("MarketingPush")) {
            user.add("MarketingPush", new JsonObject());
        }
        user.getAsJsonObject("MarketingPush").addProperty(appType, flag.getAsBoolean());
        return StandInServer.result("Ok", null);
    }

    // ---- helpers

    /** The group of the key pair; fails unless the logged-in user belongs to it. */
    private JsonObject checkGroup(JsonObject user, String authType, String authRef) {
        String email = text(user, "Email");
        for (JsonElement entry : server.list("groups")) {
            JsonObject group = entry.getAsJsonObject();
            if (String.valueOf(authType).equals(text(group, "Type")) && String.valueOf(authRef).equals(text(group, "Reference"))
                    && StandInServer.contains(group.getAsJsonArray("Users"), email)) {
                return group;
            }
        }
        throw new StandInServer.Failure(403, "NoAuthorization", "You have no access to this object.");
    }

    /** Fails unless the object is in the user's group of the key pair. */
    private void checkObject(JsonObject user, String authType, String authRef, String reference) {
        JsonObject group = checkGroup(user, authType, authRef);
        if (reference == null || !StandInServer.contains(group.getAsJsonArray("Objects"), reference)) {
            throw new StandInServer.Failure(403, "NoAuthorization", "You have no access to this object.");
        }
    }

    private List<JsonObject> servicesOf(String reference) {
        List<JsonObject> services = new ArrayList<>();
        for (JsonElement entry : server.list("supportedServices")) {
            if (reference.equals(text(entry.getAsJsonObject(), "Object"))) {
                services.add(entry.getAsJsonObject());
            }
        }
        return services;
    }

    private List<JsonObject> actionsOf(String authType, String authRef) {
        List<JsonObject> actions = new ArrayList<>();
        for (JsonElement entry : server.list("userActions")) {
            JsonObject action = entry.getAsJsonObject();
            if (authType.equals(text(action, "AuthType")) && authRef.equals(text(action, "AuthRef"))) {
                actions.add(action);
            }
        }
        return actions;
    }

    /** A service as the app reads it, without the data file's own keys. */
    private static JsonObject publicService(JsonObject service) {
        JsonObject item = new JsonObject();
        item.addProperty("ServiceId", text(service, "ServiceId"));
        item.addProperty("ServiceName", text(service, "ServiceName"));
        item.addProperty("ServiceText", text(service, "ServiceText"));
        if (service.has("ExtraText")) {
            item.add("ExtraText", service.get("ExtraText").deepCopy());
        }
        return item;
    }

    private static JsonObject publicAction(JsonObject action) {
        JsonObject item = new JsonObject();
        item.addProperty("Id", text(action, "Id"));
        item.addProperty("Type", text(action, "Type"));
        item.addProperty("DisplayName", text(action, "DisplayName"));
        item.add("Times", action.has("Times") ? action.get("Times").deepCopy() : new JsonArray());
        return item;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Whether the comma-separated list names the value. */
    private static boolean contains(String list, String value) {
        for (String part : list.split(",")) {
            if (part.trim().equalsIgnoreCase(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    /** Unix seconds, as the app's times are. */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
