/*
 * Applies basket updates to the basket screen for kind 0, and shows an information dialog with a
 * message for any other kind. For a new basket it clears a lingering snackbar, sets the toolbar
 * title by payment state, and scrolls to the top when the basket is in payment or holds nothing
 * real. It then passes the items to the adapter through a DiffUtil pass and raises the expiry
 * dialog if needed. The snackbar reference is a static WeakReference on BasketActivity, shared by
 * every instance.
 */
package app.basket;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import by.syvetia.railwayclient.presentation.basket.BasketActivity;
import by.syvetia.railwayclient.presentation.signup.BaseDialogActivity;
import by.syvetia.railwayclient.utils.dialogs.ActionDialog;
import by.rw.client.R;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

import basket.orders.BasketListPartsKt;
import basket.orders.ListDiffCallback;
import basket.orders.OrderAdapter;
import payment.EmptyItem;
import payment.PaymentBasket;

public final class BasketStateObserver implements Observer {
  public final int kind;

  public final BasketActivity activity;

  public BasketStateObserver(BasketActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0: {
        BasketActivity basketActivity = this.activity;
        PaymentBasket basket = (PaymentBasket) value;
        // dismiss the snackbar that is still shown
        WeakReference<Snackbar> weakReference = BasketActivity.lastSnackbar;
        // The reference is null until a snackbar has been stored, and get() returns null once the
        // snackbar has been collected, so both are checked.
        if (weakReference != null) {
          BaseTransientBottomBar snackbar = weakReference.get();
          if (snackbar != null)
            snackbar.dismiss(); 
        } 
        boolean paymentInProgress = BasketListPartsKt.getDetails(basket).isInPayment();
        BasketActivityViewsKt.getBinding2(basketActivity).toolbar.setTitle(basketActivity.getString(paymentInProgress ? R.string.title_cart_payment : R.string.cart));
        // A basket counts as empty either with no items or with exactly one EmptyItem placeholder:
        // a list holding only an EmptyItem has item count 1 and takes this branch just like an
        // empty list.
        if (paymentInProgress || basket.isEmpty() || (basket.getItemCount() == 1 && kotlin.collections.CollectionsKt.first(basket) instanceof EmptyItem)) {
          basketActivity.dismissEripDialog();
          // scroll the list smoothly back to the first item
          RecyclerView recyclerView = BasketActivityViewsKt.getBinding2(basketActivity).recyclerBasket;
          // No scroll is attempted while layout is suppressed; without a layout manager only an
          // error is logged.
          if (!recyclerView.isLayoutSuppressed()) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
              Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
            } else {
              recyclerView.smoothScrollToPosition(0);
            } 
          } 
        } 
        OrderAdapter orderAdapter = basketActivity.adapter;
        if (orderAdapter != null)
        {
          // The diff is computed against the adapter's old items before they are replaced;
          // swapping these steps would compare the new list with itself and dispatch no changes.
          androidx.recyclerview.widget.DiffUtil.DiffResult diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(new ListDiffCallback(orderAdapter.getBasketItems(), basket));
          orderAdapter.setBasketItems(basket);
          diffResult.dispatchUpdatesTo(orderAdapter);
        } 
        // The expiry dialog is skipped when the activity was started with FOR_CLEAR_BASKET set to
        // true; the extra defaults to false when absent.
        if (!basketActivity.getIntent().getBooleanExtra("FOR_CLEAR_BASKET", false) && BasketListPartsKt.getDetails(basket).isExpired()) {
          ActionDialog actionDialog = new ActionDialog();
          String title = basketActivity.getString(R.string.title_dialog_expired);
          actionDialog.setTitle(title);
          String info = basketActivity.getString(R.string.info_dialog_expired);
          actionDialog.setInfo(info);
          actionDialog.setListener(new BasketActionListener(basketActivity));
          // The dialog's describe() value is the lookup tag, and the dialog is shown only when no
          // fragment with that tag exists, so repeated updates while expired don't stack copies.
          if (basketActivity.getSupportFragmentManager().findFragmentByTag(actionDialog.describe()) == null) {
            FragmentManager fragmentManager = basketActivity.getSupportFragmentManager();
            actionDialog.show(fragmentManager, false);
          } 
        } 
        return;
      }
      default: {
        BaseDialogActivity dialogActivity = this.activity;
        String message = (String) value;
        // A null message becomes an empty string, and the title is always empty.
        dialogActivity.showInformationDialog("", message == null ? "" : message, null);
        return;
      }
    }
  }
}
