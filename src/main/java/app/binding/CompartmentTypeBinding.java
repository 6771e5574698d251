/*
 * Binds a compartment type picker: a radio group holding female, male and mixed buttons inside a
 * LinearLayout root. bind checks the group and then the three buttons in that order. Each lookup
 * replaces id, so a failure reports the missing ID by resource name. On success the kind 1
 * constructor stores the views as Object fields, and getRoot casts root back by kind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CompartmentTypeBinding implements ViewBinding {
    public final Object root;

    @NonNull
    public final Object compartmentTypeGroup;

    @NonNull
    public final Object layout;
    public final Object rbMale;

    @NonNull
    public final Object rbMixed;

    /**
     * Layout variant this binding was created for; decides the root view's type.
     */
    public final int kind;
    public CompartmentTypeBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RadioGroup radioGroup,
            @NonNull LinearLayout linearLayout,
            @NonNull RadioButton rbFemale,
            @NonNull RadioButton rbMale,
            @NonNull RadioButton rbMixed
    ) {
        this.kind = 1;
        this.root = rootLayout;
        this.compartmentTypeGroup = radioGroup;
        this.layout = linearLayout;
        this.rbMale = rbMale;
        this.rbMixed = rbMixed;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Kind 0 would mean a ConstraintLayout root, but the constructor always sets 1, so the
        // LinearLayout cast below is the one that runs.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
        }
        return (LinearLayout) this.root;
    }

    @NonNull
    public static CompartmentTypeBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so when one fails the exception at the end names
        // exactly that ID, and the buttons after it are not looked up.
        int id = R.id.compartmentTypeRG;
        View child = ViewBindings.findChildViewById(rootView, id);
        CompartmentTypeBinding climate;
        if (child != null) {
            RadioGroup
                    radioGroup = (RadioGroup)child;
            // The root is cast as soon as the group is found. It is then passed to the constructor
            // twice, filling both root and layout.
            LinearLayout rootLayout = (LinearLayout)rootView;
            id = R.id.rbFemale;
            child = ViewBindings.findChildViewById(rootView, id);
            if (child != null) {
                RadioButton
                        rbFemale = (RadioButton)child;
                id = R.id.rbMale;
                child = ViewBindings.findChildViewById(rootView, id);
                if (child != null) {
                    RadioButton
                            rbMale = (RadioButton)child;
                    id = R.id.rbMixed;
                    child = ViewBindings.findChildViewById(rootView, id);
                    if (child != null) {
                        RadioButton
                        rbMixed = (RadioButton)child;
                        climate = new CompartmentTypeBinding(
                                rootLayout,
                                radioGroup,
                                rootLayout,
                                rbFemale,
                                rbMale,
                                rbMixed
                        );
                        return climate;
                    }
                }
            }
        }

        // Reached only if the group or one of the three buttons is missing; getResourceName
        // converts the last ID tried into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
