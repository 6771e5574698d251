/*
 * Binds a yes/no confirmation layout. bind checks for four required children under a LinearLayout
 * root, two buttons and two text views, and wraps them with the root in a holder of final fields.
 * Any missing child stops binding with a NullPointerException carrying that child's resource name.
 * bind works on a view that was already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class ConfirmationDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button buttonNo;

    public final Button buttonYes;

    public final AppCompatTextView textInfo;

    public final AppCompatTextView textTitle;

    public ConfirmationDialogBinding(LinearLayout rootView, Button buttonNo, Button buttonYes,
            AppCompatTextView textInfo, AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.buttonNo = buttonNo;
        this.buttonYes = buttonYes;
        this.textInfo = textInfo;
        this.textTitle = textTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ConfirmationDialogBinding bind(View view) {
        int id;
        // Lookups run in the order no, yes, info, title. If yes and info are both absent, id still
        // holds R.id.button_yes at the break, so that is the name reported.
        missingId: {
            id = R.id.button_no;
            Button buttonNo = (Button) ViewBindings.findChildViewById(view, id);
            if (buttonNo != null) {
                id = R.id.button_yes;
                Button buttonYes = (Button) ViewBindings.findChildViewById(view, id);
                if (buttonYes != null) {
                    id = R.id.text_info;
                    AppCompatTextView textInfo = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (textInfo != null) {
                        id = R.id.text_title;
                        AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (textTitle != null) {

                            // The root cast assumes the layout's top view is a LinearLayout; any
                            // other type fails here with a ClassCastException after all four
                            // children were found.
                            return new ConfirmationDialogBinding((LinearLayout) view, buttonNo, buttonYes,
                                    textInfo, textTitle);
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
