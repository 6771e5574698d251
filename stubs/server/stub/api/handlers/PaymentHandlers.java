// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HexFormat;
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
import stub.api.StubState.Basket;
import stub.api.StubState.Order;

/**
 * PaymentApi: the basket's orders, its payment info, choosing a payment system (the basket is then
 * "in progress"), cancelling, and paying a free basket. A basket not paid within
 * {@link StubState#PAYMENT_TIME} turns "not paid". Only {@code ApiStub.payBasket} (a test's call, as
 * the payment system would) pays a basket that costs money.
 */
public final class PaymentHandlers implements ApiGroup {
    private StubData data;
    private StubState state;

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.data = data;
        this.state = state;
        router.get("/v1/payment/basket", this::basketOrders);
        router.post("/v1/payment/ps/cancel", this::cancel);
        router.post("/v1/payment/ps/free", this::free);
        router.post("/v1/payment/basket/inPayment/{basketId}/mobileAppClosed", this::appClosed);
        router.get("/v1/payment/ps/{basketId}", this::info);
        router.put("/v1/payment/ps/{basketId}", this::choosePaymentSystem);
    }

    /** A payment system of payment_systems.json by id or type (app.directory.PaymentSystem), or null. */
    static Map<String, Object> paymentSystem(StubData data, String idOrType) {
        if (idOrType == null) return null;
        for (JsonElement e : data.paymentSystems) {
            JsonObject o = e.getAsJsonObject();
            if (idOrType.equals(Json.str(o, "id")) || idOrType.equalsIgnoreCase(Json.str(o, "type"))) {
                return paymentSystemJson(o);
            }
        }
        return null;
    }

    /** The PaymentSystemType name (BB_IA, ERIP, BB_IB) of a payment system by id or type, or null. */
    static String paymentSystemType(StubData data, String idOrType) {
        Map<String, Object> ps = paymentSystem(data, idOrType);
        return ps == null ? null : ((JsonElement) ps.get("type")).getAsString();
    }

    /** The id of the payment system that payment_systems.json marks as the default one. */
    static String defaultPaymentSystem(StubData data) {
        for (JsonElement e : data.paymentSystems) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("_default") && o.get("_default").getAsBoolean()) return Json.str(o, "id");
        }
        return null;
    }

    private static Map<String, Object> paymentSystemJson(JsonObject o) {
        Map<String, Object> m = Json.obj();
        for (Map.Entry<String, JsonElement> f : o.entrySet()) {
            m.put(f.getKey(), f.getValue());
        }
        // the names in Russian, as the payment answers give them
        m.put("name", new com.google.gson.JsonPrimitive(DirectoryHandlers.text(o, "name", "ru")));
        m.put("shortName", new com.google.gson.JsonPrimitive(DirectoryHandlers.text(o, "shortName", "ru")));
        return m;
    }

    private Basket basket(Request r, String basketId) {
        Basket b = state.basket(basketId);
        String owner = Owners.owner(state, r);
        if (b == null || (!b.owner.equals(owner) && !StubState.GUEST.equals(owner))) {
            throw ApiError.notFound("No such basket: " + basketId);
        }
        state.expire(b);
        return b;
    }

    private List<Order> orders(Basket b) {
        List<Order> list = new ArrayList<>();
        for (Long id : b.orderIds) {
            Order o = state.order(id);
            if (o != null && o.owner.equals(b.owner)) list.add(o);
        }
        return list;
    }

    private BigDecimal cost(Basket b) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : orders(b)) {
            if (!"C".equals(o.status)) sum = sum.add(o.cost);
        }
        return sum;
    }

    private List<Object> basketJson(Basket b) {
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (Order o : orders(b)) {
                list.add(Json.obj(
                        "arrStationCode", o.arrStationCode,
                        "basketId", b.id,
                        "cost", o.cost,
                        "createTime", Json.date(o.createTime),
                        "depDate", o.departureDate == null ? "" : o.departureDate.toString(),
                        "depStationCode", o.depStationCode,
                        "depTime", o.departureTime == null ? "" : o.departureTime,
                        "depTrain", o.train == null ? "" : o.train,
                        "orderId", o.id,
                        "orderType", b.orderKinds.getOrDefault(o.id, "UNNUMBERED"),
                        "paymentEndTime", Json.date(b.deadline()),
                        "paymentStartTime", b.paymentStartTime == null ? "" : Json.date(b.paymentStartTime),
                        "status", o.status));
            }
        }
        return list;
    }

    private Reply basketOrders(Request r) {
        return Reply.json(basketJson(basket(r, r.required("basketId"))));
    }

    private Reply cancel(Request r) {
        Basket b = basket(r, r.required("basketId"));
        synchronized (state) {
            for (Order o : orders(b)) {
                if ("P".equals(o.status)) throw new ApiError(409, "BASKET_PAID", "The basket is paid");
            }
            state.cancelBasket(b);
        }
        return Reply.ok();
    }

    private Reply free(Request r) {
        Basket b = basket(r, r.required("basketId"));
        if (b.paymentEndTime != null) throw new ApiError(409, "BASKET_CLOSED", "The basket is closed");
        if (cost(b).signum() != 0) throw new ApiError(400, "NOT_FREE", "The basket costs " + cost(b) + " BYN");
        state.payBasket(b.id);
        return Reply.json(basketJson(b));
    }

    private Reply appClosed(Request r) {
        basket(r, r.path("basketId")).appClosedTime = Instant.now();
        return Reply.ok();
    }

    private Reply info(Request r) {
        Basket b = basket(r, r.path("basketId"));
        List<Object> systems = new ArrayList<>();
        // PaymentInfoDTO lists the systems by their PaymentSystemType names; a basket that costs nothing has none
        if (cost(b).signum() != 0) for (JsonElement e : data.paymentSystems) systems.add(Json.str(e.getAsJsonObject(), "type"));
        return Reply.json(Json.obj(
                "basketCreateTime", Json.date(b.createTime),
                "basketId", b.id,
                "basketPaymentEndTime", Json.date(b.deadline()),
                "cost", cost(b),
                "currency", "BYN",
                "paymentSystems", systems));
    }

    private Reply choosePaymentSystem(Request r) {
        Basket b = basket(r, r.path("basketId"));
        String psId = r.required("psId");
        Map<String, Object> ps = paymentSystem(data, psId);
        if (ps == null) throw ApiError.badRequest("Unknown payment system: " + psId);
        synchronized (state) {
            if (b.paymentEndTime != null) throw new ApiError(409, "BASKET_CLOSED", "The basket is closed");
            b.paymentSystem = psId;
            b.paymentStartTime = Instant.now();
            b.paymentNum = String.valueOf(state.nextId());
            // an ERIP basket waits for its payment at the bank under the offer number: it is not
            // "in payment" in the app (the app closes the offer once the basket is in payment)
            for (Order o : orders(b)) {
                if ("B".equals(o.status) && !"ERIP".equals(paymentSystemType(data, psId))) o.status = "I";
            }
        }
        String cost = cost(b).toPlainString();
        return Reply.json(Json.obj(
                "checkSum", sha256(b.id + ":" + psId + ":" + cost),
                "code", ((JsonElement) ps.get("type")).getAsString(),
                "customerNumber", b.owner.isEmpty() ? "guest" : b.owner,
                "default", ((JsonElement) ps.get("_default")).getAsBoolean(),
                "offerId", b.paymentNum));
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
