// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.ZoneId;
import stub.api.ApiGroup;
import stub.api.Json;
import stub.api.Reply;
import stub.api.Request;
import stub.api.Router;
import stub.api.StubData;
import stub.api.StubState;

/**
 * TimeZoneApi ({@code get-time-zone?by=zone&zone=...}), computed from the JVM's zone data: status,
 * message, gmtOffset (seconds) and timestamp (local time as Unix seconds, i.e. UTC + offset).
 * Served at {@code /v2.1/get-time-zone}, {@code /v1/get-time-zone} and {@code /get-time-zone}.
 */
public final class TimeZoneHandlers implements ApiGroup {
    @Override
    public void register(Router router, StubData data, StubState state) {
        for (String path : new String[] {"/v2.1/get-time-zone", "/v1/get-time-zone", "/get-time-zone"}) {
            router.get(path, this::currentTime);
        }
    }

    private Reply currentTime(Request r) {
        String zone = r.query("zone");
        if (zone == null || zone.isEmpty()) {
            return Reply.json(Json.obj("status", "FAILED", "message", "Missing zone"));
        }
        ZoneId id;
        try {
            id = ZoneId.of(zone);
        } catch (DateTimeException e) {
            return Reply.json(Json.obj("status", "FAILED", "message", "Record not found: " + zone));
        }
        Instant now = Instant.now();
        int offset = id.getRules().getOffset(now).getTotalSeconds();
        return Reply.json(Json.obj(
                "status", "OK",
                "message", "",
                "gmtOffset", offset,
                "timestamp", now.getEpochSecond() + offset));
    }
}
