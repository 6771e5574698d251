/*
 * Holds typed references to a ConstraintLayout root containing cancel and confirm buttons and two
 * number pickers for hours and minutes. Instances come from the constructor, which takes nine
 * views by position and keeps five of them as fields. getRoot returns the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PassengerCountBinding  implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final AppCompatButton buttonConfirm;

    @NonNull
    public final NumberPicker pickerHours;

    @NonNull
    public final NumberPicker pickerMinutes;

    /**
     * Callers must pass the views in exactly this order. The plain view, inner layout, space and
     * text view are accepted, but only the buttons and pickers are stored.
     */
    public PassengerCountBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button buttonCancel,
            @NonNull AppCompatButton buttonConfirm,
            @NonNull View view,
            @NonNull ConstraintLayout layout,
            @NonNull NumberPicker pickerHours,
            @NonNull NumberPicker pickerMinutes,
            @NonNull Space space,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.pickerHours = pickerHours;
        this.pickerMinutes = pickerMinutes;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
