// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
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
import stub.api.StubData.Train;
import stub.api.StubState;

/**
 * Cars and seats: CarPlacesApi ({@code rasp/{lang}/index/places}: the cars of one car type of a
 * train run with their free seats and tariffs) and CarriageApi ({@code /v1/carriages/graphic}: a
 * car's seat scheme laid out for a screen width, with each seat's tariff; {@code
 * /v1/carriages/{carCode}}: the car's ordering rules; {@code /v1/carriages/graphic/{modelId}/image}: the
 * scheme's picture, a plain one). Free seats are the car's seats less the
 * data's taken ones and those held by numbered orders ({@link StubState#heldSeats}). Seat places:
 * sleeping cars (types 3, 4) have odd lower and even upper seats; in open-plan cars (type 3) seats
 * above 36 are side seats.
 */
public final class CarHandlers implements ApiGroup {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    /** Bedding price in sleeping cars, BYN. */
    static final BigDecimal BEDDING = Json.money(3.5);
    private StubData data;
    private StubState state;
    private JsonArray parameters;
    /** The car class last asked for by car number (the app asks for the scheme, then the rules). */
    private final Map<String, CarClass> lastByNumber = new ConcurrentHashMap<>();

    @Override
    public void register(Router router, StubData data, StubState state) {
        this.data = data;
        this.state = state;
        this.parameters = StubData.file("parameters.json").getAsJsonArray();
        router.get("/v1/rasp/{lang}/index/places", this::places);
        router.post("/v1/carriages/graphic", this::graphic);
        router.get("/v1/carriages/{carCode}", this::carriage);
        router.get("/v1/carriages/graphic/{modelId}/image", this::schemeImage);
    }

    /**
     * A station's express code from what the app sends as a station code: the code itself, or the
     * station's name as the timetable gives it ({@code from_station_db}, which the app keeps as the
     * station id and sends back in car schemes and orders).
     */
    static String expOf(StubData data, String codeOrName) {
        if (codeOrName == null || data.station(codeOrName) != null) return codeOrName;
        for (StubData.Station st : data.stations.values()) {
            for (String lang : new String[] {"ru", "be", "en"}) {
                if (codeOrName.equalsIgnoreCase(st.name(lang))) return st.exp;
            }
        }
        return codeOrName;
    }

    /** A train's ride between two stations departing on a date; 404 when it does not run then. */
    static Segment ride(StubData data, String train, String fromExp, String toExp, LocalDate date) {
        Train t = data.train(train);
        if (t == null) throw ApiError.notFound("Unknown train: " + train);
        int i = t.indexOf(expOf(data, fromExp));
        int j = t.indexOf(expOf(data, toExp));
        if (i < 0 || j <= i) throw ApiError.notFound("Train " + t.number + " does not go from " + fromExp + " to " + toExp);
        if (date == null) throw ApiError.badRequest("A date is required");
        LocalDate start = date.minusDays(t.stops.get(i).departure / 1440);
        if (!t.startsOn(start)) throw ApiError.notFound("Train " + t.number + " does not run on " + date);
        return new Segment(t, i, j, start);
    }

    static CarClass carClass(Train t, String carNumber) {
        for (CarClass c : t.classes) {
            for (Car car : c.cars) {
                if (sameCar(car.number, carNumber)) return c;
            }
        }
        throw ApiError.notFound("Train " + t.number + " has no car " + carNumber);
    }

    static Car car(CarClass c, String carNumber) {
        for (Car car : c.cars) if (sameCar(car.number, carNumber)) return car;
        throw ApiError.notFound("No car " + carNumber);
    }

    static boolean sameCar(String a, String b) {
        return StubData.digits(a).replaceFirst("^0+", "").equals(StubData.digits(b).replaceFirst("^0+", ""));
    }

    /** The car's free seats on this train run. */
    static List<Integer> freeSeats(StubState state, Segment s, Car car) {
        List<Integer> held = state.heldSeats(s.train.thread, s.startDate, car.number);
        List<Integer> free = new ArrayList<>();
        for (int n = 1; n <= car.seats; n++) {
            if (!car.taken.contains(n) && !held.contains(n)) free.add(n);
        }
        return free;
    }

    static boolean sleeping(CarClass c) {
        return c.carType == 3 || c.carType == 4;
    }

    /** SeatPlacement: B lower, T upper, SB lower side, ST upper side; null in seating cars. */
    static String placement(CarClass c, int seat) {
        if (!sleeping(c)) return null;
        boolean side = c.carType == 3 && seat > 36;
        boolean lower = seat % 2 == 1;
        return side ? (lower ? "SB" : "ST") : (lower ? "B" : "T");
    }

    // ---- CarPlacesApi ----

    private Reply places(Request r) {
        String lang = r.path("lang");
        LocalDate date = Schedule.parseDate(r.required("date"));
        Segment s = ride(data, r.required("train_number"), r.required("from_exp"), r.required("to_exp"), date);
        int carType = (int) r.requiredLong("car_type");
        Train t = s.train;
        boolean selling = Instant.now().getEpochSecond() < s.departureEpoch();
        String letter = t.number.replaceAll("[0-9]", "");
        List<Object> tariffs = new ArrayList<>();
        for (CarClass c : t.classes) {
            if (c.carType != carType) continue;
            String price = Json.money(Schedule.fare(c, s.km())).toPlainString();
            List<Object> cars = new ArrayList<>();
            for (Car car : c.cars) {
                List<Integer> free = freeSeats(state, s, car);
                int[] counts = new int[4];
                List<String> empty = new ArrayList<>();
                for (int n : free) {
                    empty.add(String.valueOf(n));
                    String p = placement(c, n);
                    if (p != null) counts[List.of("B", "SB", "T", "ST").indexOf(p)]++;
                }
                cars.add(Json.obj(
                        "number", car.number, "subType", c.abbr, "carrier", t.carrier, "emptyPlaces", empty,
                        "hash", Integer.toHexString((t.thread + s.startDate + car.number + empty).hashCode()),
                        "hideLegend", false, "imgSrc", null,
                        "lowerPlaces", sleeping(c) ? String.valueOf(counts[0]) : null,
                        "lowerSidePlaces", c.carType == 3 ? String.valueOf(counts[1]) : null,
                        "upperPlaces", sleeping(c) ? String.valueOf(counts[2]) : null,
                        "upperSidePlaces", c.carType == 3 ? String.valueOf(counts[3]) : null,
                        "noSmoking", true, "addSigns", "", "saleOnTwo", false, "classServiceInt", c.carType + c.abbr,
                        "owner", t.carrier, "ticket_selling_allowed", selling && !free.isEmpty(),
                        "totalPlaces", free.size(), "totalPlacesHide", false, "isElRegPossible", !t.unnumbered,
                        "typeShow", c.type, "trainLetter", letter, "sel_bedding", sleeping(c) ? Boolean.TRUE : null,
                        "animalsAllowed", null, "isUkeb", false, "isSiop", false));
            }
            tariffs.add(Json.obj(
                    "cars", cars, "description", className(c, lang), "isBicycle", false, "is_car_for_disabled", false,
                    "price", price, "price_byn", price, "price2", "", "price_byn2", "", "sign", "",
                    "type", className(c, lang), "typeAbbr", c.abbr, "typeAbbrInt", c.carType + c.abbr, "typeAbbrPostfix", "",
                    "uz", false, "tariff_service", sleeping(c) ? BEDDING : null, "sel_bedding", sleeping(c)));
        }
        if (tariffs.isEmpty()) throw ApiError.notFound("Train " + t.number + " has no cars of type " + carType);
        String fromName = data.station(s.fromStop().exp).name(lang);
        String toName = data.station(s.toStop().exp).name(lang);
        return Reply.json(Json.obj(
                "allow_order", selling,
                "carType", String.valueOf(carType),
                "e", List.of(),
                "from", fromName,
                "fromCode", s.fromStop().exp,
                "hideCarImage", true,
                "isFastTrain", t.fast,
                "isSimplePopup", false,
                "route", Json.obj(
                        "endDate", DAY.format(s.arrivalDate()),
                        "endTime", Schedule.hhmm(s.toStop().arrival),
                        "from", fromName,
                        "hidden", false,
                        "startDate", DAY.format(s.departureDate()),
                        "startDateForRequest", s.departureDate().toString(),
                        "startDateFormatted", DAY.format(s.departureDate()),
                        "startTime", Schedule.hhmm(s.fromStop().departure),
                        "timeInWay", Schedule.hhmm(s.minutes()),
                        "to", toName,
                        "trainDepDate", s.startDate.toString()),
                "tariffs", tariffs,
                "to", toName,
                "toCode", s.toStop().exp,
                "trainNumber", t.number,
                "trainType", t.type));
    }

    /**
     * The class's name in the asked language; the data holds the Russian one, which the cars'
     * "typeShow" keeps whatever the language (the app looks its code up by that name).
     */
    private static String className(CarClass c, String lang) {
        if ("en".equals(lang)) return new String[] {"General", "Seated", "Second class", "Coupe", "Luxury", "SV"}[c.carType - 1];
        if ("be".equals(lang)) return new String[] {"Агульны", "Сядзячы", "Плацкартны", "Купэ", "Люкс", "СВ"}[c.carType - 1];
        return c.type;
    }

    // ---- CarriageApi ----

    /**
     * The scheme of the first car asked for: seats in compartments of four (two rows either side of
     * an aisle in seating cars; with side seats along the aisle in open-plan cars), the car upright
     * (the app turns the picture a quarter and stretches it to the model's size), five seat widths
     * and a margin either side across the asked width; each seat's tariff is the class fare over the ride.
     */
    private Reply graphic(Request r) {
        JsonObject b = r.json();
        JsonArray infos = b.getAsJsonArray("carriageInfos");
        if (infos == null || infos.isEmpty()) throw ApiError.badRequest("carriageInfos is required");
        JsonObject info = infos.get(0).getAsJsonObject();
        LocalDate date = Schedule.parseDate(Json.str(b, "departureDate"));
        Segment s = ride(data, Json.str(b, "train"), Json.str(b, "depStationCode"), Json.str(b, "arrStationCode"), date);
        String number = Json.str(info, "num");
        CarClass c = carClass(s.train, number);
        Car car = car(c, number);
        lastByNumber.put(String.valueOf(Integer.parseInt(StubData.digits(number))), c);
        BigDecimal tariff = Json.money(Schedule.fare(c, s.km()));
        List<Integer> free = freeSeats(state, s, car);
        int width = Json.integer(b, "width", 1080);
        if (width <= 0) width = 1080;
        // columns along the car (laid out lengthwise, then stood upright below): a row of four seats
        // (seating) or a compartment of two columns
        int columns = sleeping(c) ? Math.min(car.seats, 36) / 4 * 2 : (car.seats + 3) / 4;
        int cell = Math.max(8, width / 7);
        List<Object> seats = new ArrayList<>();
        for (int n = 1; n <= car.seats; n++) {
            int k = n - 1;
            int left;
            int top;
            if (!sleeping(c)) {
                left = cell + k / 4 * cell;
                top = k % 4 * cell + (k % 4 >= 2 ? cell : 0);
            } else if (n > 36) {
                left = cell + (n - 37) * cell;
                top = cell * 4;
            } else {
                left = cell + k / 4 * cell * 2 + k % 4 / 2 * cell;
                top = k % 2 == 0 ? cell : 0;
            }
            String p = placement(c, n);
            seats.add(Json.obj("at", free.contains(n) ? "F" : "O", "cn", sleeping(c) ? (n - 1) / 4 + 1 : null, "cp", null,
                    "left", cell + top, "mwt", null, "no", String.valueOf(n), "st", p, "tariff", tariff, "top", left));
        }
        return Reply.json(Json.obj(
                "direction", Json.str(b, "orientation", "horizontal"),
                "modelHeight", cell * (columns + 2),
                "modelId", c.carType * 100 + car.seats,
                "modelWidth", cell * 7,
                "seatCoordinates", seats,
                "seatFirstNum", 1,
                "seatHeight", cell,
                "seatLastNum", car.seats,
                "seatWidth", cell));
    }

    /** The picture under a car model's seats: a plain light-grey body (PNG); the app draws the seats over it. */
    private Reply schemeImage(Request r) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 320, 64, java.util.Collections.nCopies(320 * 64, 0xECEFF1).stream().mapToInt(Integer::intValue).toArray(), 0, 320);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new Reply(200, "image/png", png.toByteArray());
    }

    private int parameter(String code, int fallback) {
        for (JsonElement e : parameters) {
            JsonObject o = e.getAsJsonObject();
            if (code.equals(Json.str(o, "code"))) return Integer.parseInt(Json.str(o, "value"));
        }
        return fallback;
    }

    /** Ordering rules of the car: by its class (the class last asked for under this number, else the first such car). */
    private Reply carriage(Request r) {
        String number = StubData.digits(r.path("carCode"));
        if (number.isEmpty()) throw ApiError.badRequest("Bad car code: " + r.path("carCode"));
        CarClass c = lastByNumber.get(String.valueOf(Integer.parseInt(number)));
        for (Train t : data.trains) {
            for (CarClass k : t.classes) {
                for (Car car : k.cars) if (c == null && sameCar(car.number, number)) c = k;
            }
        }
        if (c == null) throw ApiError.notFound("No car " + number);
        int passengers = parameter("TICKET_PASSENGER_COUNT", 4);
        boolean sleeping = sleeping(c);
        return Reply.json(Json.obj(
                "allowSeveralPassWith1Doc", false,
                "askPassengerBirthday", true,
                "askPassengerCountry", false,
                "askPassengerSex", c.carType == 4,
                "carriageGraphic", null,
                "downUpPlacesVariants", null,
                "groupSeatsType", c.carType == 4 ? "C" : c.carType == 3 ? "CO" : "N",
                "maxChildrenPassAge", parameter("TICKET_CHILD_PASSENGER_AGE", 10),
                "maxFreePassAge", parameter("TICKET_CHILD_PASSENGER2_AGE", 5),
                "maxPassengerSeats", passengers,
                "preOrder", sleeping ? Json.obj(
                        "beforeOrderMessage", List.of("M1"), // codes of ElectronicRegistrationDialog (the app reads them by valueOf)
                        "registrationMandatory", false,
                        "returnDenied", c.returnDenied) : null,
                "showDownUpReq", sleeping,
                "showGenderCoupeReq", c.carType == 4,
                "maxPassengerCount", passengers));
    }
}
