package ru.assisttech.sdk.engine;

import android.app.Activity;
import android.content.Context;

import ru.assisttech.sdk.AssistPaymentData;
import ru.assisttech.sdk.AssistResult;

/**
 * Stand-in for the payment provider's engine. It takes no money: every web payment finishes
 * UNPAID, unless a test has called {@link #setPaymentDoneForTests(boolean)}.
 */
public class AssistPayEngine {
    private static AssistPayEngine instance;
    private static volatile boolean paymentDoneForTests;

    private String serverUrl;
    private PayEngineListener listener;

    public static synchronized AssistPayEngine getInstance(Context context) {
        if (instance == null) instance = new AssistPayEngine();
        return instance;
    }

    /** For tests only: the next web payments finish as done (true) or unpaid (false). */
    public static void setPaymentDoneForTests(boolean done) {
        paymentDoneForTests = done;
    }

    public void setServerURL(String url) { this.serverUrl = url; }

    public String getServerURL() { return serverUrl; }

    public void setEngineListener(PayEngineListener listener) { this.listener = listener; }

    /** Reports the payment's outcome to the listener at once; nothing is shown or sent. */
    public void payWeb(Activity activity, AssistPaymentData data, boolean useCamera) {
        if (listener == null) return;
        listener.onFinished(activity,
                new AssistResult(paymentDoneForTests ? AssistResult.APPROVED : AssistResult.UNPAID));
    }
}
