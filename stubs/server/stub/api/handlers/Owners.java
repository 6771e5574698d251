// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import stub.api.ApiError;
import stub.api.Request;
import stub.api.StubState;
import stub.api.StubState.User;

/** Who a request acts for: the signed-in user (by token), or the guest session without a token. */
final class Owners {
    private Owners() {
    }

    static String owner(StubState state, Request r) {
        String token = r.token();
        if (token == null) return StubState.GUEST;
        User u = state.userByToken(token);
        if (u == null) throw ApiError.unauthorized();
        return u.login.toLowerCase();
    }
}
