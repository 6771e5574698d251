// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stub.api.ApiError;
import stub.api.ApiGroup;
import stub.api.Json;
import stub.api.Reply;
import stub.api.Request;
import stub.api.Router;
import stub.api.Schedule;
import stub.api.Schedule.Segment;
import stub.api.StubData;
import stub.api.StubData.Car;
import stub.api.StubData.CarClass;
import stub.api.StubData.Station;
import stub.api.StubData.Stop;
import stub.api.StubData.Train;
import stub.api.StubState;

/**
 * Timetable proxy ("rasp"): RouteApi (route, route_tariffs, tablo, dic/tablo, station, rates),
 * TrainRouteApi (train) and TrainNumberApi (train_number). Relative Retrofit paths resolve under
 * {@code /v1/}.
 */
public final class RaspHandlers implements ApiGroup {
    private static final DateTimeFormatter DAY_PART = DateTimeFormatter.ofPattern("dd.MM");
    private StubData data;
    private StubState state;
    private Schedule schedule;

    /** The route JSON builder alone, for other groups (transfers). */
    static RaspHandlers over(StubData data, StubState state) {
        RaspHandlers h = new RaspHandlers();
        h.data = data;
        h.state = state;
        h.schedule = new Schedule(data);
        return h;
    }

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.data = data;
        this.state = state;
        this.schedule = new Schedule(data);
        router.get("/v1/rasp/{lang}/index/route", this::route);
        router.get("/v1/rasp/{lang}/index/route_tariffs", this::routeTariffs);
        router.get("/v1/rasp/{lang}/index/tablo", this::board);
        router.get("/v1/rasp/{lang}/index/dic/tablo", this::boardStations);
        router.get("/v1/rasp/{lang}/index/station", this::stationInfo);
        router.get("/v1/rasp/{lang}/index/dic/rates", this::rates);
        router.get("/v1/rasp/{lang}/index/train", this::trainRoute);
        router.get("/v1/rasp/{lang}/index/train_number", this::trainNumber);
    }

    // ---- RouteApi.getRoute: trains between two stations on a date ----

    private Reply route(Request r) {
        String lang = r.path("lang");
        Station from = data.requireStation(r.required("from_exp"));
        Station to = data.requireStation(r.required("to_exp"));
        LocalDate date = Schedule.parseDate(r.query("date"));
        List<Object> routes = new ArrayList<>();
        List<Object> tariffs = new ArrayList<>();
        int index = 0;
        for (Segment s : schedule.between(from.exp, to.exp, date)) {
            routes.add(routeJson(s, lang, index++, date == null));
            if (s.train.unnumbered) tariffs.add(routeTariff(s));
        }
        return Reply.json(Json.obj(
                "from", stationFull(from),
                "to", stationFull(to),
                "has_sspd_results", false,
                "has_yandex_results", false,
                "route_tariffs", tariffs,
                "routes", routes));
    }

    /** One route of the search answer (dto Route / routemulti Route). */
    Map<String, Object> routeJson(Segment s, String lang, int index, boolean everyday) {
        Train t = s.train;
        Station from = data.station(s.fromStop().exp);
        Station to = data.station(s.toStop().exp);
        List<Object> places = new ArrayList<>();
        BigDecimal min = null;
        for (CarClass c : t.classes) {
            int free = 0;
            for (Car car : c.cars) free += state == null ? car.seats - car.taken.size() : CarHandlers.freeSeats(state, s, car).size();
            BigDecimal price = Json.money(Schedule.fare(c, s.km()));
            if (free > 0 && (min == null || price.compareTo(min) < 0)) min = price;
            places.add(Json.obj(
                    "car_type", c.carType,
                    "free_seats", String.valueOf(free),
                    "price", price.toPlainString(),
                    "price_type", "BYN",
                    "price_multi", List.of(Json.obj(
                            "places", free,
                            "classservice", c.abbr,
                            "prices", List.of(price.doubleValue()),
                            "is_bike_allowed", false,
                            "is_special", false))));
        }
        if (t.unnumbered) {
            // its own line's fare: none where the line has no tariff
            min = regionalPrice(t.type, s.km());
            // A regional train's one "full ticket" row: a place without a car type (0).
            places.add(Json.obj("car_type", 0, "free_seats", "1", "price", min == null ? null : min.toPlainString(),
                    "price_type", "BYN", "price_multi", List.of()));
        }
        boolean left = !everyday && Instant.now().getEpochSecond() > s.departureEpoch();
        List<String> all = new ArrayList<>();
        for (Stop st : t.stops) all.add(data.station(st.exp).name(lang));
        return Json.obj(
                "all_stations", all,
                "car_accessory", "",
                "car_category", t.classes.isEmpty() ? "" : t.classes.get(0).abbr,
                "duration", duration(s.minutes(), lang),
                "duration_minutes", s.minutes(),
                "from_date_part", DAY_PART.format(s.departureDate()),
                "from_station", from.name(lang),
                "from_station_db", from.name("ru"),
                "from_station_exp", from.exp,
                "from_time", s.departureEpoch(),
                "from_time_formatted", Schedule.hhmm(s.fromStop().departure),
                "index", index,
                "info", List.of(),
                "is_by", true,
                "is_class_train", "BUSINESS".equals(t.line),
                "is_ereg_possible", !t.unnumbered,
                "is_fast_train", t.fast,
                "is_left", left,
                "is_main_from", from.main ? "1" : "0",
                "is_main_to", to.main ? "1" : "0",
                "is_special_train", false,
                "min_price", min,
                "places", places,
                "prices_by_direction", List.of(),
                "service", t.carrier,
                "ticket_selling_allowed", !left,
                "title", schedule.title(t, lang),
                "title_station_from", data.station(t.stops.get(0).exp).name(lang),
                "title_station_to", data.station(t.stops.get(t.stops.size() - 1).exp).name(lang),
                "to_date_part", DAY_PART.format(s.arrivalDate()),
                "to_station", to.name(lang),
                "to_station_db", to.name("ru"),
                "to_station_exp", to.exp,
                "to_time", s.arrivalEpoch(),
                "to_time_formatted", Schedule.hhmm(s.toStop().arrival),
                "train_days", Schedule.daysText(t, lang),
                "train_days_except", "",
                "train_number", t.number,
                "train_number_initial", t.number,
                "train_stops", s.to - s.from > 1 ? stopsText(lang) : "",
                "train_thread", t.thread,
                "train_type", t.type,
                "is_ukeb", false,
                "is_siop", false);
    }

    private static String stopsText(String lang) {
        return "be".equals(lang) ? "з прыпынкамі" : "en".equals(lang) ? "with stops" : "с остановками";
    }

    private static String duration(int minutes, String lang) {
        String h = "be".equals(lang) ? "г" : "en".equals(lang) ? "h" : "ч";
        String m = "en".equals(lang) ? "min" : "мин";
        if ("be".equals(lang)) m = "хв";
        return minutes / 60 + " " + h + " " + minutes % 60 + " " + m;
    }

    /** A station in the long form of the search answer (dto From / To). */
    private Map<String, Object> stationFull(Station s) {
        Map<String, Object> m = Json.obj(
                "PrBag", "1", "PrGrBag", "1", "alias_station_status", "0", "alt_name", "",
                "category_be", "станцыя", "category_lat", "station", "category_ru", "станция",
                "code_map", "", "country_code", "BY", "country_name_be", "Беларусь",
                "country_name_lat", "Belarus", "country_name_ru", "Беларусь", "country_status", "1",
                "country_tlf", "375", "gid", String.valueOf(s.id), "id", String.valueOf(s.id),
                "is_border", "0");
        putDms(m, "lat", s.lat);
        putDms(m, "lon", s.lon);
        m.putAll(Json.obj(
                "main_staion_code", s.exp, "many_stations_city_status", "0", "name", s.name("ru"),
                "ord", String.valueOf(s.id), "otd", "",
                "place_name_auto_be", s.city("be"), "place_name_auto_lat", s.city("en"), "place_name_auto_ru", s.city("ru"),
                "place_name_be", s.city("be"), "place_name_lat", s.city("en"), "place_name_ru", s.city("ru"),
                "place_status", "1", "railway_code", "21", "railway_tlf", "105",
                "region_name_be", s.region("be"), "region_name_lat", s.region("en"), "region_name_ru", s.region("ru"),
                "region_status", "1", "sspd", s.exp, "sspd_fullname", s.name("ru"), "sspd_shortname", s.name("ru"),
                "st_name_be", s.name("be"), "st_name_be_lat1", s.name("en"), "st_name_be_lat2", s.name("en"),
                "st_name_ru", s.name("ru"), "st_name_ru_lat1", s.name("en"), "st_name_ru_lat2", s.name("en"),
                "st_name_ru_lat3", s.name("en"), "st_name_ru_lat4", s.name("en"),
                "station_code_esr", s.esr, "station_code_exp", s.exp, "tmp_codemap", "", "tmp_gid", "", "yandex", ""));
        return m;
    }

    private static void putDms(Map<String, Object> m, String prefix, double deg) {
        int d = (int) deg;
        double rest = (deg - d) * 60;
        int mn = (int) rest;
        int sec = (int) Math.round((rest - mn) * 60);
        m.put(prefix + "_gr", String.valueOf(d));
        m.put(prefix + "_mn", String.valueOf(mn));
        m.put(prefix + "_s", String.valueOf(sec));
    }

    // ---- RouteApi.getRouteTariffs: regional (unnumbered) tariffs between two stations ----

    private Reply routeTariffs(Request r) {
        Station from = data.requireStation(r.required("from"));
        Station to = data.requireStation(r.required("to"));
        Schedule.parseDate(r.query("date"));
        List<Segment> segments = schedule.between(from.exp, to.exp, null);
        Segment regional = null;
        for (Segment s : segments) {
            if (s.train.unnumbered) {
                regional = s;
                break;
            }
        }
        if (regional == null) {
            throw ApiError.notFound("No regional tariffs between " + from.exp + " and " + to.exp);
        }
        return Reply.json(Json.obj("full", routeTariff(regional)));
    }

    /** Regional tariffs (dto RouteTariff): one per train line in tariffs.json, priced by distance, available unless the route is marked so. */
    Map<String, Object> routeTariff(Segment s) {
        int km = s.km();
        String routeId = s.fromStop().exp + "-" + s.toStop().exp;
        List<Object> list = new ArrayList<>();
        JsonObject regional = data.tariffs.getAsJsonObject("regional");
        // A route of tariffs.json "routes" with "available": false is not sold in the app (for its
        // "train_types" only, when it names them)
        JsonObject routes = data.tariffs.has("routes") ? data.tariffs.getAsJsonObject("routes") : new JsonObject();
        JsonObject route = routes.has(routeId) ? routes.getAsJsonObject(routeId) : null;
        for (Map.Entry<String, JsonElement> e : regional.entrySet()) {
            JsonObject line = e.getValue().getAsJsonObject();
            boolean available = route == null || Json.bool(route, "available", true)
                    || route.has("train_types") && !route.getAsJsonArray("train_types").contains(new JsonPrimitive(e.getKey()));
            BigDecimal price = regionalPrice(e.getKey(), km);
            List<Object> privileges = new ArrayList<>();
            for (JsonElement p : data.tariffs.getAsJsonArray("privileges")) {
                JsonObject po = p.getAsJsonObject();
                int discount = Json.integer(po, "discount", 0);
                privileges.add(Json.obj(
                        "discount", discount, "id", Json.str(po, "id"), "name", Json.str(po, "name"),
                        "nameBy", Json.str(po, "nameBy"), "nameEng", Json.str(po, "nameEng"),
                        "price", Json.money(price.doubleValue() * (100 - discount) / 100)));
            }
            List<Object> baggage = new ArrayList<>();
            for (JsonElement b : data.tariffs.getAsJsonArray("baggage")) {
                JsonObject bo = b.getAsJsonObject();
                baggage.add(Json.obj(
                        "discount", Json.integer(bo, "discount", 0), "id", Json.integer(bo, "id", 0),
                        "name", Json.str(bo, "name"),
                        "price", Json.money(Json.dbl(bo, "base", 0) + Json.dbl(bo, "perKm", 0) * km)));
            }
            list.add(Json.obj(
                    "available", available,
                    "baggage", baggage,
                    "distance", km,
                    "price", price.doubleValue(),
                    "privilege", privileges,
                    "routeId", routeId,
                    "tariffId", Json.integer(line, "tariffId", 0),
                    "train_type", e.getKey()));
        }
        return Json.obj("tariffs", list, "from_exp", s.fromStop().exp, "to_exp", s.toStop().exp);
    }

    /** The fare of the regional line [type] over [km] (tariffs.json "regional"), or null where the line has none. */
    private BigDecimal regionalPrice(String type, int km) {
        JsonObject line = data.tariffs.getAsJsonObject("regional").getAsJsonObject(type);
        return line == null ? null : Json.money(Json.dbl(line, "base", 0) + Json.dbl(line, "perKm", 0) * km);
    }

    // ---- RouteApi.getStationBoard / getAvailableStations: live board ----

    private Reply board(Request r) {
        String lang = r.path("lang");
        Station st = data.requireStation(r.required("st_exp"));
        Instant now = Instant.now();
        List<Object> board = new ArrayList<>();
        // the trains of the next day (from 10 minutes ago): late in the evening, the night's and the morning's
        long from = now.getEpochSecond() - 600;
        List<Segment> calling = new ArrayList<>(schedule.calling(st.exp, Schedule.today()));
        calling.addAll(schedule.calling(st.exp, Schedule.today().plusDays(1)));
        for (Segment s : calling) {
            Stop stop = s.fromStop();
            long at = Schedule.epoch(s.startDate, stop.departure >= 0 ? stop.departure : stop.arrival);
            if (at < from || at >= from + 86_400) continue;
            Train t = s.train;
            Station first = data.station(t.stops.get(0).exp);
            Station last = data.station(t.stops.get(t.stops.size() - 1).exp);
            board.add(Json.obj(
                    "train_number", t.number,
                    "train_type", t.type,
                    "start_station", first.name(lang),
                    "end_station", last.name(lang),
                    "start_station_code", first.exp,
                    "end_station_code", last.exp,
                    "time_arrival", stop.arrival >= 0 ? Schedule.hhmm(stop.arrival) : "",
                    "time_departure", stop.departure >= 0 ? Schedule.hhmm(stop.departure) : "",
                    "platform", String.valueOf(1 + Math.floorMod(t.number.hashCode(), Math.max(1, st.platforms))),
                    "way_number", String.valueOf(1 + Math.floorMod(t.thread.hashCode(), Math.max(1, st.platforms) * 2)),
                    "delay_time", "",
                    "order_car_name", "",
                    "is_by", true));
        }
        return Reply.json(Json.obj(
                "station_code", st.exp,
                "tablo", board,
                "generation_date", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(now.atZone(Json.MINSK))));
    }

    private Reply boardStations(Request r) {
        List<Object> list = new ArrayList<>();
        for (Station s : data.stations.values()) {
            if (s.platforms > 0) {
                list.add(Json.obj("name", s.id, "value", Integer.parseInt(s.exp)));
            }
        }
        return Reply.json(list);
    }

    // ---- RouteApi.getStationInfo: a station's timetable on a date ----

    private Reply stationInfo(Request r) {
        String lang = r.path("lang");
        Station st = data.requireStation(r.required("exp"));
        LocalDate date = Schedule.parseDate(r.query("date"));
        List<Object> routes = new ArrayList<>();
        for (Segment s : schedule.calling(st.exp, date)) {
            Train t = s.train;
            Stop stop = s.fromStop();
            Station first = data.station(t.stops.get(0).exp);
            Station last = data.station(t.stops.get(t.stops.size() - 1).exp);
            List<String> all = new ArrayList<>();
            for (Stop x : t.stops) all.add(data.station(x.exp).name(lang));
            String arv = stop.arrival >= 0 ? Schedule.hhmm(stop.arrival) : "";
            String dep = stop.departure >= 0 ? Schedule.hhmm(stop.departure) : "";
            LocalDate day = s.startDate.plusDays(stop.dayOffset());
            routes.add(Json.obj(
                    "all_stations", all,
                    "are_all_stations_localized", true,
                    "arv_time", arv, "arv_time_initial", arv, "arv_time_ui", arv,
                    "code_station_from", first.exp,
                    "code_station_to", last.exp,
                    "dep_time", dep, "dep_time_initial", dep, "dep_time_ui", dep,
                    "from_date_part", DAY_PART.format(s.startDate),
                    "is_by", true,
                    "is_cache_available", 0,
                    "is_ereg_possible", !t.unnumbered,
                    "is_left", date != null && Instant.now().isAfter(Schedule.instant(s.startDate, stop.at())),
                    "is_special_train", false,
                    "is_valid", 1,
                    "service", t.carrier,
                    "thread", t.thread,
                    "title", schedule.title(t, lang),
                    "title_station_from", first.name(lang),
                    "title_station_to", last.name(lang),
                    "to_date_part", DAY_PART.format(day),
                    "train_days", Schedule.daysText(t, lang),
                    "train_days_except", "",
                    // where the train heads from here: its last station (blank where it ends here)
                    "train_direction", stop.departure < 0 ? "" : last.name(lang),
                    "train_number", t.number,
                    "train_stops", t.stops.size() > 2 ? stopsText(lang) : "",
                    "train_type", t.type));
        }
        return Reply.json(Json.obj("has_sspd_results", false, "has_yandex_results", false, "routes", routes));
    }

    // ---- RouteApi.getRates ----

    private Reply rates(Request r) {
        String lang = r.path("lang");
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.rates) {
            JsonObject o = e.getAsJsonObject();
            JsonObject names = o.getAsJsonObject("name");
            String name = names.has(lang) ? names.get(lang).getAsString() : names.get("ru").getAsString();
            list.add(Json.obj("code", Json.str(o, "code"), "rate", Json.dbl(o, "rate", 0), "name", name));
        }
        return Reply.json(list);
    }

    // ---- TrainRouteApi.getTrainRoute: one train's stops ----

    private Reply trainRoute(Request r) {
        String lang = r.path("lang");
        String thread = r.query("thread");
        String number = r.query("train");
        Train t = data.train(thread != null && !thread.isEmpty() ? thread : number == null ? "" : number);
        if (t == null) throw ApiError.notFound("Unknown train: " + (thread != null && !thread.isEmpty() ? thread : number));
        LocalDate date = Schedule.parseDate(r.query("date"));
        String fromExp = r.query("from_exp");
        String toExp = r.query("to_exp");
        int fromIdx = fromExp == null ? -1 : t.indexOf(fromExp);
        int toIdx = toExp == null ? -1 : t.indexOf(toExp);
        // the date is the departure date from the passenger's station (else from the first station)
        LocalDate start = date == null ? null : date.minusDays(fromIdx >= 0 ? t.stops.get(fromIdx).departure / 1440 : 0);
        if (start != null && !t.startsOn(start)) {
            throw ApiError.notFound("Train " + t.number + " does not run on " + date);
        }
        List<String> all = new ArrayList<>();
        List<Object> stops = new ArrayList<>();
        List<Object> stopsAll = new ArrayList<>();
        int first = t.stops.get(0).departure;
        for (int i = 0; i < t.stops.size(); i++) {
            Stop s = t.stops.get(i);
            Station st = data.station(s.exp);
            all.add(st.name(lang));
            String arr = s.arrival >= 0 ? Schedule.hhmm(s.arrival) : "";
            String dep = s.departure >= 0 ? Schedule.hhmm(s.departure) : "";
            int waiting = s.arrival >= 0 && s.departure >= 0 ? s.departure - s.arrival : 0;
            String param = i == fromIdx ? "from" : i == toIdx ? "to" : (fromIdx >= 0 && i > fromIdx && (toIdx < 0 || i < toIdx)) ? "between" : "";
            stops.add(Json.obj(
                    "arrival", arr, "departure", dep, "new_day", s.dayOffset(), "sspd", s.exp,
                    "station", st.name(lang), "station_id", s.exp, "station_param", param,
                    "station_title", st.name(lang), "time_in_way", s.at() - first,
                    "waiting", waiting, "yandex", ""));
            stopsAll.add(Json.obj(
                    "arrival", arr, "departure", dep, "new_day", String.valueOf(s.dayOffset()),
                    "station", st.name(lang), "station_id", s.exp, "station_param", param, "waiting", waiting));
        }
        // "cars" lists through cars (groups that leave the train for other destinations); the stand-in's trains have none
        List<Object> cars = new ArrayList<>();
        List<String> signs = new ArrayList<>();
        if (t.fast) signs.add("fast");
        if ("BUSINESS".equals(t.line)) signs.add("business");
        return Reply.json(Json.obj(
                "all_stations", all,
                "cars", cars,
                "e", List.of(),
                "from", all.get(0),
                "godays", Schedule.daysText(t, lang),
                "godays_except", "",
                "number", t.number,
                "signs", signs,
                "stops", stops,
                "stops_all", stopsAll,
                "stops_info", t.stops.size() > 2 ? stopsText(lang) : "",
                "title", schedule.title(t, lang),
                "to", all.get(all.size() - 1),
                "type", t.type,
                "is_bike_allowed", t.unnumbered));
    }

    // ---- TrainNumberApi.getTrains: trains whose number matches ----

    private Reply trainNumber(Request r) {
        String lang = r.path("lang");
        String q = StubData.digits(r.required("train"));
        List<Object> list = new ArrayList<>();
        for (Train t : data.trains) {
            if (q.isEmpty() || !StubData.digits(t.number).startsWith(q)) continue;
            List<String> stations = new ArrayList<>();
            stations.add(data.station(t.stops.get(0).exp).name(lang));
            stations.add(data.station(t.stops.get(t.stops.size() - 1).exp).name(lang));
            list.add(Json.obj("number", t.number, "stations", stations, "type", t.type));
        }
        return Reply.json(list);
    }
}
