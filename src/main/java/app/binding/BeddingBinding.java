/*
 * Holds the views of a bedding row and builds them from an already inflated view tree. bind looks
 * up three required child IDs in turn and stops at the first one that is missing. It then throws
 * an exception that names that ID by resource name. When all three are found it wraps the root as
 * a LinearLayout and produces a kind 1 instance. getRoot casts the stored Object root back to the
 * type that kind selects.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BeddingBinding implements ViewBinding {
    /**
     * Typed Object so the one field can hold either root type; getRoot casts it back according to
     * kind.
     */
    public final Object root;

    @NonNull
    public final Object containerLayout;

    /**
     * View denoted by resource identifier 'text_bedding'.
     */
    @NonNull
    public final Object beddingText;

    /**
     * Layout variant this binding was created for; decides the root view's type.
     */
    public final int kind;
    public BeddingBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull LinearLayout linearLayout,
            @NonNull AppCompatTextView appCompatTextView2
    ) {
        this.kind = 1;
        this.root = rootLayout;
        this.containerLayout = linearLayout;
        this.beddingText = appCompatTextView2;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Only kind 0 yields a ConstraintLayout. Every other value, including the 1 that the
        // constructor always sets, falls through to the LinearLayout cast.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
        }
        return (LinearLayout) this.root;
    }

    @NonNull
    public static BeddingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after any failed lookup it still holds the ID
        // that was not found. The message at the end of the method reports that ID.
        int id = R.id.label_bedding;
        View child =  ViewBindings.findChildViewById(rootView, id);
        BeddingBinding climate;
        if (child != null) {
            AppCompatTextView
                    labelView = (AppCompatTextView)child;
            id = R.id.ll_bedding_container;
            child =  ViewBindings.findChildViewById(rootView, id);
            if (child != null) {
                LinearLayout
                        linearLayout = (LinearLayout)child;
                id = R.id.text_bedding;
                child =  ViewBindings.findChildViewById(rootView, id);
                if (child != null) {
                    AppCompatTextView
                    textView = (AppCompatTextView)child;
                    // The root is cast to LinearLayout only here, after all three lookups succeed;
                    // a root of another type throws ClassCastException at this point.
                    climate = new BeddingBinding(
                            (LinearLayout)rootView,
                            labelView,
                            linearLayout,
                            textView
                    );
                    return climate;
                }
            }
        }

        // Reached only when a lookup returns null; getResourceName turns the numeric ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
