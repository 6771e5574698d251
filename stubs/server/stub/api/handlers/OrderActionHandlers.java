// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import com.google.gson.JsonElement;
import java.math.BigDecimal;
import java.time.Instant;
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
import stub.api.StubState.Basket;
import stub.api.StubState.NumberedOrder;
import stub.api.StubState.NumberedTicket;

/**
 * OrderActionsApi, actions on a numbered order (or, with {@code ticketId}, one of its tickets): what a
 * return would give back, the return, and completing or cancelling the electronic registration.
 *
 * <p>A return is allowed for a paid order's tickets not returned yet, before the train leaves, unless
 * the basket's payment system has no online return (payment_systems.json). It gives back the tickets'
 * prices: the data set charges no return fee (commission fees 0). Returned tickets are "R" and free
 * their seats; once all are returned the order is "R" (both show in the RETURNED tab). The electronic
 * registration ("R1" done, "R0" not) changes on a paid order whose train has one, until an hour before
 * departure (the order's registration stopTime).
 */
public final class OrderActionHandlers implements ApiGroup {
    private StubData data;
    private StubState state;

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.data = data;
        this.state = state;
        router.get("/v1/orders/{orderId}/return", r -> {
            synchronized (state) {
                return Reply.json(returnInfo(owned(r), r));
            }
        });
        router.post("/v1/orders/{orderId}/return", this::returnTickets);
        router.post("/v1/orders/{orderId}/eregistration", this::eregistration);
    }

    private NumberedOrder owned(Request r) {
        NumberedOrder o = state.numberedOrder(r.pathLong("orderId"), Owners.owner(state, r));
        if (o == null) throw ApiError.notFound("No such order: " + r.path("orderId"));
        return o;
    }

    /** The asked ticket, or without ticketId the order's tickets not returned. */
    private static List<NumberedTicket> tickets(NumberedOrder o, Request r) {
        String id = r.query("ticketId", null);
        List<NumberedTicket> list = new ArrayList<>();
        for (NumberedTicket t : o.tickets) {
            if (id == null ? !"R".equals(t.status) : String.valueOf(t.id).equals(id)) list.add(t);
        }
        if (id != null && list.isEmpty()) throw ApiError.notFound("No such ticket: " + id);
        return list;
    }

    /** Why the tickets (null: the order as a whole) cannot be returned, or null when they can. */
    static String refusal(StubData data, StubState state, NumberedOrder o, List<NumberedTicket> tickets) {
        if ("R".equals(o.status)) return "The order is returned";
        if (!"P".equals(o.status)) return "The order is not paid";
        if (!Instant.now().isBefore(NumberedOrderHandlers.departure(o))) return "The train has left";
        if (tickets != null && tickets.stream().anyMatch(t -> "R".equals(t.status))) return "The ticket is already returned";
        Basket b = state.basket(o.basketId);
        Map<String, Object> ps = b == null ? null : PaymentHandlers.paymentSystem(data, b.paymentSystem);
        JsonElement online = ps == null ? null : (JsonElement) ps.get("onlineReturnEnabled");
        if (online != null && !online.getAsBoolean()) return "Orders paid through " + ((JsonElement) ps.get("eticketName")).getAsString() + " are returned at a ticket office";
        return null;
    }

    private static BigDecimal amount(List<NumberedTicket> tickets) {
        BigDecimal sum = BigDecimal.ZERO;
        for (NumberedTicket t : tickets) sum = sum.add(t.cost);
        return sum;
    }

    private Map<String, Object> returnInfo(NumberedOrder o, Request r) {
        List<NumberedTicket> tickets = tickets(o, r);
        String refusal = refusal(data, state, o, tickets);
        return Json.obj(
                "amount", refusal == null ? amount(tickets) : BigDecimal.ZERO,
                "errorMessage", refusal,
                "returnAllowed", refusal == null,
                "returnStopTime", NumberedOrderHandlers.local(NumberedOrderHandlers.departure(o)));
    }

    private Reply returnTickets(Request r) {
        synchronized (state) {
            NumberedOrder o = owned(r);
            List<NumberedTicket> tickets = tickets(o, r);
            String refusal = refusal(data, state, o, tickets);
            if (refusal != null) throw new ApiError(409, "RETURN_NOT_ALLOWED", refusal);
            Instant now = Instant.now();
            for (NumberedTicket t : tickets) {
                t.status = "R";
                t.returnAmount = t.cost;
                t.returnTime = now;
            }
            o.returnAmount = o.returnAmount == null ? amount(tickets) : o.returnAmount.add(amount(tickets));
            o.returnTime = now;
            o.updateTime = now;
            if (o.tickets.stream().allMatch(t -> "R".equals(t.status))) o.status = "R";
            return Reply.ok();
        }
    }

    private Reply eregistration(Request r) {
        String register = r.required("register");
        if (!register.matches("true|false")) throw ApiError.badRequest("Bad register: " + register);
        synchronized (state) {
            NumberedOrder o = owned(r);
            if (!"P".equals(o.status)) throw new ApiError(409, "ORDER_NOT_PAID", "The order is not paid");
            if (!o.registrationAllowed) throw new ApiError(409, "REGISTRATION_NOT_ALLOWED", "The train has no electronic registration");
            if (!Instant.now().isBefore(NumberedOrderHandlers.departure(o).minusSeconds(3600))) {
                throw new ApiError(409, "REGISTRATION_CLOSED", "The electronic registration has closed");
            }
            for (NumberedTicket t : tickets(o, r)) {
                if ("R".equals(t.status)) throw new ApiError(409, "TICKET_RETURNED", "The ticket is returned");
                t.registered = Boolean.parseBoolean(register);
            }
            o.updateTime = Instant.now();
            return Reply.ok();
        }
    }
}
