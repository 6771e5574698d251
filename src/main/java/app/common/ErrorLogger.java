/*
 * Provides two shared RxJava error consumers that print stack traces. One reports just the cause
 * of an UndeliverableException and ignores everything else; the other prints whatever it receives.
 */
package app.common;

import by.syvetia.railwayclient.Application;

import io.reactivex.exceptions.UndeliverableException;

import io.reactivex.functions.Consumer;

// Error handlers: kind 0 prints only the cause of a d_2 error, any other kind prints the error itself.
public final class ErrorLogger implements Consumer {
    /**
     * Kind 0 instance; both loggers keep no state beyond their kind, so one shared instance of
     * each is enough.
     */
    public static final ErrorLogger causeLogger = new ErrorLogger(0);
    public static final ErrorLogger stackTraceLogger = new ErrorLogger(1);
    public final int kind;

    public ErrorLogger(int i) {
        this.kind = i;
    }

    @Override // ki.e
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                Application.Companion companion = Application.Companion;
                // Only an UndeliverableException is reported here; any other throwable, or one
                // whose cause is null, returns without printing anything.
                if (th instanceof UndeliverableException) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        cause.printStackTrace();
                        return;
                    }
                    return;
                }
                return;
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }
}
