/*
 * Provides stateless RxJava functions exposed as nine static constants, each fixing the kind that
 * picks a branch of apply. The branches turn results into the app's result types: a Unit for
 * completion, LoadState success or error values, Outcome values, or an order count as a
 * FilterValue. Only the first-promotion branch returns a Single, so that constant needs a
 * flattening operator.
 */
package app.mapping;

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO;
import app.filter2.FilterValue;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.railway.model.LoadState;
import app.railway.model.Outcome;

import java.util.List;

public final class ResultMapper2 implements io.reactivex.functions.Function {

    public static final ResultMapper2 USER_PROFILE_UNIT = new ResultMapper2(7);
    public static final ResultMapper2 UNIT_FROM_ARRAY = new ResultMapper2(0);
    public static final ResultMapper2 NO_DOCUMENTS_ERROR = new ResultMapper2(8);
    public static final ResultMapper2 FIRST_PROMOTION = new ResultMapper2(1);
    public static final ResultMapper2 TRAINS_RESULT = new ResultMapper2(2);
    public static final ResultMapper2 ERROR_STATE = new ResultMapper2(3);
    public static final ResultMapper2 ERROR_STATE_ALT = new ResultMapper2(4);
    public static final ResultMapper2 ORDERS_COUNT = new ResultMapper2(5);
    public static final ResultMapper2 WRAP_ORDERS = new ResultMapper2(6);

    /**
     * The constants do not follow declaration order. Kind 8, NO_DOCUMENTS_ERROR, is the default
     * branch, which any value above 7 also reaches.
     */
    public final int kind;

    public ResultMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((Object[]) o, "it");
                return Unit.INSTANCE;
            case 1: {
                List promotions = (List) o;
                Intrinsics.checkNotNullParameter(promotions, "promotions");
                // first throws NoSuchElementException on an empty list, so an empty promotions
                // result fails the stream instead of producing a state.
                Object promotion = kotlin.collections.CollectionsKt.first(promotions);
                return new io.reactivex.internal.operators.single.SingleJust<>(new LoadState<>(LoadState.Status.SUCCESS, promotion, null, 4));
            }
            case 2: {
                List trains = (List) o;
                Intrinsics.checkNotNullParameter(trains, "trains");
                return new Outcome.Success<>(trains);
            }
            case 3: {
                Throwable cause = (Throwable) o;
                Intrinsics.checkNotNullParameter(cause, "cause");
                return new LoadState<>(LoadState.Status.ERROR, null, cause, null);
            }
            case 4: {
                Throwable cause = (Throwable) o;
                // Produces the same ERROR state as kind 3, with no data and the cause attached.
                Intrinsics.checkNotNullParameter(cause, "cause");
                return new LoadState<>(LoadState.Status.ERROR, null, cause, null);
            }
            case 5: {
                List orders = (List) o;
                Intrinsics.checkNotNullParameter(orders, "orders");
                // Only the count is kept, so three orders give Known(3).
                return new FilterValue.Known(orders.size());
            }
            case 6: {
                List orders = (List) o;
                Intrinsics.checkNotNullParameter(orders, "it");
                return new LoadState<>(LoadState.Status.SUCCESS, orders, null, 4);
            }
            case 7:
                Intrinsics.checkNotNullParameter((UserInfoDTO) o, "it");
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((Throwable) o, "it");
                // The throwable is discarded, so every failure maps to the same no-documents
                // string resource.
                return new Outcome.Error<>(by.rw.client.R.string.error_no_documents);
        }
    }
}
