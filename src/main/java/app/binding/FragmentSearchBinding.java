/*
 * Keeps the views of a search screen with a price filter as public final fields, each passed in
 * once through the constructor, and getRoot returns the outer ConstraintLayout. The price filter
 * is a RangeBar from the materialrangebar library with text labels kept beside it. Two of the
 * sections reuse one included layout type.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.appyvet.materialrangebar.RangeBar;

import androidx.viewbinding.ViewBinding;

public final class FragmentSearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ActionsBinding appBar;

  /**
   * headerSection and footerSection are two separate instances of the same TripDateBinding type,
   * so code must pick the right one by field, not by type.
   */
  public final TripDateBinding headerSection;

  public final LinearLayout layoutPrices;

  public final CompartmentTypeBinding panel;

  public final TripDateBinding footerSection;

  public final TimetableItemBinding toolbar;

  public final CardView cardFilter;

  public final TextView labelFrom;

  /**
   * A RangeBar widget from the com.appyvet.materialrangebar library, kept alongside the labelFrom
   * and labelTo text views.
   */
  public final RangeBar priceRangeBar;

  public final TextView labelTo;

  public final AppCompatTextView priceInfoLabel;

  public FragmentSearchBinding(ConstraintLayout rootView, FrameLayout frame,
      ActionsBinding appBar, IncludedLayoutBinding included, CoordinatorLayout frameContent,
      TripDateBinding headerSection, LinearLayout layoutPrices, CompartmentTypeBinding panel,
      TripDateBinding footerSection, TimetableItemBinding toolbar, CardView cardFilter,
      TextView labelFrom, RangeBar priceRangeBar, TextView labelTo, TextView menuCurrency,
      NestedScrollView scrollView, AppCompatTextView priceInfoLabel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerSection = headerSection;
    this.layoutPrices = layoutPrices;
    this.panel = panel;
    this.footerSection = footerSection;
    this.toolbar = toolbar;
    this.cardFilter = cardFilter;
    this.labelFrom = labelFrom;
    this.priceRangeBar = priceRangeBar;
    this.labelTo = labelTo;
    this.priceInfoLabel = priceInfoLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
