// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stub.api.ApiGroup;
import stub.api.Json;
import stub.api.Reply;
import stub.api.Request;
import stub.api.Router;
import stub.api.StubData;
import stub.api.StubState;

/**
 * DirectoriesApi: document types, passenger countries (by their three-letter code, which the app
 * ranks them and finds their flags by), countries where tickets are sold, parameters, ERIP
 * facilities and payment systems, from the data set (names in the asked language), and
 * {@code /v1/directories}: when each directory last changed (the newest {@code updatedOn} of its
 * entries; entries without one date from the data set's loading).
 */
public final class DirectoryHandlers implements ApiGroup {
    private StubData data;
    private JsonArray parameters;
    private JsonArray eripFacilities;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private final Instant loaded = Instant.now();

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.data = data;
        this.parameters = StubData.file("parameters.json").getAsJsonArray();
        this.eripFacilities = StubData.file("erip_facilities.json").getAsJsonArray();
        router.get("/v1/directories", this::updates);
        router.get("/v1/directories/documentTypes", r -> Reply.json(documentTypes(lang(r))));
        router.get("/v1/directories/passengerCountries", r -> Reply.json(passengerCountries(lang(r))));
        router.get("/v1/directories/availableCountries", r -> Reply.json(availableCountries(lang(r))));
        router.get("/v1/directories/parameters", r -> Reply.json(parameters(r.query("key"))));
        router.get("/v1/directories/eripFacilities", r -> Reply.json(eripFacilities()));
        router.get("/v1/directories/paymentSystems", r -> Reply.json(paymentSystems(lang(r))));
    }

    private static String lang(Request r) {
        return r.query("lang", "ru");
    }

    private Reply updates(Request r) {
        List<Object> list = new ArrayList<>();
        list.add(update("DocumentTypes", documentTypes("ru")));
        list.add(update("PassengerCountries", passengerCountries("ru")));
        list.add(update("Countries", availableCountries("ru")));
        list.add(update("Parameters", parameters(null)));
        list.add(update("EripFacilities", eripFacilities()));
        list.add(update("PaymentSystems", paymentSystems("ru")));
        return Reply.json(list);
    }

    private static Map<String, Object> update(String directory, List<Map<String, Object>> entries) {
        String last = null;
        for (Map<String, Object> e : entries) {
            String on = (String) e.get("updatedOn");
            if (last == null || OffsetDateTime.parse(on, STAMP).isAfter(OffsetDateTime.parse(last, STAMP))) last = on;
        }
        return Json.obj("directory", directory, "lastUpdatedOn", last);
    }

    /**
     * An entry's updatedOn (epoch millis in the data), else the data set's loading time, as the app
     * reads it: "yyyy-MM-dd'T'HH:mm:ss.SSSZ" (offset without a colon).
     */
    private String updatedOn(JsonObject o) {
        JsonElement e = o.get("updatedOn");
        return STAMP.format((e == null ? loaded : Instant.ofEpochMilli(e.getAsLong())).atZone(Json.MINSK));
    }

    private static String name(JsonObject o, String lang) {
        return text(o, "name", lang);
    }

    /** The text under [key] of [o] in [lang] (Latin: English), else in Russian. */
    static String text(JsonObject o, String key, String lang) {
        JsonObject names = o.getAsJsonObject(key);
        JsonElement n = names.get(lang);
        if (n == null && "lat".equals(lang)) n = names.get("en");
        return (n != null ? n : names.get("ru")).getAsString();
    }

    private List<Map<String, Object>> documentTypes(String lang) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.documentTypes) {
            JsonObject o = e.getAsJsonObject();
            list.add(Json.obj(
                    "id", Json.integer(o, "id", 0), "updatedOn", updatedOn(o), "code", Json.str(o, "code"),
                    "name", name(o, lang), "status", "ACTIVE", "useForET", 1,
                    "expressCode", Json.str(o, "expressCode", Json.str(o, "code")),
                    "usedForGlobalPrice", Json.bool(o, "usedForGlobalPrice", false),
                    "usedForInternationalTraffic", Json.bool(o, "usedForInternationalTraffic", false),
                    "usedForLocalTraffic", Json.bool(o, "usedForLocalTraffic", true)));
        }
        return list;
    }

    private List<Map<String, Object>> passengerCountries(String lang) {
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 1;
        for (JsonElement e : data.countries) {
            JsonObject o = e.getAsJsonObject();
            list.add(Json.obj("id", id++, "updatedOn", updatedOn(o), "name", name(o, lang), "isoCode", Json.str(o, "iso3")));
        }
        return list;
    }

    private List<Map<String, Object>> availableCountries(String lang) {
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 1;
        for (JsonElement e : data.countries) {
            JsonObject o = e.getAsJsonObject();
            list.add(Json.obj(
                    "id", id++, "updatedOn", updatedOn(o), "code", Json.str(o, "code"), "name", name(o, lang),
                    "ticketSellingAllowed", Json.bool(o, "ticketSellingAllowed", false),
                    "globalPrice", Json.bool(o, "globalPrice", false),
                    "freeTicketAge", Json.integer(o, "freeTicketAge", 5),
                    "childrenTicketAge", Json.integer(o, "childrenTicketAge", 10)));
        }
        return list;
    }

    /** All parameters, or those whose code or category is the key (when it names one). */
    private List<Map<String, Object>> parameters(String key) {
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> matching = new ArrayList<>();
        for (JsonElement e : parameters) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> p = Json.obj(
                    "id", Json.integer(o, "id", 0), "updatedOn", updatedOn(o), "category", Json.str(o, "category"),
                    "code", Json.str(o, "code"), "value", Json.str(o, "value"));
            all.add(p);
            if (key != null && (key.equals(p.get("code")) || key.equals(p.get("category")))) matching.add(p);
        }
        return matching.isEmpty() ? all : matching;
    }

    private List<Map<String, Object>> eripFacilities() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : eripFacilities) {
            JsonObject o = e.getAsJsonObject();
            list.add(Json.obj("id", Json.integer(o, "id", 0), "updatedOn", updatedOn(o), "type", Json.str(o, "type"),
                    "name", Json.str(o, "name"), "url", Json.str(o, "url")));
        }
        return list;
    }

    /** PaymentSystemDTO of the directory (names in [lang]): the data's {@code _default} goes out as {@code default}. */
    private List<Map<String, Object>> paymentSystems(String lang) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.paymentSystems) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = Json.obj();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                if (!f.getKey().equals("_default") && !f.getKey().equals("updatedOn")) m.put(f.getKey(), f.getValue());
            }
            m.put("updatedOn", updatedOn(o));
            m.put("name", text(o, "name", lang));
            m.put("shortName", text(o, "shortName", lang));
            m.put("default", Json.bool(o, "_default", false));
            list.add(m);
        }
        return list;
    }
}
