/*
 * Stand-in backend (see StandInServer): objects, their details, states, overview and alarms.
 *
 * Data (backend.json):
 *   groups       [{Type, Reference, Name, Users:[email], Objects:[R], SearchFields?}]
 *   objects      [{R, N, Address, PostalCode, City, P:[transmitter], Functions:[..],
 *                  AvailableStates:[..], States:[ObjectState], Alarms:[{Id, Time (epoch s), Problem,
 *                  Source, Prio, State "open"|"dispatched", ParkedCall}], Cameras:[{Id, Name}],
 *                  Notifications:[{T}]}]
 *   postalCodes  [{Street, ZipCode, City}]
 *   contactTexts {Fns:[{Id,Function}], Rls:[{Id,Relation}], Roles:[{Id,Role}]}
 *
 * The object key triple is AuthType = group Type, AuthRef = group Reference, Reference = object R;
 * every object call checks the session and that the object is in one of the user's groups.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

class Objects {

    /** Minutes a camera URL token stays valid. */
    static final int CAMERA_TOKEN_MINUTES = 10;

    private final StandInServer server;

    Objects(StandInServer server) {
        this.server = server;
    }

    void register(Map<String, StandInServer.Endpoint> endpoints) {
        endpoints.put("GetObjects", call -> groups(call, call.query.get("AuthTypes"), new JsonObject(), Integer.MAX_VALUE));
        endpoints.put("GetObjectsSearch", this::search);
        endpoints.put("GetObjectDetails", this::details);
        endpoints.put("GetObjectOverview", this::overview);
        endpoints.put("GetObjectStates", call -> array(object(call), "States").deepCopy());
        endpoints.put("CancelAlarm", this::cancelAlarm);
        endpoints.put("DispatchAlarm", this::dispatchAlarm);
        endpoints.put("SetObjectAddress", this::setAddress);
        endpoints.put("SetObjectExitState", this::setExitState);
        endpoints.put("GetAddressFromPostalCode", this::postalCode);
        endpoints.put("GetObjectCameras", call -> {
            JsonObject answer = new JsonObject();
            answer.add("Cameras", array(object(call), "Cameras").deepCopy());
            return answer;
        });
        endpoints.put("GetObjectCameraUrl", this::cameraUrl);
        endpoints.put("GetObjectContactTexts", this::contactTexts);
    }

    /**
     * The object the call is about, after checking the session and that the object is in one of the
     * user's groups.
     */
    private JsonObject object(StandInServer.Call call) {
        return server.find("objects", "R", server.objectRef(call));
    }

    /**
     * The user's groups whose Type is one of the comma-separated types, each with the objects that
     * match the filters (see matches), at most pageSize objects in all. When more match, every
     * group's TotalCount is -1 ("too many"); otherwise it is the number of its matching objects.
     */
    private JsonArray groups(StandInServer.Call call, String types, JsonObject filters, int pageSize) {
        String email = call.user().get("Email").getAsString();
        List<String> wanted = new ArrayList<>();
        for (String type : (types != null ? types : "").split(",")) {
            if (!type.trim().isEmpty()) {
                wanted.add(type.trim());
            }
        }
        JsonArray answer = new JsonArray();
        int found = 0;
        for (JsonElement entry : server.list("groups")) {
            JsonObject group = entry.getAsJsonObject();
            if (!wanted.contains(group.get("Type").getAsString()) || !StandInServer.contains(group.getAsJsonArray("Users"), email)) {
                continue;
            }
            JsonArray alarmObjects = new JsonArray();
            for (JsonElement ref : group.getAsJsonArray("Objects")) {
                JsonObject object = server.find("objects", "R", ref.getAsString());
                if (object != null && matches(object, filters)) {
                    alarmObjects.add(alarmObject(object));
                }
            }
            found += alarmObjects.size();
            JsonObject serviceObject = new JsonObject();
            serviceObject.addProperty("Type", group.get("Type").getAsString());
            serviceObject.addProperty("Reference", group.get("Reference").getAsString());
            serviceObject.addProperty("Name", group.get("Name").getAsString());
            serviceObject.addProperty("TotalCount", alarmObjects.size());
            serviceObject.add("AlarmObjects", alarmObjects);
            if (group.has("SearchFields")) {
                serviceObject.add("SearchFields", group.get("SearchFields").deepCopy());
            }
            answer.add(serviceObject);
        }
        if (found > pageSize) {
            int room = pageSize;
            for (JsonElement entry : answer) {
                JsonObject serviceObject = entry.getAsJsonObject();
                JsonArray all = serviceObject.getAsJsonArray("AlarmObjects");
                JsonArray kept = new JsonArray();
                for (int i = 0; i < all.size() && room > 0; i++, room--) {
                    kept.add(all.get(i));
                }
                serviceObject.add("AlarmObjects", kept);
                serviceObject.addProperty("TotalCount", -1);
            }
        }
        return answer;
    }

    /**
     * GET ?AuthType (or AuthTypes)&Search&PageSize plus one key per search field: every word of
     * Search must occur in the object's name, reference, address, postal code, city or
     * transmitters; every other key must occur in the object field of that name.
     */
    private JsonArray search(StandInServer.Call call) {
        String types = call.query.containsKey("AuthTypes") ? call.query.get("AuthTypes") : call.query.get("AuthType");
        JsonObject filters = new JsonObject();
        for (Map.Entry<String, String> parameter : call.query.entrySet()) {
            String key = parameter.getKey();
            if (!key.equals("AuthType") && !key.equals("AuthTypes") && !key.equals("PageSize")) {
                filters.addProperty(key, parameter.getValue());
            }
        }
        String pageSize = call.query.get("PageSize");
        return groups(call, types, filters, pageSize != null ? Integer.parseInt(pageSize) : Integer.MAX_VALUE);
    }

    private static boolean matches(JsonObject object, JsonObject filters) {
        for (Map.Entry<String, JsonElement> filter : filters.entrySet()) {
            String value = filter.getValue().getAsString().trim().toLowerCase(Locale.ROOT);
            if (value.isEmpty()) {
                continue;
            }
            if (filter.getKey().equals("Search")) {
                StringBuilder text = new StringBuilder(join(array(object, "P"), " "));
                for (String key : new String[]{"R", "N", "Address", "PostalCode", "City"}) {
                    if (string(object, key) != null) {
                        text.append(' ').append(string(object, key));
                    }
                }
                for (String word : value.split("\\s+")) {
                    if (!text.toString().toLowerCase(Locale.ROOT).contains(word)) {
                        return false;
                    }
                }
            } else {
                String key = filter.getKey().equals("Name") ? "N" : filter.getKey().equals("Reference") ? "R" : filter.getKey();
                String field = string(object, key);
                if (field == null || !field.toLowerCase(Locale.ROOT).contains(value)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** An object as the lists show it: R, N, S (open alarms), P (transmitters), I (address lines). */
    private static JsonObject alarmObject(JsonObject object) {
        JsonObject alarmObject = new JsonObject();
        alarmObject.addProperty("R", string(object, "R"));
        alarmObject.addProperty("N", string(object, "N"));
        alarmObject.addProperty("S", array(object, "Alarms").size());
        alarmObject.add("P", array(object, "P").deepCopy());
        JsonArray info = new JsonArray();
        if (string(object, "Address") != null) {
            info.add(string(object, "Address"));
        }
        if (string(object, "City") != null) {
            info.add((string(object, "PostalCode") != null ? string(object, "PostalCode") + " " : "") + string(object, "City"));
        }
        alarmObject.add("I", info);
        return alarmObject;
    }

    /**
     * GET ?AuthType&AuthRef&Reference[&Lon&Lat]: the object's details with its Notifications; "alarm"
     * is an available state while it has alarms.
     */
    private JsonObject details(StandInServer.Call call) {
        JsonObject object = object(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("Reference", string(object, "R"));
        answer.addProperty("Name", string(object, "N"));
        answer.addProperty("Address", string(object, "Address"));
        answer.addProperty("PostalCode", string(object, "PostalCode"));
        answer.addProperty("City", string(object, "City"));
        JsonArray states = array(object, "AvailableStates").deepCopy();
        if (array(object, "Alarms").size() > 0 && !StandInServer.contains(states, "alarm")) {
            states.add("alarm");
        }
        answer.add("AvailableStates", states);
        answer.add("Functions", array(object, "Functions").deepCopy());
        answer.add("Notifications", array(object, "Notifications").deepCopy());
        return answer;
    }

    /** GET ?AuthType&AuthRef&Reference: the object's open alarms, newest last. */
    private JsonObject overview(StandInServer.Call call) {
        JsonObject object = object(call);
        JsonArray alarms = array(object, "Alarms");
        int surveillance = 0;
        for (JsonElement state : array(object, "States")) {
            if ("surveillance".equals(string(state.getAsJsonObject(), "StateClass"))) {
                surveillance++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Id", string(object, "R"));
        answer.addProperty("AlarmCount", alarms.size());
        answer.addProperty("SurveillanceCount", surveillance);
        answer.add("Alarms", alarms.deepCopy());
        return answer;
    }

    /**
     * POST {AlarmId, AuthType, AuthRef, Reference}: ResultCode "0" removes the alarm. An alarm the
     * alarm centre holds as a parked call answers ParkedCall with a text; one a guard was sent to
     * answers Dispatched (the app then offers to call the alarm centre).
     */
    private JsonObject cancelAlarm(StandInServer.Call call) {
        JsonObject object = object(call);
        JsonObject alarm = alarm(object, call.string("AlarmId"));
        if (alarm == null) {
            return StandInServer.result("NotFound", "This alarm no longer exists.");
        }
        if (alarm.has("ParkedCall") && alarm.get("ParkedCall").getAsBoolean()) {
            return StandInServer.result("ParkedCall", "The alarm centre is handling this alarm. Call the alarm centre to cancel it.");
        }
        if ("dispatched".equals(string(alarm, "State"))) {
            return StandInServer.result("Dispatched", null);
        }
        array(object, "Alarms").remove(alarm);
        return StandInServer.result("0", null);
    }

    /** POST {AlarmId, AuthType, AuthRef, Reference}: a guard is sent; the alarm stays open as dispatched. */
    private JsonObject dispatchAlarm(StandInServer.Call call) {
        JsonObject alarm = alarm(object(call), call.string("AlarmId"));
        if (alarm == null) {
            return StandInServer.result("NotFound", "This alarm no longer exists.");
        }
        alarm.addProperty("State", "dispatched");
        return StandInServer.result("Ok", null);
    }

    private static JsonObject alarm(JsonObject object, String id) {
        for (JsonElement alarm : array(object, "Alarms")) {
            if (alarm.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return alarm.getAsJsonObject();
            }
        }
        return null;
    }

    /** POST {AuthType, AuthRef, Reference, Name, Address, PostalCode, City}: address, postal code and city are required. */
    private JsonObject setAddress(StandInServer.Call call) {
        JsonObject object = object(call);
        String address = trimmed(call.string("Address"));
        String postalCode = trimmed(call.string("PostalCode"));
        String city = trimmed(call.string("City"));
        if (address == null || postalCode == null || city == null) {
            return StandInServer.result("ValidationError", "Enter an address, a postal code and a city.");
        }
        String name = trimmed(call.string("Name"));
        if (name != null) {
            object.addProperty("N", name);
        }
        object.addProperty("Address", address);
        object.addProperty("PostalCode", postalCode);
        object.addProperty("City", city);
        return StandInServer.result("Ok", null);
    }

    /** POST {AuthType, AuthRef, Reference}: the user has left; doors close and surveillance is armed. */
    private JsonObject setExitState(StandInServer.Call call) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement entry : array(object(call), "States")) {
            JsonObject state = entry.getAsJsonObject();
            String stateClass = string(state, "StateClass");
            if ("openclose".equals(stateClass)) {
                state.addProperty("State", "Closed");
                state.addProperty("StateType", "closed");
                state.addProperty("StartTime", now);
                state.addProperty("EndTime", 0);
            } else if ("surveillance".equals(stateClass)) {
                state.addProperty("State", "Armed");
                state.addProperty("StateType", "closed");
            }
        }
        return StandInServer.result("Ok", null);
    }

    /** GET ?PostalCode: the streets with that postal code (spaces and case ignored). */
    private JsonArray postalCode(StandInServer.Call call) {
        call.user();
        String wanted = normalized(call.query.get("PostalCode"));
        JsonArray answer = new JsonArray();
        for (JsonElement entry : server.list("postalCodes")) {
            if (normalized(string(entry.getAsJsonObject(), "ZipCode")).equals(wanted)) {
                answer.add(entry.deepCopy());
            }
        }
        return answer;
    }

    /** GET ?AuthType&AuthRef&Reference&CameraId: a stream address with a short-lived token. */
    private JsonObject cameraUrl(StandInServer.Call call) {
        JsonObject object = object(call);
        String cameraId = call.query.get("CameraId");
        for (JsonElement entry : array(object, "Cameras")) {
            JsonObject camera = entry.getAsJsonObject();
            if (camera.get("Id").getAsString().equals(cameraId)) {
                String key = UUID.randomUUID().toString();
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
                iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                JsonObject token = new JsonObject();
                token.addProperty("Key", key);
                token.addProperty("ValidUntil", iso.format(new Date(System.currentTimeMillis() + CAMERA_TOKEN_MINUTES * 60000L)));
                JsonObject cameraUrl = new JsonObject();
                cameraUrl.addProperty("Name", string(camera, "Name"));
                cameraUrl.addProperty("Url", server.getBaseUrl() + "Camera/" + string(object, "R") + "/" + cameraId + "?token=" + key);
                cameraUrl.add("Token", token);
                JsonObject answer = StandInServer.result("Ok", null);
                answer.add("CameraUrl", cameraUrl);
                return answer;
            }
        }
        throw new StandInServer.Failure(404, "NotFound", "No such camera: " + cameraId);
    }

    /** GET ?AuthType&AuthRef&Reference&Types=function,role,relation: the texts of the types asked for. */
    private JsonObject contactTexts(StandInServer.Call call) {
        object(call);
        List<String> types = new ArrayList<>();
        for (String type : String.valueOf(call.query.get("Types")).split(",")) {
            types.add(type.trim());
        }
        JsonObject texts = server.data.has("contactTexts") ? server.data.getAsJsonObject("contactTexts") : new JsonObject();
        JsonObject answer = new JsonObject();
        answer.add("Fns", types.contains("function") ? array(texts, "Fns").deepCopy() : new JsonArray());
        answer.add("Rls", types.contains("relation") ? array(texts, "Rls").deepCopy() : new JsonArray());
        answer.add("Roles", types.contains("role") ? array(texts, "Roles").deepCopy() : new JsonArray());
        return answer;
    }

    private static JsonArray array(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonArray()) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static String join(JsonArray array, String separator) {
        List<String> parts = new ArrayList<>();
        for (JsonElement element : array) {
            parts.add(element.getAsString());
        }
        return String.join(separator, parts);
    }

    private static String trimmed(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static String normalized(String postalCode) {
        return postalCode == null ? "" : postalCode.replace(" ", "").toUpperCase(Locale.ROOT);
    }

}
