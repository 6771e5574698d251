/*
 * Binds a bottom dialog for choosing a region: a ConstraintLayout root with an embedded list
 * layout, a close button, a divider and a header. bind resolves these IDs in that order and hands
 * the list part to FiltrationBinding.bind. It stops at the first missing ID and throws an
 * exception naming it. The constructor keeps the root, the nested list binding and the close
 * button.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RegionSelectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FiltrationBinding regionSelectionRecycler;

    @NonNull
    public final AppCompatButton closeButton;

    public RegionSelectionBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull FiltrationBinding filtrationBinding,
            @NonNull AppCompatButton appCompatButton,
            @NonNull View view,
            @NonNull ConstraintLayout constraintLayout2
    ) {
        this.root = constraintLayout;
        this.regionSelectionRecycler = filtrationBinding;
        this.closeButton = appCompatButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static RegionSelectionBinding bind(@NonNull View rootView) {
        String missingId;
        int id = R.id.bottom_dialog_region_selection_recycler_layout;
        View child = ViewBindings.findChildViewById(rootView, id);
        FiltrationBinding recyclerBinding;
        if (child != null) {
            // The nested binding is created as soon as its container is found, before the
            // remaining three IDs are checked.
            recyclerBinding = FiltrationBinding.bind(child);
            id = R.id.button_close_region_selection;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.divider_header;
                // The divider is checked only for presence and passed on as a plain View, so any
                // view type is accepted for it.
                child = ViewBindings.findChildViewById(rootView, id);
                if (child != null) {

                    id = R.id.layout_region_selection_header;
                    ConstraintLayout
                            headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (headerLayout != null) {
                        // The root is cast to ConstraintLayout only here, after every lookup has
                        // succeeded.
                        RegionSelectionBinding climate = new RegionSelectionBinding(
                                (ConstraintLayout) rootView,
                                recyclerBinding,
                                button,
                                child,
                                headerLayout
                        );
                        return climate;
                    }
                }
            }
        }

        // Reached when any lookup returns null; id holds the one that failed, and later IDs were
        // never looked up.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
