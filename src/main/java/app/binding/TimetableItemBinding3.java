/*
 * Binds a timetable card layout to typed fields: a divider, a nested board view wrapped through
 * TimetableItemBinding.bindRouteItem, a cruising-mode exception row and cruising-mode text views,
 * all found by id under a CardView root. bind checks each required child in turn and then calls
 * the constructor, which stores the card, the board binding, the exception row and the
 * cruising-mode texts. getRoot returns the card for the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import by.rw.client.R;

public final class TimetableItemBinding3 implements ViewBinding {
    /**
     * Binding for the nested child with id list_item_board_base, made while bind runs.
     */
    public final TimetableItemBinding board;
    public final LinearLayout cruisingModeExcept;
    public final AppCompatTextView cruisingModeExceptText;
    public final AppCompatTextView cruisingModeText;
    public final CardView root;

    public TimetableItemBinding3(CardView cardView, View view, TimetableItemBinding timetableItemBinding, LinearLayout linearLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.root = cardView;
        this.board = timetableItemBinding;
        this.cruisingModeExcept = linearLayout;
        this.cruisingModeText = appCompatTextView;
        this.cruisingModeExceptText = appCompatTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }

    /**
     * Each lookup sets i before it runs, so the thrown message names the first id that is missing.
     */
    public static TimetableItemBinding3 bind(View view) {
        int i = R.id.divider_horizontal;
        View dividerView = ViewBindings.findChildViewById(view, i);
        if (dividerView != null) {
            i = R.id.list_item_board_base;
            View boardView = ViewBindings.findChildViewById(view, i);
            if (boardView != null) {
                // The board child is wrapped as soon as it is found, so bindRouteItem runs even
                // when a later lookup fails and bind throws.
                TimetableItemBinding boardBinding = TimetableItemBinding.bindRouteItem(boardView);
                i = R.id.ll_station_timetable_cruising_mode_except;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.tv_station_timetable_cruising_mode;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView != null) {
                        i = R.id.tv_station_timetable_cruising_mode_except;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView2 != null) {
                            i = R.id.tv_station_timetable_item_route;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView3 != null) {
                                // The cast of view to CardView throws ClassCastException if the
                                // root is another type.
                                return new TimetableItemBinding3((CardView) view, dividerView, boardBinding, linearLayout, appCompatTextView, appCompatTextView2, appCompatTextView3);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, with the divider and board
        // present but the exception row absent, i is ll_station_timetable_cruising_mode_except and
        // that name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
