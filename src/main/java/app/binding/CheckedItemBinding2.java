/*
 * Wraps a layout whose root view is itself the single checked text view, so no child lookup is
 * needed. bind casts the given view and stores it in both fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class CheckedItemBinding2 implements ViewBinding {
    /**
     * Root view (same as {@link #getRoot()}) as concrete type for direct reference.
     */
    @NonNull
    public final AppCompatCheckedTextView checkedItem;

    @NonNull
    public final AppCompatCheckedTextView root;

    public CheckedItemBinding2(
            @NonNull AppCompatCheckedTextView appCompatCheckedTextView,
            @NonNull AppCompatCheckedTextView appCompatCheckedTextView1
    ) {
        this.checkedItem = appCompatCheckedTextView;
        this.root = appCompatCheckedTextView1;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns checkedItem. bind puts the same view in both fields, so for bound instances this
        // is also root.
        return this.checkedItem;
    }

    @NonNull
    public static CheckedItemBinding2 bind(@NonNull View rootView) {
        // Fails fast with a NullPointerException whose message is "rootView" before the cast runs.
        // A non-null view of another type throws ClassCastException instead.
        Objects.requireNonNull(rootView, "rootView");
        AppCompatCheckedTextView
                compatCheckedTextView = (AppCompatCheckedTextView)rootView;
        CheckedItemBinding2 climate = new CheckedItemBinding2(
                compatCheckedTextView,
                compatCheckedTextView
        );
        return climate;
    }
}
