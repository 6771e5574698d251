/*
 * Binds a progress layout made of a LinearLayout root and one progress TextView. bind casts the
 * root, requires tv_progress to be present, and builds an instance with kind 0. It passes the root
 * both as rootLayout and as the Object rootView. getRoot and getRootLayout return rootLayout for
 * every kind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    public final Object rootView;
    public final Object progress;
    public final LinearLayout rootLayout;

    /**
     * Unlike the sibling bindings, kind comes from the caller here; bind passes 0.
     */
    public ProgressBinding(
            @NonNull LinearLayout linearLayout,
            View linearLayout2,
            @NonNull TextView textView,
            int kind
    ) {
        this.rootLayout = linearLayout;
        this.rootView = linearLayout2;
        this.progress = textView;
        this.kind = kind;
    }
    public LinearLayout getRootLayout() {
        switch (kind) {
            case 0:
                return this.rootLayout;
            case 1:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    /**
     * Layout variant this binding was created for.
     */
    public final int kind;

    @NonNull
    public static ProgressBinding bind(@NonNull View view) {
        // The root cast comes before the lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any missing-ID message can be built.
        LinearLayout layout = (LinearLayout) view;
        int id = R.id.tv_progress;
        TextView progressView = (TextView) ViewBindings.findChildViewById(view, id);
        if (progressView != null) {
            return new ProgressBinding(layout, layout, progressView, 0);
        } else {
            // Only tv_progress is required, so this message always names that one ID.
            String missingID = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingID));
        }
    }

    @NonNull
    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return this.getRootLayout();
            case 1:
                return this.getRootLayout();
        }
        return this.getRootLayout();
    }
}
