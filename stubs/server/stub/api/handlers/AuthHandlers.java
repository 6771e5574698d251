// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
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
 * AuthApi and the JWT refresh of UserApi: sign-in with login (or e-mail) and password, social
 * sign-in, password recovery, and a new JWT for a refresh token.
 *
 * <p>Social sign-in: the network's user is named by {@code snUserId}, else by the network's token
 * (a stable hash of it), as login {@code <sn>_<id>}. The answer always carries tokens and that
 * login; until a user with that login registers ({@code /v1/users/register/sn}), the tokens find
 * no user, so {@code GET /v1/users} answers 401 (the app then asks for registration).
 */
public final class AuthHandlers implements ApiGroup {
    private StubState state;

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.state = state;
        router.post("/v1/rwauth/login", this::login);
        router.post("/v1/rwauth/sn", this::socialNetwork);
        router.post("/v1/users/pwd/recover", this::recover);
        router.post("/v1/rwauth/jwt", this::jwt);
    }

    private Reply login(Request r) {
        String login = r.required("login");
        User u = state.checkPassword(login, r.query("password", ""));
        if (u == null) return Reply.error(401, "WRONG_CREDENTIALS", "Wrong login or password");
        String device = r.query("device_token");
        synchronized (state) {
            if (device != null && !device.isEmpty()) u.deviceToken = device;
            u.lastLoginAddress = "127.0.0.1";
        }
        return Reply.json(UserHandlers.authResponse(u, state.issueTokens(u)));
    }

    private Reply socialNetwork(Request r) {
        String sn = r.required("sn").toLowerCase();
        String token = r.required("token");
        String snUserId = r.query("snUserId", null);
        String id = snUserId != null ? snUserId
                : UUID.nameUUIDFromBytes((sn + ":" + token).getBytes(StandardCharsets.UTF_8)).toString().substring(0, 8);
        String login = sn + "_" + id;
        Tokens t = state.issueTokens(login);
        User u = state.user(login);
        return Reply.json(Json.obj(
                "auth", Json.obj("accessToken", t.accessToken, "jwt", t.jwt, "refreshToken", t.refreshToken),
                "message", u == null ? "REGISTRATION_REQUIRED" : "OK",
                "status", 200,
                "user", u != null ? UserHandlers.profile(u) : Json.obj("login", login, "emailUpdatable", true)));
    }

    /** Known login or e-mail: a recovery code goes to the user's messages (as the e-mail would). */
    private Reply recover(Request r) {
        String loginOrEmail = r.required("loginOrEmail");
        User u = state.findUser(loginOrEmail);
        if (u == null) throw ApiError.notFound("No user with login or e-mail " + loginOrEmail);
        String code = String.format("%06d", state.nextId() * 7919 % 1_000_000);
        state.addMessage(u.login.toLowerCase(), "Восстановление пароля",
                "Код для смены пароля: " + code + " (отправлен на " + u.email + ")");
        return Reply.ok();
    }

    /** A refresh token gets a new JWT and a new refresh token; the old refresh token is spent. */
    private Reply jwt(Request r) {
        String refresh = r.required("refresh_token");
        String login = state.refreshLogin(refresh);
        if (login == null) return Reply.error(401, "TOKEN_INVALID", "Refresh token is not valid");
        state.revokeToken(refresh);
        Tokens t = state.issueTokens(login);
        return Reply.json(Json.obj("jwt", t.jwt, "refreshToken", t.refreshToken));
    }
}
