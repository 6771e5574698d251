/*
 * Adapts many separate RxJava steps to one Function type: the int kind chosen at construction
 * picks one of seventeen branches in apply, and context carries the object that branch casts and
 * works on. Branches cover error fallbacks that log and swap in a generic error or default result,
 * lookups and saves through repositories, exchange rate storage, country sorting, a stub HTTP
 * response and train search. No state is shared between branches. Each instance runs exactly one
 * branch, so the kind and the type of context must match what that branch casts, or apply fails
 * with a ClassCastException.
 */
package app.mapping;

import androidx.work.ListenableWorker;

import by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO;
import by.syvetia.railwayclient.data.api.dto.proxy.RateDTO;
import by.syvetia.railwayclient.data.api.dto.proxy.StationBoardDTO;
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO;
import by.syvetia.railwayclient.domain.model.PassengerItem;
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered;
import by.syvetia.railwayclient.infrastructure.workers.DirectoriesUpdateWorker;
import by.syvetia.railwayclient.infrastructure.workers.StationsCacheWorker;

import java.text.Collator;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function whose body is chosen by {@code kind}; {@code context} holds the captured receiver.
 */
public final class ActionMapper implements io.reactivex.functions.Function {
    /**
     * Selects the branch of apply. Values 0 to 15 have their own cases, and any other value falls
     * through to the train number search in the default branch.
     */
    public final int kind;
    /**
     * Captured receiver for the selected branch. Each branch casts it to its own expected type,
     * and most branches reject null through checkNotNullParameter or requireNonNull.
     */
    public final Object context;

    public ActionMapper(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * Casts input to the type the selected branch expects and returns either a plain value or an
     * Rx source (Single, Completable) for the caller to chain. Only the default branch applies
     * schedulers itself.
     */
    @Override
    public final Object apply(Object input) throws ParseException {
        switch (kind) {
            case 0:
                {
                    // Error handler: logs the real cause, then emits a new Throwable carrying only
                    // the generic message, so subscribers see the generic text and not the
                    // original exception.
                    BaseDatabaseRepository repository = (BaseDatabaseRepository) this.context;
                    Throwable cause = (Throwable) input;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(cause, "cause");
                    app.logging.Logger.logError(repository, cause);
                    Throwable error = new Throwable(app.timetable.ErrorMessages.INSTANCE.getGenericErrorMessage());
                    java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
                    return new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
                }
            case 1:
                {
                    app.board.BoardViewModel loader = (app.board.BoardViewModel) this.context;
                    StationBoardDTO dto = (StationBoardDTO) input;
                    Intrinsics.checkNotNullParameter(loader, "this$0");
                    Intrinsics.checkNotNullParameter(dto, "boardDTO");
                    Object proxyError = dto.getProxyError();
                    // Returns a SingleError or a SingleJust rather than throwing, so this branch
                    // fits a flatMap that expects a Single either way.
                    io.reactivex.Single single;
                    // A String proxy error is logged and mapped to the
                    // ERROR_ONLINE_BOARD_UNAVAILABLE message. Otherwise the board is built.
                    if (proxyError instanceof String) {
                        app.logging.Logger.logError(loader, proxyError);
                        String message = app.timetable.ErrorMessages.INSTANCE.getMessageByKey("ERROR_ONLINE_BOARD_UNAVAILABLE");
                        Throwable error = new Throwable(message);
                        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
                        single = new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
                    } else {
                        app.board2.OnlineBoard board = new app.board2.OnlineBoard(dto);
                        single = new io.reactivex.internal.operators.single.SingleJust<>(board);
                    }
                    return single;
                }
            case 2:
                {
                    FavoritesRepository repository = (FavoritesRepository) this.context;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(list, "routes");
                    return repository.saveAll(list);
                }
            case 3:
                {
                    OrderRepository repository = (OrderRepository) this.context;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(list, "orders");
                    // Reads the stored tickets first. OrderTicketsMapper then combines them with
                    // the incoming orders list and the repository when that Single emits, so
                    // nothing is merged until subscription.
                    io.reactivex.Single storedOrders = repository.getOrderDao().getTickets();
                    OrderTicketsMapper mergeOrders = new OrderTicketsMapper(list, repository, 0);
                    Objects.requireNonNull(storedOrders);
                    return new io.reactivex.internal.operators.single.SingleMap<>(storedOrders, mergeOrders);
                }
            case 4:
                {
                    SettingsRepository.SettingKey parameter = (SettingsRepository.SettingKey) this.context;
                    Throwable cause = (Throwable) input;
                    Intrinsics.checkNotNullParameter(parameter, "$parameter");
                    Intrinsics.checkNotNullParameter(cause, "it");
                    // On any error the setting's own default value replaces the failure, so a read
                    // never propagates the exception.
                    return parameter.getDefaultValue();
                }
            case 5:
                {
                    BaseDatabaseRepository repository = (BaseDatabaseRepository) this.context;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(list, "availableCodes");
                    // Turns the list of available station codes into a station lookup from the
                    // DAO. The result holds only stations whose codes appear in that list.
                    return repository.getStationDao().findByCodes(list);
                }
            case 6:
                {
                    BaseDatabaseRepository repository = (BaseDatabaseRepository) this.context;
                    Throwable cause = (Throwable) input;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(cause, "cause");
                    app.logging.Logger.logError(repository, cause);
                    // Error fallback: after logging, it emits a PaymentSystem built from zeros,
                    // empty strings and false flags with the BB_IA type, so the stream succeeds
                    // instead of failing.
                    app.directory.PaymentSystem fallback = new app.directory.PaymentSystem(0, 0L, by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType.BB_IA, "", "", 0, "", "", "", "", "", false, false, false,
                            false);
                    return new io.reactivex.internal.operators.single.SingleJust<>(fallback);
                }
            case 7:
                {
                    OrderDTO order = (OrderDTO) this.context;
                    String documentType = (String) input;
                    Intrinsics.checkNotNullParameter(order, "$orderWEB");
                    Intrinsics.checkNotNullParameter(documentType, "it");
                    // Mutates the captured order's passenger in place and returns that same order
                    // instance, so earlier holders of the order also see the new document type.
                    order.getPassenger().setDocumentType(documentType);
                    return order;
                }
            case 8:
                {
                    OrderUserDetailedUnnumbered order = (OrderUserDetailedUnnumbered) this.context;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(order, "$order");
                    Intrinsics.checkNotNullParameter(list, "it");
                    ResultMapper2 zipper = ResultMapper2.UNIT_FROM_ARRAY;
                    // Waits for every Single in the list and reduces their results through
                    // UNIT_FROM_ARRAY. SwitchFunction of kind 7 then maps that result using the
                    // captured order.
                    io.reactivex.internal.operators.single.SingleZipIterable zipped = new io.reactivex.internal.operators.single.SingleZipIterable<>(list, zipper);
                    SwitchFunction next = new SwitchFunction(order, 7);
                    return new io.reactivex.internal.operators.single.SingleMap<>(zipped, next);
                }
            case 9:
                {
                    app.order.model.AppDependencies dependencies = (app.order.model.AppDependencies) this.context;
                    Iterable iterable = (List) input;
                    Intrinsics.checkNotNullParameter(dependencies, "this$0");
                    Intrinsics.checkNotNullParameter(iterable, "rates");
                    // Converts each RateDTO into a Rate with id 0 and the DTO's code, rate and
                    // name, keeping the input order.
                    ArrayList<app.board2.Rate> list = new ArrayList<>();
                    for (RateDTO dto : (Iterable<RateDTO>) iterable) {
                        list.add(new app.board2.Rate(0, dto.getCode(), dto.getRate(), dto.getName()));
                    }
                    // the selected currency's rate is stored unless it is the base currency
                    String currency = dependencies.getPreferences().getCurrencyCode();
                    // The loop below looks for the first rate whose code equals the selected
                    // currency and stores that rate in preferences. If the currency is "BYN" or no
                    // rate matches, the stored value is left unchanged. Every path then clears the
                    // rate table and inserts the full list. For example, with currency "USD" and
                    // rates [EUR, USD], the USD rate is saved and both rows are written.
                    if (!Intrinsics.areEqual(currency, "BYN")) {
                        Iterator<app.board2.Rate> iterator = list.iterator();
                        app.board2.Rate rate;
                        do {
                            if (!iterator.hasNext()) {
                                dependencies.getDatabase().rateRepository().clear();
                                dependencies.getDatabase().rateRepository().insertAll(list);
                                // This early exit covers a currency with no matching rate. The
                                // table is still replaced, but no currency value is set.
                                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
                            }
                            rate = iterator.next();
                        } while (!Intrinsics.areEqual(rate.getCode(), currency));
                        dependencies.getPreferences().setCurrencyValue(rate.getRate());
                    }
                    dependencies.getDatabase().rateRepository().clear();
                    dependencies.getDatabase().rateRepository().insertAll(list);
                    return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
                }
            case 10:
                {
                    PassengerDTO passenger = (PassengerDTO) this.context;
                    Throwable cause = (Throwable) input;
                    Intrinsics.checkNotNullParameter(passenger, "$this_flatMapToPresentation");
                    Intrinsics.checkNotNullParameter(cause, "it");
                    // Error fallback: the PassengerItem is built straight from the DTO fields,
                    // with the last two arguments left null.
                    return new PassengerItem(passenger.getId(), passenger.getFirstName(), passenger.getLastName(), passenger.getPatronymic(),
                            passenger.getCountry(), passenger.getBirthday(), passenger.getSex(), passenger.getDocumentNumber(), passenger.getDocumentType(),
                            passenger.getPhoneNumber(), passenger.getAvailableForGlobalPrice(), null, null);
                }
            case 11:
                {
                    app.search.RouteTimetableLoader useCase = (app.search.RouteTimetableLoader) this.context;
                    app.route.RouteQuery route = (app.route.RouteQuery) input;
                    Intrinsics.checkNotNullParameter(useCase, "this$0");
                    Intrinsics.checkNotNullParameter(route, "routeFavorite");
                    // Searches routes between the query's departure and destination stations
                    // across every day returned by the scheduler's current dates.
                    return useCase.getClient().searchRoutes(route.getDepartureStation(), route.getDestinationStation(), useCase.getScheduler().currentDates().getAllDays());
                }
            case 12:
                {
                    Object stub = this.context;
                    Object[] results = (Object[]) input;
                    // Only context is null-checked. The zipped results array is ignored and the
                    // reply is always the same.
                    Objects.requireNonNull(stub);
                    Unit unit = Unit.INSTANCE;
                    // synthetic empty "200 OK" response
                    okhttp3.Response.Builder responseBuilder = new okhttp3.Response.Builder();
                    responseBuilder.code(200);
                    responseBuilder.message("OK");
                    responseBuilder.protocol(okhttp3.Protocol.HTTP_1_1);
                    okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                    requestBuilder.url("http://localhost/");
                    // Response.Builder requires a request, code, message and protocol before
                    // build(), so a placeholder localhost request is attached. The response body
                    // is Unit.
                    responseBuilder.request(requestBuilder.build());
                    return retrofit2.Response.success(unit, responseBuilder.build());
                }
            case 13:
                {
                    DirectoriesUpdateWorker worker = (DirectoriesUpdateWorker) this.context;
                    Throwable cause = (Throwable) input;
                    Intrinsics.checkNotNullParameter(worker, "this$0");
                    Intrinsics.checkNotNullParameter(cause, "cause");
                    app.logging.Logger.logMessage(worker, Intrinsics.stringPlus("Work failed: ", cause.getMessage()));
                    // On failure this worker returns Retry, so WorkManager reschedules it. The
                    // stations cache worker in the next branch returns Failure instead.
                    ListenableWorker.Result.Retry workResult = new ListenableWorker.Result.Retry();
                    return new io.reactivex.internal.operators.single.SingleJust<>(workResult);
                }
            case 14:
                {
                    StationsCacheWorker worker = (StationsCacheWorker) this.context;
                    Throwable cause = (Throwable) input;
                    Intrinsics.checkNotNullParameter(worker, "this$0");
                    Intrinsics.checkNotNullParameter(cause, "cause");
                    app.logging.Logger.logMessage(worker, Intrinsics.stringPlus("Work failed: ", cause.getMessage()));
                    // Returns Failure, so WorkManager does not reschedule this work after the
                    // error.
                    ListenableWorker.Result.Failure workResult = new ListenableWorker.Result.Failure();
                    return new io.reactivex.internal.operators.single.SingleJust<>(workResult);
                }
            case 15:
                {
                    app.sorting.CountryRank sorter = (app.sorting.CountryRank) this.context;
                    List list = (List) input;
                    Objects.requireNonNull(sorter);
                    Intrinsics.checkNotNullParameter(list, "counties");
                    Collator instance = Collator.getInstance(app.localization.LanguageUtils.getLocale(null, 1));
                    // Strength 0 is Collator.PRIMARY, which compares base letters only and ignores
                    // case and accents. For example, "Éire" and "eire" compare as equal.
                    instance.setStrength(0);
                    app.sorting.CollatorComparator comparator = new app.sorting.CollatorComparator(instance);
                    app.sorting.CountryRankComparator prioritySelector = new app.sorting.CountryRankComparator<>(sorter);
                    // Sorts by the CountryRank comparator first. The collator breaks ties only
                    // among countries of equal rank. The result is a new list, and the input is
                    // not changed.
                    return CollectionsKt.sortedWith(list, kotlin.comparisons.ComparisonsKt.then(prioritySelector, comparator));
                }
            default:
                {
                    app.search2.SearchDependencies useCase = (app.search2.SearchDependencies) this.context;
                    String trainNumber = (String) input;
                    Objects.requireNonNull(useCase);
                    Intrinsics.checkNotNullParameter(trainNumber, "trainNumber");
                    // Runs the search on the io scheduler and delivers results on the Android main
                    // thread, so subscribers can update the UI directly.
                    return app.search2.TrainNumberSearchKt.searchTrains(useCase, trainNumber).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                }
        }
    }
}
