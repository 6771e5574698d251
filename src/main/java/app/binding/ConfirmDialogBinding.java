/*
 * Gives typed access to a layout whose root is a ConstraintLayout, holding a close image button,
 * yes and no buttons and three text views. The static bind method looks up each child by resource
 * ID in a fixed order. It stops at the first child not found and throws with that ID's resource
 * name. When every child is found, it casts the root and passes everything to the constructor.
 * getRoot hands back that same root so callers can attach or show it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;

public final class ConfirmDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton buttonClose;

    @NonNull
    public final Button buttonNo;

    @NonNull
    public final Button buttonYes;

    @NonNull
    public final TextView textReturnStopTime;

    @NonNull
    public final TextView textInfo;

    @NonNull
    public final TextView textTitle;

    public ConfirmDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton buttonClose,
            @NonNull Button buttonNo,
            @NonNull Button buttonYes,
            @NonNull TextView returnStopTime,
            @NonNull TextView textInfo,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonNo = buttonNo;
        this.buttonYes = buttonYes;
        // The field name carries a text prefix that the parameter lacks; both refer to the view
        // found under R.id.return_stop_time.
        this.textReturnStopTime = returnStopTime;
        this.textInfo = textInfo;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for any lookup failure, and each break leaves id
        // holding the ID that was not found. For example, if button_close is present but button_no
        // is absent, the second break leaves id at R.id.button_no and the exception names that
        // view.
        missingId: {
            id = R.id.button_close;
            ImageButton buttonClose = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_no;
            Button buttonNo = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonNo == null) {
                break missingId;
            }

            id = R.id.button_yes;
            Button buttonYes = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonYes == null) {
                break missingId;
            }

            id = R.id.return_stop_time;
            TextView returnStopTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (returnStopTime == null) {
                break missingId;
            }

            id = R.id.text_info;
            TextView textInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textInfo == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The cast requires the passed view itself to be a ConstraintLayout; a root of any
            // other type throws ClassCastException here, after all six children have been found.
            return new ConfirmDialogBinding((ConstraintLayout) rootView, buttonClose, buttonNo,
                    buttonYes, returnStopTime, textInfo, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
