/*
 * Routes a click to one of fifteen actions chosen by the integer kind fixed at construction, with
 * first and second holding the two objects that action needs. onClick casts both objects to the
 * types the selected case expects, so a listener built with a kind and a pair that do not match
 * fails with ClassCastException on the first click. Most cases forward to a router, callback or
 * dialog. The login case validates the form, runs the login request on the IO scheduler and
 * delivers its outcome to the login view model on the main thread.
 */
package app.carselection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import app.navigation.RouterViewModel;
import app.binding.CarsHeaderBinding;
import app.binding.InfoPanelBinding;
import by.rw.client.databinding.ActivityProfileEditBinding;
import app.binding.TripInfoBinding;
import app.board2.Rate;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import feedback.FeedbackViewModel;
import kotlin.jvm.functions.Function1;
import guide.GuideAdapter;
import app.listeners.ResultCallback;
import forms.EditTextUtils;
import app.logging.Logger;
import app.railway.model.Outcome;
import app.navigation2.PrivacyPolicyUriAccessor;
import app.order.model.ResultObserver;
import repository.LoginResponseMapper;
import repository.UserRepository;
import app.routes.transfer.RoutesWithTransfersViewModel;
import app.selection2.SelectionViewHolder;
import app.signup.AuthResponseForwarder;
import app.signup.LoginViewModel;
import app.stationselection.ui.StationViewHolder;
import app.pelnetro.PelneTroViewModel;
import app.timetable3.TimetableViewModel;
import app.timetable.actions.TransferTimetableViewModel;
import usecase.LoginUseCase;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import messages.SnackbarUtils;

import by.syvetia.railwayclient.domain.model.entities.Station;
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem;
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengersFragment;
import by.syvetia.railwayclient.presentation.more.about.AboutApplicationActivity;
import by.syvetia.railwayclient.presentation.more.feedback.FeedbackActivity;
import by.syvetia.railwayclient.presentation.profile.edit.ChangePasswordActivity;
import by.syvetia.railwayclient.presentation.profile.edit.ProfileEditActivity;
import by.syvetia.railwayclient.presentation.signup.LoginActivity;
import by.syvetia.railwayclient.presentation.pelnetro.PelneTroContainerFragment;
import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment;
import by.syvetia.railwayclient.presentation.transfer.details.TransferDetailsFragment;
import by.syvetia.railwayclient.presentation.transfer.routes.RoutesWithTransfersFragment;
import by.syvetia.railwayclient.presentation.usernotification.UserNotificationDialog;
import by.syvetia.railwayclient.presentation.views.BaseActionDialog;
import by.rw.client.R;

import java.util.regex.Pattern;

// Click listener shared by several screens; kind selects the action, first and second hold its targets.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Primary target of the action, such as a view model, activity, fragment, binding or callback;
     * its type depends on kind.
     */
    public final Object first;
    /**
     * Secondary target that the primary one acts on or with, such as a fragment, item, view model
     * or dialog; its type also depends on kind.
     */
    public final Object second;
    /**
     * Selects the case in onClick: values 0 to 13 have their own cases, and any other value takes
     * the default dialog-result case.
     */
    public final int kind;

    public ClickDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // allowed starts false and is set only by cases 3 and 7, where it gates the work that
        // follows.
        boolean allowed = false;
        switch (this.kind) {
            case 0:
                CarSelectionViewModel carSelectionViewModel = (CarSelectionViewModel) this.first;
                NumberOfPassengersFragment numberOfPassengersFragment = (NumberOfPassengersFragment) this.second;
                NumberOfPassengersFragment.Companion passengersCompanion = NumberOfPassengersFragment.Companion;
                // Case 0 leaves the passengers screen through the car selection router;
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                carSelectionViewModel.getCarSelectionRouter().navigateBack(numberOfPassengersFragment.requireActivity());
                return;
            case 1:
                SelectionViewHolder selectionViewHolder = (SelectionViewHolder) this.first;
                Rate rate = (Rate) this.second;
                // Case 1 hands the bound rate to the holder's click callback.
                selectionViewHolder.getOnClick().invoke(rate);
                return;
            case 2:
                RouterViewModel aboutViewModel = (RouterViewModel) this.first;
                AboutApplicationActivity aboutApplicationActivity = (AboutApplicationActivity) this.second;
                // Case 2 asks the router to open, from the about screen, the URI read through the
                // privacy policy property accessor.
                aboutViewModel.getRouter().openUriFromProperty(aboutApplicationActivity, PrivacyPolicyUriAccessor.INSTANCE);
                return;
            case 3:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.first;
                FeedbackViewModel feedbackViewModel = (FeedbackViewModel) this.second;
                // Case 3 opens the document picker only while fewer than three attachments are
                // held: with 2 attached the picker opens, and with 3 the click does nothing.
                if (feedbackViewModel.attachmentUris.size() < 3) {
                    allowed = true;
                }
                if (allowed) {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.setType("*/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    feedbackActivity.startActivityForResult(intent, 1);
                    return;
                }
                return;
            case 4:
                GuideAdapter.GuideViewHolder guideViewHolder = (GuideAdapter.GuideViewHolder) this.first;
                CarsHeaderBinding carsHeaderBinding = (CarsHeaderBinding) this.second;
                int guideViewType = GuideAdapter.GuideViewHolder.DEFAULT_VIEW_TYPE;
                TextView textView = (TextView) carsHeaderBinding.passengersByType;
                // Case 4 passes the current text of the header's passengersByType view to the
                // holder's link listener.
                guideViewHolder.getListener().onLinkClick(textView.getText().toString());
                return;
            case 5:
                ProfileEditActivity profileEditActivity = (ProfileEditActivity) this.first;
                ActivityProfileEditBinding profileEditBinding = (ActivityProfileEditBinding) this.second;
                // Case 5 opens the change-password screen, with the Intent built from the context
                // of the binding's root view.
                profileEditActivity.startActivity(new Intent(profileEditBinding.getRoot().getContext(), ChangePasswordActivity.class));
                return;
            case 6:
                Function1 onClick = (Function1) this.first;
                Station station = (Station) this.second;
                int stationViewType = StationViewHolder.viewType;
                // Case 6 passes the bound station to the supplied callback.
                onClick.invoke(station);
                return;
            case 7:
                LoginActivity loginActivity = (LoginActivity) this.first;
                LoginViewModel loginViewModel = (LoginViewModel) this.second;
                LoginActivity.Companion loginCompanion = LoginActivity.Companion;
                EditText loginEditText = loginActivity.getBinding().loginEditText;
                // Validation runs in order and stops at the first failure: an empty login or
                // password, then a login with characters other than letters, digits and @_.&-,
                // then no network. messageId holds the message for the first failure and stays
                // null when all checks pass.
                boolean hasEmptyField = true;
                if (!EditTextUtils.INSTANCE.isEmpty(loginEditText)) {
                    EditText passwordEditText = loginActivity.getBinding().passwordEditText;
                    if (!EditTextUtils.INSTANCE.isEmpty(passwordEditText)) {
                        hasEmptyField = false;
                    }
                }
                Integer messageId = null;
                if (hasEmptyField) {
                    messageId = Integer.valueOf(R.string.fill_all_fields);
                } else {
                    String login = loginActivity.getBinding().loginEditText.getText().toString();
                    // The whole login must match the pattern, so "a.b@c" passes while "user name"
                    // fails on the space; an empty login never reaches this check because the
                    // emptiness test catches it first.
                    if (!Pattern.compile("[a-zA-Z0-9@_.&-]*").matcher(login).matches()) {
                        messageId = Integer.valueOf(R.string.invalid_login_email_invalid_format);
                    } else {
                        if (!by.syvetia.railwayclient.utils.NetworkUtilsKt.isNetworkAvailable()) {
                            messageId = Integer.valueOf(R.string.label_no_internet_connection);
                        }
                    }
                }
                // Any failure is shown as a snackbar on the login layout, and no request is sent.
                if (messageId != null) {
                    CoordinatorLayout coordinatorLayout = loginActivity.getBinding().clLogin;
                    String string = loginActivity.getString(messageId.intValue());
                    SnackbarUtils.INSTANCE.show(coordinatorLayout, string);
                }
                if (messageId == null) {
                    allowed = true;
                }
                if (allowed) {
                    String login = loginActivity.getBinding().loginEditText.getText().toString();
                    String password = loginActivity.getBinding().passwordEditText.getText().toString();
                    // The pending outcome reaches the view model before the request is subscribed,
                    // so it always comes ahead of the success or error outcome.
                    loginViewModel.handleAuthResult(new Outcome.Pending<>());
                    LoginUseCase loginUseCase = loginViewModel.getLoginUseCase();
                    UserRepository userRepository = loginUseCase.getUserRepository();
                    // The request (a blank token sent as null) and the storing of the returned
                    // tokens are LoginUseCase.login's.
                    Single<repository.LoginData> response = loginUseCase.login(login, password);
                    Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
                    // subscribeOn runs the request on the IO scheduler, and observeOn brings the
                    // result back to the Android main thread, so the forwarder always runs on the
                    // UI thread.
                    Single<repository.LoginData> scheduledResponse = response.subscribeOn(scheduler);
                    Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                    Single<repository.LoginData> observedLogin = scheduledResponse.observeOn(mainScheduler);
                    AuthResponseForwarder authResponseForwarder = new AuthResponseForwarder(loginViewModel);
                    // A successful LoginData is wrapped in Outcome.Success and given to the
                    // forwarder; errors go to a ResultObserver built around the same forwarder.
                    Disposable disposable = observedLogin.subscribe(data -> authResponseForwarder.invoke(new Outcome.Success<>(data)), new ResultObserver(authResponseForwarder, 17));
                    CompositeDisposable compositeDisposable = loginViewModel.getDisposables();
                    // The subscription joins the view model's CompositeDisposable, so it is
                    // disposed whenever that composite is disposed or cleared.
                    compositeDisposable.add(disposable);
                }
                return;
            case 8:
                PelneTroContainerFragment pelneTroContainerFragment = (PelneTroContainerFragment) this.first;
                PelneTroViewModel pelneTroViewModel = (PelneTroViewModel) this.second;
                PelneTroContainerFragment.Companion pelneTroCompanion = PelneTroContainerFragment.Companion;
                // Cases 8, 10 and 11 navigate back only while the fragment is attached to an
                // activity, and otherwise log a warning instead.
                FragmentActivity stationActivity = pelneTroContainerFragment.getActivity();
                if (stationActivity != null) {
                    pelneTroViewModel.getPelneTroRouter().navigateBack(stationActivity);
                }
                if (stationActivity == null) {
                    Logger.warn(pelneTroContainerFragment, "No activity created for this Fragment");
                    return;
                }
                return;
            case 9:
                TimetableContainerFragment timetableContainerFragment = (TimetableContainerFragment) this.first;
                TimetableViewModel timetableViewModel = (TimetableViewModel) this.second;
                // Like cases 8, 10 and 11 this navigates back only when attached, but a detached
                // fragment here logs nothing.
                FragmentActivity timetableActivity = timetableContainerFragment.getActivity();
                if (timetableActivity != null) {
                    timetableViewModel.getTimetableRouter().navigateBack(timetableActivity);
                }
                return;
            case 10:
                TransferDetailsFragment transferDetailsFragment = (TransferDetailsFragment) this.first;
                TransferTimetableViewModel transferTimetableViewModel = (TransferTimetableViewModel) this.second;
                TransferDetailsFragment.Companion transferDetailsCompanion = TransferDetailsFragment.Companion;
                FragmentActivity transferActivity = transferDetailsFragment.getActivity();
                if (transferActivity != null) {
                    transferTimetableViewModel.getTransferDetailsRouter().navigateBack(transferActivity);
                }
                if (transferActivity == null) {
                    Logger.warn(transferDetailsFragment, "No activity created for this Fragment");
                    return;
                }
                return;
            case 11:
                RoutesWithTransfersFragment routesWithTransfersFragment = (RoutesWithTransfersFragment) this.first;
                RoutesWithTransfersViewModel routesWithTransfersViewModel = (RoutesWithTransfersViewModel) this.second;
                RoutesWithTransfersFragment.Companion routesCompanion = RoutesWithTransfersFragment.Companion;
                FragmentActivity routesActivity = routesWithTransfersFragment.getActivity();
                if (routesActivity != null) {
                    routesWithTransfersViewModel.getRouter().navigateBack(routesActivity);
                }
                if (routesActivity == null) {
                    Logger.warn(routesWithTransfersFragment, "No activity created for this Fragment");
                    return;
                }
                return;
            case 12:
                TripInfoBinding tripInfoBinding = (TripInfoBinding) this.first;
                TimetableItem timetableItem = (TimetableItem) this.second;
                // Case 12 shows the train name in a toast; 0 is Toast.LENGTH_SHORT.
                Toast.makeText(tripInfoBinding.root.getContext(), timetableItem.getTrainName(), 0).show();
                return;
            case 13:
                InfoPanelBinding infoPanelBinding = (InfoPanelBinding) this.first;
                UserNotificationDialog userNotificationDialog = (UserNotificationDialog) this.second;
                UserNotificationDialog.Companion notificationCompanion = UserNotificationDialog.Companion;
                // Case 13 reports confirmation only when the checkbox is ticked and a listener is
                // set, passing the dialog's notification and session ids; the dialog is dismissed
                // in every case.
                if (infoPanelBinding.confirmInfoPanelCheckBox.isChecked()) {
                    UserNotificationDialog.NotificationDialogListener notificationDialogListener = userNotificationDialog.listener;
                    if (notificationDialogListener != null) {
                        notificationDialogListener.onNotificationConfirmed(userNotificationDialog.notificationId, userNotificationDialog.sessionId);
                    }
                }
                userNotificationDialog.dismiss();
                return;
            default:
                ResultCallback resultCallback = (ResultCallback) this.first;
                BaseActionDialog baseActionDialog = (BaseActionDialog) this.second;
                // The default case covers any kind outside 0 to 13; a dialog without arguments
                // gets an empty Bundle, so parseArguments never receives null.
                Bundle bundle = baseActionDialog.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // The parsed result reaches the callback before the dialog is dismissed.
                resultCallback.onResult(baseActionDialog.parseArguments(bundle));
                baseActionDialog.dismiss();
                return;
        }
    }
}
