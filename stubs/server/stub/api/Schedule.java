// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import stub.api.StubData.Stop;
import stub.api.StubData.Train;

/** Timetable arithmetic over the shipped trains: which trains go from A to B on a date, at what times. */
public final class Schedule {
    /** A train's ride from stop {@code from} to stop {@code to}, on the day the train starts. */
    public static final class Segment {
        public final Train train;
        public final int from;
        public final int to;
        public final LocalDate startDate;

        public Segment(Train train, int from, int to, LocalDate startDate) {
            this.train = train;
            this.from = from;
            this.to = to;
            this.startDate = startDate;
        }

        public Stop fromStop() {
            return train.stops.get(from);
        }

        public Stop toStop() {
            return train.stops.get(to);
        }

        public long departureEpoch() {
            return epoch(startDate, fromStop().departure);
        }

        public long arrivalEpoch() {
            return epoch(startDate, toStop().arrival);
        }

        public int minutes() {
            return toStop().arrival - fromStop().departure;
        }

        public int km() {
            return toStop().km - fromStop().km;
        }

        public LocalDate departureDate() {
            return startDate.plusDays(fromStop().departure / 1440);
        }

        public LocalDate arrivalDate() {
            return startDate.plusDays(toStop().arrival / 1440);
        }
    }

    private final StubData data;

    public Schedule(StubData data) {
        this.data = data;
    }

    /** "yyyy-MM-dd" or "dd.MM.yyyy"; "everyday" (or empty) gives null: any day. */
    public static LocalDate parseDate(String date) {
        if (date == null || date.isEmpty() || date.equalsIgnoreCase("everyday")) return null;
        try {
            return LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(date, DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            } catch (DateTimeParseException e2) {
                throw ApiError.badRequest("Bad date: " + date);
            }
        }
    }

    public static LocalDate today() {
        return LocalDate.now(Json.MINSK);
    }

    public static long epoch(LocalDate startDate, int minutes) {
        return startDate.atStartOfDay(Json.MINSK).plusMinutes(minutes).toEpochSecond();
    }

    public static Instant instant(LocalDate startDate, int minutes) {
        return Instant.ofEpochSecond(epoch(startDate, minutes));
    }

    public static String hhmm(int minutes) {
        int m = Math.floorMod(minutes, 1440);
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    /**
     * Trains from one station to another departing on the date (null: every train, dated today),
     * sorted by departure.
     */
    public List<Segment> between(String fromExp, String toExp, LocalDate date) {
        List<Segment> list = new ArrayList<>();
        for (Train t : data.trains) {
            int i = t.indexOf(fromExp);
            int j = t.indexOf(toExp);
            if (i < 0 || j <= i || t.stops.get(i).departure < 0 || t.stops.get(j).arrival < 0) continue;
            LocalDate depDate = date == null ? today() : date;
            LocalDate start = depDate.minusDays(t.stops.get(i).departure / 1440);
            if (date != null && !t.startsOn(start)) continue;
            list.add(new Segment(t, i, j, start));
        }
        list.sort(Comparator.comparingLong(Segment::departureEpoch));
        return list;
    }

    /** Trains calling at a station on a date (null: all), with the stop index as both ends. */
    public List<Segment> calling(String exp, LocalDate date) {
        List<Segment> list = new ArrayList<>();
        for (Train t : data.trains) {
            int i = t.indexOf(exp);
            if (i < 0) continue;
            LocalDate day = date == null ? today() : date;
            LocalDate start = day.minusDays(t.stops.get(i).dayOffset());
            if (date != null && !t.startsOn(start)) continue;
            list.add(new Segment(t, i, i, start));
        }
        list.sort(Comparator.comparingLong(s -> epoch(s.startDate, s.fromStop().at())));
        return list;
    }

    /** The train's days as text in a language, or built from the day digits. */
    public static String daysText(Train t, String lang) {
        String text = StubData.pick(t.daysText, lang);
        if (!text.isEmpty()) return text;
        if (t.days.length() == 7) return "ru".equals(lang) || lang == null ? "ежедневно" : "be".equals(lang) ? "штодня" : "daily";
        StringBuilder sb = new StringBuilder();
        for (char c : t.days.toCharArray()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(DayOfWeek.of(c - '0').getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.forLanguageTag(lang == null ? "ru" : lang)));
        }
        return sb.toString();
    }

    public String title(Train t, String lang) {
        return data.station(t.stops.get(0).exp).name(lang) + " — " + data.station(t.stops.get(t.stops.size() - 1).exp).name(lang);
    }

    /** Fare for a class over a distance, in BYN. */
    public static double fare(StubData.CarClass c, int km) {
        return c.base + c.perKm * km;
    }
}
