/*
 * A Runnable that performs one of four jobs chosen by `mode`, casting `target` and `argument` to
 * that job's types. The jobs are: reporting SQL to a Room query callback, finishing the basket
 * flow after a payment, feeding a value provider into a provider set, and handling a failed VK API
 * call. In the last case, invalid credentials also clear the stored token and notify token-expired
 * handlers before the error goes to the callback.
 */
package app.task;

import android.content.Intent;
import android.os.CountDownTimer;

import by.syvetia.railwayclient.presentation.basket.BasketActivity;
import by.syvetia.railwayclient.presentation.payment.successful.PaymentSuccessfulActivity;

import app.basket.viewmodel.BasketViewModel;
import app.basket2.BasketService;
import payment.SuccessfulPaymentInfo;
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType;
import com.vk.api.sdk.auth.VKAuthManager;
import com.vk.api.sdk.auth.VKAccessToken;
import components.ProviderSet;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import deferred.ValueProvider;
import kotlin.jvm.internal.Intrinsics;
import com.vk.api.sdk.VKApiCallback;
import com.vk.api.sdk.VKKeyValueStorage;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKTokenExpiredHandler;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

public final class TaskRunner implements Runnable {
    /**
     * 0, 1 and 2 select their own jobs; any other value takes the VK error branch.
     */
    public final int mode;

    /**
     * Its type per mode: DatabaseQuery, BasketActivity, ProviderSet, or the Exception being
     * handled.
     */
    public final Object target;

    /**
     * Its type per mode: SQL String, SuccessfulPaymentInfo, ValueProvider, or a VKApiCallback that
     * may be null.
     */
    public final Object argument;

    public TaskRunner(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DatabaseQuery query = (DatabaseQuery) target;
                String sql = (String) argument;
                // The empty list reports the statement as having no bind arguments.
                query.database.onQuery(sql, Collections.emptyList());
                break;
            case 1:
                BasketActivity activity = (BasketActivity) target;
                SuccessfulPaymentInfo paymentInfo = (SuccessfulPaymentInfo) argument;
                BasketActivity.Companion basketStarter = BasketActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.isLeaving = true;
                activity.isRecreating = true;
                BasketViewModel viewModel = activity.getViewModel();
                Intrinsics.checkNotNullExpressionValue(paymentInfo, "paymentInfo");
                Objects.requireNonNull(viewModel);
                BasketService basketService = viewModel.getBasketService();
                // Both the countdown and payment timers are cancelled if they exist; a null timer
                // is skipped.
                CountDownTimer countDownTimer = basketService.countdownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                CountDownTimer countDownTimer2 = basketService.paymentTimer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                }
                // The router is only null-checked, and navigation is done here with an explicit
                // Intent.
                Objects.requireNonNull(viewModel.getRouter());
                Date date = paymentInfo.dateSucceed;
                PaymentSystemType paymentSystem = paymentInfo.paymentSystemType;
                String currencyCode = paymentInfo.paymentCurrency;
                BigDecimal paymentAmount = paymentInfo.paymentAmount;
                Boolean containedUnnumbered = paymentInfo.hasUnnumbered;
                Objects.requireNonNull(PaymentSuccessfulActivity.Companion);
                // These checks throw before the Intent is built if time, amount, currency or
                // payment system is missing. hasUnnumbered is not checked and may be null.
                Intrinsics.checkNotNullParameter(date, "paymentTime");
                Intrinsics.checkNotNullParameter(paymentAmount, "paymentAmount");
                Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
                Intrinsics.checkNotNullParameter(paymentSystem, "paymentSystemType");
                Intent intent = new Intent(activity, PaymentSuccessfulActivity.class);
                // The payment time is passed as epoch milliseconds rather than as a Date.
                intent.putExtra("payment_time", date.getTime());
                intent.putExtra("payment_amount", paymentAmount);
                intent.putExtra("currency_code", currencyCode);
                intent.putExtra("payment_system_type", paymentSystem);
                intent.putExtra("basket_contained_unnumbered_orders", containedUnnumbered);
                activity.startActivity(intent);
                // The basket is loaded again, as a refresh, now that it has been paid.
                viewModel.reloadOrders();
                break;
            case 2:
                ProviderSet providerSet = (ProviderSet) target;
                ValueProvider provider = (ValueProvider) argument;
                // Locking providerSet makes the null check and the add one atomic step against
                // other code that locks the same object. While `values` is null, the provider is
                // queued unresolved. Once `values` exists, it is resolved at once with get().
                synchronized (providerSet) {
                    if (providerSet.values == null) {
                        providerSet.pendingProviders.add(provider);
                    } else {
                        providerSet.values.add(provider.get());
                    }
                }
                break;
            default:
                Exception exception = (Exception) target;
                VKApiCallback callback = (VKApiCallback) argument;
                VK sdkCore = VK.INSTANCE;
                Intrinsics.checkNotNullParameter(exception, "$e");
                // Only a VK API error that reports invalid credentials clears the session; every
                // other exception goes straight to the callback.
                if (exception instanceof VKApiExecutionException) {
                    VKApiExecutionException requestException = (VKApiExecutionException) exception;
                    if (requestException.isInvalidCredentialsError()) {
                        VKAuthManager authManager = VK.getAuthManager();
                        if (authManager != null) {
                            // Drop the stored credentials and tell the listeners that the session is gone
                            VKAccessToken.Companion storageKeys = VKAccessToken.Companion;
                            VKKeyValueStorage keyValueStorage = authManager.getKeyValueStorage();
                            Intrinsics.checkNotNullParameter(keyValueStorage, "keyValueStorage");
                            // Each key in VKAccessToken.KEYS is removed, which wipes the stored
                            // access token fields.
                            Iterator<String> keyIterator = VKAccessToken.KEYS.iterator();
                            while (keyIterator.hasNext()) {
                                keyValueStorage.remove(keyIterator.next());
                            }
                            // Every registered token-expired handler is notified, in iteration
                            // order.
                            Iterator listenerIterator = VK.tokenExpiredHandlers.iterator();
                            while (listenerIterator.hasNext()) {
                                ((VKTokenExpiredHandler) listenerIterator.next()).onTokenExpired();
                            }
                        } else {
                            // A missing auth manager is raised as an uninitialized authManager
                            // property, so the callback below is not reached.
                            Intrinsics.throwUninitializedPropertyAccessException("authManager");
                            throw null;
                        }
                    }
                }
                // The callback is optional; when present it receives the original exception
                // unchanged.
                if (callback != null) {
                    callback.fail(exception);
                    break;
                }
                break;
        }
    }
}
