package app.order.model;

import app.auth.PushRegistrationTask;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 treats target as an emitter to complete. Any other kind runs target as a
 * PushRegistrationTask.
 */
public final class CompletionRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public CompletionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() throws IOException {
        switch (this.kind) {
            case 0:
                io.reactivex.CompletableEmitter emitter = (io.reactivex.CompletableEmitter) this.target;
                Intrinsics.checkNotNullParameter(emitter, "$emitter");
                pi.d_2.a_2 createEmitter = (pi.d_2.a_2) emitter;
                io.reactivex.disposables.Disposable andSet = (io.reactivex.disposables.Disposable) createEmitter.get();
                // Completes the emitter only once, disposing the previous resource afterwards
                if (andSet != io.reactivex.internal.disposables.DisposableHelper.DISPOSED && (andSet = createEmitter.getAndSet(io.reactivex.internal.disposables.DisposableHelper.DISPOSED)) != io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
                    try {
                        // The finally block still releases the previous resource when onComplete
                        // throws.
                        createEmitter.s.onComplete();
                        return;
                    } finally {
                        // The previous value is null when nothing was attached, so there is
                        // nothing to release.
                        if (andSet != null) {
                            andSet.f();
                        }
                    }
                }
                // Reached when the emitter was already DISPOSED, so a repeated run completes
                // nothing.
                return;
            default:
                ((PushRegistrationTask) this.target).run();
                return;
        }
    }
}
