// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stub.api.ApiError;
import stub.api.ApiGroup;
import stub.api.Json;
import stub.api.Reply;
import stub.api.Request;
import stub.api.Router;
import stub.api.Schedule;
import stub.api.Schedule.Segment;
import stub.api.StubData;
import stub.api.StubData.Station;
import stub.api.StubState;
import stub.api.StubState.Basket;
import stub.api.StubState.Ticket;
import stub.api.StubState.UnnumberedOrder;

/**
 * OrderApi, unnumbered (regional) orders: create into a basket ({@code auth}), list by tab, get,
 * activate a trip (gives a ticket), ticket PDF, delete an unpaid order. Prices are computed from
 * tariffs.json (base + perKm * distance, less the privilege's discount; a baggage ticket's is the
 * baggage's base + perKm * distance) times the trips.
 */
public final class UnnumberedOrderHandlers implements ApiGroup {
    private static final List<String> ORDER_TYPES = List.of("DATE", "TRAIN", "TRIPS");
    private static final List<String> TICKET_TYPES = List.of("FULL", "CHILD", "FREE", "PRIVILEGE", "BAGGAGE");
    /** Train types in the order of the train line codes: "L" and the type's index (regional_economy is L0, city L3). */
    private static final List<String> LINES = List.of("regional_economy", "regional_business", "interregional_economy", "city",
            "interregional_business", "international");
    private StubData data;
    private StubState state;
    private Schedule schedule;

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.data = data;
        this.state = state;
        this.schedule = new Schedule(data);
        router.post("/v1/unnumbered/orders/auth", this::authorize);
        router.post("/v1/unnumbered/orders/activate", this::activate);
        router.get("/v1/unnumbered/orders", this::list);
        router.get("/v1/unnumbered/orders/{orderId}", this::get);
        router.delete("/v1/unnumbered/orders/{orderId}", this::delete);
        router.get("/v1/unnumbered/orders/{orderId}/tickets/{ticketId}.pdf", this::ticketPdf);
    }

    private Reply authorize(Request r) {
        String owner = Owners.owner(state, r);
        JsonObject b = r.json();
        Station from = data.requireStation(Json.str(b, "depStationCode"));
        Station to = data.requireStation(Json.str(b, "arrStationCode"));
        String orderType = Json.str(b, "orderType", "");
        if (!ORDER_TYPES.contains(orderType)) throw ApiError.badRequest("Bad orderType: " + orderType);
        String ticketType = Json.str(b, "ticketType", "FULL");
        if (!TICKET_TYPES.contains(ticketType)) throw ApiError.badRequest("Bad ticketType: " + ticketType);
        int trips = Json.integer(b, "tripsCount", 1);
        if (trips < 1 || trips > 60) throw ApiError.badRequest("Bad tripsCount: " + trips);
        JsonObject passenger = b.has("tripPassenger") && b.get("tripPassenger").isJsonObject()
                ? b.getAsJsonObject("tripPassenger") : null;
        if (passenger == null || Json.str(passenger, "firstName", "").isBlank() || Json.str(passenger, "lastName", "").isBlank()) {
            throw ApiError.badRequest("Passenger's first and last name are required");
        }
        LocalDate depDate = Schedule.parseDate(Json.str(b, "departureDate"));
        if ("DATE".equals(orderType) && depDate == null) throw ApiError.badRequest("departureDate is required");
        if (depDate != null && depDate.isBefore(Schedule.today())) throw ApiError.badRequest("departureDate is in the past");

        int km = distance(from.exp, to.exp, Json.integer(b, "distance", 0));
        int tariffId = Json.integer(b, "tariffId", 0);
        JsonObject line = tariffLine(tariffId, Json.str(b, "trainLine"));
        BigDecimal full = Json.money(Json.dbl(line, "base", 0) + Json.dbl(line, "perKm", 0) * km);
        // a free ticket (a child who takes no seat) costs nothing, as the app prices it
        BigDecimal ticketPrice = "FREE".equals(ticketType) ? Json.money(0) : full;
        String privilege = Json.str(b, "privilegeType");
        if (privilege != null && !privilege.isEmpty()) {
            JsonObject p = privilege(privilege);
            ticketPrice = Json.money(full.doubleValue() * (100 - Json.integer(p, "discount", 0)) / 100);
        }
        String baggage = Json.str(b, "baggageType");
        if (baggage != null && !baggage.isEmpty()) {
            // a baggage ticket (hand luggage, bicycle, animal) costs the baggage's price, not the fare
            JsonObject bg = baggage(baggage);
            ticketPrice = Json.money(Json.dbl(bg, "base", 0) + Json.dbl(bg, "perKm", 0) * km);
        }
        BigDecimal cost = ticketPrice.multiply(BigDecimal.valueOf(trips));

        Instant now = Instant.now();
        UnnumberedOrder o = new UnnumberedOrder();
        o.id = state.nextId();
        o.owner = owner;
        o.depStationCode = from.exp;
        o.arrStationCode = to.exp;
        o.orderType = orderType;
        o.tripCount = trips;
        o.distance = km;
        o.tariffId = Json.integer(line, "tariffId", tariffId);
        o.fullPrice = full;
        o.ticketPrice = ticketPrice;
        o.cost = cost;
        o.ticketType = ticketType;
        o.trainLine = lineCode(line);
        o.train = Json.str(b, "train");
        o.trainTitle = Json.str(b, "trainTitle");
        o.departureDate = depDate;
        o.departureTime = Json.str(b, "departureTime");
        o.directionType = Json.str(b, "directionType");
        o.baggageType = baggage;
        o.privilegeType = privilege;
        o.routeId = Json.str(b, "routeId", from.exp + "-" + to.exp);
        o.etsNum = String.format("%08d", o.id * 7919 % 100_000_000);
        o.passenger = Json.obj(
                "birthday", birthday(Json.str(passenger, "birthday")),
                "documentNumber", Json.str(passenger, "documentNumber"),
                "documentType", Json.str(passenger, "documentType"),
                "phone", Json.str(passenger, "phone"),
                "firstName", Json.str(passenger, "firstName"),
                "id", state.nextId(),
                "lastName", Json.str(passenger, "lastName"),
                "patronymic", Json.str(passenger, "patronymic"));
        o.createTime = now;
        o.orderingTime = now;
        o.updateTime = now;
        if (depDate != null) {
            o.activationStartTime = depDate.atStartOfDay(Json.MINSK).toInstant();
            o.activationEndTime = depDate.plusDays(1).atStartOfDay(Json.MINSK).toInstant();
        } else {
            o.activationStartTime = now;
            o.activationEndTime = now.plus(30, ChronoUnit.DAYS);
        }
        Basket basket = state.basketFor(owner, Json.str(b, "basketId"));
        synchronized (state) {
            o.basketId = basket.id;
            basket.orderIds.add(o.id);
            basket.orderKinds.put(o.id, "UNNUMBERED");
            state.addUnnumberedOrder(o);
        }
        return Reply.json(order(o));
    }

    private int distance(String from, String to, int given) {
        for (Segment s : schedule.between(from, to, null)) {
            if (s.train.unnumbered) return s.km();
        }
        for (Segment s : schedule.between(from, to, null)) {
            return s.km();
        }
        if (given > 0) return given;
        throw ApiError.notFound("No regional route between " + from + " and " + to);
    }

    /** The regional tariff line by id, else by train line name, else the first. */
    private JsonObject tariffLine(int tariffId, String trainLine) {
        JsonObject byName = null;
        JsonObject first = null;
        for (Map.Entry<String, JsonElement> e : data.tariffs.getAsJsonObject("regional").entrySet()) {
            JsonObject line = e.getValue().getAsJsonObject();
            if (Json.integer(line, "tariffId", -1) == tariffId) return line;
            if (e.getKey().equalsIgnoreCase(trainLine)) byName = line;
            if (first == null) first = line;
        }
        return byName != null ? byName : first;
    }

    /** The line code of a regional tariff line ("L0" for regional_economy); null for a line without one. */
    private String lineCode(JsonObject line) {
        for (Map.Entry<String, JsonElement> e : data.tariffs.getAsJsonObject("regional").entrySet()) {
            if (e.getValue().equals(line) && LINES.contains(e.getKey())) return "L" + LINES.indexOf(e.getKey());
        }
        return null;
    }

    private JsonObject privilege(String id) {
        for (JsonElement e : data.tariffs.getAsJsonArray("privileges")) {
            if (id.equals(Json.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        throw ApiError.badRequest("Unknown privilege: " + id);
    }

    private JsonObject baggage(String id) {
        for (JsonElement e : data.tariffs.getAsJsonArray("baggage")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(Json.str(o, "id")) || id.equalsIgnoreCase(Json.str(o, "code"))) return o;
        }
        throw ApiError.badRequest("Unknown baggage type: " + id);
    }

    private static String birthday(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return Json.date(Schedule.parseDate(s).atStartOfDay(Json.MINSK).toInstant());
        } catch (ApiError e) {
            return null;
        }
    }

    private UnnumberedOrder owned(Request r, long id) {
        UnnumberedOrder o = state.unnumberedOrder(id, Owners.owner(state, r));
        if (o == null) throw ApiError.notFound("No such order: " + id);
        state.expire(state.basket(o.basketId));
        return o;
    }

    private Reply get(Request r) {
        UnnumberedOrder o = owned(r, r.pathLong("orderId"));
        synchronized (state) {
            return Reply.json(order(o));
        }
    }

    private Reply list(Request r) {
        String owner = Owners.owner(state, r);
        String tab = r.required("orderType");
        LocalDate min = Schedule.parseDate(r.query("departureDateMin"));
        LocalDate max = Schedule.parseDate(r.query("departureDateMax"));
        String dep = r.query("departureStationCode", null);
        String arr = r.query("arrivalStationCode", null);
        String ets = r.query("etsNum", null);
        String train = r.query("train", null);
        LocalDate today = Schedule.today();
        Instant now = Instant.now();
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (UnnumberedOrder o : state.unnumberedOrders(owner)) {
                state.expire(state.basket(o.basketId));
                boolean paid = "P".equals(o.status);
                boolean past = (o.departureDate != null && o.departureDate.isBefore(today))
                        || (o.departureDate == null && o.activationEndTime.isBefore(now));
                // the trip's date: the order's, else that of the pass's last activated trip
                LocalDate trip = tripDate(o);
                boolean ahead = trip != null && !trip.isBefore(today);
                boolean used = o.activatedTripCount >= o.tripCount && !ahead;
                boolean inTab;
                switch (tab) {
                    case "UPCOMING": inTab = paid && !past && !used && ahead; break;
                    // only a pass of trips waits for activation; a date's or a train's tickets are valid as bought
                    case "NOT_ACTIVATED": inTab = paid && !past && "TRIPS".equals(o.orderType) && o.activatedTripCount < o.tripCount; break;
                    case "PAST": inTab = paid && (past || used); break;
                    case "RETURNED": inTab = "R".equals(o.status); break;
                    default: throw ApiError.badRequest("Bad orderType: " + tab);
                }
                if (!inTab) continue;
                if (dep != null && !dep.equals(o.depStationCode)) continue;
                if (arr != null && !arr.equals(o.arrStationCode)) continue;
                if (ets != null && !ets.equals(o.etsNum)) continue;
                if (train != null && !StubData.sameNumber(train, o.train)) continue;
                if (min != null && (trip == null || trip.isBefore(min))) continue;
                if (max != null && (trip == null || trip.isAfter(max))) continue;
                list.add(shortOrder(o));
            }
        }
        return Reply.json(list);
    }

    private Reply delete(Request r) {
        UnnumberedOrder o = owned(r, r.pathLong("orderId"));
        if ("P".equals(o.status) || "I".equals(o.status)) {
            throw new ApiError(409, "ORDER_PAID", "A paid order cannot be deleted");
        }
        state.removeUnnumberedOrder(o.id);
        return Reply.noContent();
    }

    private Reply activate(Request r) {
        UnnumberedOrder o = owned(r, r.requiredLong("orderId"));
        LocalDate date = Schedule.parseDate(r.required("date"));
        String time = r.query("time", "");
        String train = r.query("train", "");
        synchronized (state) {
            if (!"P".equals(o.status)) throw new ApiError(409, "ORDER_NOT_PAID", "The order is not paid");
            if (o.activatedTripCount >= o.tripCount) throw new ApiError(409, "NO_TRIPS_LEFT", "All trips are used");
            if (o.departureDate != null && !o.departureDate.equals(date)) {
                throw ApiError.badRequest("The order is valid on " + o.departureDate + " only");
            }
            if (date == null || date.isBefore(Schedule.today())) throw ApiError.badRequest("Bad date");
            Instant now = Instant.now();
            Ticket t = new Ticket();
            t.id = state.nextId();
            t.orderId = o.id;
            t.etsNum = o.etsNum + "-" + (o.activatedTripCount + 1);
            t.train = train.isEmpty() ? o.train : train;
            t.activationTime = now;
            t.departureDate = date;
            t.departureTime = time;
            o.tickets.add(t);
            o.activatedTripCount++;
            o.activationTime = now;
            o.updateTime = now;
            return Reply.json(ticket(t));
        }
    }

    private Reply ticketPdf(Request r) {
        UnnumberedOrder o = owned(r, r.pathLong("orderId"));
        long ticketId = r.pathLong("ticketId");
        Ticket t = null;
        synchronized (state) {
            for (Ticket x : o.tickets) if (x.id == ticketId) t = x;
        }
        if (t == null) throw ApiError.notFound("No such ticket: " + ticketId);
        Station from = data.station(o.depStationCode);
        Station to = data.station(o.arrStationCode);
        String text = "Ticket " + t.etsNum + "  " + from.name("en") + " - " + to.name("en") + "  " + t.departureDate
                + (t.train == null ? "" : "  train " + t.train);
        return new Reply(200, "application/pdf", Pdf.onePage(text));
    }

    // ---- JSON ----

    private Map<String, Object> order(UnnumberedOrder o) {
        Basket b = state.basket(o.basketId);
        return Json.obj(
                "activatedTripCount", o.activatedTripCount,
                "arrStationCode", o.arrStationCode,
                "baggageType", o.baggageType,
                "basketId", o.basketId,
                "cost", o.cost,
                "createTime", Json.date(o.createTime),
                "depStationCode", o.depStationCode,
                "departureDate", o.departureDate == null ? null : Json.date(o.departureDate.atStartOfDay(Json.MINSK).toInstant()),
                "departureTime", o.departureTime,
                "directionType", o.directionType,
                "etsNum", o.etsNum,
                "id", o.id,
                "jwtToken", "P".equals(o.status) ? "ticket-" + o.etsNum : null,
                "orderActivation", Json.obj(
                        "activationEndTime", Json.date(o.activationEndTime),
                        "activationStartTime", Json.date(o.activationStartTime),
                        "activationTime", Json.date(o.activationTime),
                        "status", o.activatedTripCount == 0 ? "R0" : o.activatedTripCount < o.tripCount ? "R1" : "R2"),
                "orderPaymentDetail", b == null || b.paymentStartTime == null ? null : Json.obj(
                        "paymentEndTime", Json.date(b.paymentEndTime),
                        "paymentNum", b.paymentNum,
                        "paymentStartTime", Json.date(b.paymentStartTime),
                        "paymentSystem", PaymentHandlers.paymentSystemType(data, b.paymentSystem)),
                "orderType", o.orderType,
                "orderingTime", Json.date(o.orderingTime),
                "passenger", o.passenger,
                "privilegeType", o.privilegeType,
                "routeId", o.routeId,
                "status", o.status,
                "ticketPrice", o.ticketPrice,
                "ticketType", o.ticketType,
                "tickets", tickets(o),
                "train", o.train == null ? "" : o.train,
                "trainLine", o.trainLine,
                "trainTitle", o.trainTitle,
                "tripCount", o.tripCount,
                "updateTime", Json.date(o.updateTime));
    }

    private static List<Object> tickets(UnnumberedOrder o) {
        List<Object> list = new ArrayList<>();
        for (Ticket t : o.tickets) list.add(ticket(t));
        return list;
    }

    private static Map<String, Object> ticket(Ticket t) {
        return Json.obj(
                "activationTime", Json.date(t.activationTime),
                "departureDate", Json.date(t.departureDate.atStartOfDay(Json.MINSK).toInstant()),
                "etsNum", t.etsNum,
                "id", t.id,
                "orderId", t.orderId,
                "train", t.train);
    }

    /** The order's trip date: its departure date, else (a pass of trips) that of its last activated trip; null before one. */
    private static LocalDate tripDate(UnnumberedOrder o) {
        if (o.departureDate != null || o.tickets.isEmpty()) return o.departureDate;
        return o.tickets.get(o.tickets.size() - 1).departureDate;
    }

    private static Map<String, Object> shortOrder(UnnumberedOrder o) {
        Ticket last = o.tickets.isEmpty() ? null : o.tickets.get(o.tickets.size() - 1);
        return Json.obj(
                "activatedTripCount", o.activatedTripCount,
                "activationStartTime", Json.date(o.activationStartTime),
                "activationTime", Json.date(o.activationTime),
                "arrStationCode", o.arrStationCode,
                "basketId", o.basketId,
                "cost", o.cost,
                "createTime", Json.date(o.createTime),
                "depStationCode", o.depStationCode,
                "departureDate", tripDate(o) == null ? null : Json.date(tripDate(o).atStartOfDay(Json.MINSK).toInstant()),
                "departureTime", o.departureTime,
                "directionType", o.directionType,
                "etsNum", o.etsNum,
                "etsTicketNum", last == null ? null : last.etsNum,
                "id", o.id,
                "ticketId", last == null ? null : last.id,
                "orderType", o.orderType,
                "orderingTime", Json.date(o.orderingTime),
                "status", o.status,
                "ticketPrice", o.ticketPrice,
                "ticketType", o.ticketType,
                "train", o.train,
                "trainLine", o.trainLine,
                "trainTitle", o.trainTitle,
                "tripCount", o.tripCount);
    }

    /** A one-page PDF with a line of text (the ticket blank). */
    static final class Pdf {
        private Pdf() {
        }

        static byte[] onePage(String text) {
            String safe = text.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            String stream = "BT /F1 12 Tf 40 800 Td (" + safe + ") Tj ET";
            String[] objects = {
                    "<< /Type /Catalog /Pages 2 0 R >>",
                    "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                    "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                    "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            int[] offsets = new int[objects.length];
            for (int i = 0; i < objects.length; i++) {
                offsets[i] = pdf.length();
                pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
            int xref = pdf.length();
            pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
            for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
            pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            return pdf.toString().getBytes(StandardCharsets.US_ASCII);
        }
    }
}
