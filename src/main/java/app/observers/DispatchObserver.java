/*
 * Lets one Observer class serve several screens. The constructor fixes kind, owner and payload,
 * and onChanged switches on kind, casting owner, payload and the emitted value to the types that
 * branch expects. Kind 0 swaps the orders tab between logged-in and logged-out child fragments.
 * Kind 1 sets the first-name hint on the profile editor. Kind 2 drives the add-passenger screen
 * through its save outcome, kind 3 shows or hides favourite routes, and kind 4 opens login. Any
 * other kind writes a price into the ticket layout picked by a sort type.
 */
package app.observers;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.binding.ActionsBinding;
import by.rw.client.databinding.FragmentRouteSelectionBinding;
import by.rw.client.databinding.LayoutTicketContainerBinding;
import by.rw.client.databinding.ActivityAddPassengerBinding;
import by.rw.client.databinding.TicketPriceBinding;
import app.events.config.ResourceUtils;
import app.filtration.FiltrationViewModel;
import app.model.FilterOption;
import app.order.sort.OrderSortType;
import viewmodel.AddEditPassengerViewModel;
import profile.ProfileViewModel;
import app.railway.model.Outcome;
import app.support.CheckUtils;

import by.syvetia.railwayclient.presentation.orderstab.OrdersFragment;
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragmentAuth;
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragmentNotAuth;
import by.syvetia.railwayclient.presentation.profile.edit.ProfileEditActivity;
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity;
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment;
import by.syvetia.railwayclient.presentation.signup.LoginActivity;
import by.syvetia.railwayclient.presentation.signup.LoginStartMode;
import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment;
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment;
import by.rw.client.R;

import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.logging.Logger;
import profile.NameTextWatcher;
import views.ViewUtils;

// Observer shared by several screens; kind selects which screen's handling runs.
public final class DispatchObserver implements Observer {
    /**
     * Kinds 0 to 4 have their own branches, and every other value runs the price branch, so a
     * mistyped kind silently lands there.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind and is checked only by the cast in onChanged. For kind 3 it
     * is a FragmentRouteSelectionBinding, and for the other kinds it is the fragment or activity.
     */
    public final Object owner;
    /**
     * Also cast per kind: a view model, a RouteSelectionFragment for kind 3, or an OrderSortType
     * for the price branch. A type that does not match kind fails with ClassCastException on the
     * first emission, not here.
     */
    public final Object payload;
    /**
     * Created on the first kind-1 emission and kept, so the profile name view gets one watcher per
     * observer instance. Without the null check, every emission would stack another watcher on the
     * same view.
     */
    private NameTextWatcher nameTextWatcher;

    public DispatchObserver(final Object owner, final Object payload, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * The emitted value's type also follows kind: Boolean for 0, FilterOption for 1, Outcome for
     * 2, List for 3, Void for 4 and BigDecimal for the price branch.
     */
    @Override
    public final void onChanged(final Object obj) {
        final int kind = this.kind;
        // Starts true and is cleared only in the kind-3 branch, when the favourites layout must be
        // hidden.
        boolean visible = true;
        // Stays null unless kind 4 finds an activity and launches login, so a null value
        // afterwards selects the logging path.
        Unit instance = null;
        switch (kind) {
            // Java takes this default only when no case matches, even though it is listed first,
            // and every path inside returns, so it never falls into case 4.
            default: {
                final UPassengersDataFragment uPassengersDataFragment = (UPassengersDataFragment) this.owner;
                final OrderSortType orderSortType = (OrderSortType) this.payload;
                final BigDecimal bigDecimal = (BigDecimal) obj;
                final UPassengersDataFragment.Factory companion = UPassengersDataFragment.Factory;
                Intrinsics.checkNotNullParameter(uPassengersDataFragment, "this$0");
                Intrinsics.checkNotNullParameter(orderSortType, "$uOrderType");
                final LayoutTicketContainerBinding ticketLayouts = uPassengersDataFragment.getBinding().layoutTicketContainer;
                // The sort type's ordinal picks the layout: 0 is layoutTicketDate, 1 is
                // layoutTicket and 2 is layoutTicketTrips. Any other ordinal returns without
                // touching the views.
                switch (orderSortType.ordinal()) {
                    default: {
                        return;
                    }
                    case 2: {
                        final TicketPriceBinding layoutTicketCost = ticketLayouts.layoutTicketTrips.layoutTicketCost;
                        Intrinsics.checkNotNullExpressionValue(layoutTicketCost, "layoutTicketTrips.layoutTicketCost");
                        // A null price throws here, before setPriceText is reached.
                        Intrinsics.checkNotNullExpressionValue(bigDecimal, "price");
                        uPassengersDataFragment.setPriceText(layoutTicketCost, bigDecimal);
                        return;
                    }
                    case 1: {
                        final TicketPriceBinding layoutTicketCost = ticketLayouts.layoutTicket.layoutTicketCost;
                        Intrinsics.checkNotNullExpressionValue(layoutTicketCost, "layoutTicket.layoutTicketCost");
                        Intrinsics.checkNotNullExpressionValue(bigDecimal, "price");
                        uPassengersDataFragment.setPriceText(layoutTicketCost, bigDecimal);
                        return;
                    }
                    case 0: {
                        final TicketPriceBinding layoutTicketCost = ticketLayouts.layoutTicketDate.layoutTicketCost;
                        Intrinsics.checkNotNullExpressionValue(layoutTicketCost, "layoutTicketDate.layoutTicketCost");
                        Intrinsics.checkNotNullExpressionValue(bigDecimal, "price");
                        uPassengersDataFragment.setPriceText(layoutTicketCost, bigDecimal);
                        return;
                    }
                }
            }
            case 4: {
                final TimetableContainerFragment timetableContainerFragment = (TimetableContainerFragment) this.owner;
                final FiltrationViewModel filtrationViewModel = (FiltrationViewModel) this.payload;
                // The emitted value carries nothing; the emission alone triggers the login launch.
                final Void value = (Void) obj;
                final TimetableContainerFragment.Companion companion = TimetableContainerFragment.Companion;
                Intrinsics.checkNotNullParameter(timetableContainerFragment, "this$0");
                Intrinsics.checkNotNullParameter(filtrationViewModel, "$filtrationViewModel");
                // getActivity returns null when the fragment is not attached. In that case login
                // cannot start, and the error is logged instead.
                final FragmentActivity activity = timetableContainerFragment.getActivity();
                if (activity != null) {
                    LoginActivity.Companion.launchWithMode(activity, LoginStartMode.FINISH);
                    instance = Unit.INSTANCE;
                }
                if (instance == null) {
                    Logger.logError(timetableContainerFragment, "No activity created for this Fragment");
                    return;
                }
                // Nothing follows the outer switch, so this break ends the call just as the return
                // paths do.
                break;
            }
            case 3: {
                final FragmentRouteSelectionBinding favoritesBinding = (FragmentRouteSelectionBinding) this.owner;
                final RouteSelectionFragment routeSelectionFragment = (RouteSelectionFragment) this.payload;
                final List list = (List) obj;
                final RouteSelectionFragment.Companion companion = RouteSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(favoritesBinding, "$this_with");
                Intrinsics.checkNotNullParameter(routeSelectionFragment, "this$0");
                final ConstraintLayout layoutHasFavorites = favoritesBinding.layoutHasFavorites;
                Intrinsics.checkNotNullExpressionValue(layoutHasFavorites, "layoutHasFavorites");
                Intrinsics.checkNotNullExpressionValue(list, "favoriteRoutes");
                // Favourites are shown only when the list is non-empty and the user is logged in.
                // For example, three routes with the user logged out hide the layout but still go
                // to the adapter, while an empty list hides it and submits nothing.
                if (!list.isEmpty()) {
                    final app.profile.ProfileViewModel profileViewModel = routeSelectionFragment.profileViewModel;
                    // Reading profileViewModel before it is assigned throws
                    // UninitializedPropertyAccessException instead of returning null.
                    if (profileViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
                        throw null;
                    }
                    if (profileViewModel.isLoggedIn()) {
                        ViewUtils.setVisible(layoutHasFavorites, visible);
                        // The outer check has already proved the list non-empty, so this test
                        // always passes on this path.
                        if (!list.isEmpty()) {
                            routeSelectionFragment.adapter.submitList(list);
                            return;
                        }
                        return;
                    }
                }
                visible = false;
                ViewUtils.setVisible(layoutHasFavorites, visible);
                // An empty list is never submitted, so the adapter keeps whatever items it held
                // before.
                if (!list.isEmpty()) {
                    routeSelectionFragment.adapter.submitList(list);
                    return;
                }
                return;
            }
            case 2: {
                final AddEditPassengerActivity addEditPassengerActivity = (AddEditPassengerActivity) this.owner;
                final AddEditPassengerViewModel passengerEditViewModel = (AddEditPassengerViewModel) this.payload;
                final Outcome ignored = (Outcome) obj;
                final AddEditPassengerActivity.Companion factory = AddEditPassengerActivity.Companion;
                Intrinsics.checkNotNullParameter(addEditPassengerActivity, "this$0");
                Intrinsics.checkNotNullParameter(passengerEditViewModel, "$viewModel");
                // Success closes the progress dialog and the screen. Progress, Pending and Failure
                // are handled below, and any other Outcome subtype reaches the break with no
                // effect.
                if (ignored instanceof Outcome.Success) {
                    addEditPassengerActivity.dismissProgress();
                    addEditPassengerActivity.finish();
                    return;
                }
                if (ignored instanceof Outcome.Progress) {
                    // A Progress outcome carries a string resource id, read through getCode, whose
                    // text is shown as a validation error.
                    final String string = addEditPassengerActivity.getString(((Outcome.Progress)ignored).getCode());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(state.errorMessageId)");
                    addEditPassengerActivity.showValidationError(passengerEditViewModel, string);
                    return;
                }
                // Pending only opens the progress dialog; the dialog is closed on Success.
                if (ignored instanceof Outcome.Pending) {
                    addEditPassengerActivity.showProgressDialog();
                    return;
                }
                if (ignored instanceof Outcome.Failure) {
                    final Outcome.Failure failure = (Outcome.Failure)ignored;
                    // When the failure text equals the R.string.PASSENGER_8 string, the message is
                    // extended with the lower-cased labels of each name field that contains a
                    // non-letter. Any other failure text is shown unchanged.
                    if (Intrinsics.areEqual(failure.getWarningErrorMessage().getMessage(), addEditPassengerActivity.getString(R.string.PASSENGER_8))) {
                        final ActivityAddPassengerBinding binding = addEditPassengerActivity.getBinding();
                        final String message = failure.getWarningErrorMessage().getMessage();
                        final String name = binding.passengerName.getText().toString();
                        final String surname = binding.passengerSurname.getText().toString();
                        final String patronymic = binding.passengerPatronymic.getText().toString();
                        Intrinsics.checkNotNullParameter(message, "error");
                        Intrinsics.checkNotNullParameter(name, "name");
                        Intrinsics.checkNotNullParameter(surname, "surname");
                        Intrinsics.checkNotNullParameter(patronymic, "patronymic");
                        // The prefix always ends in ": ", and each flagged field adds its label
                        // plus ", ", so the text always ends in two separator characters for the
                        // substring below to cut.
                        String errorText = Intrinsics.stringPlus(message, ": ");
                        if (CheckUtils.containsNonLetter(name)) {
                            final String nameLabel = ResourceUtils.getString(R.string.name_label);
                            final Locale root = Locale.ROOT;
                            // Locale.ROOT keeps the lower-casing independent of the device
                            // language, which matters for locale-specific rules such as the
                            // Turkish dotted and dotless i.
                            final String lowerName = nameLabel.toLowerCase(root);
                            Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            errorText = Intrinsics.stringPlus(Intrinsics.stringPlus(errorText, lowerName), ", ");
                        }
                        if (CheckUtils.containsNonLetter(surname)) {
                            final String surnameLabel = ResourceUtils.getString(R.string.surname_label);
                            final Locale root = Locale.ROOT;
                            final String lowerSurname = surnameLabel.toLowerCase(root);
                            Intrinsics.checkNotNullExpressionValue(lowerSurname, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            errorText = Intrinsics.stringPlus(Intrinsics.stringPlus(errorText, lowerSurname), ", ");
                        }
                        if (CheckUtils.containsNonLetter(patronymic)) {
                            final String patronymicLabel = ResourceUtils.getString(R.string.patronymic_label);
                            final Locale root = Locale.ROOT;
                            final String lowerPatronymic = patronymicLabel.toLowerCase(root);
                            Intrinsics.checkNotNullExpressionValue(lowerPatronymic, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            errorText = Intrinsics.stringPlus(Intrinsics.stringPlus(errorText, lowerPatronymic), ", ");
                        }
                        // Drops the trailing two characters. For example, with message "M" and
                        // only the surname flagged, "M: surname, " becomes "M: surname". With
                        // nothing flagged, "M: " (length 3) becomes "M".
                        final String substring = errorText.substring(0, errorText.length() - 2);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                        addEditPassengerActivity.showValidationError(passengerEditViewModel, substring);
                        return;
                    }
                    addEditPassengerActivity.showValidationError(passengerEditViewModel, failure.getWarningErrorMessage().getMessage());
                    return;
                }
                break;
            }
            case 1: {
                final ProfileEditActivity profileEditActivity = (ProfileEditActivity) this.owner;
                final ProfileViewModel editViewModel = (ProfileViewModel) this.payload;
                final FilterOption filterOption = (FilterOption) obj;
                Intrinsics.checkNotNullParameter(profileEditActivity, "this$0");
                Intrinsics.checkNotNullParameter(editViewModel, "$viewModel");
                final TextView profileName = profileEditActivity.getBinding().profileName;
                Intrinsics.checkNotNullExpressionValue(profileName, "binding.profileName");
                // The watcher is attached on the first emission, not at construction, so it is in
                // place before either hint branch returns.
                if (this.nameTextWatcher == null) {
                    this.nameTextWatcher = new NameTextWatcher(editViewModel);
                    profileName.addTextChangedListener(this.nameTextWatcher);
                }
                // AnyOption sets the first-name field's hint to the "field is not filled" text,
                // and NoneOption restores the name label. Any other FilterOption leaves the hint
                // unchanged.
                if (filterOption instanceof FilterOption.AnyOption) {
                    final TextInputLayout textInputLayoutFirstName = profileEditActivity.getBinding().textInputLayoutFirstName;
                    Intrinsics.checkNotNullExpressionValue(textInputLayoutFirstName, "binding.textInputLayoutFirstName");
                    final FilterOption.AnyOption anyOption = FilterOption.AnyOption.INSTANCE;
                    String hint = profileEditActivity.getString(R.string.field_is_not_filled);
                    Intrinsics.checkNotNullExpressionValue(hint, "getString(R.string.field_is_not_filled)");
                    profileEditActivity.setHint(textInputLayoutFirstName, anyOption, hint);
                    return;
                }
                if (filterOption instanceof FilterOption.NoneOption) {
                    final TextInputLayout textInputLayoutFirstName = profileEditActivity.getBinding().textInputLayoutFirstName;
                    Intrinsics.checkNotNullExpressionValue(textInputLayoutFirstName, "binding.textInputLayoutFirstName");
                    final FilterOption.NoneOption noneOption = FilterOption.NoneOption.INSTANCE;
                    final String label = profileEditActivity.getString(R.string.name_label);
                    Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.name_label)");
                    profileEditActivity.setHint(textInputLayoutFirstName, noneOption, label);
                    return;
                }
                break;
            }
            case 0: {
                final OrdersFragment ordersFragment = (OrdersFragment) this.owner;
                final OrdersViewModel ordersViewModel = (OrdersViewModel) this.payload;
                final Boolean isLogged = (Boolean) obj;
                final int initialPosition = OrdersFragment.initialPosition;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                Intrinsics.checkNotNullParameter(ordersViewModel, "$this_apply");
                final FragmentManager manager = ordersFragment.getChildFragmentManager();
                // A null Boolean throws here, before any fragment transaction, so the branch never
                // treats null as logged out.
                Intrinsics.checkNotNullExpressionValue(isLogged, "isLogged");
                if (isLogged) {
                    Intrinsics.checkNotNullExpressionValue(manager, "manager");
                    // showFragment is called only when no fragment with that tag exists in the
                    // child manager, so repeated emissions of the same login state do not call it
                    // again.
                    if (manager.findFragmentByTag("OrdersFragmentAuth") == null) {
                        ordersViewModel.getRouter().showFragment(manager, R.id.orders_tab_container, new OrdersFragmentAuth(), "OrdersFragmentAuth");
                    }
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(manager, "manager");
                // This is the logged-out counterpart of the check above. The tag passed to
                // showFragment is the same one looked up, so later emissions find it.
                if (manager.findFragmentByTag("OrdersFragmentNotAuth") == null) {
                    ordersViewModel.getRouter().showFragment(manager, R.id.orders_tab_container, new OrdersFragmentNotAuth(), "OrdersFragmentNotAuth");
                }
            }
        }
    }
}
