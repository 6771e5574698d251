/*
 * Gives access to a seat row with a label, a seat text and a seat-parameters text, storing every
 * reference as Object and recording the kind of root in type. bind finds the three text views
 * beneath the given root, stops at the first missing one and throws with its resource name. It
 * passes the root twice, as root and as layout. getRoot uses type to choose the cast back to a
 * View.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;

public final class SeatInfoBinding implements androidx.viewbinding.ViewBinding {
    // Kind of root view: 0 for a ConstraintLayout, anything else for a LinearLayout
    public final int type;
    public final Object root;

    public final Object layout;

    public final Object labelSeat;

    public final Object textSeat;

    public final Object textSeatParams;

    public SeatInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView labelSeat,
            @NonNull ConstraintLayout layout,
            @NonNull TextView textSeat,
            @NonNull TextView textSeatParams) {
        // This constructor always sets type to 0, so getRoot takes the ConstraintLayout branch for
        // bindings built through it.
        this.type = 0;
        this.root = rootView;
        this.layout = layout;
        this.labelSeat = labelSeat;
        this.textSeat = textSeat;
        this.textSeatParams = textSeatParams;
    }


    @Override
    @NonNull
    public View getRoot() {
        switch (type) {
            case 0:
                return (ConstraintLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    @NonNull
    public static SeatInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.label_seat;
            TextView labelSeat = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelSeat == null) {
                break missingId;
            }

            // The root is cast only after label_seat is found, so a root of another type throws
            // ClassCastException at this point, before text_seat is searched.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.text_seat;
            TextView textSeat = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textSeat == null) {
                break missingId;
            }

            id = R.id.text_seat_params;
            TextView textSeatParams = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textSeatParams == null) {
                break missingId;
            }

            // layout and root are the same object, so the layout field is a second handle on the
            // root rather than a separate child.
            return new SeatInfoBinding(layout, labelSeat, layout, textSeat, textSeatParams);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
