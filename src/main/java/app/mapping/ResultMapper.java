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
     * Chooses which branch of d runs. context must be of the type that branch casts to, or the
     * first call fails with ClassCastException.
     */
    public final int kind;
    public final Object context;

    /**
     * Argument order is context first, then kind. Any kind outside 0 to 14, negatives included,
     * runs the default branch.
     */
    public ResultMapper(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * Each branch casts context and input to its own types. The checkNotNullParameter calls throw
     * on a null context or input before any work is done.
     */
    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        // date, other and index are shared scratch values for all branches. date and other are
        // used by kinds 12 and 14, index by kind 3. Each call starts them fresh.
        Date date = null;
        Object other = null;
        int index = 0;
        switch (kind) {
            case 0:
                {
                    RouteRepository repository = (RouteRepository) this.context;
                    routing.FavoriteRoute route = (routing.FavoriteRoute) input;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(route, "route");
                    return repository.processRoute(route);
                }
            case 1:
                {
                    ordering.Order order = (ordering.Order) this.context;
                    Unit unit = (Unit) input;
                    Intrinsics.checkNotNullParameter(order, "$order");
                    Intrinsics.checkNotNullParameter(unit, "it");
                    // The Unit input only signals that the previous step finished. The captured
                    // order is what gets passed on.
                    return order;
                }
            case 2:
                {
                    ProfileRepository repository = (ProfileRepository) this.context;
                    Throwable cause = (Throwable) input;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(cause, "cause");
                    // The original cause is only logged. What goes downstream carries the generic
                    // message instead of the cause.
                    app.logging.Logger.logError(repository, cause);
                    String message = app.timetable.ErrorMessages.INSTANCE.generic();
                    Throwable error = new Throwable(message);
                    java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
                    return new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
                }
            case 3:
                {
                    countries.CountryMapLoader loader = (countries.CountryMapLoader) this.context;
                    entities.CountryRecord[] records = (entities.CountryRecord[]) input;
                    Objects.requireNonNull(loader);
                    // Each record is keyed by its code. MapsKt.toMap keeps the last record when
                    // codes repeat, keeps array order, and gives an empty map for an empty array.
                    int length = records.length;
                    ArrayList list = new ArrayList<>(length);
                    int recordCount = records.length;
                    for (; index < recordCount; index++) {
                        entities.CountryRecord record = records[index];
                        String code = record.code;
                        list.add(new Pair(code, record));
                    }
                    return MapsKt.toMap(list);
                }
            case 4:
                {
                    directories.DirectoryMapLoader loader = (directories.DirectoryMapLoader) this.context;
                    Iterable iterable = (List) input;
                    Objects.requireNonNull(loader);
                    // Uses the list size as capacity when the input is a Collection, otherwise 10.
                    int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                    ArrayList list = new ArrayList<>(size);
                    for (entities.DirectoryRecord record : (Iterable<entities.DirectoryRecord>) iterable) {
                        String code = record.code;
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
                    // While the setting is disabled the input is dropped and a new empty list is
                    // returned.
                    return filter.settings.isEnabled() ? ij.p_2.a2(list) : new ArrayList<>();
                }
            case 6:
                {
                    passengers.PassengerRepository repository = (passengers.PassengerRepository) this.context;
                    List passengerList = (List) input;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(passengerList, "passengers");
                    io.reactivex.Single single;
                    // An empty passenger list returns EmptyList without calling loadPassengerItem.
                    // Otherwise sources keeps passenger order for PASSENGERS_ZIPPER.
                    if (!passengerList.isEmpty()) {
                        int size = CollectionsKt.collectionSizeOrDefault(passengerList, 10);
                        ArrayList sources = new ArrayList<>(size);
                        Iterator iterator = passengerList.iterator();
                        while (iterator.hasNext()) {
                            sources.add(repository.loadPassengerItem((PassengerDTO) iterator.next()));
                        }
                        StaticFunctions zipper = StaticFunctions.PASSENGERS_ZIPPER;
                        single = new io.reactivex.internal.operators.single.SingleZipIterable<>(sources, zipper);
                    } else {
                        EmptyList emptyList = EmptyList.INSTANCE;
                        single = new io.reactivex.internal.operators.single.SingleJust<>(emptyList);
                    }
                    return single;
                }
            case 7:
                {
                    com.google.gson.internal.FragmentUtils fragmentUtils = (com.google.gson.internal.FragmentUtils) this.context;
                    AuthResponseDTO dto = (AuthResponseDTO) input;
                    Intrinsics.checkNotNullParameter(fragmentUtils, "this$0");
                    Intrinsics.checkNotNullParameter(dto, "authResponse");
                    // Both tokens from the auth response are stored before the current-user
                    // request is created. The jwt is stored first.
                    fragmentUtils.settings.setJwt(dto.getAuth().getJwt());
                    fragmentUtils.settings.setRefreshToken(dto.getAuth().getRefreshToken());
                    io.reactivex.Single userRequest = fragmentUtils.api.getCurrentUser();
                    SessionFunction next = new SessionFunction(fragmentUtils, 7);
                    return new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(userRequest, next);
                }
            case 8:
                {
                    SNAuthenticateUseCase useCase = (SNAuthenticateUseCase) this.context;
                    account.UserInfo userInfo = (account.UserInfo) input;
                    Intrinsics.checkNotNullParameter(useCase, "this$0");
                    Intrinsics.checkNotNullParameter(userInfo, "currentUseInfo");
                    // User info is saved before the session storage is cleared, and sign-in runs
                    // last with the same userInfo.
                    useCase.userInfoStorage.save(userInfo);
                    useCase.sessionStorage.clear();
                    return useCase.signIn(userInfo);
                }
            case 9:
                {
                    usecase.TimetableUseCase useCase = (usecase.TimetableUseCase) this.context;
                    schedule.TimetableData timetable = (schedule.TimetableData) input;
                    Intrinsics.checkNotNullParameter(useCase, "this$0");
                    Intrinsics.checkNotNullParameter(timetable, "timetable");
                    DatabaseRepository repository = useCase.repository;
                    Objects.requireNonNull(repository);
                    // Child rows are flattened so that each table gets one insert. Example: 2
                    // items with 3 places each, each item with a tariff, plus 1 timetable tariff,
                    // gives 3 tariffs and 6 places.
                    ArrayList<TimetableItem> list = new ArrayList<>();
                    ArrayList<Tariff> list1 = new ArrayList<>();
                    ArrayList<Place> list2 = new ArrayList<>();
                    ArrayList<Price> list3 = new ArrayList<>();
                    ArrayList<Baggage> list4 = new ArrayList<>();
                    ArrayList<Privilege> list5 = new ArrayList<>();
                    list.addAll(timetable.items);
                    list1.addAll(timetable.tariffs);
                    // Item tariffs are appended after timetable.tariffs, and a null item tariff is
                    // skipped. Duplicates are not removed, so a tariff present in both places is
                    // inserted twice.
                    for (TimetableItem item : list) {
                        Tariff tariff = item.tariff;
                        if (tariff != null) {
                            list1.add(tariff);
                        }
                        list2.addAll(item.places);
                    }
                    // Baggage and privileges come from every collected tariff, whichever source it
                    // came from.
                    for (Tariff tariff : list1) {
                        list4.addAll(tariff.baggage);
                        list5.addAll(tariff.privileges);
                    }
                    for (Place place : list2) {
                        list3.addAll(place.prices);
                    }
                    app.dao.TimetableDao value = (app.dao.TimetableDao) repository.timetableDao.getValue();
                    // Inserts are listed parent first: header, timetable, items, tariffs, places,
                    // baggage, privileges, prices.
                    return repository.runAll(ij.h_2.C0(new io.reactivex.Completable[]{value.insertHeader(timetable.header), value.insertTimetable(timetable), value.insertItems(list), value.insertTariffs(list1),
                            value.insertPlaces(list2), value.insertBaggage(list4), value.insertPrivileges(list5), value.insertPrices(list3)}));
                }
            case 10:
                {
                    List previousOrders = (List) this.context;
                    Throwable cause = (Throwable) input;
                    Intrinsics.checkNotNullParameter(previousOrders, "$userOrdersPrev");
                    Intrinsics.checkNotNullParameter(cause, "cause");
                    common.Resource.Status status = common.Resource.Status.ERROR;
                    // The error resource still carries the previous orders, so the caller keeps
                    // the data it had. The last argument is null.
                    common.Resource resource = new common.Resource<>(status, previousOrders, cause, null);
                    return new io.reactivex.internal.operators.single.SingleJust<>(resource);
                }
            case 11:
                {
                    ordertickets.OrderTicketsUseCase useCase = (ordertickets.OrderTicketsUseCase) this.context;
                    ordering.Order order = (ordering.Order) input;
                    Intrinsics.checkNotNullParameter(useCase, "this$0");
                    Intrinsics.checkNotNullParameter(order, "order");
                    Iterable iterable = order.tickets;
                    // One blank request is built per ticket, in ticket order. Each uses the order
                    // id with the ticket id, goes through TicketBlankFunction, then BLANK_MAPPER.
                    int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                    ArrayList list = new ArrayList<>(size);
                    for (app.ticket.Ticket ticket : (Iterable<app.ticket.Ticket>) iterable) {
                        OrderRepository orderRepository = useCase.orderRepository;
                        long orderId = order.id;
                        long ticketId = ticket.id;
                        io.reactivex.Single<okhttp3.ResponseBody> blankRequest = orderRepository.api.getTicketBlank(orderId, ticketId, null, null, "YOUR_API_KEY");
                        io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
                        io.reactivex.Single scheduledRequest = blankRequest.subscribeOn(ioScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        TicketBlankFunction saveBlank = new TicketBlankFunction(orderRepository, orderId, ticketId);
                        io.reactivex.internal.operators.single.SingleResumeNext savedRequest = new io.reactivex.internal.operators.single.SingleResumeNext<>(scheduledRequest, saveBlank);
                        StaticFunctions blankMapper = StaticFunctions.BLANK_MAPPER;
                        list.add(new io.reactivex.internal.operators.single.SingleMap(savedRequest, blankMapper).subscribeOn(ioScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
                    }
                    io.reactivex.Single single;
                    // An order with no tickets is returned as is. No blank is requested and
                    // OrderFunction is not run.
                    if (!list.isEmpty()) {
                        Zippers zipper = Zippers.TICKETS_ZIPPER;
                        io.reactivex.Single zipped = new io.reactivex.internal.operators.single.SingleZipIterable<>(list, zipper).observeOn(io.reactivex.schedulers.Schedulers.io());
                        OrderFunction orderFunction = new OrderFunction(order, useCase, 4);
                        single = new io.reactivex.internal.operators.single.SingleMap<>(zipped, orderFunction);
                    } else {
                        single = new io.reactivex.internal.operators.single.SingleJust<>(order);
                    }
                    return single;
                }
            case 12:
                {
                    com.google.gson.internal.g_2 loginHelper = (com.google.gson.internal.g_2) this.context;
                    hb.t_2 response = (hb.t_2) input;
                    Intrinsics.checkNotNullParameter(loginHelper, "this$0");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // A request error is thrown before the JSON is read, so a failed response
                    // never yields a partial result.
                    FacebookRequestError requestError = response.d;
                    if (requestError != null) {
                        hb.j_2 exception = requestError.t;
                        throw new hb.j_2(exception);
                    }
                    // With no JSON body every field, birthday and date stay null.
                    JSONObject json = response.a;
                    String id = json == null ? null : com.google.gson.internal.b_2.Y0(json, "id");
                    String email = json == null ? null : com.google.gson.internal.b_2.Y0(json, "email");
                    String name = json == null ? null : com.google.gson.internal.b_2.Y0(json, "name");
                    String firstName = json == null ? null : com.google.gson.internal.b_2.Y0(json, "first_name");
                    String lastName = json == null ? null : com.google.gson.internal.b_2.Y0(json, "last_name");
                    String birthday;
                    if (json == null) {
                        birthday = null;
                    } else {
                        birthday = com.google.gson.internal.b_2.Y0(json, "birthday");
                    }
                    String phone = json == null ? null : com.google.gson.internal.b_2.Y0(json, "phone");
                    if (birthday != null) {
                        try {
                            // Birthday is read as month/day/four-digit year using the device
                            // default locale and time zone. The raw string is passed on even when
                            // parsing fails.
                            date = new SimpleDateFormat("MM/dd/yyyy").parse(birthday);
                            other = date;
                        } catch (Exception ignored) {
                            // an unparsable birthday leaves the date null
                        }
                    }
                    return new auth.SNAuthData.SNAuthResult(id, email, name, firstName, lastName, birthday, phone, date);
                }
            case 13:
                {
                    RatesLoadWorker worker = (RatesLoadWorker) this.context;
                    Throwable cause = (Throwable) input;
                    Intrinsics.checkNotNullParameter(worker, "this$0");
                    Intrinsics.checkNotNullParameter(cause, "cause");
                    app.logging.Logger.logMessage(worker, Intrinsics.stringPlus("Work failed: ", cause.getMessage()));
                    ListenableWorker.Result.Retry workResult = new ListenableWorker.Result.Retry();
                    return new io.reactivex.internal.operators.single.SingleJust<>(workResult);
                }
            case 14:
                {
                    carriageinfo.CarriageInfoMapper mapper = (carriageinfo.CarriageInfoMapper) this.context;
                    carriageinfo.CarriageInfo.State state = (carriageinfo.CarriageInfo.State) input;
                    Objects.requireNonNull(mapper);
                    Intrinsics.checkNotNullParameter(state, "carriageInfoState");
                    // Each carriage is checked only when present. Example: 3 passengers with first
                    // max 4 and second max 2 gives the Failure state.
                    int passengerCount = com.google.gson.internal.FragmentUtils.Companion.getTotalPassengers(mapper.passengerSelection);
                    Pair carriages = state.carriages;
                    CarriageDTO first = (CarriageDTO) carriages.getFirst();
                    CarriageDTO second = (CarriageDTO) carriages.getSecond();
                    common.ViewState viewState;
                    if (first != null && passengerCount > first.getMaxPassengerCount() || second != null && passengerCount > second.getMaxPassengerCount()) {
                        viewState = new common.ViewState.Failure<>(by.rw.client.R.string.header_invalid_number_of_passengers);
                    } else {
                        core.SeatVariantsMapper variantsMapper = mapper.variantsMapper;
                        Objects.requireNonNull(variantsMapper);
                        Carriage carriage;
                        if (first == null) {
                            carriage = null;
                        } else {
                            List<SeatsTopBottomVariant.Concrete> list = variantsMapper.map(first.getDownUpPlacesVariants());
                            seats.GroupSeatsType.Companion companion = seats.GroupSeatsType.Companion;
                            String groupSeatsType = first.getGroupSeatsType();
                            Intrinsics.checkNotNullParameter(groupSeatsType, "code");
                            // MapsKt.getValue throws NoSuchElementException when the group seats
                            // code is missing from BY_CODE.
                            seats.GroupSeatsType seatsType = (seats.GroupSeatsType) MapsKt.getValue(seats.GroupSeatsType.BY_CODE, groupSeatsType);
                            boolean showDownUpReq = first.getShowDownUpReq();
                            boolean showGenderCoupeReq = first.getShowGenderCoupeReq();
                            carriage = new Carriage(list, seatsType, showDownUpReq, showGenderCoupeReq);
                        }
                        // With no first carriage a default Carriage is used: variants mapped from
                        // null, NONE, and both flags false.
                        if (carriage == null) {
                            List<SeatsTopBottomVariant.Concrete> list = variantsMapper.map(null);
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
                        // The double scheme needs showBothGraphics and both graphics. Otherwise a
                        // single scheme is built from first alone, which may be null.
                        if (state.showBothGraphics && dto != null && other != null) {
                            Pair graphics = new Pair<>(dto, other);
                            boolean editable = mapper.editable;
                            list.add(new schemes.CarriageListItem.DoubleScheme(graphics, first, carriage, editable));
                        } else {
                            boolean editable = mapper.editable;
                            list.add(new schemes.CarriageListItem.SingleScheme(first, carriage, editable));
                        }
                        // Requirements always come after the scheme item.
                        if (mapper.showRequirements) {
                            boolean editable = mapper.editable;
                            list.add(new schemes.CarriageListItem.Requirements(first, carriage, editable));
                        }
                        viewState = new common.ViewState.Data<>(list);
                    }
                    return viewState;
                }
            default:
                {
                    signin.SocialSignInViewModel viewModel = (signin.SocialSignInViewModel) this.context;
                    SNAuthenticationData data = (SNAuthenticationData) input;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    Intrinsics.checkNotNullParameter(data, "snAuthenticationData");
                    SNAuthenticateUseCase useCase = viewModel.snAuthenticateUseCase;
                    // throwUninitializedPropertyAccessException always throws when the use case
                    // was never assigned.
                    if (useCase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("snAuthenticateUseCase");
                        throw null;
                    }
                    return useCase.authenticate(data).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                }
        }
    }
}
