// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import stub.api.handlers.AuthHandlers;
import stub.api.handlers.CarHandlers;
import stub.api.handlers.CmsHandlers;
import stub.api.handlers.DirectoryHandlers;
import stub.api.handlers.NotificationHandlers;
import stub.api.handlers.NumberedOrderHandlers;
import stub.api.handlers.OrderActionHandlers;
import stub.api.handlers.PassengerHandlers;
import stub.api.handlers.PaymentHandlers;
import stub.api.handlers.RaspHandlers;
import stub.api.handlers.RegistrationHandlers;
import stub.api.handlers.RouteMultiHandlers;
import stub.api.handlers.TimeZoneHandlers;
import stub.api.handlers.UnnumberedOrderHandlers;
import stub.api.handlers.UserHandlers;

/**
 * Stand-in for the app's API server (the placeholder {@code *.example} hosts, the CMS host and the
 * time-zone API), for tests and the start example; not the real service.
 *
 * <p>One base URL serves everything: the main API under {@code /v1/}, the CMS under
 * {@code /local/include/}, the time zone under {@code /v2.1/get-time-zone} (also {@code /get-time-zone}
 * and {@code /v1/get-time-zone}). The app is pointed at it with {@code -Drailway.api.url=<baseUrl()>}.
 *
 * <p>Answers are computed from the shipped data set ({@code stubs/server/data/*.json}) and the state
 * kept in memory ({@link StubState}). Each API area is one {@link ApiGroup}; all groups are registered
 * in {@link #groups()}.
 */
public final class ApiStub {
    /** The API areas served; a new area adds its group here. */
    static List<ApiGroup> groups() {
        return List.of(
                new RaspHandlers(),
                new RouteMultiHandlers(),
                new TimeZoneHandlers(),
                new UserHandlers(),
                new RegistrationHandlers(),
                new UnnumberedOrderHandlers(),
                new PaymentHandlers(),
                new AuthHandlers(),
                new DirectoryHandlers(),
                new CmsHandlers(),
                new PassengerHandlers(),
                new NotificationHandlers(),
                new CarHandlers(),
                new NumberedOrderHandlers(),
                new OrderActionHandlers());
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final StubState state;
    private final StubData data;

    private ApiStub(HttpServer server, ExecutorService executor, StubData data, StubState state) {
        this.server = server;
        this.executor = executor;
        this.data = data;
        this.state = state;
    }

    /** Starts a server on 127.0.0.1 with a free port and returns it running. */
    public static ApiStub start() {
        try {
            StubData data = StubData.load();
            StubState state = new StubState();
            Router router = new Router();
            for (ApiGroup group : groups()) {
                group.register(router, data, state);
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", router);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-stub");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            return new ApiStub(server, executor, data, state);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** scheme://host:port, e.g. {@code http://127.0.0.1:43210} (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Seeds a user who can then sign in with this password; returns a valid access token for it. */
    public String addUser(String login, String password) {
        return addUser(login, password, login.contains("@") ? login : login + "@mail.example");
    }

    /** Seeds a user with an e-mail; returns a valid access token for it. */
    public String addUser(String login, String password, String email) {
        StubState.User user = state.addUser(login, password, email);
        return state.issueTokens(user).accessToken;
    }

    /** A fresh access token for an existing user (as the sign-in would hand out), or null. */
    public String tokenFor(String login) {
        StubState.User user = state.user(login);
        return user == null ? null : state.issueTokens(user).accessToken;
    }

    /** Marks a basket as paid, as the payment system would: the only way a payment becomes done. */
    public boolean payBasket(String basketId) {
        return state.payBasket(basketId);
    }

    /** The state kept in memory (users, tokens, orders, baskets, messages). */
    public StubState state() {
        return state;
    }

    /** The shipped data set. */
    public StubData data() {
        return data;
    }

    /** Starts the stand-in and prints its base URL (first line); runs until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        ApiStub stub = start();
        System.out.println(stub.baseUrl());
        // --user login:password seeds a user and prints its access token
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--user")) {
                String[] lp = args[i + 1].split(":", 2);
                System.out.println("user " + lp[0] + " token " + stub.addUser(lp[0], lp.length > 1 ? lp[1] : ""));
            }
        }
        System.out.flush();
        Thread.currentThread().join();
    }
}
