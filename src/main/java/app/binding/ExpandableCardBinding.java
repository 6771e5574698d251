/*
 * Holds typed references into a card layout with a ConstraintLayout root: a button, a nested
 * TicketRouteBinding for an included section, and four text views. Instances come only from the
 * public constructor, which takes every view of the layout in a fixed order; getRoot returns the
 * root view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ExpandableCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button button;

    public final TicketRouteBinding includedBinding;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    /**
     * Arguments are positional and several share a type, so passing the TextViews out of order
     * still compiles and points textView1 through textView4 at the wrong views.
     */
    public ExpandableCardBinding(ConstraintLayout rootView, Button button, CardView cardView, View divider,
            ImageView imageView, TextView routeTransferCount, ConstraintLayout rowTransfer,
            TicketRouteBinding includedBinding, ScrollView scrollViewTransfer, TextView textView,
            TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = rootView;
        this.button = button;
        this.includedBinding = includedBinding;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
