package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a tariff row. The price, currency and label views are held as Object, so callers must cast
 * them back to TextView before use.
 */
public final class TariffItemBinding implements ViewBinding {
  // Layout variant selector; always 0 for this binding.
  public final int type;

  public final ConstraintLayout rootView;

  public final TextView itemPlacement;

  public final TextView itemText;

  public final Object priceValue;

  public final Object tariffCurrency;

  public final Object tariffLabel;

  public TariffItemBinding(ConstraintLayout rootView, TextView itemPlacement,
      TextView itemText, TextView priceValue, TextView tariffCurrency,
      TextView tariffLabel) {
    this.type = 0;
    this.rootView = rootView;
    this.itemPlacement = itemPlacement;
    this.itemText = itemText;
    this.priceValue = priceValue;
    this.tariffCurrency = tariffCurrency;
    this.tariffLabel = tariffLabel;
  }

  /**
   * Both branches delegate to getRootLayout, so every type value yields rootView.
   */
  @Override
  public View getRoot() {
    switch (type) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  public ConstraintLayout getRootLayout() {
    switch (type) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * All five TextViews must exist under rootView, and rootView must be a ConstraintLayout or the
   * final cast throws ClassCastException. A missing view is reported only for the first one
   * absent, in lookup order.
   */
  public static TariffItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_placement;
      TextView itemPlacement = ViewBindings.findChildViewById(rootView, id);
      if (itemPlacement == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.tariff_currency;
      TextView tariffCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tariffCurrency == null) {
        break missingId;
      }

      id = R.id.tariff_label;
      TextView tariffLabel = ViewBindings.findChildViewById(rootView, id);
      if (tariffLabel == null) {
        break missingId;
      }

      return new TariffItemBinding((ConstraintLayout) rootView, itemPlacement, itemText, priceValue,
          tariffCurrency, tariffLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
