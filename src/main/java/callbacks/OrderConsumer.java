/*
 * An Rx consumer that branches on the kind set at construction, using a target and one captured
 * argument together with the received value. Kind 0 stores the captured user info in the target's
 * settings and ignores the received value. Kind 1 resets the basket with an empty token and runs
 * the captured action, but only when the received flag is true. Any other kind routes a received
 * load state into one of the orders view model's live data, chosen by the captured tab.
 */
package callbacks;

import androidx.lifecycle.MutableLiveData;

import app.basket2.BasketService;

import app.filter2.FilterList;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.railway.model.LoadState;

import app.observers.OrdersViewModel;

import orders.OrderTab;

import account.UserInfo;

public final class OrderConsumer implements Consumer {
  public final int kind;
  public final Object target;
  public final Object argument;

  public OrderConsumer(Object obj, Object obj2, int i) {
    this.kind = i;
    this.target = obj;
    this.argument = obj2;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0:
        FavoriteSync favoriteSync = (FavoriteSync) this.target;
        UserInfo userInfo = (UserInfo) this.argument;
        UserInfo it2 = (UserInfo) obj;
        Intrinsics.checkNotNullParameter(favoriteSync, "this$0");
        Intrinsics.checkNotNullParameter(userInfo, "$userInfo");
        favoriteSync.settings.setUserInfo(userInfo);
        return;
      case 1:
        BasketService basketService = (BasketService) this.target;
        Function0 action = (Function0) this.argument;
        Boolean succeed = (Boolean) obj;
        Intrinsics.checkNotNullParameter(basketService, "this$0");
        Intrinsics.checkNotNullParameter(action, "$action");
        Intrinsics.checkNotNullExpressionValue(succeed, "succeed");
        if (succeed.booleanValue()) {
          // The basket reset is requested before the action is invoked.
          basketService.createBasket("", false);
          action.invoke();
          return;
        }
        return;
      default:
        OrdersViewModel ordersViewModel = (OrdersViewModel) this.target;
        OrderTab orderType = (OrderTab) this.argument;
        LoadState loadState = (LoadState) obj;
        Intrinsics.checkNotNullParameter(ordersViewModel, "this$0");
        Intrinsics.checkNotNullParameter(orderType, "$orderType");
        // This is read once, up front. Only the archive tab (ordinal 2) passes this flag to the
        // mapper; the other tabs pass false.
        final boolean z = ordersViewModel.getOrdersRepository().isFilteringEnabled();
        // Ordinals 0 to 3 select the upcoming, ongoing, archive and cancelled live data in that
        // order. For example, ordinal 3 writes the mapped state to cancelledState with filtering
        // off.
        final int iOrdinal = orderType.ordinal();
        if (iOrdinal == 0) {
          MutableLiveData upcomingLiveData = ordersViewModel.upcomingState;
          FilterList.Companion filterListMapper = FilterList.Companion;
          Intrinsics.checkNotNullExpressionValue(loadState, "loadedOrders");
          upcomingLiveData.setValue(filterListMapper.map(loadState, false));
          return;
        } else if (iOrdinal == 1) {
          MutableLiveData ongoingLiveData = ordersViewModel.ongoingState;
          FilterList.Companion filterListMapper2 = FilterList.Companion;
          Intrinsics.checkNotNullExpressionValue(loadState, "loadedOrders");
          ongoingLiveData.setValue(filterListMapper2.map(loadState, false));
          return;
        } else if (iOrdinal == 2) {
          MutableLiveData archiveLiveData = ordersViewModel.archiveState;
          FilterList.Companion filterListMapper3 = FilterList.Companion;
          Intrinsics.checkNotNullExpressionValue(loadState, "loadedOrders");
          archiveLiveData.setValue(filterListMapper3.map(loadState, z));
          return;
        } else if (iOrdinal != 3) {
          return;
        } else {
          MutableLiveData cancelledLiveData = ordersViewModel.cancelledState;
          FilterList.Companion filterListMapper4 = FilterList.Companion;
          Intrinsics.checkNotNullExpressionValue(loadState, "loadedOrders");
          cancelledLiveData.setValue(filterListMapper4.map(loadState, false));
          return;
        }
    }
  }
}
