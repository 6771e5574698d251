// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import stub.api.ApiError;
import stub.api.ApiGroup;
import stub.api.Json;
import stub.api.Reply;
import stub.api.Request;
import stub.api.Router;
import stub.api.StubData;
import stub.api.StubState;
import stub.api.StubState.Feedback;
import stub.api.StubState.Message;
import stub.api.StubState.User;

/**
 * NotificationsApi: feedback to the support (kept; the sender gets a notification that it was
 * received), and the caller's notifications (the messages the stand-in keeps: paid orders,
 * password recovery, received feedback), unread ones only, and marking one read. A guest's
 * notifications carry the guest session id {@value #GUEST_SESSION}, a user's the user's session
 * ("user-" and the user's id).
 */
public final class NotificationHandlers implements ApiGroup {
    static final String GUEST_SESSION = "guest";
    private StubState state;

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.state = state;
        router.post("/v1/notifications/feedback", r -> feedback(r, null, null, null));
        router.post("/v1/notifications/feedback/details",
                r -> feedback(r, r.required("email"), r.query("fullName", ""), r.query("phone", "")));
        router.get("/v1/notifications/user", this::list);
        router.post("/v1/notifications/user/{id}/read", this::read);
    }

    private Reply feedback(Request r, String email, String fullName, String phone) {
        String owner = Owners.owner(state, r);
        JsonObject b = r.json();
        String theme = Json.str(b, "theme", "");
        String body = Json.str(b, "body", "");
        if (theme.isEmpty()) throw ApiError.badRequest("Feedback theme is required");
        if (body.isBlank() && Json.str(b, "subject", "").isBlank()) throw ApiError.badRequest("Feedback text is required");
        if (email != null && !email.contains("@")) throw ApiError.badRequest("Bad e-mail: " + email);
        Feedback f = new Feedback();
        f.owner = owner;
        f.theme = theme;
        f.subject = Json.str(b, "subject");
        f.body = body;
        f.email = email;
        f.fullName = fullName;
        f.phone = phone;
        f.attachments = b.has("attachments") && b.get("attachments").isJsonArray() ? b.getAsJsonArray("attachments").size() : 0;
        f.time = Instant.now();
        state.addFeedback(f);
        state.addMessage(owner, "Обращение принято",
                "Ваше обращение «" + (f.subject == null || f.subject.isBlank() ? theme : f.subject) + "» принято"
                        + (f.attachments > 0 ? " (вложений: " + f.attachments + ")" : ""));
        return Reply.ok();
    }

    private Reply list(Request r) {
        String owner = Owners.owner(state, r);
        User u = state.user(owner);
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (Message m : state.messages(owner)) {
                if (m.read) continue;
                list.add(Json.obj(
                        "id", m.id, "sessionId", u == null ? GUEST_SESSION : "user-" + u.id, "text", m.text,
                        "title", m.title, "userId", u == null ? null : u.id));
            }
        }
        return Reply.json(list);
    }

    private Reply read(Request r) {
        String owner = Owners.owner(state, r);
        Message m = state.message(r.pathLong("id"));
        if (m == null || !m.owner.equals(owner)) throw ApiError.notFound("No such notification: " + r.path("id"));
        synchronized (state) {
            m.read = true;
        }
        return Reply.ok();
    }
}
