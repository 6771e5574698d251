/*
 * Holds typed references to the views of the dialog_sorting layout: a LinearLayout root with a
 * button, a RecyclerView and a title text. inflate creates the view tree and hands its root to
 * bind. bind looks up each child by ID and either builds the binding or throws, naming the first
 * ID it could not find. getRoot returns the root given to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetSpinnerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatButton spinnerButton;

    public final RecyclerView recyclerView;

    public final AppCompatTextView title;

    public BottomSheetSpinnerBinding(LinearLayout rootView, AppCompatButton spinnerButton,
            RecyclerView recyclerView, AppCompatTextView title) {
        this.rootView = rootView;
        this.spinnerButton = spinnerButton;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates dialog_sorting and binds the new view.
     */
    public static BottomSheetSpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false for attachment, so parent is used only to build the root's
        // layout params and the view is attached by hand below; when attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_sorting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a layout lacking one of the three IDs throws from
        // inflate while the view may already sit inside parent.
        return bind(root);
    }

    public static BottomSheetSpinnerBinding bind(View view) {
        int id;
        // Each lookup stores its ID in id before searching, so when a check fails and control
        // leaves the block, id names the missing view. The checks run button, list, title, so a
        // layout missing both the list and the title reports the list.
        missingId: {
            id = R.id.btn_dialog_bottom_sheet_spinner;
            AppCompatButton btnDialogBottomSheetSpinner = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (btnDialogBottomSheetSpinner != null) {
                id = R.id.rv_bottom_sheet_spinner;
                RecyclerView rvBottomSheetSpinner = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (rvBottomSheetSpinner != null) {
                    id = R.id.tv_dialog_bottom_sheet_spinner;
                    AppCompatTextView tvDialogBottomSheetSpinner =
                            (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (tvDialogBottomSheetSpinner != null) {

                        return new BottomSheetSpinnerBinding((LinearLayout) view,
                                btnDialogBottomSheetSpinner, rvBottomSheetSpinner, tvDialogBottomSheetSpinner);
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        // getResourceName turns the int ID into its full name, for example one ending in
        // id/rv_bottom_sheet_spinner, which is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
