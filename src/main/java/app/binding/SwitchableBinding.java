/*
 * Wraps a root view whose concrete type depends on kind: a TextView for kind 0, a FrameLayout for
 * kind 1, and a LinearLayout for kind 2 or any other value. The constructor stores both views as
 * Object, and getRoot casts content to the type that kind selects.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SwitchableBinding implements ViewBinding {
    public final Object content;
    public final Object extra;

    /**
     * Layout variant this binding was created for; decides the root view's type.
     */
    public final int kind;
    public SwitchableBinding(
            @NonNull View contentView,
            @NonNull View extraView,
            int kind
    ) {
        this.kind = kind;
        this.content = contentView;
        this.extra = extraView;
    }

    @NonNull
    public LinearLayout getLayout() {
        // Both branches cast content to LinearLayout. Call this only when content holds a
        // LinearLayout, as it does for kind 2.
        switch (this.kind) {
            case 2:
                return (LinearLayout) this.content;
            default:
                return (LinearLayout) this.content;
        }
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 0:
                return (TextView) this.content;
            case 1:
                return (FrameLayout) this.content;
            case 2:
                return this.getLayout();
        }
        return this.getLayout();
    }

}
