/*
 * Supplies fourteen shared, stateless mapping functions for RxJava chains. Each is a singleton of
 * this class, chosen by its type code and dispatched through one switch in apply. They wrap loaded
 * data in LoadState or Outcome objects, pull out simple values, filter mixed arrays by class, and
 * turn Throwables into error states. Some of those error states come wrapped in a Single that
 * succeeds at once, for operators that expect a Single back.
 */
package app.mapping;

import app.directory.Parameter;
import app.geocode.DateFormats;
import app.railway.model.LoadState;
import app.railway.model.Outcome;
import app.timetable.ErrorMessages;
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO;
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered;
import orders.DetailedNumberedOrder;
import orders.OrderBase;

import java.text.SimpleDateFormat;
import java.util.List;

public final class OrderResultMapper implements io.reactivex.functions.Function {
    public static final OrderResultMapper sourcesToClasses = new OrderResultMapper(0);
    public static final OrderResultMapper parametersToInt = new OrderResultMapper(1);
    public static final OrderResultMapper sourcesToOrderClass = new OrderResultMapper(2);
    public static final OrderResultMapper causeToFailure = new OrderResultMapper(3);
    public static final OrderResultMapper cacheCauseToFailure = new OrderResultMapper(4);
    public static final OrderResultMapper userToEmail = new OrderResultMapper(5);
    public static final OrderResultMapper noTimetableError = new OrderResultMapper(6);
    public static final OrderResultMapper causeToFailureAlt = new OrderResultMapper(7);
    public static final OrderResultMapper orderToSuccess = new OrderResultMapper(8);
    public static final OrderResultMapper ticketToSuccess = new OrderResultMapper(9);
    public static final OrderResultMapper ordersToSuccess = new OrderResultMapper(10);
    public static final OrderResultMapper causeToPrintedFailure = new OrderResultMapper(11);
    public static final OrderResultMapper causeToErrorPassthrough = new OrderResultMapper(12);
    public static final OrderResultMapper documentsToResult = new OrderResultMapper(13);
    public final int type;

    /**
     * A code outside 0 to 12 gets the default branch, which wraps documents in Outcome.Success.
     */
    public OrderResultMapper(int id) {
        this.type = id;
    }

    @Override
    public final Object apply(Object obj) {
        LoadState.Status success = LoadState.Status.SUCCESS;
        LoadState.Status error = LoadState.Status.ERROR;
        switch (this.type) {
            case 0: {
                Object[] sources = (Object[]) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sources, "sources");
                // filterIsInstance keeps only the array elements of that class and drops the rest,
                // so an array with none of them yields an empty list.
                return kotlin.collections.ArraysKt.filterIsInstance(sources, DetailedNumberedOrder.class);
            }
            case 1: {
                List<Parameter> parameters = (List<Parameter>) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "parameters");
                // Only the first parameter's value is parsed. An empty list makes first throw
                // NoSuchElementException, and a non-numeric value makes parseInt throw
                // NumberFormatException; a first value of "3" gives 3.
                return Integer.parseInt(((Parameter) kotlin.collections.CollectionsKt.first(parameters)).getValue());
            }
            case 2: {
                Object[] sources2 = (Object[]) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sources2, "sources");
                return kotlin.collections.ArraysKt.filterIsInstance(sources2, OrderUserDetailedUnnumbered.class);
            }
            case 3: {
                Throwable cause = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause, "cause");
                // SingleJust wraps the ERROR LoadState in a Single that succeeds at once, so the
                // chain goes on with an error state instead of failing.
                return new io.reactivex.internal.operators.single.SingleJust(new LoadState(error, null, cause, null));
            }
            case 4: {
                Throwable cause2 = (Throwable) obj;
                SimpleDateFormat dateFormat = DateFormats.Companion.getDateFormat();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause2, "cause");
                // This gives the same wrapped ERROR state as types 3 and 7.
                return new io.reactivex.internal.operators.single.SingleJust(new LoadState(error, null, cause2, null));
            }
            case 5: {
                UserInfoDTO profile = (UserInfoDTO) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profile, "it");
                return profile.getEmail();
            }
            case 6: {
                // The Throwable is only null-checked and then dropped, so every failure maps to
                // the same no-timetable message.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return new Outcome.Progress(by.rw.client.R.string.no_timetable_for_selected_station);
            }
            case 7: {
                Throwable cause3 = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause3, "cause");
                return new io.reactivex.internal.operators.single.SingleJust(new LoadState(error, null, cause3, null));
            }
            // Types 8 to 10 pass their input unchanged as the data of a SUCCESS LoadState that has
            // no error.
            case 8: {
                DetailedNumberedOrder order = (DetailedNumberedOrder) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(order, "order");
                return new LoadState(success, order, null, 4);
            }
            case 9: {
                OrderBase orderBase = (OrderBase) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderBase, "it");
                return new LoadState(success, orderBase, null, 4);
            }
            case 10: {
                List loadedOrders = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadedOrders, "loadedOrders");
                return new LoadState(success, loadedOrders, null, 4);
            }
            case 11: {
                Throwable cause4 = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause4, "cause");
                // The cause is printed to standard error and then replaced by a new Throwable
                // holding the offline message, so observers of this LoadState never see the
                // original cause.
                cause4.printStackTrace();
                String message = ErrorMessages.INSTANCE.getOfflineMessage();
                return new LoadState(error, null, new Throwable(message), null);
            }
            case 12: {
                Throwable cause5 = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause5, "cause");
                // Unlike types 3, 4 and 7, this returns the ERROR LoadState directly instead of
                // wrapping it in a Single.
                return new LoadState(error, null, cause5, null);
            }
            default: {
                // Any code not matched above, 13 included, passes the document list unchanged as
                // Outcome.Success data.
                List documents = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documents, "documents");
                return new Outcome.Success(documents);
            }
        }
    }
}
