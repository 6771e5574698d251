/*
 * Provides stateless RxJava functions shared as fourteen static constants, each fixing the kind
 * that selects one branch of apply. The branches translate errors from order requests, filter
 * combined arrays, and reassemble orders and timetables from database relation objects by writing
 * child lists into their parents. Others wrap loaded data in LoadState or Outcome results. Several
 * branches return a Single rather than a plain value, so those constants must be used where the
 * operator flattens a Single.
 */
package app.mapping;

import app.board2.OnlineBoard;
import by.syvetia.railwayclient.domain.model.entities.timetable.Place;
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff;
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem;
import app.content.model.GuideItem;
import app.geocode.DateFormats;
import errors.OrdersException;
import relations.FavoriteTimetableDetails;
import relations.PlaceWithPrices;
import relations.TariffWithBaggageAndPrivileges;
import relations.TimetableItemWithPlaces;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.timetable.ErrorMessages;
import app.railway.model.LoadState;
import app.railway.model.Outcome;
import orders.DetailedNumberedOrder;
import app.orderstate.OrderDetailsState;
import app.orderstate.SearchState;
import app.orderstate.UnnumberedOrderState;
import app.refund.RefundInfo;
import app.route.RouteQuery;
import app.timetable4.Timetable;
import app.wiring.StationComparator;
import app.ticket.Ticket;
import app.types2.SearchCategory;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class ResponseMapper2 implements io.reactivex.functions.Function {

    public static final ResponseMapper2 ERROR_TO_RESULT = new ResponseMapper2(0);
    public static final ResponseMapper2 ROUTE_QUERY_FILTER = new ResponseMapper2(1);
    public static final ResponseMapper2 ASSIGN_TICKET_PASSENGERS = new ResponseMapper2(2);
    public static final ResponseMapper2 ASSIGN_TIMETABLE_DETAILS = new ResponseMapper2(3);
    public static final ResponseMapper2 ASSIGN_UNNUMBERED_TICKETS = new ResponseMapper2(4);
    public static final ResponseMapper2 EMPTY_RESULT = new ResponseMapper2(5);
    public static final ResponseMapper2 WRAP_BOARD = new ResponseMapper2(6);
    public static final ResponseMapper2 WRAP_GUIDE = new ResponseMapper2(7);
    public static final ResponseMapper2 WRAP_PROMOTIONS = new ResponseMapper2(8);
    public static final ResponseMapper2 WRAP_STATIONS = new ResponseMapper2(9);
    public static final ResponseMapper2 WRAP_TIMETABLE = new ResponseMapper2(10);
    public static final ResponseMapper2 WRAP_CATEGORY = new ResponseMapper2(11);
    public static final ResponseMapper2 JOIN_SOURCES = new ResponseMapper2(12);
    public static final ResponseMapper2 REFUND_RESULT = new ResponseMapper2(13);

    /**
     * Any value above 12 falls to the default refund branch.
     */
    public final int kind;

    public ResponseMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0: {
                Throwable t = (Throwable) o;
                Intrinsics.checkNotNullParameter(t, "cause");
                // Orders errors are kept as they are; any other throwable is printed and replaced
                // with an OrdersException carrying the generic message.
                if (t instanceof OrdersException) {
                    return new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(t));
                }
                t.printStackTrace();
                // Unknown failures are replaced by a generic orders error
                return new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(new OrdersException(ErrorMessages.INSTANCE.getGenericErrorMessage())));
            }
            case 1: {
                Object[] filters = (Object[]) o;
                Intrinsics.checkNotNullParameter(filters, "it");
                ArrayList targetCollection = new ArrayList<>();
                // Input order is preserved, and with no RouteQuery among the inputs the result is
                // an empty list.
                for (Object filter : filters) {
                    if (filter instanceof RouteQuery) {
                        targetCollection.add(filter);
                    }
                }
                return targetCollection;
            }
            case 2: {
                OrderDetailsState state = (OrderDetailsState) o;
                Intrinsics.checkNotNullParameter(state, "it");
                DetailedNumberedOrder details = state.orderDetails;
                Iterable items = state.items;
                List<Ticket> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                // Each search state's items become its request's passengers, and those requests
                // become the order's passenger list. The order object is changed in place and the
                // same instance is returned.
                for (SearchState issue : (Iterable<SearchState>) items) {
                    issue.searchRequest.passengers = issue.items;
                    result.add(issue.searchRequest);
                }
                details.passengers = result;
                return state.orderDetails;
            }
            case 3: {
                FavoriteTimetableDetails relations = (FavoriteTimetableDetails) o;
                Intrinsics.checkNotNullParameter(relations, "relations");
                Timetable timetable = relations.timetable;
                Iterable timetableItems = relations.items;
                List<TimetableItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(timetableItems, 10));
                // Prices are written onto each place and places onto each item, and these items
                // then replace the timetable's item list.
                for (TimetableItemWithPlaces itemWithPlaces : (Iterable<TimetableItemWithPlaces>) timetableItems) {
                    TimetableItem item = itemWithPlaces.item;
                    Iterable placesWithPrices = itemWithPlaces.places;
                    List<Place> places = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(placesWithPrices, 10));
                    for (PlaceWithPrices pp : (Iterable<PlaceWithPrices>) placesWithPrices) {
                        pp.place.setPriceMulti(pp.prices);
                        places.add(pp.place);
                    }
                    item.places = places;
                    items.add(itemWithPlaces.item);
                }
                timetable.setTimetableItems(items);
                Timetable timetableWithTariffs = relations.timetable;
                Iterable tariffsWithDetails = relations.tariffs;
                List<Tariff> tariffs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tariffsWithDetails, 10));
                // Baggage and privileges from each relation row are attached to its tariff before
                // the tariffs are set on the same timetable.
                for (TariffWithBaggageAndPrivileges it : (Iterable<TariffWithBaggageAndPrivileges>) tariffsWithDetails) {
                    it.tariff.baggage = it.baggage;
                    it.tariff.privilege = it.privileges;
                    tariffs.add(it.tariff);
                }
                timetableWithTariffs.setTariffs(tariffs);
                return relations.timetable;
            }
            case 4: {
                UnnumberedOrderState state2 = (UnnumberedOrderState) o;
                Intrinsics.checkNotNullParameter(state2, "it");
                // The tickets are written into the order object itself, which is then returned.
                state2.order.tickets = state2.tickets;
                return state2.order;
            }
            case 5:
                // The combined array is ignored because only completion matters, so any number of
                // sources yields a single Unit.
                Intrinsics.checkNotNullParameter((Object[]) o, "it");
                return Unit.INSTANCE;
            case 6: {
                OnlineBoard board = (OnlineBoard) o;
                Intrinsics.checkNotNullParameter(board, "it");
                return new LoadState<>(LoadState.Status.SUCCESS, board, null, 4);
            }
            case 7: {
                GuideItem guide = (GuideItem) o;
                Intrinsics.checkNotNullParameter(guide, "guide");
                // This branch and the next return a Single, unlike the plain values of kinds 6, 9
                // and 11.
                return new io.reactivex.internal.operators.single.SingleJust<>(new LoadState<>(LoadState.Status.SUCCESS, guide, null, 4));
            }
            case 8: {
                List promotions = (List) o;
                SimpleDateFormat dateFormat = DateFormats.Companion.getDateFormat();
                Intrinsics.checkNotNullParameter(promotions, "promotions");
                return new io.reactivex.internal.operators.single.SingleJust<>(new LoadState<>(LoadState.Status.SUCCESS, promotions, null, 4));
            }
            case 9: {
                List stations = (List) o;
                Intrinsics.checkNotNullParameter(stations, "stations");
                // The stations come back as a new list sorted by StationComparator, and the input
                // list keeps its order.
                return new LoadState<>(LoadState.Status.SUCCESS, kotlin.collections.CollectionsKt.sortedWith(stations, new StationComparator<>()), null, 4);
            }
            case 10: {
                List timetable3 = (List) o;
                Intrinsics.checkNotNullParameter(timetable3, "timetable");
                return new Outcome.Success<>(timetable3);
            }
            case 11: {
                SearchCategory category = (SearchCategory) o;
                Intrinsics.checkNotNullParameter(category, "it");
                return new LoadState<>(LoadState.Status.SUCCESS, category, null, 4);
            }
            case 12: {
                Object[] sources = (Object[]) o;
                Intrinsics.checkNotNullParameter(sources, "sources");
                // Only InputStream elements survive; other sources are dropped, and the rest keep
                // their order.
                return ArraysKt.filterIsInstance(sources, InputStream.class);
            }
            default: {
                RefundInfo refundInfo = (RefundInfo) o;
                Intrinsics.checkNotNullParameter(refundInfo, "refundInfo");
                // A refund that is not allowed becomes an ERROR state with no data, whose
                // throwable carries the refund's own error message.
                return refundInfo.isReturnAllowed() ? new LoadState<>(
                        LoadState.Status.SUCCESS,
                        refundInfo,
                        null,
                        4) : new LoadState<>(LoadState.Status.ERROR, null, new Throwable(refundInfo.getErrorMessage()), null);
            }
        }
    }
}
