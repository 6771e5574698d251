// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stub.api.ApiGroup;
import stub.api.Json;
import stub.api.Reply;
import stub.api.Request;
import stub.api.Router;
import stub.api.Schedule;
import stub.api.StubData;
import stub.api.StubState;

/**
 * HelpPromotionsApi, the CMS under {@code /local/include/}, from {@code data/cms.json}:
 * <ul>
 * <li>{@code promotions.php}: the promotions active today for the platform, in the language
 * (ACTIVE_FROM/ACTIVE_TO are "dd.MM.yyyy", computed from days before/after today in the data);
 * the ones meant for after a payment only when an orderId or paymentId is given.</li>
 * <li>{@code guide.php}: the passenger guide by node URL: none gives TYPE "sections" (all
 * sections, with DEPTH_LEVEL), a section with subsections "section" (itself, SECTIONS, ELEMENTS),
 * a section of elements only "elements", an element's URL "element" (with DETAIL_TEXT and FILES);
 * an unknown URL gives ERROR.</li>
 * </ul>
 */
public final class CmsHandlers implements ApiGroup {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final String GUIDE = "/guide/";
    private JsonArray promotions;
    private JsonArray guide;

    @Override
    public void register(Router router, StubData data, StubState state) {
        JsonObject cms = StubData.file("cms.json").getAsJsonObject();
        this.promotions = cms.getAsJsonArray("promotions");
        this.guide = cms.getAsJsonArray("guide");
        router.get("/local/include/promotions.php", this::promotions);
        router.get("/local/include/guide.php", this::guide);
    }

    private static String text(JsonObject o, String key, String lang) {
        JsonObject names = o.getAsJsonObject(key);
        if (names == null) return null;
        JsonElement v = names.get(lang);
        if (v == null && ("lat".equals(lang) || "be".equals(lang))) v = names.get("lat".equals(lang) ? "en" : "ru");
        return (v != null ? v : names.get("ru")).getAsString();
    }

    private Reply promotions(Request r) {
        String lang = r.query("lang", "ru");
        String platform = r.query("platform", "mobile");
        boolean afterPayment = r.query("orderId") != null || r.query("paymentId") != null;
        LocalDate today = Schedule.today();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : promotions) {
            JsonObject p = e.getAsJsonObject();
            LocalDate from = today.plusDays(Json.integer(p, "from", 0));
            LocalDate to = today.plusDays(Json.integer(p, "to", 0));
            if (today.isBefore(from) || today.isAfter(to)) continue;
            if (!p.getAsJsonArray("platforms").toString().contains("\"" + platform + "\"")) continue;
            if (Json.bool(p, "afterPayment", false) != afterPayment) continue;
            int id = Json.integer(p, "id", 0);
            list.add(Json.obj(
                    "SORT", Json.integer(p, "sort", 500),
                    "ACTIVE_FROM", DAY.format(from),
                    "ACTIVE_TO", DAY.format(to),
                    "NAME", text(p, "name", lang),
                    "URL", "/promotions/" + id + "/",
                    "DETAIL_TEXT", text(p, "detail", lang),
                    "PREVIEW_TEXT", text(p, "preview", lang),
                    "PREVIEW_PICTURE", "",
                    "DETAIL_PICTURE", "",
                    "TOP", Json.bool(p, "top", false),
                    "HIDE_DATE", Json.bool(p, "hideDate", false) ? "да" : "нет",
                    "LINK", "/promotions/" + id + "/",
                    "BUTTON_TEXT", text(p, "button", lang),
                    "BUTTON_LINK", Json.str(p, "buttonLink"),
                    "TAGS", Json.str(p, "tags", "")));
        }
        return Reply.json(Json.obj("ELEMENTS", list));
    }

    private Reply guide(Request r) {
        String lang = r.query("lang", "ru");
        String url = r.query("url");
        if (url == null || url.isEmpty() || url.equals(GUIDE)) {
            List<Object> all = new ArrayList<>();
            for (JsonElement e : guide) {
                JsonObject top = e.getAsJsonObject();
                all.add(section(top, GUIDE + Json.str(top, "code") + "/", 1, null, lang));
                if (top.has("sections")) {
                    for (JsonElement s : top.getAsJsonArray("sections")) {
                        JsonObject sub = s.getAsJsonObject();
                        all.add(section(sub, GUIDE + Json.str(top, "code") + "/" + Json.str(sub, "code") + "/", 2,
                                Json.str(top, "code"), lang));
                    }
                }
            }
            return Reply.json(Json.obj("TYPE", "sections", "SECTIONS", all));
        }
        // walk the path: /guide/<section>/[<subsection>/][<element>/]
        String[] parts = url.replaceFirst("^" + GUIDE, "").replaceAll("/+$", "").split("/");
        JsonArray level = guide;
        JsonObject node = null;
        String parentCode = null;
        StringBuilder path = new StringBuilder(GUIDE);
        int depth = 0;
        for (String part : parts) {
            JsonObject found = null;
            if (level != null) {
                for (JsonElement e : level) {
                    if (part.equals(Json.str(e.getAsJsonObject(), "code"))) found = e.getAsJsonObject();
                }
            }
            if (found == null && node != null && node.has("elements") && part.equals(parts[parts.length - 1])) {
                for (JsonElement e : node.getAsJsonArray("elements")) {
                    JsonObject el = e.getAsJsonObject();
                    if (part.equals(Json.str(el, "code"))) {
                        return Reply.json(Json.obj("TYPE", "element",
                                "ELEMENTS", List.of(element(el, path.toString(), true, lang))));
                    }
                }
            }
            if (found == null) return Reply.json(Json.obj("ERROR", "Раздел не найден: " + url));
            parentCode = node == null ? null : Json.str(node, "code");
            node = found;
            depth++;
            path.append(part).append('/');
            level = found.has("sections") ? found.getAsJsonArray("sections") : null;
        }
        List<Object> elements = new ArrayList<>();
        if (node.has("elements")) {
            for (JsonElement e : node.getAsJsonArray("elements")) elements.add(element(e.getAsJsonObject(), path.toString(), false, lang));
        }
        if (level == null) return Reply.json(Json.obj("TYPE", "elements", "ELEMENTS", elements));
        List<Object> subsections = new ArrayList<>();
        for (JsonElement e : level) {
            JsonObject sub = e.getAsJsonObject();
            subsections.add(section(sub, path + Json.str(sub, "code") + "/", depth + 1, Json.str(node, "code"), lang));
        }
        return Reply.json(Json.obj(
                "TYPE", "section",
                "SECTION", section(node, path.toString(), depth, parentCode, lang),
                "SECTIONS", subsections,
                "ELEMENTS", elements));
    }

    private static Map<String, Object> section(JsonObject s, String url, int depth, String parent, String lang) {
        return Json.obj(
                "ID", Json.str(s, "code"), "URL", url, "DEPTH_LEVEL", depth, "NAME", text(s, "name", lang),
                "TEXT", text(s, "text", lang), "ICON", Json.str(s, "icon", ""), "IMG", "",
                "PARENT_ID", parent, "SORT", "500");
    }

    private static Map<String, Object> element(JsonObject el, String sectionUrl, boolean detail, String lang) {
        List<Object> files = new ArrayList<>();
        if (detail && el.has("files")) {
            for (JsonElement f : el.getAsJsonArray("files")) {
                files.add(Json.obj("NAME", text(f.getAsJsonObject(), "name", lang), "SRC", Json.str(f.getAsJsonObject(), "src")));
            }
        }
        return Json.obj(
                "ID", Json.str(el, "code"), "URL", sectionUrl + Json.str(el, "code") + "/", "SORT", "500",
                "NAME", text(el, "name", lang), "DETAIL_TEXT", text(el, "text", lang),
                "FILES", detail && !files.isEmpty() ? files : null);
    }
}
