/*
 * Passes another stream's outcome on to a SingleEmitter. Type 0 forwards the received Throwable
 * through onError. Any other code ignores the value and signals success with Boolean.TRUE.
 */
package app.mapping;

public final class EmitterCompleter implements io.reactivex.functions.Consumer {
    public final int type;
    public final io.reactivex.SingleEmitter emitter;

    public EmitterCompleter(io.reactivex.SingleEmitter emitter, int i) {
        this.type = i;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object value) {
        if (this.type == 0) {
            io.reactivex.SingleEmitter emitter = this.emitter;
            Throwable error = (Throwable) value;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "$emitter");
            ((io.reactivex.SingleEmitter) emitter).onError(error);
            return;
        }
        io.reactivex.SingleEmitter emitter2 = this.emitter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter2, "$emitter");
        // The incoming value is thrown away; only the fact that the call happened is reported.
        Boolean result = Boolean.TRUE;
        ((io.reactivex.SingleEmitter) emitter2).onSuccess(result);
    }
}
