/*
 * Handles the response-or-error pair from a train route request, publishes one Outcome to a
 * BehaviorSubject and then completes it. An error, a missing body or an unsuccessful response
 * becomes a Progress carrying the generic error string, and a route with no stops becomes a
 * Progress carrying the route error string. Otherwise the stops, the car sections and the coupe
 * signs are turned into a TrainSchedule wrapped in Success. The travelled stretch is marked by
 * looking up the favourite train's station codes in the stop list, and then the main station
 * codes.
 */
package route;

import android.database.sqlite.SQLiteDatabase;


import by.syvetia.railwayclient.data.api.dto.CarInfo;
import by.syvetia.railwayclient.data.api.dto.Stop;
import by.syvetia.railwayclient.data.api.dto.TrainRoute;
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite;
import by.rw.client.R;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.logging.Logger;

import app.railway.model.Outcome;
import app.railway.model.TimetableRow;
import app.railway.model.TrainSchedule;

import retrofit2.Response;


import app.timetable.StopMapper;

import trains.CoupeType;
import trains.MainStationCodes;

import kotlin.jvm.internal.Intrinsics;

public final class RouteCallback implements io.reactivex.functions.BiConsumer {
    /**
     * The four fields are held as Object and cast in accept, so passing the wrong types fails only
     * when the callback runs.
     */
    public final Object owner;
    public final Object processor;
    public final Object train;
    public final Object mainStationCodes;

    public RouteCallback(Object owner, Object processor, Object train, Object mainStationCodes) {
        this.owner = owner;
        this.processor = processor;
        this.train = train;
        this.mainStationCodes = mainStationCodes;
    }

    @Override
    public void accept(Object o, Object o1) {
        TrainRouteRepository owner = (TrainRouteRepository) this.owner;
        io.reactivex.subjects.BehaviorSubject processor = (io.reactivex.subjects.BehaviorSubject) this.processor;
        TrainFavorite train = (TrainFavorite) this.train;
        MainStationCodes mainStationCodes = (MainStationCodes) this.mainStationCodes;
        Response response = (Response) o;
        Throwable throwable = (Throwable) o1;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(processor, "$processor");
        Intrinsics.checkNotNullParameter(train, "$train");
        Intrinsics.checkNotNullParameter(mainStationCodes, "$mainStationCodes");
        // With a null response the body is skipped and route stays null, which leads to the
        // generic error branch below unless an error was passed too.
        TrainRoute route;
        if (response == null) {
            route = null;
        } else {
            route = (TrainRoute) response.body();
        }
        if (throwable != null) {
            Logger.error(owner, throwable.getMessage());
            processor.onNext(new Outcome.Progress<>(R.string.something_went_wrong));
        } else if (route != null && response.isSuccessful()) {
            // An empty stop list counts as a failure with its own message, before any mapping is
            // done.
            if (route.getStops().isEmpty()) {
                processor.onNext(new Outcome.Progress<>(R.string.trainroute_error_message));
            } else {
                StopMapper mapper = owner.stopMapper;
                Objects.requireNonNull(mapper);
                String godays = route.getGodays();
                String godays_except = route.getGodays_except();
                List<Stop> stops = route.getStops();
                Iterable cars = route.getCars();
                // A route without car sections is treated as having none, so only the main stop
                // rows are produced.
                if (cars == null) {
                    cars = kotlin.collections.EmptyList.INSTANCE;
                }
                String fromStationCode = train.getFromStationCode();
                String toStationCode = train.getToStationCode();
                String mainFrom = mainStationCodes.getFrom();
                String mainTo = mainStationCodes.getTo();
                ArrayList rows = new ArrayList<>();
                // The travelled part of the route runs from the train's own stations,
                // falling back to the main stations and then to the route's ends.
                int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(stops);
                int startIndex = StopMapper.indexOfStation(stops, fromStationCode);
                int mainStartIndex = StopMapper.indexOfStation(stops, mainFrom);
                if (startIndex == -1) {
                    if (mainStartIndex != -1) {
                        startIndex = mainStartIndex;
                    } else {
                        startIndex = 0;
                    }
                }
                // The end keeps the last stop index set above when neither the train's destination
                // code nor the main destination code is found.
                int endIndex = StopMapper.indexOfStation(stops, toStationCode);
                int mainEndIndex = StopMapper.indexOfStation(stops, mainTo);
                if (endIndex != -1) {
                    lastIndex = endIndex;
                } else if (mainEndIndex != -1) {
                    lastIndex = mainEndIndex;
                }
                // Example: with five stops, the from code at index 1, the to code absent and the
                // main to code at index 3, stops 1, 2 and 3 are flagged as travelled and stops 0
                // and 4 are not. If the start lands after the end, no stop is flagged.
                Number rangeStart = startIndex;
                Number rangeEnd = lastIndex;
                int first = rangeStart.intValue();
                int last = rangeEnd.intValue();
                int size = CollectionsKt.collectionSizeOrDefault(stops, 10);
                ArrayList stopRows = new ArrayList<>(size);
                Iterator<Stop> iterator = stops.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    // Guards the running index against wrapping past Integer.MAX_VALUE, which
                    // would make it negative.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Every stop becomes a row; the boolean only says whether the stop lies inside
                    // the travelled range, and no stop is dropped.
                    stopRows.add(mapper.toStopInfo((Stop) next, first <= index && index <= last));
                    index = nextIndex;
                }
                rows.addAll(stopRows);
                // Each car section adds a header such as "A — B" built from its end stations, then
                // its own stops, all flagged as travelled.
                for (CarInfo info : (Iterable<CarInfo>) cars) {
                    String header = info.getFrom() + " \u2014 " + info.getTo();
                    rows.add(new TimetableRow.Header(header));
                    Iterable carStops = info.getStops();
                    int carSize = CollectionsKt.collectionSizeOrDefault(carStops, 10);
                    ArrayList carRows = new ArrayList<>(carSize);
                    for (Stop stop : (Iterable<Stop>) carStops) {
                        carRows.add(mapper.toStopInfo(stop, true));
                    }
                    rows.addAll(carRows);
                }
                Iterable signs = route.getSigns();
                boolean is_bike_allowed = route.is_bike_allowed();
                ArrayList knownSigns = new ArrayList<>();
                // Only signs listed in CoupeType.codes are kept, so unknown signs are dropped
                // before they reach the lookup below.
                for (Object element : signs) {
                    String sign = (String) element;
                    Intrinsics.checkNotNullParameter(sign, "sign");
                    if (((ArrayList) CoupeType.codes).contains(sign)) {
                        knownSigns.add(element);
                    }
                }
                int count = CollectionsKt.collectionSizeOrDefault(knownSigns, 10);
                ArrayList types = new ArrayList<>(count);
                List typeList = types;
                for (String sign : (ArrayList<String>) knownSigns) {
                    Intrinsics.checkNotNullParameter(sign, "sign");
                    types.add((CoupeType) MapsKt.getValue(CoupeType.byCode, sign));
                }
                // When bikes are allowed, BICYCLE_COUPE is added after the types taken from the
                // signs.
                List coupeTypes = is_bike_allowed ? CollectionsKt.plus(typeList, CoupeType.BICYCLE_COUPE) : typeList;
                TrainSchedule schedule = new TrainSchedule(godays, godays_except, rows, coupeTypes);
                processor.onNext(new Outcome.Success<>(schedule));
            }
        } else {
            processor.onNext(new Outcome.Progress<>(R.string.something_went_wrong));
        }
        // The subject is completed on every path, right after its single outcome.
        processor.onComplete();
    }
}
