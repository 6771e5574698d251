/*
 * Observes boolean values for the timetable container's header buttons, with the id choosing which
 * one. Id 0 treats the value as whether filters are active and swaps the filtration button's icon;
 * any other id treats it as the favourite flag and updates the favourites button.
 */
package app.timetable3;

import android.view.View;
import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment;
import by.rw.client.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

public final class TimetableButtonsObserver implements Observer {
    public final TimetableContainerFragment fragment;
    public final int id;

    public TimetableButtonsObserver(TimetableContainerFragment timetableContainerFragment, int i) {
        this.id = i;
        this.fragment = timetableContainerFragment;
    }

    @Override
    public final void onChanged(Object data) {
        switch (this.id) {
            case 0: {
                TimetableContainerFragment timetableContainerFragment = this.fragment;
                Boolean bool = (Boolean) data;
                Intrinsics.checkNotNullParameter(timetableContainerFragment, "this$0");
                FloatingActionButton fab = timetableContainerFragment.getBinding().fabFiltration;
                // A null value fails here, before the unboxing below.
                Intrinsics.checkNotNullExpressionValue(bool, "hasActiveFilters");
                // For example, true shows ic_filter_active and false shows ic_filter, so the icon
                // follows every change in the filter state.
                fab.setImageResource(bool.booleanValue() ? R.drawable.ic_filter_active : R.drawable.ic_filter);
                break;
            }
            default: {
                TimetableContainerFragment timetableContainerFragment = this.fragment;
                Boolean bool = (Boolean) data;
                Intrinsics.checkNotNullParameter(timetableContainerFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "favorite");
                boolean booleanValue = bool.booleanValue();
                ImageButton imageButton = timetableContainerFragment.getBinding().buttonFavorites;
                // The activated state follows the flag; for example, true marks the route as a
                // favourite.
                imageButton.setActivated(booleanValue);
                // The button is made visible whenever a value arrives, whether true or false, and
                // this observer never hides it.
                imageButton.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
