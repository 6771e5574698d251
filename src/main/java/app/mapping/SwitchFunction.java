/*
 * A single function object whose behaviour is chosen by kind, usable as a Kotlin Function1 or an
 * RxJava Function; apply just forwards to invoke. target holds the object each branch closes over:
 * a repository, worker or mapper for some kinds, and a captured value such as an order, passenger
 * or payment info for others. Branches map values, turn errors into fallback values or error
 * streams, or build further Singles, Flowables and Completables. Kinds 2 and 3 work together: kind
 * 2 builds one document-type lookup per passenger and zips them with a kind-3 instance on the same
 * order, which writes each result back onto its passenger by position.
 */
package app.mapping;

import androidx.work.ListenableWorker;

import app.callbacks.CallbackAdapter;
import app.callbacks.PaymentDependencies;
import carriage.CarriageGraphicRequest;
import kotlin.collections.CollectionsKt;
import io.reactivex.internal.operators.completable.CompletableError;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.completable.CompletableMergeIterable;
import app.events.config.ResourceUtils;
import app.directory.DocumentType;
import io.reactivex.internal.operators.flowable.FlowableError;
import kotlin.jvm.functions.Function1;
import app.holder.ValueHolder;
import com.bumptech.glide.load.engine.GlideException;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;
import app.logging.Logger;
import app.railway.model.LoadState;
import app.railway.model.Outcome;
import orders.DetailedNumberedOrder;
import payment.PaymentData;
import app.presentation.PassengerMapper;
import app.presentation.PushTokenRegistrar;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import app.route.RouteQuery;
import app.search.RouteTimetableLoader;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleZipIterable;
import app.timetable.TrainsConverter;

import by.syvetia.railwayclient.data.api.dto.Train;
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthResponseDTO;
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO;
import by.syvetia.railwayclient.data.api.dto.numberedorders.PassengerDTO;
import by.syvetia.railwayclient.data.api.dto.numberedorders.TicketDTO;
import by.syvetia.railwayclient.data.api.dto.payment.PaymentInfoDTO;
import by.syvetia.railwayclient.domain.model.PassengerItem;
import by.syvetia.railwayclient.domain.model.entities.Station;
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered;
import by.syvetia.railwayclient.infrastructure.workers.FavoriteRoutesCacheWorker;
import by.syvetia.railwayclient.infrastructure.workers.StationsCacheWorker;
import by.syvetia.railwayclient.presentation.upassengersdata.OrdersState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SwitchFunction implements Function1, io.reactivex.functions.Function {
    /**
     * Selects the branch in invoke; any value other than 0 to 17 falls to the default branch,
     * which casts target to StationsCacheWorker.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come as (target, kind), the reverse of the field order.
     */
    public SwitchFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /** The same step for RxJava's zip and map operators (OrderStatusMapper, MultiStepFunction). */
    @Override
    public final Object apply(Object obj) {
        return invoke(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Error fallback: logs the throwable against the repository and emits an empty
                // Station in its place.
                BaseDatabaseRepository repository = (BaseDatabaseRepository) this.target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(th, "throwable");
                Logger.logError(repository, th);
                return new Station();
            }
            case 1: {
                FavoritesRepository favoritesRepository = (FavoritesRepository) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(favoritesRepository, "this$0");
                Intrinsics.checkNotNullParameter(list, "routes");
                // Saving is reduced to a Completable, and onErrorComplete turns a save failure
                // into normal completion.
                return favoritesRepository.saveAll(list).ignoreElement().onErrorComplete();
            }
            case 2: {
                OrderRepository orderRepository = (OrderRepository) this.target;
                OrderDTO orderDTO = (OrderDTO) obj;
                Intrinsics.checkNotNullParameter(orderRepository, "this$0");
                Intrinsics.checkNotNullParameter(orderDTO, "orderWEB");
                // Flattens all passengers of all tickets, ticket by ticket, into one list of
                // Singles; case 3 depends on this same order to match results to passengers.
                Iterable tickets = orderDTO.getTickets();
                ArrayList arrayList = new ArrayList<>();
                for (TicketDTO ticket : (Iterable<TicketDTO>) tickets) {
                    Iterable passengers = ticket.getPassengers();
                    ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(passengers, 10));
                    for (PassengerDTO passengerDTO : (Iterable<PassengerDTO>) passengers) {
                        SingleMap single;
                        String documentType = passengerDTO.getDocumentType();
                        // A passenger without a document type gets Single.just(Unit) so the list
                        // keeps one entry per passenger and the indexes stay aligned.
                        if (documentType == null) {
                            single = null;
                        } else {
                            Single lookup = orderRepository.getBasketDao().getNameByCode(documentType);
                            MultiStepFunction multiStepFunction = new MultiStepFunction(orderRepository, 0);
                            Objects.requireNonNull(lookup);
                            single = new SingleMap<>(lookup, multiStepFunction);
                        }
                        if (single == null) {
                            arrayList2.add(Single.just(Unit.INSTANCE));
                            continue;
                        }
                        arrayList2.add(single);
                    }
                    CollectionsKt.addAll(arrayList, arrayList2);
                }
                SwitchFunction zipper = new SwitchFunction(orderDTO, 3);
                // Zips every lookup. For example, tickets with 2 and 1 passengers give 3 Singles,
                // and the zipped array's third element belongs to the second ticket's only
                // passenger.
                return new SingleZipIterable<>(arrayList, zipper);
            }
            case 3: {
                OrderDTO orderDTO2 = (OrderDTO) this.target;
                Object[] objArr = (Object[]) obj;
                Intrinsics.checkNotNullParameter(orderDTO2, "$orderWEB");
                Intrinsics.checkNotNullParameter(objArr, "documentTypes");
                int length;
                // Rebuilds the flat passenger list in the same ticket-then-passenger order used by
                // case 2, so objArr[index] is that passenger's lookup result.
                Iterable tickets2 = orderDTO2.getTickets();
                ArrayList arrayList3 = new ArrayList<>();
                for (TicketDTO passengers2 : (Iterable<TicketDTO>) tickets2) {
                    CollectionsKt.addAll(arrayList3, passengers2.getPassengers());
                }
                length = 0;
                for (Object next : arrayList3) {
                    int i2 = length + 1;
                    // Guards the running index against int overflow before it is used.
                    if (length < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    PassengerDTO passengerDTO2 = (PassengerDTO) next;
                    String str = objArr[length] instanceof String ? (String) objArr[length] : null;
                    // An entry that is not a String leaves that passenger's display value as it was.
                    if (str != null) {
                        passengerDTO2.setDocumentTypeDisplay(str);
                    }
                    length = i2;
                }
                // Returns the same order after its passengers have been updated in place.
                return orderDTO2;
            }
            case 4: {
                DetailedNumberedOrder detailedNumberedOrder = (DetailedNumberedOrder) this.target;
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(detailedNumberedOrder, "$order");
                Intrinsics.checkNotNullParameter(list2, "it");
                // Waits for every Single in the list and reduces them with UNIT_FROM_ARRAY, then
                // hands on to ResultMapper kind 1 built on the captured order.
                ResultMapper2 resultMapper2 = ResultMapper2.UNIT_FROM_ARRAY;
                SingleZipIterable zipSingle = new SingleZipIterable<>(list2, resultMapper2);
                ResultMapper resultMapper = new ResultMapper(detailedNumberedOrder, 1);
                return new SingleFlatMap<>(zipSingle, resultMapper);
            }
            case 5: {
                PaymentInfoDTO paymentInfoDTO = (PaymentInfoDTO) this.target;
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(paymentInfoDTO, "$paymentInfo");
                Intrinsics.checkNotNullParameter(list3, "paymentSystemsFromDB");
                // Combines the captured payment info with the payment systems read from the
                // database into one PaymentData.
                return new PaymentData(paymentInfoDTO, list3);
            }
            case 6: {
                UnnumberedOrderRepository repository = (UnnumberedOrderRepository) this.target;
                List list4 = (List) obj;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(list4, "orders");
                // Loads all tickets from the route DAO, then continues in MultiStepMapper, which
                // receives both the orders and the repository.
                Single single = repository.getRouteDao().getAllTickets();
                MultiStepMapper multiStepMapper = new MultiStepMapper(list4, repository, 0, null);
                Objects.requireNonNull(single);
                return new SingleFlatMap<>(single, multiStepMapper);
            }
            case 7: {
                OrderUserDetailedUnnumbered orderUserDetailedUnnumbered = (OrderUserDetailedUnnumbered) this.target;
                Unit unit = (Unit) obj;
                Intrinsics.checkNotNullParameter(orderUserDetailedUnnumbered, "$order");
                Intrinsics.checkNotNullParameter(unit, "it");
                // Drops the Unit from the step before and emits the captured order instead.
                return orderUserDetailedUnnumbered;
            }
            case 8: {
                PaymentDependencies paymentDependencies = (PaymentDependencies) this.target;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(paymentDependencies, "this$0");
                Intrinsics.checkNotNullParameter(th2, "cause");
                // Logs the original cause and replaces it with a PaymentException built with 2, so
                // subscribers see that exception rather than the original throwable.
                Logger.logError(paymentDependencies, th2);
                PaymentDependencies.PaymentException exception = new PaymentDependencies.PaymentException(2);
                int bufferSize = Flowable.bufferSize();
                // justCallable hands the same exception instance to every subscriber of the
                // FlowableError.
                java.util.concurrent.Callable justValue = Functions.justCallable(exception);
                return new FlowableError<>(justValue);
            }
            case 9: {
                ValueHolder valueHolder = (ValueHolder) this.target;
                Throwable th3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(valueHolder, "this$0");
                Intrinsics.checkNotNullParameter(th3, "cause");
                Logger.logError(valueHolder, th3);
                // Turns the failure into an ERROR LoadState carrying the throwable, emitted as a
                // normal value so the stream does not end in an error.
                LoadState loadState = new LoadState<>(LoadState.Status.ERROR, null, th3, null);
                return new SingleJust<>(loadState);
            }
            case 10: {
                ResourceUtils resourceUtils = (ResourceUtils) this.target;
                Object[] objArr2 = (Object[]) obj;
                Objects.requireNonNull(resourceUtils);
                ArrayList arrayList4 = new ArrayList<>(objArr2.length);
                // Each zipped element must be an Outcome; any other type throws ClassCastException
                // here.
                for (Object item : objArr2) {
                    arrayList4.add((Outcome) item);
                }
                Object pending = null;
                for (Object item : arrayList4) {
                    // Stops at the first Pending. For example, [Success, Pending, Success] yields
                    // Pending, and only an array with no Pending reaches OrdersState.fromStates.
                    if ((Outcome) item instanceof Outcome.Pending) {
                        pending = item;
                        break;
                    }
                }
                // Any pending outcome keeps the combined result pending
                return pending != null
                        ? new Outcome.Pending<>()
                        : new Outcome.Success<>(OrdersState.Companion.fromStates(arrayList4));
            }
            case 11: {
                PassengerMapper passengerMapper = (PassengerMapper) this.target;
                by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO passengerDTO3 = (by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO) obj;
                Intrinsics.checkNotNullParameter(passengerMapper, "this$0");
                Intrinsics.checkNotNullParameter(passengerDTO3, "it");
                // Delegates the whole conversion to the mapper.
                return passengerMapper.toPassengerItem(passengerDTO3);
            }
            case 12: {
                by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO passengerDTO = (by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO) this.target;
                DocumentType documentType2 = (DocumentType) obj;
                Intrinsics.checkNotNullParameter(passengerDTO, "$this_flatMapToPresentation");
                Intrinsics.checkNotNullParameter(documentType2, "it");
                // Copies the passenger DTO's fields and adds the two traffic flags taken from the
                // looked-up DocumentType.
                return new PassengerItem(passengerDTO.getId(), passengerDTO.getFirstName(), passengerDTO.getLastName(),
                        passengerDTO.getPatronymic(), passengerDTO.getCountry(), passengerDTO.getBirthday(),
                        passengerDTO.getSex(), passengerDTO.getDocumentNumber(), passengerDTO.getDocumentType(),
                        passengerDTO.getPhoneNumber(), passengerDTO.getAvailableForGlobalPrice(),
                        documentType2.getUsedForInternationalTraffic(), documentType2.getUsedForLocalTraffic());
            }
            case 13: {
                PushTokenRegistrar pushTokenRegistrar = (PushTokenRegistrar) this.target;
                AuthResponseDTO authResponseDTO = (AuthResponseDTO) obj;
                Intrinsics.checkNotNullParameter(pushTokenRegistrar, "this$0");
                Intrinsics.checkNotNullParameter(authResponseDTO, "it");
                // Ignores the auth response and reads the user profile from the token store;
                // SessionUserInfoConsumer kind 3 runs on success, and the profile value is dropped
                // when converted to a Completable.
                Single single = pushTokenRegistrar.getTokenStore().getUserProfile();
                app.presentation.SessionUserInfoConsumer callbackAdapter = new app.presentation.SessionUserInfoConsumer(pushTokenRegistrar, 3);
                SingleDoOnSuccess doOnSuccess = new SingleDoOnSuccess<>(single, callbackAdapter);
                return new CompletableFromSingle<>(doOnSuccess);
            }
            case 14: {
                TrainsConverter trainMapper = (TrainsConverter) this.target;
                Iterable<Train> iterable2 = (List) obj;
                Objects.requireNonNull(trainMapper);
                Intrinsics.checkNotNullParameter(iterable2, "trains");
                // Builds one model Train per DTO with its number and type and a label "first —
                // second" from the first two station names. For example, stations [A, B] give "A —
                // B". Each train needs at least two stations, or get(1) throws
                // IndexOutOfBoundsException.
                ArrayList arrayList5 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                for (Train train : iterable2) {
                    arrayList5.add(new app.railway.model.Train(train.getNumber(), ((String) train.getStations().get(0)) + " " + "—" + " " + ((String) train.getStations().get(1)), train.getType()));
                }
                return arrayList5;
            }
            case 15: {
                CarriageGraphicRequest request = (CarriageGraphicRequest) this.target;
                Throwable th4 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(request, "this$0");
                Intrinsics.checkNotNullParameter(th4, "cause");
                th4.printStackTrace();
                // Glide failures arrive wrapped, so the cause rather than the throwable itself is
                // checked, and their root causes are logged under the tag "GLIDE".
                Throwable cause = th4.getCause();
                if (cause instanceof GlideException) {
                    ((GlideException) cause).logRootCauses("GLIDE");
                }
                Logger.logWarning(request, "Carriage info not found");
                // Falls back to a state holding false and a pair of nulls, emitted as a success
                // value.
                CarriageGraphicRequest.CarriageInfoState state = new CarriageGraphicRequest.CarriageInfoState(false, new Pair<>(null, null));
                return new SingleJust<>(state);
            }
            case 16: {
                RouteTimetableLoader loader = (RouteTimetableLoader) this.target;
                List list5 = (List) obj;
                Intrinsics.checkNotNullParameter(loader, "this$0");
                Intrinsics.checkNotNullParameter(list5, "routes");
                Completable completable;
                // An empty route list fails with IllegalStateException instead of completing with
                // nothing loaded.
                if (!list5.isEmpty()) {
                    ArrayList arrayList6 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list5, 10));
                    Iterator iterator = list5.iterator();
                    while (iterator.hasNext()) {
                        // Starts one loadRoute per route's primary key; the merged Completable
                        // completes once all of them complete.
                        arrayList6.add(loader.loadRoute(((RouteQuery) iterator.next()).getPrimaryKey()));
                    }
                    completable = new CompletableMergeIterable(arrayList6);
                } else {
                    IllegalStateException exception = new IllegalStateException("There's no favorite routes");
                    completable = new CompletableError(exception);
                }
                return completable;
            }
            case 17: {
                FavoriteRoutesCacheWorker worker = (FavoriteRoutesCacheWorker) this.target;
                Throwable th5 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                Intrinsics.checkNotNullParameter(th5, "cause");
                Logger.logWarning(worker, Intrinsics.stringPlus("Work failed: ", th5.getMessage()));
                // Logs the failure message and emits a Failure result as a value, so the worker
                // reports failure instead of the Single erroring.
                ListenableWorker.Result.Failure failure = new ListenableWorker.Result.Failure();
                return new SingleJust<>(failure);
            }
            default: {
                StationsCacheWorker worker = (StationsCacheWorker) this.target;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                Intrinsics.checkNotNullParameter(str2, "message");
                // Logs the incoming message and reports success.
                Logger.logInfo(worker, str2);
                return new ListenableWorker.Result.Success();
            }
        }
    }
}
