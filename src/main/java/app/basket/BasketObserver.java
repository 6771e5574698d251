/*
 * Reacts to two LiveData streams of the basket screen, picked by kind. Kind 0 pushes each new
 * payment status into the order list adapter. Any other kind shows or hides the progress dialog
 * according to a loading state.
 */
package app.basket;

import androidx.lifecycle.Observer;

import by.syvetia.railwayclient.presentation.basket.BasketActivity;
import by.syvetia.railwayclient.presentation.signup.BaseDialogActivity;
import loading.LoadingState;
import basket.orders.OrderAdapter;
import app.status.PaymentStatus;

public final class BasketObserver implements Observer {
  public final int kind;

  public final BasketActivity activity;

  public BasketObserver(BasketActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0: {
        BasketActivity basketActivity = this.activity;
        PaymentStatus orderStatus = (PaymentStatus) value;
        OrderAdapter adapter = basketActivity.adapter;
        // The adapter is null until the activity creates it; a status arriving before then is
        // dropped here, not kept.
        if (adapter != null) {
          adapter.setOrderStatus(orderStatus);
        } 
        return;
      }
      default: {
        // BasketActivity is used through its BaseDialogActivity type, which supplies the progress
        // dialog methods.
        BaseDialogActivity dialogActivity = this.activity;
        LoadingState loadingState = (LoadingState) value;
        if (loadingState.getLoading()) {
          dialogActivity.showProgressDialog(loadingState.getMessage());
        } else {
          dialogActivity.hideProgressDialog();
        } 
        return;
      }
    }
  }
}
