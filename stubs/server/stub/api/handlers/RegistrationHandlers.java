// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import com.google.gson.JsonObject;
import stub.api.ApiError;
import stub.api.ApiGroup;
import stub.api.Json;
import stub.api.Reply;
import stub.api.Request;
import stub.api.Router;
import stub.api.StubData;
import stub.api.StubState;
import stub.api.StubState.User;

/**
 * RegistrationApi: sign-up with a password ({@code users/register?pwd1&pwd2&type}) and through a
 * social network ({@code /v1/users/register/sn}). The new user is kept; the answer is its profile
 * (UserProfileDTO).
 */
public final class RegistrationHandlers implements ApiGroup {
    private StubState state;

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.state = state;
        router.post("/v1/users/register", this::registerWithPassword);
        router.post("/v1/users/register/sn", this::registerSn);
    }

    private Reply registerWithPassword(Request r) {
        String pwd1 = r.query("pwd1", "");
        String pwd2 = r.query("pwd2", "");
        if (pwd1.length() < 6) throw new ApiError(400, "PASSWORD_TOO_SHORT", "Password must have at least 6 characters");
        if (!pwd1.equals(pwd2)) throw new ApiError(400, "PASSWORDS_DIFFER", "Passwords do not match");
        return Reply.json(UserHandlers.profile(create(r.json(), pwd1)));
    }

    private Reply registerSn(Request r) {
        return Reply.json(UserHandlers.profile(create(r.json(), null)));
    }

    private User create(JsonObject b, String password) {
        String email = Json.str(b, "email", "");
        String login = Json.str(b, "login", "");
        if (login.isEmpty()) login = email;
        if (login.isEmpty()) throw ApiError.badRequest("Login or e-mail is required");
        if (!email.isEmpty() && !email.contains("@")) throw ApiError.badRequest("Bad e-mail: " + email);
        if (!email.isEmpty() && state.findUser(email) != null) {
            throw new ApiError(409, "EMAIL_EXISTS", "E-mail is taken: " + email);
        }
        User u = state.addUser(login, password, email.isEmpty() ? null : email);
        synchronized (state) {
            u.firstName = Json.str(b, "firstName", "");
            u.lastName = Json.str(b, "lastName", "");
            u.patronymic = Json.str(b, "patronymic");
            u.phone = Json.str(b, "phone");
            u.address = Json.str(b, "address");
            u.country = Json.str(b, "country", "BY");
            u.language = Json.str(b, "language", "ru");
            u.sex = Json.str(b, "sex");
            u.attributes = Json.str(b, "attributes");
        }
        return u;
    }
}
