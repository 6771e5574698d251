/*
 * Routes clicks from many screens through one listener type, where an integer chosen at
 * construction picks which handler runs. Each instance holds two captured values, a screen object
 * and a view model, item or callback, and onClick casts them to the types that branch expects
 * before acting. Most branches hand off to a view model, router or listener. The feedback branch
 * validates the form, picks a message or a request, and starts an RxJava call whose result is
 * written back into the view model's state. The only state shared across clicks is what the target
 * and argument objects already hold.
 */
package app.basket.viewmodel;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.guide.GuideViewModel;
import app.navigation.RouterViewModel;
import app.navigation2.FragmentNavigator;
import app.filtration.FiltrationViewModel;
import app.passengers2.OrderPlacementMethod;
import app.passengers2.PassengersDataCopier;
import app.passengers2.PassengersViewModel;
import app.basket2.BasketService;
import app.signup.LoginViewModel;
import app.timetable3.TimetableViewModel2;
import app.content.model.GuideItem;
import app.content.model.PromotionItem;
import app.geocode.ApiHolder;
import app.fare.PassengerData;
import app.fare.PassengerViewHolder;
import app.fare.PassengersDataViewModel;
import app.promotions.PromotionsAdapter.PromotionViewHolder;
import app.privilege.ui.PrivilegeViewHolder;
import by.rw.client.databinding.ActivityFeedbackBinding;
import app.localization.LanguageUtils;
import app.livedata.LiveDataUtils;
import app.railway.model.Outcome;
import app.datesearch.SearchViewModel;
import direction.Direction;
import direction.DirectionViewHolder;
import feedback.FeedbackViewModel;
import feedback.SetStatusRef;
import guide.GuideAdapter;
import seatselection.SeatsSelectionAction;
import preferences.AppSettings;

import counting.PassengerCounter;

import app.logging.Logger;

import messages.SnackbarUtils;

import forms.EditTextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO;
import by.syvetia.railwayclient.data.api.dto.notifications.FeedbackDTO;
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege;
import by.syvetia.railwayclient.infrastructure.oauth.SN;
import by.syvetia.railwayclient.presentation.basket.dialogs.EripOfferDialog;
import by.syvetia.railwayclient.presentation.filtration.FiltrationFragment;
import by.syvetia.railwayclient.presentation.more.MoreFragment;
import by.syvetia.railwayclient.presentation.more.about.AboutApplicationActivity;
import by.syvetia.railwayclient.presentation.more.feedback.FeedbackActivity;
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment;
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment;
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment;
import by.syvetia.railwayclient.presentation.signup.LoginActivity;
import by.syvetia.railwayclient.presentation.stationsearch.StationSearchFragment;
import by.syvetia.railwayclient.presentation.timetable.TimetableFragment;
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment;
import by.syvetia.railwayclient.presentation.upassengersdata.upassengers.UNumberOfPassengersFragment;
import by.syvetia.railwayclient.utils.EditTextWithScrollView;
import by.rw.client.R;

import java.util.Map;
import java.util.Objects;

/**
 * Shared click listener for several screens; {@code kind} selects the handler,
 * {@code target} and {@code argument} are the values that handler captured.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 16 map to specific handlers, and any other value falls
     * through to the default branch for the passenger-count screen.
     */
    public final int kind;
    /**
     * First captured value; its required type depends on kind, for example a BasketViewModel for
     * kind 0 and a MoreFragment for kind 2.
     */
    public final Object target;
    /**
     * Second captured value, cast per branch like target; for kind 11 it is passed on without a
     * null check, so it may be null there.
     */
    public final Object argument;

    /**
     * The parameter order is target, argument, kind, unlike the field order, so call sites must
     * pass the selector last.
     */
    public ClickDispatcher(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Each branch casts target and argument to its own types, so a kind paired with the wrong
     * objects fails with a ClassCastException when clicked, not when constructed.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Only the kind 8 branch uses this, as a flag that navigation actually happened.
        Unit unit = null;
        switch (kind) {
            case 0:
                BasketViewModel viewModel = (BasketViewModel) target;
                EripOfferDialog dialog = (EripOfferDialog) argument;
                EripOfferDialog.Companion dialogCompanion = EripOfferDialog.Companion;
                // The Kotlin null checks fail fast with the captured name if either value is null,
                // before any side effect runs.
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                // The basket request is issued before the dialog is dismissed, so the dialog
                // closes only after the request was handed to the service.
                viewModel.getBasketService().createBasket("", false);
                dialog.dismiss();
                return;
            case 1:
                FiltrationViewModel viewModel2 = (FiltrationViewModel) target;
                FiltrationFragment fragment = (FiltrationFragment) argument;
                FiltrationFragment.Companion companion = FiltrationFragment.Companion;
                Intrinsics.checkNotNullParameter(viewModel2, "$filtrationViewModel");
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Filters are applied before navigating back, so the previous screen sees the new
                // filter state when it resumes.
                viewModel2.applyFilters();
                // requireActivity throws if the fragment is detached, so a late click here fails
                // rather than being ignored.
                FragmentActivity activity = fragment.requireActivity();
                FragmentNavigator router = viewModel2.getFiltrationRouter();
                Objects.requireNonNull(router);
                router.navigateBack(activity);
                return;
            case 2:
                MoreFragment fragment2 = (MoreFragment) target;
                GuideViewModel viewModel3 = (GuideViewModel) argument;
                MoreFragment.Companion companion2 = MoreFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(viewModel3, "$viewModel");

                // Null when the fragment is not attached; in that case the click is ignored and no
                // station search screen is opened.
                FragmentManager interactionHost = fragment2.getFragmentManager();
                if (interactionHost != null) {
                    Objects.requireNonNull(viewModel3);
                    FragmentNavigator router2 = viewModel3.getRouter();
                    Objects.requireNonNull(StationSearchFragment.Companion);
                    // Replaces whatever is in the main container with a fresh
                    // StationSearchFragment under a fixed tag, so other code can find it by that
                    // tag.
                    router2.replaceFragmentWithTag(interactionHost, R.id.main_fragment_container, new StationSearchFragment(), "STATION_SEARCH_FRAGMENT_TAG");
                }
                return;
            case 3:
                RouterViewModel viewModel4 = (RouterViewModel) target;
                AboutApplicationActivity activity2 = (AboutApplicationActivity) argument;
                Intrinsics.checkNotNullParameter(viewModel4, "$viewModel");
                Intrinsics.checkNotNullParameter(activity2, "this$0");

                FragmentNavigator router3 = viewModel4.getRouter();
                // The app's own package name fills in both store addresses, so the link always
                // points at this app's listing.
                String packageName = activity2.getPackageName();
                // Fall back to the web store page when no market app can handle the link.
                try {
                    router3.openUrl(activity2, Intrinsics.stringPlus("market://details?id=", packageName));
                    return;
                } catch (ActivityNotFoundException notFound) {
                    // Only ActivityNotFoundException triggers the fallback; any other failure from
                    // the first openUrl propagates out of onClick.
                    router3.openUrl(activity2, Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packageName));
                    return;
                }
            case 4:
                FeedbackActivity activity3 = (FeedbackActivity) target;
                FeedbackViewModel viewModel5 = (FeedbackViewModel) argument;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(viewModel5, "$viewModel");

                // The Kotlin lateinit pattern: reading the preferences before they were injected
                // throws instead of treating the user as anonymous.
                AppSettings preferenceManager = viewModel5.preferenceManager;
                if (preferenceManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                    throw null;
                }
                // A primary token marks a signed-in user, and it later decides which API call
                // sends the feedback.
                boolean hasToken = preferenceManager.hasPrimaryToken();

                boolean anonymous = !hasToken;
                ActivityFeedbackBinding binding = activity3.getBinding();
                EditTextWithScrollView feedbackEditText = binding.feedbackEditText;
                Intrinsics.checkNotNullExpressionValue(feedbackEditText, "feedbackEditText");
                // The feedback text is required from every user, so an empty text skips the
                // contact checks and stays an error.
                boolean hasEmptyField = EditTextUtils.INSTANCE.isEmpty(feedbackEditText);
                if (!hasEmptyField) {
                    AppCompatEditText emailEditText = binding.emailEditText;
                    Intrinsics.checkNotNullExpressionValue(emailEditText, "emailEditText");
                    // Email is checked first and full name only if email is filled; the phone
                    // field is never checked.
                    boolean contactMissing = EditTextUtils.INSTANCE.isEmpty(emailEditText);
                    if (!contactMissing) {
                        AppCompatEditText fullNameEditText = binding.fullNameEditText;
                        Intrinsics.checkNotNullExpressionValue(fullNameEditText, "fullNameEditText");
                        contactMissing = EditTextUtils.INSTANCE.isEmpty(fullNameEditText);
                    }
                    // Contact fields are only required from users who are not signed in.
                    hasEmptyField = contactMissing && anonymous;
                }
                Integer msg;
                // Validation wins over connectivity: an incomplete form shows the fill message
                // even when offline, and null means the form can be sent.
                if (hasEmptyField) {
                    msg = R.string.fill_all_fields;
                } else if (!by.syvetia.railwayclient.utils.NetworkUtilsKt.isNetworkAvailable()) {
                    msg = R.string.label_no_internet_connection;
                } else {
                    msg = null;
                }
                // Any error is shown as a snackbar on the feedback layout, and no request is
                // started.
                if (msg != null) {
                    CoordinatorLayout coordinatorLayout = activity3.getBinding().clFeedback;
                    Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.clFeedback");
                    int intValue = msg.intValue();
                    String message = activity3.getString(intValue);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(messageId)");
                    SnackbarUtils.show(coordinatorLayout, message);
                }

                if (msg == null) {
                    ActivityFeedbackBinding form = activity3.getBinding();
                    // Signed-in users send only the text and attachments; anonymous users also
                    // send email, name, phone and a language code.
                    if (hasToken) {
                        String feedbackText = String.valueOf(form.feedbackEditText.getText());
                        // Attachments over the size limit are rejected before any network work,
                        // with the failure published through stateLiveData.
                        if (viewModel5.attachmentsWithinLimit(activity3)) {
                            Outcome.Pending<Unit> pending = new Outcome.Pending<>();
                            // Pending is published first so observers can show progress before the
                            // request starts.
                            viewModel5.stateLiveData.setValue(pending);
                            io.reactivex.disposables.Disposable request = viewModel5.disposables;
                            // Disposing the previous subscription keeps only one feedback request
                            // in flight, so repeated taps don't deliver two results.
                            if (request != null) {
                                request.dispose();
                            }
                            ApiHolder feedbackUseCase = viewModel5.feedbackUseCase;
                            if (feedbackUseCase == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("feedbackUseCase");
                                throw null;
                            }
                            FeedbackDTO dto = viewModel5.buildFeedbackDto(feedbackText, activity3);
                            // The call runs on the IO scheduler and delivers its result on the
                            // main thread, where SetStatusRef updates the view model. The new
                            // subscription is stored so the next tap can cancel it.
                            viewModel5.disposables = Logger.subscribe(SnackbarUtils.wrap(feedbackUseCase.getApi().sendFeedback("YOUR_FEEDBACK_API_KEY", dto)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), new SetStatusRef(viewModel5));
                        } else {
                            // The large-file message is published as an error state rather than
                            // shown directly, so the activity's state observer decides how to
                            // display it.
                            Outcome.Failure<Unit> failure = new Outcome.Error<>(R.string.large_file_size);
                            viewModel5.stateLiveData.setValue(failure);
                        }
                    } else {
                        // All four fields are read as strings; String.valueOf turns a null getText
                        // into the text "null" rather than failing.
                        String email = String.valueOf(form.emailEditText.getText());
                        String fullName = String.valueOf(form.fullNameEditText.getText());
                        String phoneNumber = String.valueOf(form.phoneEditText.getText());
                        String feedbackText2 = String.valueOf(form.feedbackEditText.getText());
                        if (viewModel5.attachmentsWithinLimit(activity3)) {
                            Outcome.Pending<Unit> pending2 = new Outcome.Pending<>();
                            viewModel5.stateLiveData.setValue(pending2);
                            io.reactivex.disposables.Disposable request2 = viewModel5.disposables;
                            if (request2 != null) {
                                request2.dispose();
                            }
                            ApiHolder feedbackUseCase2 = viewModel5.feedbackUseCase;
                            if (feedbackUseCase2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("feedbackUseCase");
                                throw null;
                            }
                            FeedbackDTO dto2 = viewModel5.buildFeedbackDto(feedbackText2, activity3);
                            // LanguageUtils supplies the language code with its default arguments,
                            // so anonymous feedback carries the app's language alongside the
                            // contact details.
                            viewModel5.disposables = Logger.subscribe(SnackbarUtils.wrap(feedbackUseCase2.getApi().sendFeedbackDetails(email, fullName, phoneNumber, LanguageUtils.detectLanguageOrDefault(null, 1).getCode(), "YOUR_FEEDBACK_API_KEY", dto2)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), new SetStatusRef(viewModel5));
                        } else {
                            // Same size check outcome as for signed-in users, with the same
                            // message.
                            Outcome.Failure<Unit> failure2 = new Outcome.Error<>(R.string.large_file_size);
                            viewModel5.stateLiveData.setValue(failure2);
                        }
                    }
                }
                return;
            case 5:
                FeedbackViewModel viewModel6 = (FeedbackViewModel) target;
                Uri uri = (Uri) argument;
                Intrinsics.checkNotNullParameter(viewModel6, "$viewModel");
                Intrinsics.checkNotNullParameter(uri, "$uri");

                // The list is changed in place and the same list object is posted, so observers
                // get the updated contents after each removal.
                viewModel6.attachmentUris.remove(uri);
                viewModel6.getAttachmentsLive().setValue(viewModel6.attachmentUris);
                return;
            case 6:
                GuideAdapter.GuideViewHolder guideHolder = (GuideAdapter.GuideViewHolder) target;
                GuideItem guide = (GuideItem) argument;
                int viewType = GuideAdapter.GuideViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(guideHolder, "this$0");
                Intrinsics.checkNotNullParameter(guide, "$guide");

                // File entries go to onItemAction with the narrowed type, and every other guide
                // entry goes to onGuideClick.
                if (guide instanceof GuideItem.File) {
                    guideHolder.getListener().onItemAction((GuideItem.File) guide);
                } else {
                    guideHolder.getListener().onGuideClick(guide);
                }
                return;
            case 7:
                PromotionViewHolder promotionHolder = (PromotionViewHolder) target;
                PromotionItem promotion = (PromotionItem) argument;
                Intrinsics.checkNotNullParameter(promotionHolder, "this$0");
                Intrinsics.checkNotNullParameter(promotion, "$promotion");

                // The holder does nothing itself; the adapter's listener decides what selecting a
                // promotion does.
                promotionHolder.listener.onPromotionSelected(promotion);
                return;
            case 8:
                PassengersDataFragment fragment3 = (PassengersDataFragment) target;
                PassengersDataViewModel viewModel7 = (PassengersDataViewModel) argument;
                PassengersDataFragment.Companion companion4 = PassengersDataFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                Intrinsics.checkNotNullParameter(viewModel7, "$passengersDataViewModel");

                // getActivity rather than requireActivity, so a detached fragment does not crash
                // but skips navigation.
                FragmentActivity activity4 = fragment3.getActivity();
                if (activity4 != null) {
                    Objects.requireNonNull(viewModel7);
                    FragmentNavigator router4 = viewModel7.getPassengersDataRouter();
                    Objects.requireNonNull(router4);
                    router4.navigateBack(activity4);
                    // Setting unit records that navigation ran; it stays null only when there was
                    // no activity.
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    // The missing activity is logged against the fragment instead of being thrown.
                    Logger.logError(fragment3, "No activity created for this Fragment");
                }
                return;
            case 9:
                io.reactivex.subjects.PublishSubject passengerFillSubject = (io.reactivex.subjects.PublishSubject) target;
                PassengerData passengerData = (PassengerData) argument;
                int viewType2 = PassengerViewHolder.PassengerItemHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(passengerFillSubject, "$passengerFillSubject");
                Intrinsics.checkNotNullParameter(passengerData, "$passengerData");

                // Emits the tapped passenger to every current subscriber of the subject; nothing
                // is emitted on later subscription.
                passengerFillSubject.onNext(passengerData);
                return;
            case 10:
                RouteSelectionFragment fragment5 = (RouteSelectionFragment) target;
                SearchViewModel viewModel8 = (SearchViewModel) argument;
                RouteSelectionFragment.Companion companion6 = RouteSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                Intrinsics.checkNotNullParameter(viewModel8, "$searchViewModel");

                // requireActivity throws if detached, so this null check only guards a missing
                // fragment manager.
                FragmentManager interactionHost2 = fragment5.requireActivity().getSupportFragmentManager();
                if (interactionHost2 != null) {
                    Objects.requireNonNull(viewModel8);
                    // Opens station selection with the destination hint; the trailing 2 is passed
                    // through unchanged to the view model.
                    viewModel8.openStationSelection(interactionHost2, R.string.hint_destination_station, 2);
                }
                return;
            case 11:
                ParametersSeatsSelectionFragment seatsFragment = (ParametersSeatsSelectionFragment) target;
                CarriageDTO carriage = (CarriageDTO) argument;
                ParametersSeatsSelectionFragment.Companion companion5 = ParametersSeatsSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(seatsFragment, "this$0");

                // The helper runs SeatsSelectionAction only once it can supply both the parent
                // fragment manager and the activity.
                com.google.gson.internal.FragmentUtils.Companion.withParentFragmentManagerAndActivity(seatsFragment, new SeatsSelectionAction(seatsFragment, carriage));
                return;
            case 12:
                LoginViewModel viewModel9 = (LoginViewModel) target;
                LoginActivity loginActivity = (LoginActivity) argument;
                LoginActivity.Companion companion7 = LoginActivity.Companion;
                Intrinsics.checkNotNullParameter(viewModel9, "$viewModel");
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");

                // Sign-in is started with the SN.OK value and this activity as host; the result is
                // handled by the view model.
                viewModel9.signIn(SN.OK, loginActivity);
                return;
            case 13:
                DirectionViewHolder directionHolder = (DirectionViewHolder) target;
                Direction direction = (Direction) argument;
                int viewType3 = DirectionViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(directionHolder, "this$0");
                Intrinsics.checkNotNullParameter(direction, "$direction");

                // The holder's callback receives the direction bound to this row when the listener
                // was created.
                directionHolder.getOnClick().invoke(direction);
                return;
            case 14:
                TimetableFragment fragment6 = (TimetableFragment) target;
                TimetableViewModel2 viewModel10 = (TimetableViewModel2) argument;
                TimetableFragment.Companion companion8 = TimetableFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                Intrinsics.checkNotNullParameter(viewModel10, "$timetableViewModel");

                // Both the parent fragment and its manager must exist; otherwise the tap does
                // nothing.
                Fragment parentFragment = fragment6.getParentFragment();
                if (parentFragment != null) {
                    FragmentManager interactionHost3 = parentFragment.getFragmentManager();
                    if (interactionHost3 != null) {
                        // The parent's manager is passed rather than this fragment's, so the
                        // screen that opens belongs to the parent's container.
                        viewModel10.onRoutesWithTransfersClick(interactionHost3);
                    }
                }
                return;
            case 15:
                PassengersViewModel viewModel11 = (PassengersViewModel) target;
                OrderPlacementMethod policy = (OrderPlacementMethod) argument;
                Intrinsics.checkNotNullParameter(viewModel11, "$uPassengersDataViewModel");
                Intrinsics.checkNotNullParameter(policy, "$policy");

                LiveData numberOfPassengersByTypeLiveData = viewModel11.getNumberOfPassengersByTypeState();
                Intrinsics.checkNotNullParameter(numberOfPassengersByTypeLiveData, "<this>");
                // If the counts have not been published yet, the value is null and the tap is
                // ignored.
                Object numberOfPassengersByType = numberOfPassengersByTypeLiveData.getValue();
                if (numberOfPassengersByType != null) {
                    Map numberOfPassengersByType2 = (Map) numberOfPassengersByType;
                    Objects.requireNonNull(viewModel11.isDocumentRequiredUseCase());
                    // Example: one adult gives countAdults 1, so the next-step event fires. With
                    // zero adults and zero children without a seat, the else branch records the
                    // policy and copies the passenger list instead.
                    if (PassengerCounter.countAdults(numberOfPassengersByType2) > 0 || PassengerCounter.countChildrenWithoutSeat(numberOfPassengersByType2) > 0) {
                        // A null value is posted because only the event's arrival matters to
                        // observers.
                        viewModel11.getNextStepEvent().setValue(null);
                    } else {
                        // The policy is stored before the copy starts so the copier sees the
                        // chosen classification.
                        viewModel11.getPassengersClassificationState().setValue(policy);
                        // observeOnce delivers a single passenger list to PassengersDataCopier, so
                        // later list changes don't trigger another copy.
                        LiveDataUtils.observeOnce(viewModel11.getPassengersList(), new PassengersDataCopier(viewModel11));
                    }
                }
                return;
            case 16:
                Function1 onClick = (Function1) target;
                Privilege privilege = (Privilege) argument;
                int viewType4 = PrivilegeViewHolder.viewType;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                Intrinsics.checkNotNullParameter(privilege, "$privilege");

                // The callback gets the privilege bound to this row; the holder adds no behavior
                // of its own.
                onClick.invoke(privilege);
                return;
            default:
                // Reached for every kind not matched above, so any such value must come with this
                // fragment and a PassengersViewModel.
                UNumberOfPassengersFragment fragment7 = (UNumberOfPassengersFragment) target;
                PassengersViewModel viewModel12 = (PassengersViewModel) argument;
                UNumberOfPassengersFragment.Companion companion10 = UNumberOfPassengersFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment7, "this$0");
                Intrinsics.checkNotNullParameter(viewModel12, "$uPassengersDataViewModel");

                // requireActivity throws if the fragment is detached, so the passengers screen
                // opens only from an attached fragment.
                viewModel12.openPassengersScreen(fragment7.requireActivity());
                return;
        }
    }
}
