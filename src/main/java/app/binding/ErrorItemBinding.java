/*
 * Inflates the error list item layout and collects its views. inflate always inflates without
 * attaching, then adds the view to the parent itself when asked. It next checks four required
 * child IDs in order, and the first one missing ends in a NullPointerException that names it. The
 * constructor keeps the root, the image and the description. The info layout and the title still
 * have to be present for binding to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the following resource:
 * - R.layout.list_item_error
 */
public final class ErrorItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageUsageType;

    @NonNull
    public final TextView errorDescription;

    public ErrorItemBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ConstraintLayout constraintLayout3,
            @NonNull TextView textView,
            @NonNull TextView textView2
    ) {
        this.root = constraintLayout;
        this.imageUsageType = imageView;
        this.errorDescription = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static ErrorItemBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View view;
        String missingId;
        // Inflating with attach set to false returns the inflated layout root rather than the
        // parent, so the casts below operate on the list item itself.
        view = inflater.inflate(R.layout.list_item_error, parent, false);
        if (attachToParent)
        {
            // parent must be non-null whenever attachToParent is true, otherwise addView throws.
            parent.addView(view);
        }


        int id = R.id.image_usage_type;
        // findChildViewById returns null when there is no match, and casting null yields null, so
        // the null check catches missing views. A present view of another type throws
        // ClassCastException instead.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            ConstraintLayout rootLayout = (ConstraintLayout)view;
            id = R.id.layout_error_info;
            ConstraintLayout
                    errorInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (errorInfoLayout != null) {
                id = R.id.text_error_description;
                TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, id);
                if (descriptionView != null) {
                    id = R.id.text_error_title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleView != null) {
                        // rootLayout fills both the first and the third constructor arguments.
                        ErrorItemBinding climate = new ErrorItemBinding(
                                rootLayout,
                                imageView,
                                rootLayout,
                                errorInfoLayout,
                                descriptionView,
                                titleView
                        );
                        return climate;
                    }
                }
            }
        }

        // Reached when any of the four lookups fails; id still holds the one that returned null.
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
