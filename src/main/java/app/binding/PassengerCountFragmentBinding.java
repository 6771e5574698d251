/*
 * Binds a passenger-count screen whose LinearLayout root holds an apply button, a
 * CoordinatorLayout, a RecyclerView, a toolbar, a reset button and a title text. bind walks these
 * six IDs in a fixed order, nesting each check inside the previous success, and builds the binding
 * only when every one resolves. Otherwise control breaks out of the labeled block, and a
 * NullPointerException reports the resource name of the first missing ID. The constructor stores
 * each view under a shorter field name, and callers work through those fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import by.syvetia.railwayclient.presentation.views.BRWToolbar;
import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class PassengerCountFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatButton applyButton;

    public final CoordinatorLayout container;

    public final RecyclerView recyclerView;

    public final BRWToolbar toolbar;

    public final MaterialButton resetButton;

    public final AppCompatTextView titleText;

    /**
     * Constructor parameter names differ from field names: btnApplyNumberOfPassengers goes to
     * applyButton, clNumberOfPassengers to container, rvNumberOfTickets to recyclerView, and the
     * MaterialButton tvNumberOfPassengersFragmentReset to resetButton.
     */
    public PassengerCountFragmentBinding(LinearLayout rootView, AppCompatButton btnApplyNumberOfPassengers,
            CoordinatorLayout clNumberOfPassengers, RecyclerView rvNumberOfTickets,
            BRWToolbar toolbar, MaterialButton tvNumberOfPassengersFragmentReset,
            AppCompatTextView tvNumberOfPassengersFragmentTitle) {
        this.rootView = rootView;
        this.applyButton = btnApplyNumberOfPassengers;
        this.container = clNumberOfPassengers;
        this.recyclerView = rvNumberOfTickets;
        this.toolbar = toolbar;
        this.resetButton = tvNumberOfPassengersFragmentReset;
        this.titleText = tvNumberOfPassengersFragmentTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PassengerCountFragmentBinding bind(View view) {
        int id;
        // The labeled block lets every failed check leave through one break to a single throw. id
        // is reassigned before each lookup, so at that point it holds the ID whose lookup returned
        // null.
        missingId: {
            id = R.id.btn_apply_number_of_passengers;
            AppCompatButton btnApplyNumberOfPassengers = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (btnApplyNumberOfPassengers != null) {
                id = R.id.cl_number_of_passengers;
                CoordinatorLayout clNumberOfPassengers = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
                if (clNumberOfPassengers != null) {
                    id = R.id.rv_number_of_passengers;
                    RecyclerView rvNumberOfTickets = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (rvNumberOfTickets != null) {
                        id = R.id.toolbar_number_of_passengers_fragment;
                        BRWToolbar toolbarNumberOfPassengersFragment =
                                (BRWToolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbarNumberOfPassengersFragment != null) {
                            id = R.id.tv_number_of_passengers_fragment_reset;
                            MaterialButton tvNumberOfPassengersFragmentReset =
                                    (MaterialButton) ViewBindings.findChildViewById(view, id);
                            if (tvNumberOfPassengersFragmentReset != null) {
                                id = R.id.tv_number_of_passengers_fragment_title;
                                AppCompatTextView tvNumberOfPassengersFragmentTitle =
                                        (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (tvNumberOfPassengersFragmentTitle != null) {

                                    // Reaching here means all six lookups returned non-null. The
                                    // root is cast to LinearLayout, so a layout with a different
                                    // root type throws ClassCastException here.
                                    return new PassengerCountFragmentBinding((LinearLayout) view,
                                            btnApplyNumberOfPassengers, clNumberOfPassengers, rvNumberOfTickets,
                                            toolbarNumberOfPassengersFragment, tvNumberOfPassengersFragmentReset,
                                            tvNumberOfPassengersFragmentTitle);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        // For example, a layout lacking only the toolbar arrives here with id equal to
        // R.id.toolbar_number_of_passengers_fragment, and the message ends with that entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
