/*
 * Collects LiveData reactions for several screens in one observer selected by the
 * construction-time type. Type 0 shows a repeat-order error with an action to choose new seats,
 * and type 1 reports connectivity through a prepared snackbar. Type 2 wires email validation on
 * the profile edit screen and updates the field hint. Type 3 refreshes the route, price and
 * continue button for a selected tariff. Any other type resolves a Message into a snackbar on the
 * passengers screen. The two untyped slots must hold the classes the chosen type casts to.
 */
package app.orders.details;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff;
import by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment;
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment;
import by.syvetia.railwayclient.presentation.profile.edit.ProfileEditActivity;
import by.syvetia.railwayclient.presentation.pelrorel.PelroRelFragment;
import by.syvetia.railwayclient.presentation.upassengersdata.upassengers.UNumberOfPassengersFragment;
import by.syvetia.railwayclient.utils.dialogs.InfoDialog;
import by.rw.client.R;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.Objects;

import by.rw.client.databinding.FragmentUnnumberedParametersBinding;
import app.events.config.ResourceUtils;
import app.message.Message;
import app.model.FilterOption;
import app.observers.RepeatOrderDialogListener;
import app.observers.RepeatOrderViewModel;
import app.timetable.ErrorMessages;
import kotlin.text.StringsKt;
import profile.EmailTextWatcher;
import profile.ProfileViewModel;
import messages.SnackbarUtils;
import pelrorel.tariffs.PelroRelViewModel;
import app.logging.Logger;
import views.ViewUtils;

public final class ViewStateObserver implements Observer {
    public final int type;
    public final Object first;
    public final Object second;
    /**
     * Held per instance and created on the first type-2 emission, so the email field gets a single
     * watcher for this observer's lifetime; other types leave it null.
     */
    private EmailTextWatcher emailWatcher;

    /**
     * This constructor stores its first argument in second and its second in first. So for type 0
     * the RepeatOrderViewModel comes first and the OrderDetailsFragment second, while types 2, 3
     * and the default take the screen first.
     */
    public ViewStateObserver(Object obj, Object obj2, int i10) {
        this.type = i10;
        this.second = obj;
        this.first = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Only type 3 assigns price; it stays null when no tariff is selected.
        BigDecimal price = null;
        switch (this.type) {
            case 0: {
                RepeatOrderViewModel viewModel = (RepeatOrderViewModel) this.second;
                Fragment fragment = (OrderDetailsFragment) this.first;
                String message = (String) obj;
                FragmentManager manager = fragment.getChildFragmentManager();
                String parsedMessage = ErrorMessages.INSTANCE.getMessageByKey(message);
                RepeatOrderDialogListener listener = new RepeatOrderDialogListener(viewModel);
                InfoDialog dialog = new InfoDialog();
                dialog.setHeader(null);
                // ErrorMessages looks up the emitted key; when the lookup returns null, the
                // generic no-places text is shown instead of the raw key.
                dialog.setMessage(parsedMessage == null ? ResourceUtils.getString(R.string.error_no_places) : parsedMessage);
                dialog.actionText = ResourceUtils.getString(R.string.button_select_new_seats);
                // The dialog's action is handled by a listener built on the repeat-order view
                // model passed to this observer.
                dialog.listener = listener;
                dialog.showInfo(manager);
                return;
            }
            case 1: {
                // Type 1 is normally built with the two-argument constructor below, which puts the
                // fragment in first and the snackbar in second directly.
                AbstractOrdersFragment fragment = (OrderDetailsFragment) this.first;
                Snackbar noConnectionSnackbar = (Snackbar) this.second;
                Boolean isConnected = (Boolean) obj;
                fragment.showConnectionStatus(isConnected, noConnectionSnackbar);
                return;
            }
            case 2: {
                ProfileEditActivity activity = (ProfileEditActivity) this.second;
                ProfileViewModel viewModel = (ProfileViewModel) this.first;
                FilterOption emailState = (FilterOption) obj;
                TextView emailView = activity.getBinding().profileEmail;
                // This runs on every emission, so the watcher is registered on the email field
                // only once.
                if (emailWatcher == null) {
                    emailWatcher = new EmailTextWatcher(viewModel);
                    emailView.addTextChangedListener(emailWatcher);
                }
                FilterOption.AnyOption invalid = FilterOption.AnyOption.INSTANCE;
                // AnyOption marks the email as wrong and NoneOption restores the normal label; any
                // other FilterOption leaves the hint as it was.
                if (Objects.equals(emailState, invalid)) {
                    TextInputLayout emailLayout = activity.getBinding().textInputLayoutEmail;
                    String label = activity.getString(R.string.wrong_email);
                    activity.setHint(emailLayout, invalid, label);
                } else {
                    FilterOption.NoneOption valid = FilterOption.NoneOption.INSTANCE;
                    if (Objects.equals(emailState, valid)) {
                        TextInputLayout emailLayout = activity.getBinding().textInputLayoutEmail;
                        String label = activity.getString(R.string.email_label);
                        activity.setHint(emailLayout, valid, label);
                    }
                }
                return;
            }
            case 3: {
                PelroRelFragment fragment = (PelroRelFragment) this.second;
                PelroRelViewModel viewModel = (PelroRelViewModel) this.first;
                Tariff tariff = (Tariff) obj;
                // The log text lists the tariff's stations and train type, with null for each when
                // no tariff is selected.
                Logger.logDebug(fragment,
                        StringsKt.trimMargin(new StringBuilder()
                                .append("\n            Selected tariff:\n            fromStation = ")
                                .append(tariff == null ? (Object) null : (Object) tariff.getFromStationName())
                                .append(",\n            toStation = ")
                                .append(tariff == null ? (Object) null : (Object) tariff.getToStationName())
                                .append(",\n            trainType = ").append(tariff == null ? null : tariff.getTrain_type()).toString(),
                                "|"));
                TextView routeView = (AppCompatTextView) fragment.getBinding().layoutRoute.tvRoute;
                // A null tariff clears the route text; otherwise both station names are joined
                // with the dash format.
                routeView.setText(tariff == null ? null
                        : routeView.getContext().getString(R.string.divided_with_dash, tariff.getFromStationName(), tariff.getToStationName()));
                if (tariff != null) {
                    price = tariff.getPrice();
                }
                BigDecimal minPrice = viewModel.getMinPrice();
                FragmentUnnumberedParametersBinding binding = fragment.getBinding();
                AppCompatTextView priceFromView = (AppCompatTextView) binding.layoutContinue.tvPriceFrom;
                // The "from" label shows only when there is no tariff price, and the view model's
                // minimum price then fills the price field. For example, with no tariff and a
                // minimum of 12.50 the screen shows the label, 12.50 and a disabled continue
                // button. A tariff whose price is null also shows the minimum, but the button
                // stays enabled because only a null tariff disables it.
                ViewUtils.setVisible(priceFromView, price == null);
                ((AppCompatTextView) binding.layoutContinue.tvPrice)
                        .setText(binding.container.getContext().getString(R.string.title_double, price == null ? minPrice : price));
                ((AppCompatButton) fragment.getBinding().layoutContinue.btnContinue).setEnabled(tariff != null);
                return;
            }
            default: {
                UNumberOfPassengersFragment fragment = (UNumberOfPassengersFragment) this.second;
                // The RecyclerView is used only for its Context when resolving the Message into
                // text.
                ViewGroup recyclerView = (RecyclerView) this.first;
                Message message = (Message) obj;
                Context context = recyclerView.getContext();
                String text = message.resolve(context);
                CoordinatorLayout layout = fragment.getBinding().clNumberOfPassengers;
                // The snackbar is attached to the passengers coordinator layout, not to the
                // RecyclerView that supplied the context.
                SnackbarUtils.make(layout, text, 0).show();
                return;
            }
        }
    }

    /**
     * Fixes the type to 1 and fills the slots in their natural order, unlike the three-argument
     * constructor, which swaps them.
     */
    public ViewStateObserver(OrderDetailsFragment orderDetailsFragment, Snackbar snackbar) {
        this.type = 1;
        this.first = orderDetailsFragment;
        this.second = snackbar;
    }
}
