// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import com.google.gson.JsonObject;
import java.util.Map;
import stub.api.ApiError;
import stub.api.ApiGroup;
import stub.api.Json;
import stub.api.Reply;
import stub.api.Request;
import stub.api.Router;
import stub.api.StubData;
import stub.api.StubState;
import stub.api.StubState.Tokens;
import stub.api.StubState.User;

/**
 * UserApi: the signed-in user's profile (get, update), token check and password change. The caller
 * is known by its token ({@link Request#token()}: {@code Authorization: Bearer <token>}).
 */
public final class UserHandlers implements ApiGroup {
    private StubState state;

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.state = state;
        router.get("/v1/users", this::getUser);
        router.put("/v1/users/update", this::updateUser);
        router.post("/v1/rwauth/verifytoken", this::verifyToken);
        router.put("/v1/users/pwd/change", this::changePassword);
    }

    /** The user behind the request's token; 401 when none. */
    static User signedIn(StubState state, Request r) {
        User u = state.userByToken(r.token());
        if (u == null) throw ApiError.unauthorized();
        return u;
    }

    /** A user as UserProfileDTO / UserInfoDTO. */
    static Map<String, Object> profile(User u) {
        return Json.obj(
                "login", u.login, "email", u.email, "firstName", u.firstName, "lastName", u.lastName,
                "patronymic", u.patronymic, "phone", u.phone, "address", u.address, "country", u.country,
                "language", u.language, "sex", u.sex, "attributes", u.attributes,
                "lastLoginAddress", u.lastLoginAddress, "emailUpdatable", u.emailUpdatable);
    }

    /** AuthResponseDTO: fresh tokens and the user. */
    static Map<String, Object> authResponse(User u, Tokens t) {
        return Json.obj(
                "auth", Json.obj("accessToken", t.accessToken, "jwt", t.jwt, "refreshToken", t.refreshToken),
                "message", "OK",
                "status", 200,
                "user", profile(u));
    }

    private Reply getUser(Request r) {
        return Reply.json(profile(signedIn(state, r)));
    }

    private Reply updateUser(Request r) {
        User u = signedIn(state, r);
        JsonObject b = r.json();
        String email = Json.str(b, "email");
        if (email != null && !email.equals(u.email)) {
            if (!u.emailUpdatable) throw new ApiError(403, "EMAIL_NOT_UPDATABLE", "E-mail cannot be changed");
            if (!email.contains("@")) throw ApiError.badRequest("Bad e-mail: " + email);
            User other = state.findUser(email);
            if (other != null && other != u) throw new ApiError(409, "EMAIL_EXISTS", "E-mail is taken: " + email);
        }
        if (b.has("firstName") && Json.str(b, "firstName", "").isBlank()) throw ApiError.badRequest("First name is required");
        if (b.has("lastName") && Json.str(b, "lastName", "").isBlank()) throw ApiError.badRequest("Last name is required");
        synchronized (state) {
            if (email != null) u.email = email;
            u.firstName = Json.str(b, "firstName", u.firstName);
            u.lastName = Json.str(b, "lastName", u.lastName);
            u.language = Json.str(b, "language", u.language);
            if (b.has("patronymic")) u.patronymic = Json.str(b, "patronymic");
            if (b.has("phone")) u.phone = Json.str(b, "phone");
            if (b.has("address")) u.address = Json.str(b, "address");
            if (b.has("country")) u.country = Json.str(b, "country");
            if (b.has("sex")) u.sex = Json.str(b, "sex");
            if (b.has("attributes")) u.attributes = Json.str(b, "attributes");
        }
        return Reply.json(profile(u));
    }

    /** A valid jwt/access token (or refresh token) gets new tokens; device tokens are kept. */
    private Reply verifyToken(Request r) {
        String jwt = r.required("jwt");
        User u = state.userByToken(jwt);
        if (u == null) u = state.userByRefreshToken(jwt);
        if (u == null) {
            return Reply.error(401, "TOKEN_INVALID", "Token is not valid");
        }
        String device = r.query("new_device_token");
        if (device != null && !device.isEmpty()) {
            synchronized (state) {
                u.deviceToken = device;
            }
        }
        return Reply.json(authResponse(u, state.issueTokens(u)));
    }

    private Reply changePassword(Request r) {
        User u = signedIn(state, r);
        String current = r.query("curPwd", "");
        String next = r.query("newPwd", "");
        String confirm = r.query("confirmPwd", "");
        if (u.password == null || !u.password.equals(current)) {
            throw new ApiError(400, "WRONG_PASSWORD", "Current password is wrong");
        }
        if (next.length() < 6) throw new ApiError(400, "PASSWORD_TOO_SHORT", "Password must have at least 6 characters");
        if (!next.equals(confirm)) throw new ApiError(400, "PASSWORDS_DIFFER", "Passwords do not match");
        synchronized (state) {
            u.password = next;
        }
        return Reply.ok();
    }
}
