/*
 * Turns the final route reply into one Outcome for the shared BehaviorProcessor and then completes
 * it, so every call emits exactly one value. The constructor's first argument must be the
 * processor and the second the TransfersInteractor, because accept casts them that way.
 */
package app.obrorel;

import by.rw.client.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import app.railway.model.Outcome;

import app.logging.Logger;

import retrofit2.Response;

import io.reactivex.functions.BiConsumer;

public final class RoutesParseCallback implements BiConsumer {
    public final Object first;
    public final Object second;

    public RoutesParseCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        io.reactivex.processors.BehaviorProcessor processor = (io.reactivex.processors.BehaviorProcessor) this.first;
        TransfersInteractor owner = (TransfersInteractor) this.second;
        Response response = (Response) obj;
        Throwable error = (Throwable) obj2;
        List list;
        if (response == null) {
            list = null;
        } else {
            list = (List) response.body();
        }
        Outcome outcome;
        if (error != null) {
            Logger.error(owner, error.getMessage());
            outcome = new Outcome.Error<>(R.string.something_went_wrong);
        } else if (list != null && response.isSuccessful()) {
            try {
                outcome = new Outcome.Success<>(owner.getMapper().mapRoutes(list));
            } catch (NumberFormatException ex) {
                Logger.error(owner, ex.getMessage());
                outcome = new Outcome.Error<>(R.string.data_format_error);
            } catch (IllegalArgumentException ex) {
                Logger.error(owner, ex.getMessage());
                outcome = new Outcome.Error<>(R.string.no_routes_with_transfer_error);
            }
        } else {
            outcome = new Outcome.Error<>(R.string.something_went_wrong);
        }
        processor.onNext(outcome);
        processor.onComplete();
    }
}
