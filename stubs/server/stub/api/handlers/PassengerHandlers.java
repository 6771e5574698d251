// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stub.api.ApiError;
import stub.api.ApiGroup;
import stub.api.Json;
import stub.api.Reply;
import stub.api.Request;
import stub.api.Router;
import stub.api.StubData;
import stub.api.StubState;
import stub.api.StubState.SavedPassenger;

/**
 * PassengersApi: the signed-in user's saved passengers (add, list, replace, remove). A passenger
 * is available for the global price when its names are as the global price form sends them (in
 * Latin letters, without a patronymic), its document type is used for it and its country sells at
 * the global price (document_types.json, countries.json).
 */
public final class PassengerHandlers implements ApiGroup {
    private StubData data;
    private StubState state;

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.data = data;
        this.state = state;
        router.post("/v1/passengers", r -> Reply.json(json(save(r, null))));
        router.get("/v1/passengers", this::list);
        router.put("/v1/passengers/{id}", r -> Reply.json(json(save(r, owned(r).id))));
        router.delete("/v1/passengers/{id}", r -> {
            state.removePassenger(owned(r).id);
            return Reply.ok();
        });
    }

    private String owner(Request r) {
        return UserHandlers.signedIn(state, r).login.toLowerCase();
    }

    private SavedPassenger owned(Request r) {
        SavedPassenger p = state.passenger((int) r.pathLong("id"), owner(r));
        if (p == null) throw ApiError.notFound("No such passenger: " + r.path("id"));
        return p;
    }

    private Reply list(Request r) {
        List<Object> list = new ArrayList<>();
        for (SavedPassenger p : state.passengers(owner(r))) list.add(json(p));
        return Reply.json(list);
    }

    /** A TripPassengerDTO body checked and kept (under a new id, or replacing {@code id}). */
    private SavedPassenger save(Request r, Integer id) {
        String owner = owner(r);
        JsonObject b = r.json();
        String first = Json.str(b, "firstName", "").trim();
        String last = Json.str(b, "lastName", "").trim();
        if (first.isEmpty() || last.isEmpty()) throw ApiError.badRequest("Passenger's first and last name are required");
        String docType = Json.str(b, "documentType");
        String docNumber = Json.str(b, "documentNumber");
        JsonObject type = documentType(docType);
        if (docType != null && !docType.isEmpty() && type == null) throw ApiError.badRequest("Unknown document type: " + docType);
        if (type != null && docNumber != null && !docNumber.matches(Json.str(type, "mask", ".*"))) {
            throw new ApiError(400, "BAD_DOCUMENT_NUMBER", "Document number does not match " + Json.str(type, "code"));
        }
        Map<String, Object> fields = Json.obj(
                "birthday", Json.str(b, "birthday"), "country", Json.str(b, "country"),
                "documentNumber", docNumber, "documentType", docType, "phoneNumber", Json.str(b, "phoneNumber"),
                "firstName", first, "lastName", last, "patronymic", Json.str(b, "patronymic"), "sex", Json.str(b, "sex"));
        return state.savePassenger(owner, id, fields);
    }

    private JsonObject documentType(String codeOrId) {
        if (codeOrId == null) return null;
        for (JsonElement e : data.documentTypes) {
            JsonObject o = e.getAsJsonObject();
            if (codeOrId.equals(Json.str(o, "code")) || codeOrId.equals(Json.str(o, "id"))) return o;
        }
        return null;
    }

    private boolean globalPriceCountry(String code) {
        for (JsonElement e : data.countries) {
            JsonObject o = e.getAsJsonObject();
            if (code != null && code.equals(Json.str(o, "iso3"))) return Json.bool(o, "globalPrice", false);
        }
        return false;
    }

    /** Names in Latin letters (no Cyrillic), without a patronymic: what the global price form sends. */
    private static boolean latinNames(SavedPassenger p) {
        Object patronymic = p.fields.get("patronymic");
        return (patronymic == null || patronymic.toString().isEmpty())
                && !(p.fields.get("firstName") + " " + p.fields.get("lastName")).matches(".*\\p{IsCyrillic}.*");
    }

    /** PassengerDTO. */
    private Map<String, Object> json(SavedPassenger p) {
        JsonObject type = documentType((String) p.fields.get("documentType"));
        Map<String, Object> m = Json.obj(
                "availableForGlobalPrice", type != null && Json.bool(type, "usedForGlobalPrice", false)
                        && globalPriceCountry((String) p.fields.get("country")) && latinNames(p));
        m.putAll(p.fields);
        m.put("id", p.id);
        return m;
    }
}
