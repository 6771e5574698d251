/*
 * Holds typed references to a tab row made of a LinearLayout root with two AppCompatTextView
 * children, one for places and one for a short name. bind looks both children up under an existing
 * root and builds the holder, and getRoot hands back that root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import by.rw.client.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarTypeTabBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView tabCarTypePlaces;

  public final AppCompatTextView tabCarTypeShortName;

  public CarTypeTabBinding(LinearLayout rootView,
      AppCompatTextView tabCarTypePlaces,
      AppCompatTextView tabCarTypeShortName) {
    this.rootView = rootView;
    this.tabCarTypePlaces = tabCarTypePlaces;
    this.tabCarTypeShortName = tabCarTypeShortName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks the children up in declaration order and sets id before each lookup, so a break leaves
   * id on the first missing view; for example, if the places view is found but the short-name view
   * is absent, the message names tv_tab_car_type_short_name.
   */
  public static CarTypeTabBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tab_car_type_places;
      AppCompatTextView tvTabCarTypePlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCarTypePlaces == null) {
        break missingId;
      }

      id = R.id.tv_tab_car_type_short_name;
      AppCompatTextView tvTabCarTypeShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCarTypeShortName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other type throws ClassCastException here,
      // after both children were found.
      return new CarTypeTabBinding((LinearLayout) rootView, tvTabCarTypePlaces,
          tvTabCarTypeShortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
