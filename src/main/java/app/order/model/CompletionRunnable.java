/*
 * Adapts two kinds of deferred work to RxJava's Action: kind 0 treats the target as a
 * CompletableEmitter and completes it, while any other kind casts the target to
 * PushRegistrationTask and runs it.
 */
package app.order.model;

import app.auth.PushRegistrationTask;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class CompletionRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public CompletionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() throws IOException {
        // The target's runtime type must match the kind, or the cast below throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                io.reactivex.CompletableEmitter emitter = (io.reactivex.CompletableEmitter) this.target;
                Intrinsics.checkNotNullParameter(emitter, "$emitter");
                // Completes the emitter only once (CompletableCreate.Emitter.onComplete)
                emitter.onComplete();
                return;
            default:
                ((PushRegistrationTask) this.target).run();
                return;
        }
    }
}
