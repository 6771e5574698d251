// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api;

/** One API area of the stand-in (one Retrofit interface group): registers its paths with the router. */
public interface ApiGroup {
    void register(Router router, StubData data, StubState state);
}
