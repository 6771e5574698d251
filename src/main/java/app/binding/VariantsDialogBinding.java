/*
 * Binds a dialog layout that shows a list of variants: a ConstraintLayout root with a close
 * button, a divider, a header, a title text and a RecyclerView. bind checks the five children in
 * that order. It returns a binding exposing the close button, title and list, or throws a
 * NullPointerException with the first missing child's resource name.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class VariantsDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatButton closeButton;

    public final AppCompatTextView title;

    public final RecyclerView variantsList;

    public VariantsDialogBinding(ConstraintLayout rootView, AppCompatButton buttonClose,
            View divider, ConstraintLayout header, AppCompatTextView txtTitle,
            RecyclerView variants) {
        this.rootView = rootView;
        this.closeButton = buttonClose;
        this.title = txtTitle;
        this.variantsList = variants;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static VariantsDialogBinding bind(View view) {
        int id;
        // A null from any lookup skips the remaining ones. If the header is absent, id equals
        // R.id.header when the block is left, even if the title and list are present.
        missingId: {
            id = R.id.button_close;
            AppCompatButton buttonClose = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (buttonClose != null) {
                id = R.id.divider;
                // The divider is fetched as a plain View with no cast, so any view type with this
                // ID passes the check.
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    id = R.id.header;
                    ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (header != null) {
                        id = R.id.txt_title;
                        AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (txtTitle != null) {
                            id = R.id.variants;
                            RecyclerView variants = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (variants != null) {

                                // The root cast comes last, so a root that is not a
                                // ConstraintLayout fails with ClassCastException only after all
                                // five children were found.
                                return new VariantsDialogBinding((ConstraintLayout) view, buttonClose, divider, header,
                                        txtTitle, variants);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
