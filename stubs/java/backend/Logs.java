/*
 * Stand-in backend (see StandInServer): object log, session forms, schedules and test mode.
 *
 * Data (backend.json), each keyed by the object's R:
 *   objectLog          [LogLine{Id "<R>.<n>", LogText, Source, TimeStamp, Session, Details}]
 *   objectSessionForms [LogLine] (one per session form; Session names the session its lines carry)
 *   objectTexts        {Types:[{Id,Type}], LogTexts:[{Id,Text}]}
 *   objectSchedules    [ObjectSchedule{Id, Name, Type, StartTime, EndTime, Mark, Updateable}]
 *   objectTestState    {Devices, AlarmGroups:[{Id,Name,CN,InTest}], Times:[{TimeValue (minutes),
 *                       DisplayText, IsDefault}], Texts:[{Id,Text,Type}], Zones:[{ZoneId,Name,Event,
 *                       EventTime}], TestUntil (epoch s, set while something is in test)}
 *   objectSites        {Lat, Lon, Range (m)}: a Position sent further away answers NotInRange
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Logs {

    private final StandInServer server;

    Logs(StandInServer server) {
        this.server = server;
    }

    void register(Map<String, StandInServer.Endpoint> endpoints) {
        endpoints.put("GetObjectLog", call -> {
            String object = server.objectRef(call);
            return page(lines("objectLog", object), call, object);
        });
        endpoints.put("GetObjectSessionForms", call -> page(lines("objectSessionForms", server.objectRef(call)), call, null));
        endpoints.put("GetObjectTexts", this::getTexts);
        endpoints.put("SetObjectLog", this::setLog);
        endpoints.put("GetObjectSchedules", call -> copy(listOf("objectSchedules", server.objectRef(call))));
        endpoints.put("SetObjectScheduleTime", this::setScheduleTime);
        endpoints.put("GetObjectTestState", this::getTestState);
        endpoints.put("SetObjectTestState", this::setTestState);
        endpoints.put("GetObjectTestZones", this::getTestZones);
    }

    private JsonArray listOf(String key, String object) {
        return server.entry(key, object, true).getAsJsonArray();
    }

    private JsonObject objectOf(String key, String object) {
        return server.entry(key, object, false).getAsJsonObject();
    }

    /** The lines of a log list, oldest first by the number after the first "." of the Id. */
    private List<JsonObject> lines(String key, String object) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement element : listOf(key, object)) {
            lines.add(element.getAsJsonObject());
        }
        lines.sort(Comparator.comparingLong(Logs::order));
        return lines;
    }

    private static long order(JsonObject line) {
        String id = line.get("Id").getAsString();
        return Long.parseLong(id.substring(id.indexOf('.') + 1));
    }

    /**
     * One page of lines: without FromId the newest NumLines; with FromId and Forward "forward" the
     * NumLines after that line, "back" (or "backward") the NumLines before it, and "session" the
     * lines of the session whose form (or line) has that Id. Newest first.
     */
    private JsonArray page(List<JsonObject> lines, StandInServer.Call call, String object) {
        String numLines = call.query.get("NumLines");
        int max = numLines != null ? Integer.parseInt(numLines) : Integer.MAX_VALUE;
        String fromId = call.query.get("FromId");
        String forward = call.query.get("Forward");
        List<JsonObject> selected = new ArrayList<>();
        if (fromId == null || fromId.isEmpty()) {
            selected.addAll(lines.subList(Math.max(0, lines.size() - max), lines.size()));
        } else if ("session".equals(forward) && object != null) {
            JsonObject form = byId(lines("objectSessionForms", object), fromId);
            if (form == null) {
                form = byId(lines, fromId);
            }
            if (form == null) {
                throw new StandInServer.Failure(404, "NotFound", "No such session form: " + fromId);
            }
            String session = string(form, "Session");
            for (JsonObject line : lines) {
                if (session != null && session.equals(string(line, "Session"))) {
                    selected.add(line);
                }
            }
            selected = selected.subList(Math.max(0, selected.size() - max), selected.size());
        } else {
            JsonObject anchor = byId(lines, fromId);
            if (anchor == null) {
                throw new StandInServer.Failure(404, "NotFound", "No such log line: " + fromId);
            }
            int at = lines.indexOf(anchor);
            if ("forward".equals(forward)) {
                selected.addAll(lines.subList(at + 1, Math.min(lines.size(), at + 1 + max)));
            } else if ("back".equals(forward) || "backward".equals(forward)) {
                selected.addAll(lines.subList(Math.max(0, at - max), at));
            } else {
                throw new StandInServer.Failure(400, "BadRequest", "Unknown Forward: " + forward);
            }
        }
        JsonArray answer = new JsonArray();
        for (int i = selected.size() - 1; i >= 0; i--) {
            answer.add(publicLine(selected.get(i)));
        }
        return answer;
    }

    private static JsonObject byId(List<JsonObject> lines, String id) {
        for (JsonObject line : lines) {
            if (line.get("Id").getAsString().equals(id)) {
                return line;
            }
        }
        return null;
    }

    /** A line as the app reads it (Order is the number of the Id). */
    private static JsonObject publicLine(JsonObject line) {
        JsonObject copy = line.deepCopy();
        copy.addProperty("Order", order(line));
        if (!copy.has("Details")) {
            copy.add("Details", new JsonArray());
        }
        return copy;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonArray copy(JsonArray array) {
        return array.deepCopy();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private JsonElement getTexts(StandInServer.Call call) {
        JsonObject texts = objectOf("objectTexts", server.objectRef(call));
        JsonObject answer = StandInServer.result("Ok", null);
        answer.add("Types", texts.has("Types") ? texts.get("Types").deepCopy() : new JsonArray());
        answer.add("LogTexts", texts.has("LogTexts") ? texts.get("LogTexts").deepCopy() : new JsonArray());
        return answer;
    }

    /**
     * The NotInRange answer when the call sent a Position further from the object's site than its
     * Range, else null.
     */
    private JsonObject outOfRange(StandInServer.Call call, String object) {
        JsonElement position = call.body != null ? call.body.get("Position") : null;
        JsonObject sites = server.data.has("objectSites") ? server.data.getAsJsonObject("objectSites") : null;
        if (position == null || !position.isJsonObject() || sites == null || !sites.has(object)) {
            return null;
        }
        JsonObject site = sites.getAsJsonObject(object);
        JsonObject at = position.getAsJsonObject();
        if (string(at, "Lat") == null || string(at, "Lon") == null) {
            return null;
        }
        double meters = distance(Double.parseDouble(string(at, "Lat")), Double.parseDouble(string(at, "Lon")),
                site.get("Lat").getAsDouble(), site.get("Lon").getAsDouble());
        double range = site.get("Range").getAsDouble();
        if (meters <= range) {
            return null;
        }
        return StandInServer.result("NotInRange", String.format("You are %d m from the object; this is only allowed within %d m.",
                Math.round(meters), Math.round(range)));
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Appends the sent text as a new line of the object's log, in the sent session. */
    private JsonElement setLog(StandInServer.Call call) {
        String object = server.objectRef(call);
        String text = call.string("Log");
        if (text == null || text.trim().isEmpty()) {
            return StandInServer.result("NoText", "The log text is empty.");
        }
        JsonObject far = outOfRange(call, object);
        if (far != null) {
            return far;
        }
        List<JsonObject> lines = lines("objectLog", object);
        long next = lines.isEmpty() ? 1 : order(lines.get(lines.size() - 1)) + 1;
        JsonObject line = new JsonObject();
        line.addProperty("Id", object + "." + next);
        line.addProperty("LogText", text.trim());
        line.addProperty("Source", call.user().get("Email").getAsString());
        String time = call.string("Time");
        line.addProperty("TimeStamp", time != null ? Long.parseLong(time) : now());
        String session = call.string("Session");
        if (session != null && !session.isEmpty()) {
            line.addProperty("Session", session);
        }
        line.add("Details", new JsonArray());
        listOf("objectLog", object).add(line);
        return StandInServer.result("Ok", "The log line was saved.");
    }

    private JsonElement setScheduleTime(StandInServer.Call call) {
        String object = server.objectRef(call);
        String id = call.string("Id");
        JsonObject schedule = null;
        for (JsonElement element : listOf("objectSchedules", object)) {
            if (element.getAsJsonObject().get("Id").getAsString().equals(id)) {
                schedule = element.getAsJsonObject();
            }
        }
        if (schedule == null) {
            return StandInServer.result("NotFound", "This schedule does not exist.");
        }
        if (!schedule.get("Updateable").getAsBoolean()) {
            return StandInServer.result("NotUpdateable", "This schedule cannot be changed from the app.");
        }
        String end = call.string("EndTime");
        if (end == null || Long.parseLong(end) <= now()) {
            return StandInServer.result("InvalidTime", "The end time must lie in the future.");
        }
        String start = call.string("StartTime");
        if (start != null) {
            schedule.addProperty("StartTime", Long.parseLong(start));
        }
        schedule.addProperty("EndTime", Long.parseLong(end));
        JsonObject answer = StandInServer.result("Ok", "The end time of " + schedule.get("Name").getAsString() + " was changed.");
        JsonObject changed = new JsonObject();
        for (String key : new String[] {"Id", "Name", "Type", "StartTime", "EndTime"}) {
            if (schedule.has(key)) {
                changed.add(key, schedule.get(key).deepCopy());
            }
        }
        answer.add("ObjectSchedule", changed);
        return answer;
    }

    /** The object's test state, with every flag cleared once the test period has run out. */
    private JsonObject testState(String object) {
        JsonObject state = objectOf("objectTestState", object);
        for (String key : new String[] {"Devices", "AlarmGroups", "Times", "Texts", "Zones"}) {
            if (!state.has(key)) {
                state.add(key, new JsonArray());
            }
        }
        if (state.has("TestUntil") && state.get("TestUntil").getAsLong() <= now()) {
            for (String key : new String[] {"Devices", "AlarmGroups"}) {
                for (JsonElement element : state.getAsJsonArray(key)) {
                    element.getAsJsonObject().addProperty("InTest", false);
                }
            }
            state.remove("TestUntil");
        }
        return state;
    }

    private static boolean anyInTest(JsonObject state) {
        for (String key : new String[] {"Devices", "AlarmGroups"}) {
            for (JsonElement element : state.getAsJsonArray(key)) {
                if (element.getAsJsonObject().get("InTest").getAsBoolean()) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonElement getTestState(StandInServer.Call call) {
        JsonObject state = testState(server.objectRef(call));
        JsonObject answer = StandInServer.result("Ok", null);
        for (String key : new String[] {"Devices", "AlarmGroups", "Times", "Texts"}) {
            answer.add(key, state.get(key).deepCopy());
        }
        return answer;
    }

    /**
     * Sets the sent in-test flags for the sent Period in minutes (0 = the default time); starting a
     * test clears the zone events of an earlier one.
     */
    private JsonElement setTestState(StandInServer.Call call) {
        String object = server.objectRef(call);
        JsonObject state = testState(object);
        JsonObject far = outOfRange(call, object);
        if (far != null) {
            return far;
        }
        boolean wasInTest = anyInTest(state);
        for (String key : new String[] {"Devices", "AlarmGroups"}) {
            JsonArray sent = call.body.has(key) ? call.body.getAsJsonArray(key) : new JsonArray();
            for (JsonElement element : sent) {
                JsonObject setting = element.getAsJsonObject();
                JsonObject known = null;
                for (JsonElement candidate : state.getAsJsonArray(key)) {
                    if (candidate.getAsJsonObject().get("Id").getAsString().equals(setting.get("Id").getAsString())) {
                        known = candidate.getAsJsonObject();
                    }
                }
                if (known == null) {
                    return StandInServer.result("NotFound", "Unknown part: " + setting.get("Id").getAsString());
                }
                known.addProperty("InTest", setting.has("InTest") && setting.get("InTest").getAsBoolean());
            }
        }
        String text;
        if (anyInTest(state)) {
            int minutes = call.body.has("Period") ? call.body.get("Period").getAsInt() : 0;
            if (minutes <= 0) {
                for (JsonElement element : state.getAsJsonArray("Times")) {
                    if (element.getAsJsonObject().get("IsDefault").getAsBoolean()) {
                        minutes = element.getAsJsonObject().get("TimeValue").getAsInt();
                    }
                }
            }
            if (minutes <= 0) {
                minutes = 60;
            }
            state.addProperty("TestUntil", now() + minutes * 60L);
            if (!wasInTest) {
                for (JsonElement zone : state.getAsJsonArray("Zones")) {
                    zone.getAsJsonObject().add("Event", null);
                    zone.getAsJsonObject().remove("EventTime");
                }
            }
            text = "The selected parts are in test for " + minutes + " minutes.";
        } else {
            state.remove("TestUntil");
            text = "The test was ended.";
        }
        JsonObject answer = StandInServer.result("Ok", text);
        JsonObject details = new JsonObject();
        for (String key : new String[] {"Devices", "AlarmGroups", "Times"}) {
            details.add(key, state.get(key).deepCopy());
        }
        answer.add("TestStateDetails", details);
        return answer;
    }

    /** All zones, or with From only those whose event came at or after From; FromTime is now. */
    private JsonElement getTestZones(StandInServer.Call call) {
        JsonObject state = testState(server.objectRef(call));
        JsonArray zones = state.getAsJsonArray("Zones");
        if (zones.size() == 0) {
            return StandInServer.result("NotFound", "This object has no zones to test.");
        }
        if (!anyInTest(state)) {
            return StandInServer.result("NotInTest", "The object is not in test.");
        }
        String from = call.query.get("From");
        JsonArray answerZones = new JsonArray();
        for (JsonElement element : zones) {
            JsonObject zone = element.getAsJsonObject();
            boolean changed = zone.has("EventTime") && zone.get("EventTime").getAsLong() >= Long.parseLong(from != null ? from : "0");
            if (from == null || changed) {
                JsonObject copy = new JsonObject();
                copy.add("ZoneId", zone.get("ZoneId"));
                copy.add("Name", zone.get("Name"));
                if (zone.has("Event") && !zone.get("Event").isJsonNull()) {
                    copy.add("Event", zone.get("Event"));
                }
                answerZones.add(copy);
            }
        }
        JsonObject answer = StandInServer.result("Ok", null);
        answer.addProperty("FromTime", now());
        answer.add("Zones", answerZones);
        return answer;
    }
}
