/*
 * Packs many unrelated RxJava Consumer callbacks into one class: the constructor stores a kind and
 * a target, and accept casts both the target and the incoming value according to that kind before
 * acting. Most kinds treat the target as a view model or screen and push the value into its
 * LiveData, events or log. Kind 0 forwards an error to a CompletableEmitter, kind 14 writes into a
 * property reference, and the default kind reports a Throwable through a Function1 setter as an
 * Outcome. The kind given at construction must match the emitted value's type, since the casts are
 * checked only when accept runs.
 */
package app.order.model;

import androidx.lifecycle.MutableLiveData;

import activation.ActivationViewModel;

import app.basket.viewmodel.BasketViewModel;
import app.events.config.ResourceUtils;
import app.favorites3.FavoritesViewModel;
import app.livedata.SingleLiveEvent;
import app.localization.LanguageUtils;
import app.observers.OrdersViewModel;
import app.observers.RepeatOrderViewModel;
import viewmodel.AddEditPassengerViewModel;
import app.passengers.ui.CountryErrorShower;
import app.passengers.ui.CountryListFiller;
import app.presentation.PushTokenRegistrar;
import app.railway.model.LoadState;
import app.railway.model.Outcome;
import app.signup.LoginViewModel;
import app.signup.SocialSignUpViewModel;
import app.timetable.ErrorMessages;
import app.ui.listeners.ArchiveViewModel;

import by.syvetia.railwayclient.data.api.dto.ErrorMessage;
import by.syvetia.railwayclient.domain.model.PassengerItem;
import by.syvetia.railwayclient.domain.model.entities.Station;
import by.syvetia.railwayclient.domain.usecase.signup.SNAuthenticateUseCase;
import by.syvetia.railwayclient.infrastructure.workers.FavoriteRoutesCacheWorker;
import by.syvetia.railwayclient.presentation.profile.passengers.SelectDocumentTypeActivity;
import by.rw.client.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import language.LanguageListener;

import app.logging.Logger;

import notifications.NotificationsViewModel;

import stationsearch.StationSearchViewModel;

public final class ResultObserver implements io.reactivex.functions.Consumer {
    /**
     * Selects the branch in accept; values 0 to 16 have their own case and anything else takes the
     * default.
     */
    public final int kind;
    /**
     * The receiver for the chosen kind; its runtime type must match the cast in that case.
     */
    public final Object target;

    public ResultObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // Holds the message chosen in kind 5 when a localized text is looked up.
        String str = null;
        // Stays null in the default kind unless the Throwable has a message, and so selects the
        // fallback.
        Unit unit = null;
        switch (this.kind) {
            case 0:
                io.reactivex.CompletableEmitter emitter = (io.reactivex.CompletableEmitter) this.target;
                Throwable err = (Throwable) obj;
                Intrinsics.checkNotNullParameter(emitter, "$emitter");
                ((io.reactivex.CompletableEmitter) emitter).onError(err);
                return;
            // Kind 1: on a 401 response the session token is cleared and then set again through
            // setToken; any other status code changes nothing.
            case 1:
                PushTokenRegistrar this$0 = (PushTokenRegistrar) this.target;
                retrofit2.Response response = (retrofit2.Response) obj;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (response.code() == 401) {
                    this$0.getSession().clearToken();
                    this$0.getSession().setToken("");
                }
                return;
            // Kind 2 receives the Disposable handed over at subscription, so the log line marks
            // the start of the favorite-routes update.
            case 2:
                FavoriteRoutesCacheWorker this$02 = (FavoriteRoutesCacheWorker) this.target;
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;

                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Logger.logDebug(this$02, "Updating favorite routes' timetable...");
                return;
            case 3:
                BasketViewModel this$03 = (BasketViewModel) this.target;
                LoadState loadState = (LoadState) obj;

                Intrinsics.checkNotNullParameter(this$03, "this$0");
                LoadState.Status status = loadState.status;
                // An ERROR load shows the payment_8 text and logs the error message, or null when
                // the state has no error.
                if (status == LoadState.Status.ERROR) {
                    this$03.getErrorEvent().setValue(ResourceUtils.getString(R.string.payment_8));
                    Throwable error = loadState.getError();
                    Logger.logValue(this$03, error != null ? error.getMessage() : null);
                    return;
                }
                // A null or FALSE enabled value counts as declined; only an explicit TRUE reaches
                // the lines below.
                if (!Intrinsics.areEqual(this$03.getEnabledLiveData().getValue(), Boolean.TRUE)) {
                    this$03.getErrorEvent().setValue(ResourceUtils.getString(R.string.message_payment_declined));
                    Logger.logDebug(this$03, "Basket payment is cancelled");
                    return;
                }
                // Replaces the enabled value with a LoadingState that is not loading.
                this$03.getEnabledLiveData().setValue(new loading.LoadingState(false, null));
                Logger.logDebug(this$03, "Language was changed on AssistWebView screen");
                return;
            // Kind 4 hands the whole Throwable to the orders view model's own error handling.
            case 4:
                OrdersViewModel this$04 = (OrdersViewModel) this.target;
                Throwable cause = (Throwable) obj;

                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullExpressionValue(cause, "cause");
                this$04.handleError(cause);
                return;
            case 5:
                final RepeatOrderViewModel this$05 = (RepeatOrderViewModel) this.target;
                final Outcome outcome = (Outcome) obj;

                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Success emits finishEvent with null and hides progress; Pending sets stateEvent
                // to TRUE without hiding progress; Progress carries a string resource code that
                // becomes the message of a posted Throwable.
                if (outcome instanceof Outcome.Success) {
                    this$05.finishEvent.setValue(null);
                    this$05.hideProgress();
                    return;
                } else if (!(outcome instanceof Outcome.Pending)) {
                    if (outcome instanceof Outcome.Progress) {
                        this$05.postError(new Throwable(ResourceUtils.getString(((Outcome.Progress) outcome).getCode())));
                        this$05.hideProgress();
                        return;
                    } else if (outcome instanceof Outcome.Failure) {
                        String message = ((Outcome.Failure) outcome).error.getMessage();
                        // Error codes are matched by hash first, then confirmed with equals
                        int hashCode = message.hashCode();
                        if (hashCode != 1537277) {
                            if (hashCode != 1537338) {
                                // Looks the text up by the message key and uses the error's
                                // description when the lookup returns null.
                                if (hashCode == 1341707204 && message.equals("NUMBERED_THIRD_MODE_1")) {
                                    this$05.orderCanceled = false;
                                    SingleLiveEvent<String> singleLiveEvent = this$05.errorMessageEvent;
                                    String errorMessage = ErrorMessages.INSTANCE.getMessageByKey(((Outcome.Failure) outcome).error.getMessage());
                                    if (errorMessage != null) {
                                        str = errorMessage;
                                    } else {
                                        str = ((Outcome.Failure) outcome).error.getDescription();
                                    }
                                    singleLiveEvent.setValue(str);
                                } else {
                                    this$05.orderCanceled = true;
                                    this$05.errorMessageEvent.setValue(((Outcome.Failure) outcome).error.getDescription());
                                }
                            } else if (message.equals("2040")) {
                                this$05.orderCanceled = false;
                                SingleLiveEvent<String> singleLiveEvent2 = this$05.errorMessageEvent;
                                // Unlike the branch above, this lookup takes the whole error
                                // object rather than its message key.
                                String localizedError = ErrorMessages.INSTANCE.localizeError(((Outcome.Failure) outcome).error);
                                if (localizedError != null) {
                                    str = localizedError;
                                } else {
                                    str = ((Outcome.Failure) outcome).error.getDescription();
                                }
                                singleLiveEvent2.setValue(str);
                            } else {
                                this$05.orderCanceled = true;
                                this$05.errorMessageEvent.setValue(((Outcome.Failure) outcome).error.getDescription());
                            }
                        } else if (message.equals("2021")) {
                            this$05.messageEvent.setValue(((Outcome.Failure) outcome).error.getMessage());
                        } else {
                            this$05.orderCanceled = true;
                            this$05.errorMessageEvent.setValue(((Outcome.Failure) outcome).error.getDescription());
                        }
                        this$05.hideProgress();
                        return;
                    } else {
                        return;
                    }
                } else {
                    this$05.stateEvent.setValue(Boolean.TRUE);
                    return;
                }
            // Kind 6 writes the station's name, resolved by stationNameOrDefault, into the
            // archive's date text.
            case 6:
                ArchiveViewModel this$06 = (ArchiveViewModel) this.target;
                Station it = (Station) obj;

                Intrinsics.checkNotNullParameter(this$06, "this$0");
                this$06.getDateText().setValue(LanguageUtils.stationNameOrDefault(it, null, 2));
                return;
            // Kind 7 delegates the outcome to LanguageListener's static handler, with the listener
            // as its first argument.
            case 7:
                LanguageListener this$07 = (LanguageListener) this.target;
                Outcome outcome5 = (Outcome) obj;

                LanguageListener.handleResult(this$07, outcome5);
                return;
            // Kind 8 shows the raw Throwable message, which can be null.
            case 8:
                FavoritesViewModel this$08 = (FavoritesViewModel) this.target;
                Throwable error2 = (Throwable) obj;

                Intrinsics.checkNotNullParameter(this$08, "this$0");
                this$08.getErrorMessage().setValue(error2.getMessage());
                return;
            case 9:
                SelectDocumentTypeActivity this$09 = (SelectDocumentTypeActivity) this.target;
                Outcome outcome2 = (Outcome) obj;

                Intrinsics.checkNotNullParameter(this$09, "this$0");
                // Chains two handlers on the outcome: CountryListFiller through onSuccess and
                // CountryErrorShower through onProgress.
                outcome2.onSuccess(new CountryListFiller(this$09)).onProgress(new CountryErrorShower(this$09));
                return;
            case 10:
                AddEditPassengerViewModel this$010 = (AddEditPassengerViewModel) this.target;
                PassengerItem item = (PassengerItem) obj;

                Intrinsics.checkNotNullParameter(this$010, "this$0");
                Intrinsics.checkNotNullExpressionValue(item, "value");
                // The passenger item is always reported as a Success; this kind has no error path.
                Outcome.Success result = new Outcome.Success(item);
                this$010.getPassengerResult().setValue(result);
                return;
            case 11:
                LoginViewModel this$011 = (LoginViewModel) this.target;
                Outcome outcome4 = (Outcome) obj;

                Intrinsics.checkNotNullParameter(this$011, "this$0");
                // Pending turns loading on; a Success whose result status is REGISTRATION_REQUIRED
                // turns it off and posts NeedRegister with the result; a Success with
                // AUTHENTICATION_SUCCEED turns it off and posts Authenticated. Any other outcome
                // or status posts nothing and leaves loading on if Pending set it.
                if (outcome4 instanceof Outcome.Pending) {
                    this$011.getLoadingState().postValue(Boolean.TRUE);
                    return;
                }
                if (outcome4 instanceof Outcome.Success) {
                    Outcome.Success success = (Outcome.Success) outcome4;
                    // The cast to SNAuthenticationResult assumes every Success in this flow
                    // carries that type.
                    if (((SNAuthenticateUseCase.SNAuthenticationResult) success.original).getStatus() == SNAuthenticateUseCase.Status.REGISTRATION_REQUIRED) {
                        this$011.getLoadingState().postValue(Boolean.FALSE);
                        MutableLiveData mutableLiveData = this$011.getNeedRegisterEvents();
                        final SNAuthenticateUseCase.SNAuthenticationResult mapped = (SNAuthenticateUseCase.SNAuthenticationResult) success.original;
                        mutableLiveData.postValue(new LoginViewModel.LoginState.NeedRegister(mapped));
                        return;
                    }
                }
                if ((outcome4 instanceof Outcome.Success) && ((SNAuthenticateUseCase.SNAuthenticationResult) ((Outcome.Success) outcome4).original).getStatus() == SNAuthenticateUseCase.Status.AUTHENTICATION_SUCCEED) {
                    this$011.getLoadingState().postValue(Boolean.FALSE);
                    this$011.getAuthStateEvents().postValue(LoginViewModel.LoginState.Authenticated.INSTANCE);
                    return;
                }
                return;
            case 12:
                SocialSignUpViewModel this$012 = (SocialSignUpViewModel) this.target;
                Throwable error3 = (Throwable) obj;

                Intrinsics.checkNotNullParameter(this$012, "this$0");
                // String.valueOf turns a null message into the text "null", so the posted value is
                // never null; loading is cleared last.
                error3.printStackTrace();
                this$012.getErrorMessage().postValue(String.valueOf(error3.getMessage()));
                this$012.setLoading(false);
                return;
            case 13:
                StationSearchViewModel this$013 = (StationSearchViewModel) this.target;
                Throwable error4 = (Throwable) obj;

                Intrinsics.checkNotNullParameter(this$013, "this$0");
                // Kind 13 posts the error message into searchQuery rather than into a separate
                // error field.
                this$013.searchQuery.postValue(error4.getMessage());
                return;
            case 14:
                ((kotlin.reflect.KMutableProperty0) this.target).set((List) obj);
                return;
            case 15:
                ActivationViewModel this$014 = (ActivationViewModel) this.target;
                Throwable error5 = (Throwable) obj;

                Intrinsics.checkNotNullParameter(this$014, "this$0");
                // Reports the failure three ways: an ERROR LoadState carrying the Throwable, the
                // message as an error event, and loading set to FALSE.
                this$014.getResultEvent().setValue(new LoadState(LoadState.Status.ERROR, null, error5, null));
                this$014.getErrorEvent().setValue(error5.getMessage());
                this$014.isLoading().postValue(Boolean.FALSE);
                return;
            case 16:
                NotificationsViewModel this$015 = (NotificationsViewModel) this.target;
                LoadState loadState2 = (LoadState) obj;

                Intrinsics.checkNotNullParameter(this$015, "this$0");
                // Kind 16 only logs the received load state.
                Logger.logValue(this$015, loadState2);
                return;
            // Any kind not listed above reports a Throwable through the setter: a message such as
            // "timeout" becomes Failure(ErrorMessage("", "timeout", "")), while a null message
            // leaves unit null and sends Progress with something_went_wrong instead.
            default:
                Function1 setter = (Function1) this.target;
                Throwable throwable = (Throwable) obj;

                Intrinsics.checkNotNullParameter(setter, "$setter");
                String message2 = throwable.getMessage();
                if (message2 != null) {
                    setter.invoke(new Outcome.Failure(new ErrorMessage("", message2, "")));
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    setter.invoke(new Outcome.Progress(R.string.something_went_wrong));
                    return;
                }
                return;
        }
    }
}
