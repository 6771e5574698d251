/*
 * Forwards results from RxJava callbacks into a MutableLiveData, with kind picking how the value
 * is cast and delivered. The two-argument accept serves BiConsumer use and the one-argument accept
 * serves Consumer use. The same kind value selects different branches in each.
 */
package app.carlist;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import app.railway.model.Outcome;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class ResultCallback implements Consumer, BiConsumer {
    public final int kind;
    public final MutableLiveData owner;

    public ResultCallback(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.owner = liveData;
    }

    @Override
    public void accept(Object value, Object error) {
        // For BiConsumer use, only kind 0 is special; every other kind, 1 included, takes the
        // country name path.
        switch (kind) {
            case 0: {
                final MutableLiveData target = owner;
                final Map map = (Map) value;
                final Throwable throwable = (Throwable) error;
                Intrinsics.checkNotNullParameter(target, "$this_apply");
                target.postValue(map);
                break;
            }
            default: {
                final MutableLiveData target2 = owner;
                final String name = (String) value;
                final Throwable throwable2 = (Throwable) error;
                Intrinsics.checkNotNullParameter(target2, "$countryName");
                // A null name becomes an empty string, so observers never receive null from this
                // path.
                if (name == null) {
                    target2.postValue("");
                } else {
                    target2.postValue(name);
                }
                break;
            }
        }
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                final MutableLiveData target = owner;
                final Outcome outcome = (Outcome) value;
                Intrinsics.checkNotNullParameter(target, "$this_apply");
                // postValue may be called from any thread; the value is delivered on the main
                // thread, and only the latest of several quick posts reaches observers.
                target.postValue(outcome);
                break;
            }
            case 1: {
                final MutableLiveData target2 = owner;
                final Map map = (Map) value;
                Intrinsics.checkNotNullParameter(target2, "$this_apply");
                target2.postValue(map);
                break;
            }
            default: {
                final MutableLiveData target3 = owner;
                final List list = (List) value;
                Intrinsics.checkNotNullParameter(target3, "$this_apply");
                // Unlike the other branches this uses setValue, which must run on the main thread.
                target3.setValue(list);
                break;
            }
        }
    }
}
