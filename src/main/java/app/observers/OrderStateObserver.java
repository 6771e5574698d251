/*
 * Turns RxJava LoadState emissions into live-value updates on the host OrdersViewModel. The
 * constructor fixes kind, and accept switches on it. Kind 0 reacts only to SUCCESS and ERROR,
 * signalling dialogEvent or showing an error message. Every other kind tracks a load through
 * pdfState, and on its success path fires refreshEvent and publishes the loaded data as
 * selectedOrder.
 */
package app.observers;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import app.railway.model.LoadState;
import app.railway.model.LoadingData;

// Handles load results for the orders screen; kind selects which result is handled.
public final class OrderStateObserver implements Consumer {
    public final int kind;
    public final OrdersViewModel host;

    public OrderStateObserver(final OrdersViewModel host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void accept(final Object obj) {
        final int kind = this.kind;
        // Never reassigned, so it is the null fallback passed to showErrorMessage when an ERROR
        // state carries no throwable.
        String message = null;
        switch (kind) {
            default: {
                final OrdersViewModel this$0 = this.host;
                final LoadState loadState = (LoadState) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Ordinal 2 sets pdfState to loading. Ordinal 1 clears loading and hands the error
                // to handleError. Ordinal 0 clears loading, fires refreshEvent and sets
                // selectedOrder from the data. Other ordinals change nothing.
                switch (loadState.getState().ordinal()) {
                    default: {
                        break;
                    }
                    case 2: {
                        this$0.pdfState.setValue(new LoadingData(true, null));
                        break;
                    }
                    case 1: {
                        this$0.pdfState.setValue(new LoadingData(false, null));
                        final Throwable error = loadState.getError();
                        // This status must carry an error; a null one throws here, after pdfState
                        // has already been cleared.
                        Intrinsics.checkNotNull(error);
                        this$0.handleError(error);
                        break;
                    }
                    case 0: {
                        this$0.pdfState.setValue(new LoadingData(false, null));
                        this$0.refreshEvent.setValue(null);
                        ((MutableLiveData) this$0.selectedOrder).setValue(loadState.getData());
                        break;
                    }
                }
                return;
            }
            case 0: {
                final OrdersViewModel this$0 = this.host;
                final LoadState loadState = (LoadState) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final LoadState.Status state = loadState.getState();
                // SUCCESS sends a null value on dialogEvent as a signal. ERROR shows the
                // throwable's message, or null when there is none. Any other status does nothing.
                if (state == LoadState.Status.SUCCESS) {
                    this$0.dialogEvent.setValue(null);
                } else if (state == LoadState.Status.ERROR) {
                    final Throwable error = loadState.getError();
                    this$0.showErrorMessage(error != null ? error.getMessage() : message);
                }
                return;
            }
        }
    }
}
