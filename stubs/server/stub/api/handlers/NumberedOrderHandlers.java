// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import stub.api.ApiError;
import stub.api.ApiGroup;
import stub.api.Json;
import stub.api.Reply;
import stub.api.Request;
import stub.api.Router;
import stub.api.Schedule;
import stub.api.Schedule.Segment;
import stub.api.StubData;
import stub.api.StubData.Car;
import stub.api.StubData.CarClass;
import stub.api.StubData.Station;
import stub.api.StubState;
import stub.api.StubState.Basket;
import stub.api.StubState.NumberedOrder;
import stub.api.StubState.NumberedTicket;

/**
 * OrdersApi, numbered orders: create (signed in or as a guest with an e-mail) into a basket,
 * holding seats of one car; get; list by tab; order and ticket PDFs; a ticket's blank as a PNG.
 *
 * <p>Seats: the free seats of the car (see {@link CarHandlers}) within the asked number range,
 * first the asked lower and upper ones; one seat per place a passenger takes. Prices: the class
 * fare over the ride per seat (children with a seat half, children without one free), plus
 * bedding in sleeping cars when asked; 20% VAT included; the euro cost by rates.json. Electronic
 * registration, per ticket: "R3" when the train has none, "R1" once paid when the order asked for it
 * (or {@link OrderActionHandlers} registered the ticket), else "R0" (may still be registered). Returns:
 * see OrderActionHandlers.
 */
public final class NumberedOrderHandlers implements ApiGroup {
    private StubData data;
    private StubState state;

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.data = data;
        this.state = state;
        router.post("/v1/orders", r -> create(r, null, null, null));
        router.post("/v1/orders/guest", r -> create(r, r.required("email"), r.query("phone", ""), r.query("lang", "ru")));
        router.get("/v1/orders", this::list);
        router.get("/v1/orders/{orderId}.pdf", this::orderPdf);
        router.get("/v1/orders/{orderId}/tickets/{ticketId}.pdf", this::ticketPdf);
        router.get("/v1/orders/{orderId}/tickets/{ticketId}/blank", this::blank);
        router.delete("/v1/orders/{orderId}", this::delete);
        router.get("/v1/orders/{orderId}", r -> {
            NumberedOrder o = owned(r);
            synchronized (state) {
                return Reply.json(order(o));
            }
        });
    }

    private Reply create(Request r, String email, String phone, String lang) {
        String owner = Owners.owner(state, r);
        if (email != null && !email.contains("@")) throw ApiError.badRequest("Bad e-mail: " + email);
        JsonObject b = r.json();
        LocalDate date = Schedule.parseDate(Json.str(b, "departureDate"));
        Segment s = CarHandlers.ride(data, Json.str(b, "train", ""), Json.str(b, "depStationCode"), Json.str(b, "arrStationCode"), date);
        if (s.train.unnumbered) throw ApiError.badRequest("Train " + s.train.number + " sells unnumbered tickets only");
        if (Instant.now().getEpochSecond() >= s.departureEpoch()) throw new ApiError(409, "TRAIN_DEPARTED", "The train has left");
        JsonObject carriage = b.has("tripCarriage") && b.get("tripCarriage").isJsonObject() ? b.getAsJsonObject("tripCarriage") : new JsonObject();
        String carNumber = String.valueOf(Json.integer(carriage, "no", 0));
        CarClass c = CarHandlers.carClass(s.train, carNumber);
        Car car = CarHandlers.car(c, carNumber);
        if (!b.has("tripPassengers") || b.getAsJsonArray("tripPassengers").isEmpty()) throw ApiError.badRequest("tripPassengers is required");
        List<JsonObject> passengers = new ArrayList<>();
        int places = 0;
        for (JsonElement e : b.getAsJsonArray("tripPassengers")) {
            JsonObject p = e.getAsJsonObject();
            if (Json.str(p, "firstName", "").isBlank() || Json.str(p, "lastName", "").isBlank()) {
                throw ApiError.badRequest("Passenger's first and last name are required");
            }
            passengers.add(p);
            places += "CHILD_WITHOUT_PLACE".equals(Json.str(p, "passengerType")) ? 0 : Math.max(1, Json.integer(p, "placesCount", 1));
        }
        if (places == 0) throw ApiError.badRequest("A child without a seat travels with an adult");
        JsonObject detail = b.has("tripSeatDetail") && b.get("tripSeatDetail").isJsonObject() ? b.getAsJsonObject("tripSeatDetail") : new JsonObject();
        boolean bedding = CarHandlers.sleeping(c) && Json.bool(detail, "includedBedding", false);

        synchronized (state) {
            List<Integer> seats = chooseSeats(c, CarHandlers.freeSeats(state, s, car), places, detail);
            BigDecimal fare = Json.money(Schedule.fare(c, s.km()));
            Instant now = Instant.now();
            NumberedOrder o = new NumberedOrder();
            o.id = state.nextId();
            o.owner = owner;
            o.depStationCode = s.fromStop().exp;
            o.arrStationCode = s.toStop().exp;
            o.thread = s.train.thread;
            o.train = s.train.number;
            o.trainType = s.train.type;
            o.trainTitle = Json.str(b, "trainTitle", new Schedule(data).title(s.train, "ru"));
            String line = Json.str(b, "trainLine");
            o.trainLine = line != null && line.matches("L[0-5]") ? line : null;
            o.startDate = s.startDate;
            o.departureDate = s.departureDate();
            o.departureTime = Schedule.hhmm(s.fromStop().departure);
            o.arrivalDate = s.arrivalDate();
            o.arrivalTime = Schedule.hhmm(s.toStop().arrival);
            o.directionType = Json.str(b, "directionType");
            o.carNumber = car.number;
            o.carType = c.carType;
            o.carClass = c.carType + c.abbr;
            o.carrier = s.train.carrier;
            o.seats.addAll(seats);
            o.expressNum = String.format("%010d", o.id * 104729 % 10_000_000_000L);
            o.registrationAllowed = !s.train.unnumbered && Json.bool(b, "registrationAllowed", true);
            o.registrationNeeded = o.registrationAllowed && Json.bool(b, "registrationNeeded", false);
            o.bedding = bedding;
            o.email = email;
            o.phone = phone;
            o.lang = lang;
            o.createTime = now;
            o.orderingTime = now;
            o.updateTime = now;
            BigDecimal cost = BigDecimal.ZERO;
            int next = 0;
            for (JsonObject p : passengers) {
                String type = Json.str(p, "passengerType", "ADULT");
                NumberedTicket t = new NumberedTicket();
                t.id = state.nextId();
                t.num = o.tickets.size() + 1;
                int taking = "CHILD_WITHOUT_PLACE".equals(type) ? 0 : Math.max(1, Json.integer(p, "placesCount", 1));
                for (int k = 0; k < taking; k++) t.seats.add(seats.get(next++));
                t.tariffType = "CHILD_WITHOUT_PLACE".equals(type) ? "FREE" : "CHILD_WITH_PLACE".equals(type) ? "CHILD" : "FULL";
                BigDecimal seatFare = "CHILD".equals(t.tariffType) ? Json.money(fare.doubleValue() / 2) : fare;
                t.cost = seatFare.multiply(BigDecimal.valueOf(t.seats.size()));
                if (bedding) t.cost = t.cost.add(CarHandlers.BEDDING.multiply(BigDecimal.valueOf(t.seats.size())));
                t.passenger = Json.obj(
                        "birthday", Json.str(p, "birthday"), "country", Json.str(p, "country"),
                        "documentNumber", Json.str(p, "documentNumber"), "documentType", Json.str(p, "documentType"),
                        "phoneNumber", Json.str(p, "phone"), "firstName", Json.str(p, "firstName"), "id", state.nextId(),
                        "lastName", Json.str(p, "lastName"), "patronymic", Json.str(p, "patronymic"),
                        "placesCount", taking, "sex", Json.str(p, "sex"));
                cost = cost.add(t.cost);
                o.tickets.add(t);
            }
            o.cost = cost;
            Basket basket = state.basketFor(owner, Json.str(b, "basketId"));
            o.basketId = basket.id;
            basket.orderIds.add(o.id);
            basket.orderKinds.put(o.id, "NUMBERED");
            state.addNumberedOrder(o);
            return Reply.json(order(o));
        }
    }

    /** Free seats in the asked range: the asked lower and upper ones first, then any. */
    private static List<Integer> chooseSeats(CarClass c, List<Integer> free, int count, JsonObject detail) {
        int from = Json.integer(detail, "numFrom", 0);
        int to = Json.integer(detail, "numTo", 0);
        List<Integer> range = new ArrayList<>();
        for (int n : free) {
            if ((from <= 0 || n >= from) && (to <= 0 || n <= to)) range.add(n);
        }
        List<Integer> chosen = new ArrayList<>();
        int lower = CarHandlers.sleeping(c) ? Json.integer(detail, "bottomCount", 0) : 0;
        int upper = CarHandlers.sleeping(c) ? Json.integer(detail, "topCount", 0) : 0;
        for (int n : range) {
            if (n % 2 == 1 && lower > 0) {
                chosen.add(n);
                lower--;
            } else if (n % 2 == 0 && upper > 0) {
                chosen.add(n);
                upper--;
            }
        }
        if (lower > 0 || upper > 0) throw new ApiError(409, "NO_SEATS", "Not enough free lower or upper seats");
        for (int n : range) {
            if (chosen.size() >= count) break;
            if (!chosen.contains(n)) chosen.add(n);
        }
        if (chosen.size() < count) throw new ApiError(409, "NO_SEATS", "Not enough free seats: " + range.size() + " of " + count);
        chosen.sort(null);
        return chosen.subList(0, count);
    }

    /** An order that waits in its basket is deleted there; its seats are free again. */
    private Reply delete(Request r) {
        NumberedOrder o = owned(r);
        if ("P".equals(o.status) || "I".equals(o.status)) {
            throw new ApiError(409, "ORDER_PAID", "A paid order cannot be deleted");
        }
        state.removeNumberedOrder(o.id);
        return Reply.noContent();
    }

    private NumberedOrder owned(Request r) {
        NumberedOrder o = state.numberedOrder(r.pathLong("orderId"), Owners.owner(state, r));
        if (o == null) throw ApiError.notFound("No such order: " + r.path("orderId"));
        state.expire(state.basket(o.basketId));
        return o;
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
        long now = Instant.now().getEpochSecond();
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (NumberedOrder o : state.numberedOrders(owner)) {
                state.expire(state.basket(o.basketId));
                boolean paid = "P".equals(o.status);
                boolean left = now >= departure(o).getEpochSecond();
                boolean inTab;
                switch (tab) {
                    case "UPCOMING": inTab = paid && !left; break;
                    case "NOT_ACTIVATED": inTab = paid && !left && o.registrationAllowed && !"R1".equals(registration(o)); break;
                    case "PAST": inTab = paid && left; break;
                    case "RETURNED": inTab = "R".equals(o.status) || o.tickets.stream().anyMatch(t -> "R".equals(t.status)); break;
                    default: throw ApiError.badRequest("Bad orderType: " + tab);
                }
                if (!inTab) continue;
                if (dep != null && !dep.equals(o.depStationCode)) continue;
                if (arr != null && !arr.equals(o.arrStationCode)) continue;
                if (ets != null && !ets.equals(o.expressNum)) continue;
                if (train != null && !StubData.sameNumber(train, o.train)) continue;
                if (min != null && o.departureDate.isBefore(min)) continue;
                if (max != null && o.departureDate.isAfter(max)) continue;
                list.add(shortOrder(o));
            }
        }
        return Reply.json(list);
    }

    private Reply orderPdf(Request r) {
        NumberedOrder o = paid(owned(r));
        StringBuilder text = new StringBuilder("Order " + o.expressNum + "  " + route(o) + "  car " + o.carNumber + " seats ");
        for (NumberedTicket t : o.tickets) text.append(t.seats).append(' ');
        return new Reply(200, "application/pdf", UnnumberedOrderHandlers.Pdf.onePage(text.toString().trim()));
    }

    private Reply ticketPdf(Request r) {
        NumberedOrder o = paid(owned(r));
        NumberedTicket t = ticket(o, r.pathLong("ticketId"));
        return new Reply(200, "application/pdf", UnnumberedOrderHandlers.Pdf.onePage(
                "Ticket " + o.expressNum + "-" + t.num + "  " + route(o) + "  car " + o.carNumber + " seats " + t.seats
                        + "  " + t.passenger.get("lastName") + " " + t.passenger.get("firstName")));
    }

    /** The ticket's blank: a PNG of the asked size with a frame and a code drawn from the ticket's number. */
    private Reply blank(Request r) {
        NumberedOrder o = paid(owned(r));
        NumberedTicket t = ticket(o, r.pathLong("ticketId"));
        int w = Math.max(64, Math.min(2000, (int) (r.query("width") == null ? 600 : r.requiredLong("width"))));
        int h = Math.max(64, Math.min(2000, (int) (r.query("height") == null ? 300 : r.requiredLong("height"))));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        String code = o.expressNum + "-" + t.num + ":" + t.seats + ":" + t.passenger.get("lastName");
        int side = Math.min(w, h) - 16;
        int cell = Math.max(1, side / 21);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean frame = x < 4 || y < 4 || x >= w - 4 || y >= h - 4;
                int cx = (x - 8) / cell;
                int cy = (y - 8) / cell;
                boolean inCode = x >= 8 && y >= 8 && cx < 21 && cy < 21;
                int hash = code.hashCode() ^ cx * 0x9E3779B1 ^ cy * 0x85EBCA6B;
                hash = (hash ^ (hash >>> 16)) * 0x45d9f3b;
                hash = (hash ^ (hash >>> 13)) * 0xC2B2AE35;
                boolean dark = inCode && ((hash ^ (hash >>> 16)) & 1) == 1;
                img.setRGB(x, y, frame || dark ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    private static NumberedOrder paid(NumberedOrder o) {
        if (!"P".equals(o.status)) throw new ApiError(409, "ORDER_NOT_PAID", "The order is not paid");
        return o;
    }

    private static NumberedTicket ticket(NumberedOrder o, long id) {
        for (NumberedTicket t : o.tickets) if (t.id == id) return t;
        throw ApiError.notFound("No such ticket: " + id);
    }

    private String route(NumberedOrder o) {
        Station from = data.station(o.depStationCode);
        Station to = data.station(o.arrStationCode);
        return from.name("en") + " - " + to.name("en") + "  " + o.departureDate + " " + o.departureTime + "  train " + o.train;
    }

    // ---- JSON ----

    static Instant departure(NumberedOrder o) {
        return o.departureDate.atTime(java.time.LocalTime.parse(o.departureTime)).atZone(Json.MINSK).toInstant();
    }

    /** A time as the app reads the text-typed ones (DateParser.parseWithFormats): Minsk local time. */
    static String local(Instant t) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(t.atZone(Json.MINSK));
    }

    /** The order's registration: "R1" when each ticket not returned is registered. */
    private static String registration(NumberedOrder o) {
        if (!o.registrationAllowed) return "R3";
        for (NumberedTicket t : o.tickets) {
            if (!"R".equals(t.status) && !"R1".equals(registration(o, t))) return "R0";
        }
        return "P".equals(o.status) ? "R1" : "R0";
    }

    /** A ticket's registration: its own once changed (OrderActionHandlers), else as the order asked. */
    static String registration(NumberedOrder o, NumberedTicket t) {
        if (!o.registrationAllowed) return "R3";
        boolean registered = t.registered != null ? t.registered : o.registrationNeeded;
        return "P".equals(o.status) && registered ? "R1" : "R0";
    }

    private Map<String, Object> registrationJson(NumberedOrder o) {
        String status = registration(o);
        return Json.obj(
                "allowed", o.registrationAllowed && !"R1".equals(status),
                "needed", o.registrationNeeded,
                "regTime", "R1".equals(status) ? Json.date(o.updateTime) : null,
                "status", status,
                "stopTime", o.registrationAllowed ? Json.date(departure(o).minusSeconds(3600)) : null,
                "withASMBP", false);
    }

    private static Map<String, Object> end(LocalDate date, String code, String time, String train) {
        return Json.obj("date", Json.date(date.atStartOfDay(Json.MINSK).toInstant()), "stationCode", code, "time", time, "train", train);
    }

    private BigDecimal euro(BigDecimal byn) {
        for (JsonElement e : data.rates) {
            JsonObject rate = e.getAsJsonObject();
            if ("EUR".equals(Json.str(rate, "code"))) {
                return byn.divide(BigDecimal.valueOf(Json.dbl(rate, "rate", 1)), 2, RoundingMode.HALF_UP);
            }
        }
        return null;
    }

    private boolean returnAllowed(NumberedOrder o) {
        return OrderActionHandlers.refusal(data, state, o, null) == null;
    }

    private Map<String, Object> order(NumberedOrder o) {
        Basket b = state.basket(o.basketId);
        Map<String, Object> m = shortOrder(o);
        List<String> seats = new ArrayList<>();
        for (int n : o.seats) seats.add(String.valueOf(n));
        m.putAll(Json.obj(
                "addSign", "",
                "costEuro", euro(o.cost),
                "jwtToken", "P".equals(o.status) ? "ticket-" + o.expressNum : null,
                "orderCarriage", Json.obj(
                        "addSign", "", "carrier", o.carrier, "genderSign", o.carType == 4, "num", Integer.parseInt(StubData.digits(o.carNumber)),
                        "owner", o.carrier, "serviceClassCode", o.carClass, "serviceClassIntCode", o.carClass,
                        "typeCode", o.carClass.substring(1), "withUKEB", false, "withASMBP", false),
                // from the basket on (the app reads its payment system): until one is chosen, the default one
                "orderPaymentDetail", b == null ? null : Json.obj(
                        "paymentEndTime", Json.date(b.paymentEndTime != null ? b.paymentEndTime : b.deadline()),
                        "paymentNum", b.paymentNum,
                        "paymentStartTime", Json.date(b.paymentStartTime),
                        "paymentSystem", PaymentHandlers.paymentSystemType(data, b.paymentSystem != null ? b.paymentSystem : PaymentHandlers.defaultPaymentSystem(data))),
                "orderRegType", o.registrationAllowed ? "OT" : "N",
                "orderReturnType", o.orderReturnType,
                "orderSeatDetail", Json.obj("compartmentType", null, "seats", String.join(", ", seats)),
                "returnStopTime", local(departure(o)),
                "returnAmount", o.returnAmount,
                "tickets", tickets(o),
                "trainType", o.trainType,
                "tripClass", o.carClass,
                "updateTime", Json.date(o.updateTime)));
        return m;
    }

    private Map<String, Object> shortOrder(NumberedOrder o) {
        boolean returnable = returnAllowed(o);
        return Json.obj(
                "id", o.id,
                "basketId", o.basketId,
                "status", o.status,
                "createTime", Json.date(o.createTime),
                "orderingTime", Json.date(o.orderingTime),
                "departureInfo", end(o.departureDate, o.depStationCode, o.departureTime, o.train),
                "arrivalInfo", end(o.arrivalDate, o.arrStationCode, o.arrivalTime, o.train),
                "cost", o.cost,
                "currencyCode", "BYN",
                "directionType", o.directionType,
                "expressNum", o.expressNum,
                "expressThereNum", null,
                "globalPrice", false,
                "onlineReturnAllowed", returnable,
                "orderRegistration", registrationJson(o),
                "returnAllowed", returnable,
                "returnTime", Json.date(o.returnTime),
                "seatCount", o.seats.size(),
                "timeDesc", "Время местное",
                "trainLine", o.trainLine,
                "trainTitle", o.trainTitle);
    }

    private List<Object> tickets(NumberedOrder o) {
        List<Object> list = new ArrayList<>();
        for (NumberedTicket t : o.tickets) {
            String status = t.status != null ? t.status : o.status;
            String registration = registration(o, t);
            boolean bedding = o.bedding && !t.seats.isEmpty();
            BigDecimal service = bedding ? CarHandlers.BEDDING.multiply(BigDecimal.valueOf(t.seats.size())) : BigDecimal.ZERO;
            BigDecimal tariff = t.cost.subtract(service);
            List<String> seats = new ArrayList<>();
            for (int n : t.seats) seats.add(String.valueOf(n));
            String place = t.seats.isEmpty() ? null : CarHandlers.placement(carClassOf(o), t.seats.get(0));
            list.add(Json.obj(
                    "cost", t.cost, "costEuro", euro(t.cost), "currencyCode", "BYN",
                    "expressNum", o.expressNum + "-" + t.num, "hasQrCode", "P".equals(status),
                    "id", t.id, "orderId", o.id, "passengerCount", 1, "passengers", List.of(t.passenger),
                    "registrationStatus", registration,
                    "registrationTime", "R1".equals(registration) ? local(o.updateTime) : null,
                    "serviceDetail", Json.obj("bedding", bedding),
                    "status", status,
                    "tariffDetail", Json.obj(
                            "commissionFee", 0, "commissionVat", 0, "insuranceTariff", 0, "reservedSeatTariff", 0,
                            "serviceTariff", service, "serviceTariffVat", service.divide(BigDecimal.valueOf(6), 2, RoundingMode.HALF_UP),
                            "tariff", tariff, "tariffVat", tariff.divide(BigDecimal.valueOf(6), 2, RoundingMode.HALF_UP),
                            "ticketTariff", tariff),
                    "tariffType", t.tariffType,
                    "ticketNum", t.num,
                    "ticketReturnInfo", t.returnTime == null ? null : Json.obj(
                            "amount", t.returnAmount, "datetime", local(t.returnTime), "expressNum", o.expressNum + "-" + t.num,
                            "inPaymentSystem", true, "online", true, "returnTariffDetail", Json.obj(
                                    "commission", 0, "commissionFee", 0, "insuranceTariff", 0, "reservedSeatTariff", 0,
                                    "serviceTariff", service, "ticketTariff", tariff)),
                    "ticketSeatDetail", Json.obj(
                            "seatCount", t.seats.size(),
                            "seatDesc", place == null ? null : place.endsWith("B") ? "DOWN" : "TOP",
                            "seats", String.join(", ", seats)),
                    "tlistIssued", false));
        }
        return list;
    }

    private CarClass carClassOf(NumberedOrder o) {
        return CarHandlers.carClass(data.train(o.thread), o.carNumber);
    }
}
