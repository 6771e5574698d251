/*
 * Holds typed references into a menu screen with a LinearLayout root and eight item containers.
 * The constructor takes eight images, eight texts, eight item views and a toolbar, and the item
 * views become container1 through container8 in order. getRoot returns the root view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.syvetia.railwayclient.presentation.views.BRWToolbar;

public final class MenuGridBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ConstraintLayout container1;

    public final ConstraintLayout container2;

    public final ConstraintLayout container3;

    public final ConstraintLayout container4;

    public final ConstraintLayout container5;

    public final ConstraintLayout container6;

    public final ConstraintLayout container7;

    public final ConstraintLayout container8;

    /**
     * The parameter order is images 1 to 8, texts 1 to 8, item views 1 to 8, then the toolbar.
     * Because the first 24 arguments come in same-typed groups of eight, a shifted argument still
     * compiles and stores the wrong view.
     */
    public MenuGridBinding(LinearLayout rootView, AppCompatImageView menuBlank1Image,
            AppCompatImageView menuBlank2Image, AppCompatImageView menuBlank3Image,
            AppCompatImageView menuBlank4Image, AppCompatImageView menuBlank5Image,
            AppCompatImageView menuBlank6Image, AppCompatImageView menuBlank7Image,
            AppCompatImageView menuBlank8Image, AppCompatTextView menuBlank1Text,
            AppCompatTextView menuBlank2Text, AppCompatTextView menuBlank3Text,
            AppCompatTextView menuBlank4Text, AppCompatTextView menuBlank5Text,
            AppCompatTextView menuBlank6Text, AppCompatTextView menuBlank7Text,
            AppCompatTextView menuBlank8Text, ConstraintLayout menuItem1View,
            ConstraintLayout menuItem2View, ConstraintLayout menuItem3View,
            ConstraintLayout menuItem4View, ConstraintLayout menuItem5View,
            ConstraintLayout menuItem6View, ConstraintLayout menuItem7View,
            ConstraintLayout menuItem8View, BRWToolbar mainScreenToolbar) {
        this.rootView = rootView;
        // Numbering carries over unchanged: menuItem1View becomes container1 and so on up to
        // menuItem8View, which becomes container8.
        this.container1 = menuItem1View;
        this.container2 = menuItem2View;
        this.container3 = menuItem3View;
        this.container4 = menuItem4View;
        this.container5 = menuItem5View;
        this.container6 = menuItem6View;
        this.container7 = menuItem7View;
        this.container8 = menuItem8View;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
