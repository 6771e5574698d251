/*
 * Holds the ConstraintLayout root of a status layout and its status text. No bind method is
 * defined here, so instances come only from direct constructor calls.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class StatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView statusText;

    public StatusBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ConstraintLayout constraintLayout3,
            @NonNull ProgressBar progressBar,
            @NonNull TextView textView,
            @NonNull TextView textView2
    ) {
        this.root = constraintLayout;
        // Of the two TextView arguments, the first one becomes statusText.
        this.statusText = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
