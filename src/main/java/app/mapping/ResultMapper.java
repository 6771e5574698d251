/*
 * Bundles sixteen unrelated RxJava mapping steps into one Function class, with kind picking the
 * branch and context holding the object that branch casts and uses. Branches load or persist data
 * through repositories (routes, timetables, ticket blanks), build lookup maps from directory
 * records, store auth tokens and fetch a profile, turn errors into fallback results, parse a
 * social login profile, and build the seat selection tabs for a carriage. Some branches build Rx
 * chains that end in another ResultMapper, for example the ticket blank download ends in kind 1.
 * Each instance runs exactly one branch, and the kind must match the runtime types of context and
 * input.
 */
package app.mapping;

import androidx.work.ListenableWorker;

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthResponseDTO;
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO;
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageGraphicDTO;
import by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO;
import by.syvetia.railwayclient.domain.enums.seats.SeatsTopBottomVariant;
import by.syvetia.railwayclient.domain.model.Carriage;
import by.syvetia.railwayclient.domain.model.entities.timetable.Baggage;
import by.syvetia.railwayclient.domain.model.entities.timetable.Place;
import by.syvetia.railwayclient.domain.model.entities.timetable.Price;
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege;
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff;
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem;
import by.syvetia.railwayclient.domain.usecase.signup.SNAuthenticateUseCase;
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData;
import by.syvetia.railwayclient.infrastructure.workers.RatesLoadWorker;

import com.facebook.FacebookRequestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Function whose body is chosen by {@code kind}; {@code context} holds the captured receiver.
 */
public final class ResultMapper implements io.reactivex.functions.Function {
    /**
     * Chooses the branch in apply. Values 0 to 14 have their own cases, and any other value goes
     * to the social network login branch.
     */
    public final int kind;
    public final Object context;

    /**
     * The arguments are stored unchecked. Type and null checks happen only when apply runs the
     * branch.
     */
    public ResultMapper(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        // Locals shared across branches. The birthday parser sets date, and the seat branch reuses
        // other to hold the second carriage's graphic.
        Date date = null;
        Object other = null;
        int index = 0;
        switch (kind) {
            case 0:
                {
                    FavoritesRepository repository = (FavoritesRepository) this.context;
                    app.route.RouteQuery route = (app.route.RouteQuery) input;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(route, "route");
                    return repository.loadRoute(route);
                }
            case 1:
                {
                    orders.DetailedNumberedOrder order = (orders.DetailedNumberedOrder) this.context;
                    Unit unit = (Unit) input;
                    Intrinsics.checkNotNullParameter(order, "$order");
                    Intrinsics.checkNotNullParameter(unit, "it");
                    // Ignores the Unit from the zipped ticket blank downloads and passes on the
                    // captured order, so the chain built in branch 11 still ends with the order.
                    return order;
                }
            case 2:
                {
                    UserProfileRepository repository = (UserProfileRepository) this.context;
                    Throwable cause = (Throwable) input;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(cause, "cause");
                    // Logs the real cause but emits only the generic error message, so the
                    // original exception stops here.
                    app.logging.Logger.logError(repository, cause);
                    String message = app.timetable.ErrorMessages.INSTANCE.getGenericErrorMessage();
                    Throwable error = new Throwable(message);
                    java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
                    return new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
                }
            case 3:
                {
                    app.sorting.CountrySource loader = (app.sorting.CountrySource) this.context;
                    app.directory.AvailableCountry[] records = (app.directory.AvailableCountry[]) input;
                    Objects.requireNonNull(loader);
                    int length = records.length;
                    ArrayList list = new ArrayList<>(length);
                    int recordCount = records.length;
                    for (; index < recordCount; index++) {
                        app.directory.AvailableCountry record = records[index];
                        String code = record.getCode();
                        // Keys each country by its code. Kotlin's toMap keeps the last pair for a
                        // repeated key, so with two records coded "X" the later record wins.
                        list.add(new Pair(code, record));
                    }
                    return MapsKt.toMap(list);
                }
            case 4:
                {
                    app.documents.DocumentTypesRepository loader = (app.documents.DocumentTypesRepository) this.context;
                    Iterable iterable = (List) input;
                    Objects.requireNonNull(loader);
                    // Same code-keyed map as the branch above, but built from a list of document
                    // types. The capacity falls back to 10 when the iterable is not a Collection.
                    int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                    ArrayList list = new ArrayList<>(size);
                    for (app.directory.DocumentType record : (Iterable<app.directory.DocumentType>) iterable) {
                        String code = record.getCode();
                        list.add(new Pair(code, record));
                    }
                    return MapsKt.toMap(list);
                }
            case 5:
                {
                    services.ServiceFilter filter = (services.ServiceFilter) this.context;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(filter, "this$0");
                    Intrinsics.checkNotNullParameter(list, "it");
                    // When the setting is enabled, a copy of the list passes through. When it is
                    // disabled, a new empty list is returned, whatever the input holds.
                    return filter.settings.isEnabled() ? CollectionsKt.toList(list) : new ArrayList<>();
                }
            case 6:
                {
                    app.presentation.PassengerMapper repository = (app.presentation.PassengerMapper) this.context;
                    List passengerList = (List) input;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(passengerList, "passengers");
                    io.reactivex.Single single;
                    // An empty input goes straight to an empty list, because zipping zero sources
                    // in RxJava signals NoSuchElementException instead of an empty result.
                    // Otherwise each passenger becomes its own Single, and PASSENGER_ARRAY_MAPPER
                    // gathers their results after all of them succeed.
                    if (!passengerList.isEmpty()) {
                        int size = CollectionsKt.collectionSizeOrDefault(passengerList, 10);
                        ArrayList sources = new ArrayList<>(size);
                        Iterator iterator = passengerList.iterator();
                        while (iterator.hasNext()) {
                            sources.add(repository.toPassengerItem((PassengerDTO) iterator.next()));
                        }
                        ResponseTransformer zipper = ResponseTransformer.Companion.getPASSENGER_ARRAY_MAPPER();
                        single = new io.reactivex.internal.operators.single.SingleZipIterable<>(sources, zipper);
                    } else {
                        EmptyList emptyList = EmptyList.INSTANCE;
                        single = new io.reactivex.internal.operators.single.SingleJust<>(emptyList);
                    }
                    return single;
                }
            case 7:
                {
                    app.presentation.PushTokenRegistrar fragmentUtils = (app.presentation.PushTokenRegistrar) this.context;
                    AuthResponseDTO dto = (AuthResponseDTO) input;
                    Intrinsics.checkNotNullParameter(fragmentUtils, "this$0");
                    Intrinsics.checkNotNullParameter(dto, "authResponse");
                    // The JWT and refresh token are stored in the session before the profile
                    // request is built. The profile Single is then flattened into a Completable
                    // through SessionFunction of kind 7.
                    fragmentUtils.getSession().setToken(dto.getAuth().getJwt());
                    fragmentUtils.getSession().setRefreshToken(dto.getAuth().getRefreshToken());
                    io.reactivex.Single userRequest = fragmentUtils.getTokenStore().getUserProfile();
                    SessionFunction next = new SessionFunction(fragmentUtils, 7);
                    return new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(userRequest, next);
                }
            case 8:
                {
                    app.auth.AuthorizedRequest useCase = (app.auth.AuthorizedRequest) this.context;
                    account.UserInfo userInfo = (account.UserInfo) input;
                    Intrinsics.checkNotNullParameter(useCase, "this$0");
                    Intrinsics.checkNotNullParameter(userInfo, "currentUseInfo");
                    // Stores the user info in settings and triggers a profile refresh check before
                    // loading favorites for that user. The returned source comes from
                    // loadFavorites.
                    useCase.getSettings().setUserInfo(userInfo);
                    useCase.getMapper2().refreshProfileIfNeeded();
                    return useCase.loadFavorites(userInfo);
                }
            case 9:
                {
                    app.search.RouteTimetableLoader useCase = (app.search.RouteTimetableLoader) this.context;
                    app.timetable4.Timetable timetable = (app.timetable4.Timetable) input;
                    Intrinsics.checkNotNullParameter(useCase, "this$0");
                    Intrinsics.checkNotNullParameter(timetable, "timetable");
                    RouteRepository2 repository = useCase.getClient();
                    Objects.requireNonNull(repository);
                    ArrayList<TimetableItem> list = new ArrayList<>();
                    ArrayList<Tariff> list1 = new ArrayList<>();
                    ArrayList<Place> list2 = new ArrayList<>();
                    ArrayList<Price> list3 = new ArrayList<>();
                    ArrayList<Baggage> list4 = new ArrayList<>();
                    ArrayList<Privilege> list5 = new ArrayList<>();
                    // Flattens the timetable into one list per table. Tariffs are the timetable's
                    // own tariffs plus each item's non-null tariff. Places come from every item.
                    // Baggage and privileges come from every tariff in that combined list. Prices
                    // come from every place. For example, 2 items with one tariff and 3 places
                    // each add 2 tariffs and 6 places.
                    list.addAll(timetable.getTimetableItems());
                    list1.addAll(timetable.getTariffs());
                    for (TimetableItem item : list) {
                        Tariff tariff = item.getTariff();
                        if (tariff != null) {
                            list1.add(tariff);
                        }
                        list2.addAll(item.places);
                    }
                    for (Tariff tariff : list1) {
                        list4.addAll(tariff.baggage);
                        list5.addAll(tariff.privilege);
                    }
                    for (Place place : list2) {
                        list3.addAll(place.getPriceMulti());
                    }
                    app.dao.TimetableDao value = (app.dao.TimetableDao) repository.getTimetableDao();
                    // All seven inserts are passed to completeInTransaction together, starting
                    // with the timetable row itself, so they are written as one transaction.
                    return repository.completeInTransaction(CollectionsKt.listOf(new io.reactivex.Completable[]{value.insertFavoriteTimetable(timetable), value.insertTimetableItems(list), value.insertTariffs(list1),
                            value.insertPlaces(list2), value.insertBaggage(list4), value.insertPrivileges(list5), value.insertPrices(list3)}));
                }
            case 10:
                {
                    List previousOrders = (List) this.context;
                    Throwable cause = (Throwable) input;
                    Intrinsics.checkNotNullParameter(previousOrders, "$userOrdersPrev");
                    Intrinsics.checkNotNullParameter(cause, "cause");
                    app.railway.model.LoadState.Status status = app.railway.model.LoadState.Status.ERROR;
                    // Error fallback: emits an ERROR LoadState that still carries the previously
                    // loaded orders along with the cause, so the caller keeps showing the old
                    // list.
                    app.railway.model.LoadState resource = new app.railway.model.LoadState<>(status, previousOrders, cause, null);
                    return new io.reactivex.internal.operators.single.SingleJust<>(resource);
                }
            case 11:
                {
                    app.domain.orders.OrderDataDependencies useCase = (app.domain.orders.OrderDataDependencies) this.context;
                    orders.DetailedNumberedOrder order = (orders.DetailedNumberedOrder) input;
                    Intrinsics.checkNotNullParameter(useCase, "this$0");
                    Intrinsics.checkNotNullParameter(order, "order");
                    Iterable iterable = order.passengers;
                    int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                    ArrayList list = new ArrayList<>(size);
                    // Builds one Single per ticket that downloads its blank by order id and ticket
                    // id. The request runs on io and is observed on the main thread.
                    // SingleResumeNext hands any failure to TicketBlankFunction, and
                    // RESPONSE_BODY_MAPPER maps the result.
                    for (app.ticket.Ticket ticket : (Iterable<app.ticket.Ticket>) iterable) {
                        OrderRepository orderRepository = useCase.getApi();
                        long orderId = order.getId();
                        long ticketId = ticket.id;
                        io.reactivex.Single<okhttp3.ResponseBody> blankRequest = orderRepository.orderApi.getTicketBlank(orderId, ticketId, null, null, "YOUR_API_KEY");
                        io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
                        io.reactivex.Single scheduledRequest = blankRequest.subscribeOn(ioScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        TicketBlankFunction saveBlank = new TicketBlankFunction(orderRepository, orderId, ticketId);
                        io.reactivex.internal.operators.single.SingleResumeNext savedRequest = new io.reactivex.internal.operators.single.SingleResumeNext<>(scheduledRequest, saveBlank);
                        ResponseTransformer blankMapper = ResponseTransformer.Companion.getRESPONSE_BODY_MAPPER();
                        list.add(new io.reactivex.internal.operators.single.SingleMap(savedRequest, blankMapper).subscribeOn(ioScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
                    }
                    io.reactivex.Single single;
                    // With no tickets the order is emitted at once, since zipping an empty list
                    // would error. Otherwise every download is zipped to Unit, and ResultMapper
                    // kind 1 maps that Unit back to the order.
                    if (!list.isEmpty()) {
                        ResultMapper2 zipper = ResultMapper2.UNIT_FROM_ARRAY;
                        io.reactivex.Single zipped = new io.reactivex.internal.operators.single.SingleZipIterable<>(list, zipper).observeOn(io.reactivex.schedulers.Schedulers.io());
                        ResultMapper orderFunction = new ResultMapper(order, 1);
                        single = new io.reactivex.internal.operators.single.SingleMap<>(zipped, orderFunction);
                    } else {
                        single = new io.reactivex.internal.operators.single.SingleJust<>(order);
                    }
                    return single;
                }
            case 12:
                {
                    com.google.gson.internal.FragmentUtils loginHelper = (com.google.gson.internal.FragmentUtils) this.context;
                    com.facebook.GraphResponse response = (com.facebook.GraphResponse) input;
                    Intrinsics.checkNotNullParameter(loginHelper, "this$0");
                    Intrinsics.checkNotNullParameter(response, "response");
                    FacebookRequestError requestError = response.getError();
                    // A Graph API error stops parsing and is thrown from apply as a new
                    // FacebookException wrapping the error's exception, so the stream terminates
                    // with an error.
                    if (requestError != null) {
                        com.facebook.FacebookException exception = requestError.getException();
                        throw new com.facebook.FacebookException(exception);
                    }
                    JSONObject json = response.getJSONObject();
                    // A null JSON body gives all fields as null. Otherwise each field is read with
                    // optStringOrNull by its key.
                    String id = json == null ? null : auth.social.JsonExtensionsKt.optStringOrNull(json, "id");
                    String email = json == null ? null : auth.social.JsonExtensionsKt.optStringOrNull(json, "email");
                    String name = json == null ? null : auth.social.JsonExtensionsKt.optStringOrNull(json, "name");
                    String firstName = json == null ? null : auth.social.JsonExtensionsKt.optStringOrNull(json, "first_name");
                    String lastName = json == null ? null : auth.social.JsonExtensionsKt.optStringOrNull(json, "last_name");
                    String birthday;
                    if (json == null) {
                        birthday = null;
                    } else {
                        birthday = auth.social.JsonExtensionsKt.optStringOrNull(json, "birthday");
                    }
                    String phone = json == null ? null : auth.social.JsonExtensionsKt.optStringOrNull(json, "phone");
                    if (birthday != null) {
                        try {
                            // The birthday is parsed as month/day/year in the default locale. For
                            // example, "07/15/1990" gives that date, while "1990-07-15" throws and
                            // leaves date null. The raw birthday string is passed on either way.
                            date = new SimpleDateFormat("MM/dd/yyyy").parse(birthday);
                            other = date;
                        } catch (Exception ignored) {
                            // an unparsable birthday leaves the date null
                        }
                    }
                    return new app.auth.SnAuthenticator.SnAuthResult(id, email, name, firstName, lastName, birthday, phone, date);
                }
            case 13:
                {
                    RatesLoadWorker worker = (RatesLoadWorker) this.context;
                    Throwable cause = (Throwable) input;
                    Intrinsics.checkNotNullParameter(worker, "this$0");
                    Intrinsics.checkNotNullParameter(cause, "cause");
                    app.logging.Logger.logMessage(worker, Intrinsics.stringPlus("Work failed: ", cause.getMessage()));
                    // Failure returns Retry, so WorkManager reschedules the rates load.
                    ListenableWorker.Result.Retry workResult = new ListenableWorker.Result.Retry();
                    return new io.reactivex.internal.operators.single.SingleJust<>(workResult);
                }
            case 14:
                {
                    carriage.PassengerSelectionState mapper = (carriage.PassengerSelectionState) this.context;
                    carriage.CarriageGraphicRequest.CarriageInfoState state = (carriage.CarriageGraphicRequest.CarriageInfoState) input;
                    Objects.requireNonNull(mapper);
                    Intrinsics.checkNotNullParameter(state, "carriageInfoState");
                    int passengerCount = com.google.gson.internal.FragmentUtils.Companion.getTotalPassengers(mapper.getNumberOfPassengersByType());
                    Pair carriages = state.getCarriageInfo();
                    CarriageDTO first = (CarriageDTO) carriages.getFirst();
                    CarriageDTO second = (CarriageDTO) carriages.getSecond();
                    app.railway.model.Outcome viewState;
                    // Rejects the selection if the total passenger count exceeds the limit of
                    // either carriage that is present. For example, 3 passengers against a first
                    // carriage with a maximum of 2 gives the invalid passenger count error, and no
                    // tabs are built.
                    if (first != null && passengerCount > first.getMaxPassengerCount() || second != null && passengerCount > second.getMaxPassengerCount()) {
                        viewState = new app.railway.model.Outcome.Error<>(by.rw.client.R.string.header_invalid_number_of_passengers);
                    } else {
                        app.timetable.SeatsParser variantsMapper = mapper.getSession();
                        Objects.requireNonNull(variantsMapper);
                        Carriage carriage;
                        if (first == null) {
                            carriage = null;
                        } else {
                            List<SeatsTopBottomVariant.Concrete> list = variantsMapper.parseSeats(first.getDownUpPlacesVariants());
                            seats.GroupSeatsType.Companion companion = seats.GroupSeatsType.Companion;
                            String groupSeatsType = first.getGroupSeatsType();
                            Intrinsics.checkNotNullParameter(groupSeatsType, "code");
                            // MapsKt.getValue throws NoSuchElementException when the carriage's
                            // group seats code is not a key in BY_CODE.
                            seats.GroupSeatsType seatsType = (seats.GroupSeatsType) MapsKt.getValue(seats.GroupSeatsType.BY_CODE, groupSeatsType);
                            boolean showDownUpReq = first.getShowDownUpReq();
                            boolean showGenderCoupeReq = first.getShowGenderCoupeReq();
                            carriage = new Carriage(list, seatsType, showDownUpReq, showGenderCoupeReq);
                        }
                        // With no first carriage, a default Carriage is built from
                        // parseSeats(null), the NONE seat type and both flags false, so the tabs
                        // below always get a carriage.
                        if (carriage == null) {
                            List<SeatsTopBottomVariant.Concrete> list = variantsMapper.parseSeats(null);
                            seats.GroupSeatsType seatsType = seats.GroupSeatsType.NONE;
                            carriage = new Carriage(list, seatsType, false, false);
                        }
                        CarriageGraphicDTO dto;
                        if (first == null) {
                            dto = null;
                        } else {
                            dto = first.getCarriageGraphic();
                        }
                        if (second != null) {
                            other = second.getCarriageGraphic();
                        }
                        ArrayList list = new ArrayList<>();
                        // The graphic Scheme tab is used only when graphics were prefetched and
                        // both carriages have a graphic. Otherwise a List tab is used. The
                        // Parameters tab is added only when mapper.isVisible() is true, and every
                        // tab's editable flag comes from mapper.isEnabled().
                        if (state.getGraphicsPrefetched() && dto != null && other != null) {
                            Pair graphics = new Pair<>(dto, other);
                            boolean editable = mapper.isEnabled();
                            list.add(new seatselection.SeatSelectionTab.Scheme(graphics, first, carriage, editable));
                        } else {
                            boolean editable = mapper.isEnabled();
                            list.add(new seatselection.SeatSelectionTab.List(first, carriage, editable));
                        }
                        if (mapper.isVisible()) {
                            boolean editable = mapper.isEnabled();
                            list.add(new seatselection.SeatSelectionTab.Parameters(first, carriage, editable));
                        }
                        viewState = new app.railway.model.Outcome.Success<>(list);
                    }
                    return viewState;
                }
            default:
                {
                    app.signup.LoginViewModel viewModel = (app.signup.LoginViewModel) this.context;
                    SNAuthenticationData data = (SNAuthenticationData) input;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    Intrinsics.checkNotNullParameter(data, "snAuthenticationData");
                    SNAuthenticateUseCase useCase = viewModel.snAuthenticateUseCase;
                    // The use case is a late-initialized property. If it was never set, this
                    // throws instead of calling authenticate.
                    if (useCase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("snAuthenticateUseCase");
                        throw null;
                    }
                    // Authentication is subscribed on the io scheduler. No observeOn is applied
                    // here, so results arrive on the io thread.
                    return useCase.authenticate(data).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                }
        }
    }
}
