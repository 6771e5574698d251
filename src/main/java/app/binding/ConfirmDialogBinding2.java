/*
 * Binds a dialog layout's close button, OK button, info text and title text to typed fields, each
 * found by id under a ConstraintLayout root. bind resolves the four children in order and builds
 * the instance, and getRoot hands back the root as the ViewBinding contract requires.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import by.rw.client.R;

public final class ConfirmDialogBinding2 implements ViewBinding {
    public final ImageButton closeButton;
    public final TextView infoText;
    public final Button okButton;
    public final ConstraintLayout root;
    public final TextView titleText;

    public ConfirmDialogBinding2(ConstraintLayout constraintLayout, ImageButton imageButton, Button button, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.closeButton = imageButton;
        this.okButton = button;
        this.infoText = textView;
        this.titleText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }

    /**
     * Looks up the four children in a fixed order, and i always holds the id of the latest lookup,
     * so the exception names the first id that is missing. For example, with button_close present
     * and button_ok absent, the message ends with button_ok's resource name. The cast of view to
     * ConstraintLayout throws ClassCastException if the root is another type.
     */
    public static ConfirmDialogBinding2 bind(View view) {
        int i = R.id.button_close;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = R.id.button_ok;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.text_info;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.text_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        return new ConfirmDialogBinding2((ConstraintLayout) view, imageButton, button, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
