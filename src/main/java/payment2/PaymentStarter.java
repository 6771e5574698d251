/*
 * Starts an Assist web payment each time the Single built from this source is subscribed. It
 * points the manager's pay engine at the given URL, attaches a listener that wraps the
 * subscriber's emitter, opens the web payment from the caller activity, and then starts the
 * transaction service. subscribe never signals the emitter itself, so the Single only finishes
 * through the engine listener.
 */
package payment2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.Objects;

import app.logging.Logger;

import ru.assisttech.sdk.AssistPaymentData;

import transactions.TransactionServiceStarter;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentStarter implements SingleOnSubscribe {
    public final AssistPaymentManager manager;
    public final String paymentUrl;
    public final Activity callerActivity;
    public final AssistPaymentData paymentData;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        AssistPaymentManager manager = this.manager;
        String paymentUrl = this.paymentUrl;
        Activity callerActivity = this.callerActivity;
        AssistPaymentData paymentData = this.paymentData;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(paymentUrl, "$paymentUrl");
        Intrinsics.checkNotNullParameter(callerActivity, "$callerActivity");
        Intrinsics.checkNotNullParameter(paymentData, "$paymentData");
        // The URL and the listener are set before payWeb, so the payment opened next uses this
        // subscription's server and reports to this emitter.
        manager.payEngine.setServerURL(paymentUrl);
        manager.payEngine.setEngineListener(manager.new EngineListener(emitter));
        manager.payEngine.payWeb(callerActivity, paymentData, false);
        TransactionServiceStarter transactionService = manager.serviceStarter;
        // A missing service starter throws here, after the web payment has already been opened.
        Objects.requireNonNull(transactionService);
        Logger.info(transactionService, "Start AssistPaymentService");
        Context context = (Context) transactionService.context;
        Intent intent = transactionService.createIntent();
        // Background service starts need the foreground variant from API 26 on.
        if (Build.VERSION.SDK_INT >= 26) {
            androidx.core.content.ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    public PaymentStarter(AssistPaymentManager manager, String paymentUrl, Activity callerActivity, AssistPaymentData paymentData) {
        this.manager = manager;
        this.paymentUrl = paymentUrl;
        this.callerActivity = callerActivity;
        this.paymentData = paymentData;
    }
}
