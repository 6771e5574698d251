/*
 * Watches two basket screen values, picked by kind. For kind 0, a non-null paid amount redraws the
 * whole order list. For any other kind, the message is shown in an information dialog titled with
 * the payment-impossible error string.
 */
package app.basket;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import by.syvetia.railwayclient.presentation.basket.BasketActivity;
import by.syvetia.railwayclient.utils.dialogs.InfoDialog;
import by.rw.client.R;

import java.math.BigDecimal;

public final class BasketValueObserver implements Observer {
  public final int kind;

  public final BasketActivity activity;

  public BasketValueObserver(BasketActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0: {
        BasketActivity basketActivity = this.activity;
        BigDecimal paid = (BigDecimal) value;
        // The amount itself is not read further; a non-null value only signals that every row must
        // be rebound, and null does nothing.
        if (paid != null) {
          RecyclerView.Adapter adapter = basketActivity.adapter;
          // redraw the whole list
          if (adapter != null)
            adapter.notifyDataSetChanged();
        } 
        return;
      }
      default: {
        BasketActivity basketActivity = this.activity;
        String message = (String) value;
        InfoDialog infoDialog = new InfoDialog();
        String title = basketActivity.getString(R.string.error_payment_impossible);
        // Title override is switched off and the title and info fields are set directly before
        // showInfo. The message goes in unchanged, with no null check here.
        infoDialog.setTitleOverrideEnabled(false);
        infoDialog.title = title;
        infoDialog.info = message;
        FragmentManager fragmentManager = basketActivity.getSupportFragmentManager();
        infoDialog.showInfo(fragmentManager);
        return;
      }
    }
  }
}
