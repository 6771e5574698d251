// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data set the stand-in ships: {@code stubs/server/data/*.json} (stations, trains with stops,
 * classes, cars and seats, regional tariffs with privileges and baggage, rates, document types,
 * countries, payment systems). Read from the class path ({@code stub/api/data/}, the build copies
 * the folder there) or else from {@code stubs/server/data} under the working directory.
 */
public final class StubData {
    public static final class Station {
        public int id;
        public String exp;
        public String esr;
        public Map<String, String> name = new LinkedHashMap<>();
        public Map<String, String> city = new LinkedHashMap<>();
        public Map<String, String> region = new LinkedHashMap<>();
        public double lat;
        public double lon;
        public boolean main;
        public int platforms;

        /** Name in a language ("ru", "be", "en"; anything else: Russian). */
        public String name(String lang) {
            return pick(name, lang);
        }

        public String city(String lang) {
            return pick(city, lang);
        }

        public String region(String lang) {
            return pick(region, lang);
        }
    }

    /** One stop of a train: times in minutes from 00:00 of the train's start day (-1: none). */
    public static final class Stop {
        public String exp;
        public int arrival;
        public int departure;
        public int km;

        /** Arrival, else departure: the time the train is at the stop. */
        public int at() {
            return arrival >= 0 ? arrival : departure;
        }

        public int dayOffset() {
            return Math.floorDiv(at(), 1440);
        }
    }

    public static final class Car {
        public String number;
        public int seats;
        public List<Integer> taken = new ArrayList<>();
    }

    public static final class CarClass {
        public String type;
        public String abbr;
        public int carType;
        /** Fare: base + perKm * distance (BYN). */
        public double base;
        public double perKm;
        /** Tickets of this class cannot be returned (the car's pre-order notice says so). */
        public boolean returnDenied;
        public List<Car> cars = new ArrayList<>();
    }

    public static final class Train {
        public String number;
        public String thread;
        public String type;
        public String carrier;
        /** ISO days of week the train starts on, e.g. "1234567". */
        public String days;
        public Map<String, String> daysText = new LinkedHashMap<>();
        public boolean fast;
        /** Regional train without seat numbers: sold as unnumbered tickets (route_tariffs). */
        public boolean unnumbered;
        public String line;
        public List<Stop> stops = new ArrayList<>();
        public List<CarClass> classes = new ArrayList<>();

        public boolean startsOn(LocalDate date) {
            return days.indexOf(Character.forDigit(date.getDayOfWeek().getValue(), 10)) >= 0;
        }

        public int indexOf(String exp) {
            for (int i = 0; i < stops.size(); i++) {
                if (stops.get(i).exp.equals(exp)) return i;
            }
            return -1;
        }
    }

    public final Map<String, Station> stations = new LinkedHashMap<>();
    public final List<Train> trains = new ArrayList<>();
    public final JsonObject tariffs;
    public final JsonArray rates;
    public final JsonArray documentTypes;
    public final JsonArray countries;
    public final JsonArray paymentSystems;

    private StubData(JsonArray stationsJson, JsonArray trainsJson, JsonObject tariffs, JsonArray rates,
                     JsonArray documentTypes, JsonArray countries, JsonArray paymentSystems) {
        for (JsonElement e : stationsJson) {
            Station s = Json.GSON.fromJson(e, Station.class);
            stations.put(s.exp, s);
        }
        for (JsonElement e : trainsJson) {
            trains.add(readTrain(e.getAsJsonObject()));
        }
        this.tariffs = tariffs;
        this.rates = rates;
        this.documentTypes = documentTypes;
        this.countries = countries;
        this.paymentSystems = paymentSystems;
    }

    /** Stop times in the file are "HH:mm"; they are turned into minutes, a day later each time the clock wraps. */
    private Train readTrain(JsonObject o) {
        Train t = new Train();
        t.number = Json.str(o, "number");
        t.thread = Json.str(o, "thread");
        t.type = Json.str(o, "type");
        t.carrier = Json.str(o, "carrier", "БЧ");
        t.days = Json.str(o, "days", "1234567");
        if (o.has("days_text")) {
            for (Map.Entry<String, JsonElement> d : o.getAsJsonObject("days_text").entrySet()) {
                t.daysText.put(d.getKey(), d.getValue().getAsString());
            }
        }
        t.fast = Json.bool(o, "fast", false);
        t.unnumbered = Json.bool(o, "unnumbered", false);
        t.line = Json.str(o, "line", "ECONOMY");
        int last = -1;
        for (JsonElement e : o.getAsJsonArray("stops")) {
            JsonObject so = e.getAsJsonObject();
            Stop s = new Stop();
            s.exp = Json.str(so, "exp");
            s.km = Json.integer(so, "km", 0);
            s.arrival = so.has("arr") ? clock(Json.str(so, "arr"), last) : -1;
            if (s.arrival >= 0) last = s.arrival;
            s.departure = so.has("dep") ? clock(Json.str(so, "dep"), last) : -1;
            if (s.departure >= 0) last = s.departure;
            if (!stations.containsKey(s.exp)) {
                throw new IllegalStateException("Train " + t.number + ": unknown station " + s.exp);
            }
            t.stops.add(s);
        }
        if (o.has("classes")) {
            for (JsonElement e : o.getAsJsonArray("classes")) {
                t.classes.add(Json.GSON.fromJson(e, CarClass.class));
            }
        }
        return t;
    }

    private static int clock(String hhmm, int after) {
        String[] p = hhmm.split(":");
        int m = Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
        while (after >= 0 && m < after) m += 1440;
        return m;
    }

    public Station station(String exp) {
        return exp == null ? null : stations.get(exp);
    }

    public Station requireStation(String exp) {
        Station s = station(exp);
        if (s == null) throw ApiError.notFound("Unknown station: " + exp);
        return s;
    }

    public Train train(String numberOrThread) {
        for (Train t : trains) {
            if (t.thread.equalsIgnoreCase(numberOrThread)) return t;
        }
        for (Train t : trains) {
            if (sameNumber(t.number, numberOrThread)) return t;
        }
        return null;
    }

    /** "701Б", "701B" and "701" name the same train. */
    public static boolean sameNumber(String a, String b) {
        return digits(a).equals(digits(b)) && !digits(a).isEmpty();
    }

    public static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    public List<Train> trains() {
        return Collections.unmodifiableList(trains);
    }

    static String pick(Map<String, String> names, String lang) {
        if (names.isEmpty()) return "";
        String v = names.get(lang == null ? "ru" : lang);
        if (v == null && "lat".equals(lang)) v = names.get("en");
        return v != null ? v : names.getOrDefault("ru", names.values().iterator().next());
    }

    public static StubData load() {
        return new StubData(array("stations.json"), array("trains.json"), read("tariffs.json").getAsJsonObject(),
                array("rates.json"), array("document_types.json"), array("countries.json"),
                array("payment_systems.json"));
    }

    /** Another file of the data set (for a handler group's own data), parsed. */
    public static JsonElement file(String name) {
        return read(name);
    }

    private static JsonArray array(String name) {
        return read(name).getAsJsonArray();
    }

    private static JsonElement read(String name) {
        try (InputStream in = open(name); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return Json.GSON.fromJson(r, JsonElement.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream open(String name) throws IOException {
        InputStream in = StubData.class.getResourceAsStream("data/" + name);
        if (in != null) return in;
        Path file = Path.of("stubs", "server", "data", name);
        if (Files.exists(file)) return Files.newInputStream(file);
        throw new IOException("Stand-in data not found: " + name);
    }
}
