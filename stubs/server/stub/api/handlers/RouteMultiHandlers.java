// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stub.api.ApiError;
import stub.api.ApiGroup;
import stub.api.Json;
import stub.api.Reply;
import stub.api.Request;
import stub.api.Router;
import stub.api.Schedule;
import stub.api.Schedule.Segment;
import stub.api.StubData;
import stub.api.StubData.Station;
import stub.api.StubState;
import stub.api.StubState.MultiSearch;

/**
 * Routes with one transfer (RouteMultiApi): refs starts a search and names its hash, routedata
 * reports each part ready, routes gives the combinations: a train to a transfer station, then one
 * leaving it 15 minutes to 12 hours later.
 */
public final class RouteMultiHandlers implements ApiGroup {
    private static final int MIN_TRANSFER = 15;
    private static final int MAX_TRANSFER = 12 * 60;
    private StubData data;
    private StubState state;
    private Schedule schedule;
    private RaspHandlers routes;

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.data = data;
        this.state = state;
        this.schedule = new Schedule(data);
        this.routes = RaspHandlers.over(data, state);
        router.get("/v1/rasp/{lang}/index/routemulti/refs", this::refs);
        router.get("/v1/rasp/{lang}/index/routemulti/routedata", this::routeData);
        router.get("/v1/rasp/{lang}/index/routemulti/routes", this::routes);
    }

    private Reply refs(Request r) {
        String lang = r.path("lang");
        Station from = data.requireStation(r.required("from_exp"));
        Station to = data.requireStation(r.required("to_exp"));
        String date = r.query("date", "everyday");
        Schedule.parseDate(date);
        MultiSearch s = state.multiSearch(from.exp, to.exp, date, lang);
        int parts = Math.max(1, transferStations(s).size());
        String base = "rasp/" + lang + "/index/routemulti/";
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < parts; i++) {
            urls.add(base + "routedata?format=json&hash=" + s.hash + "&i=" + i);
        }
        return Reply.json(Json.obj(
                "hash", s.hash,
                "max_index", parts - 1,
                "request_urls", Json.obj("url", urls),
                "result_url", base + "routes?format=json&date=" + date + "&hash=" + s.hash,
                "url_template", base + "routedata?format=json&hash=" + s.hash + "&i={i}"));
    }

    private Reply routeData(Request r) {
        MultiSearch s = search(r);
        long i = r.requiredLong("i");
        int parts = Math.max(1, transferStations(s).size());
        return Reply.json(Json.obj("success", i >= 0 && i < parts));
    }

    private Reply routes(Request r) {
        MultiSearch s = search(r);
        String lang = r.path("lang");
        LocalDate date = Schedule.parseDate(r.query("date", s.date));
        List<Object> list = new ArrayList<>();
        for (String via : transferStations(s)) {
            for (Segment a : schedule.between(s.from, via, date)) {
                for (Segment b : schedule.between(via, s.to, null)) {
                    if (b.train == a.train) continue;
                    // the second train on the arrival day of the first (or the day after)
                    for (int plus = 0; plus <= 1; plus++) {
                        LocalDate day = a.arrivalDate().plusDays(plus);
                        LocalDate start = day.minusDays(b.fromStop().departure / 1440);
                        if (!b.train.startsOn(start)) continue;
                        long dep = Schedule.epoch(start, b.fromStop().departure);
                        long wait = (dep - a.arrivalEpoch()) / 60;
                        if (wait < MIN_TRANSFER || wait > MAX_TRANSFER) continue;
                        Segment second = new Segment(b.train, b.from, b.to, start);
                        list.add(multi(a, second, (int) wait, lang, list.size()));
                    }
                }
            }
        }
        return Reply.json(list);
    }

    private Map<String, Object> multi(Segment a, Segment b, int wait, String lang, int index) {
        Station from = data.station(a.fromStop().exp);
        Station via = data.station(a.toStop().exp);
        Station to = data.station(b.toStop().exp);
        Map<String, Object> first = routes.routeJson(a, lang, index * 2, false);
        first.put("time_transfer", wait);
        first.put("route_tariffs", legTariffs(a));
        Map<String, Object> second = routes.routeJson(b, lang, index * 2 + 1, false);
        second.put("time_transfer", 0);
        second.put("route_tariffs", legTariffs(b));
        return Json.obj(
                "duration", (int) ((b.arrivalEpoch() - a.departureEpoch()) / 60),
                "from_service", a.train.carrier,
                "from_station", from.name(lang),
                "from_station_code", from.exp,
                "from_time", a.departureEpoch(),
                "routes", List.of(first, second),
                "station_transfer", via.name(lang),
                "time_transfer", wait,
                "to_service", b.train.carrier,
                "to_station", to.name(lang),
                "to_station_code", to.exp,
                "to_time", b.arrivalEpoch());
    }

    /** A leg's regional tariffs, as the plain route answer gives them: its line's tariffs for a regional train, else none. */
    private List<Object> legTariffs(Segment s) {
        return s.train.unnumbered ? List.of(routes.routeTariff(s)) : List.of();
    }

    /** Stations where a train from the origin and a train to the destination both call. */
    private List<String> transferStations(MultiSearch s) {
        Set<String> reach = new LinkedHashSet<>();
        for (StubData.Train t : data.trains) {
            int i = t.indexOf(s.from);
            if (i < 0) continue;
            for (int k = i + 1; k < t.stops.size(); k++) reach.add(t.stops.get(k).exp);
        }
        List<String> via = new ArrayList<>();
        for (String x : reach) {
            if (x.equals(s.to) || x.equals(s.from)) continue;
            for (StubData.Train t : data.trains) {
                int i = t.indexOf(x);
                int j = t.indexOf(s.to);
                if (i >= 0 && j > i) {
                    via.add(x);
                    break;
                }
            }
        }
        return via;
    }

    private MultiSearch search(Request r) {
        MultiSearch s = state.multiSearch(r.required("hash"));
        if (s == null) throw ApiError.notFound("Unknown search: " + r.query("hash"));
        return s;
    }
}
