/*
 * A single Rx consumer class. The kind fixed at construction selects one of eighteen handlers for
 * a received value, and the target object is the receiver of the work. The handlers log errors,
 * map HTTP status codes to a callback, drive basket payment state, turn load states into live data
 * for board and orders screens, report passenger errors, publish station lists and log a favorites
 * analytics event. Each branch casts the target and the value to its own types, so a kind paired
 * with the wrong target fails with a ClassCastException.
 */
package callbacks;

import androidx.lifecycle.MutableLiveData;

import analytics.events.AnalyticsEvent;

import app.ui.listeners.ArchiveViewModel;

import app.basket2.BasketService;

import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType;

import app.board.BoardTab;
import app.board.BoardViewModel;

import app.board2.OnlineBoard;

import by.syvetia.railwayclient.data.api.dto.ErrorMessage;
import by.syvetia.railwayclient.domain.model.PassengerItem;
import by.syvetia.railwayclient.infrastructure.workers.DirectoriesUpdateWorker;
import by.syvetia.railwayclient.infrastructure.workers.StationsCacheWorker;
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment;
import by.rw.client.R;

import app.basket.viewmodel.BasketViewModel;

import app.favorites3.FavoritesViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import app.livedata.SingleLiveEvent;

import loading.LoadingState;

import app.logging.Logger;

import app.railway.model.LoadState;
import app.railway.model.LoadingData;
import app.railway.model.Outcome;
import app.railway.model.Payment;

import retrofit2.Response;

import app.observers.OrdersViewModel;
import app.observers.RepeatOrderViewModel;

import app.fare.PassengersDataViewModel;

import app.passengers.DirectoriesViewModel;
import viewmodel.AddEditPassengerViewModel;

import payment.SuccessfulPaymentInfo;

import app.status.PaymentStatus;

import app.order.Order2;

import app.events.config.ResourceUtils;

import app.datesearch.SearchViewModel;

import app.timetable3.TimetableViewModel;

import app.presentation.PassengerMapper;

public final class ResultConsumer implements Consumer {
  public final int kind;
  public final Object target;

  public ResultConsumer(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.kind) {
      // Kinds 0 and 1 only log the received error against their target.
      case 0:
        final FavoriteSync favoriteSync = (FavoriteSync) this.target;
        final Throwable e2 = (Throwable) obj;
        Intrinsics.checkNotNullParameter(favoriteSync, "this$0");
        Logger.error(favoriteSync, e2);
        return;
      case 1:
        final PassengerMapper passengerMapper = (PassengerMapper) this.target;
        final Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(passengerMapper, "this$0");
        Logger.error(passengerMapper, th);
        return;
      case 2:
        final Function0 onInvalidToken = (Function0) this.target;
        final Response apiResponse = (Response) obj;
        Intrinsics.checkNotNullParameter(onInvalidToken, "$onInvalidToken");
        // Only a raw HTTP status of 401 or 503 triggers the callback; a 500, for example, is
        // ignored.
        if (ArraysKt.contains(new Integer[]{401, 503}, Integer.valueOf(apiResponse.raw().code()))) {
          onInvalidToken.invoke();
          return;
        }
        return;
      case 3:
        BasketService service = (BasketService) this.target;
        final PaymentStatus status = (PaymentStatus) obj;
        Intrinsics.checkNotNullParameter(service, "this$0");
        // Every status is published first, before the branches below react to it.
        service.getPaymentEvents().setValue(status);
        PaymentStatus paid = PaymentStatus.PAID;
        // On PAID, the payment info stored by kind 6 is republished if present. ISSUED calls
        // startPaymentStatusCheck. Any other status resets the basket with an empty token.
        if (status == paid) {
          SuccessfulPaymentInfo successfulPayment = service.currentBasket;
          if (successfulPayment != null) {
            service.getBasketEvents().setValue(successfulPayment);
            return;
          }
          return;
        } else if (status == PaymentStatus.ISSUED) {
          service.startPaymentStatusCheck();
          return;
        } else if (status != paid) {
          service.createBasket("", false);
          return;
        }
        return;
      // Kinds 4 and 5 only log a progress message for their worker; the received value is not
      // read.
      case 4:
        final DirectoriesUpdateWorker directoriesWorker = (DirectoriesUpdateWorker) this.target;
        Intrinsics.checkNotNullParameter(directoriesWorker, "this$0");
        Logger.debug(directoriesWorker, "Checking for directories updates...");
        return;
      case 5:
        final StationsCacheWorker stationsWorker = (StationsCacheWorker) this.target;
        Intrinsics.checkNotNullParameter(stationsWorker, "this$0");
        Logger.debug(stationsWorker, "Checking for station dictionary updates...");
        return;
      case 6:
        BasketViewModel basketViewModel = (BasketViewModel) this.target;
        final Order2 result = (Order2) obj;
        Intrinsics.checkNotNullParameter(basketViewModel, "this$0");
        // Whatever the order type, the enabled state is reset and the basket is recreated with the
        // current token before the result is inspected.
        basketViewModel.getEnabledLiveData().setValue(new LoadingState(false, null, 2));
        final BasketService basketService = basketViewModel.getBasketService();
        basketService.createBasket(basketService.getToken(), false);
        // The order subtype decides the outcome. An extended order records payment info for kind
        // 3's PAID branch, a plain order cancels payment, and a basic order posts a declined
        // message. Anything else shows a toast and then cancels payment.
        if (result instanceof Order2.ExtendedOrder) {
          Intrinsics.checkNotNullExpressionValue(result, "result");
          Order2.ExtendedOrder order2ExtendedOrder = (Order2.ExtendedOrder) result;
          MutableLiveData messageLiveData = basketViewModel.getMessageLiveData();
          String str = order2ExtendedOrder.getComment();
          messageLiveData.setValue(str);
          final BasketService basketService2 = basketViewModel.getBasketService();
          PaymentSystemType paymentSystem = order2ExtendedOrder.getPayment();
          // A missing payment system defaults to BB_IA, so the stored payment info always has one.
          if (paymentSystem == null) {
            paymentSystem = PaymentSystemType.BB_IA;
          }
          basketService2.currentBasket = new SuccessfulPaymentInfo(order2ExtendedOrder.getDate(), order2ExtendedOrder.getAmount(), order2ExtendedOrder.getCurrency(), paymentSystem, order2ExtendedOrder.getPaid());
          return;
        } else if (result instanceof Order2.PlainOrder) {
          basketViewModel.cancelPayment();
          return;
        } else if (result instanceof Order2.BasicOrder) {
          String strO = ResourceUtils.getString(R.string.message_payment_declined);
          basketViewModel.getErrorEvent().setValue(strO);
          return;
        } else {
          // Only a NamedOrder supplies a label. Every other remaining subtype gets "unknown" and
          // therefore the finished-with-status message.
          String label = result instanceof Order2.NamedOrder ? ((Order2.NamedOrder) result).getLabel() : "unknown";
          if (Intrinsics.areEqual(label, "In Process")) {
            // The in-progress text takes the amount as its single argument; an amount of 12.5
            // formats as "12.5".
            String msg = String.format(ResourceUtils.getString(R.string.in_progress_error), Arrays.copyOf(new Object[]{String.valueOf(result.getAmount())}, 1));
            Intrinsics.checkNotNullExpressionValue(msg, "format(format, *args)");
            basketViewModel.getToastEvent().setValue(msg);
          } else {
            // The three arguments are the order number, then amount and currency joined by a space
            // (12.5 and USD give "12.5 USD"), then the label.
            final String msgFormat = String.format(ResourceUtils.getString(R.string.message_payment_finished_with_status), Arrays.copyOf(new Object[]{result.getNumber(), result.getAmount() + " " + result.getCurrency(), label}, 3));
            Intrinsics.checkNotNullExpressionValue(msgFormat, "format(format, *args)");
            basketViewModel.getToastEvent().setValue(msgFormat);
          }
          basketViewModel.cancelPayment();
          return;
        }
      case 7:
        BoardViewModel boardViewModel = (BoardViewModel) this.target;
        LoadState loadState = (LoadState) obj;
        Intrinsics.checkNotNullParameter(boardViewModel, "this$0");
        // Ordinal 0 carries the loaded board, 1 an error and 2 a loading phase; other ordinals are
        // ignored.
        int iOrdinal = loadState.getState().ordinal();
        if (iOrdinal != 0) {
          if (iOrdinal == 1) {
            MutableLiveData errorLiveData = boardViewModel.errorMessage;
            Throwable th2 = loadState.getError();
            // A null error sets the message to null rather than leaving an earlier message in
            // place.
            errorLiveData.setValue(th2 == null ? null : th2.getMessage());
            boardViewModel.loadingState.setValue(Boolean.FALSE);
            return;
          } else if (iOrdinal != 2) {
            return;
          } else {
            boardViewModel.loadingState.setValue(Boolean.TRUE);
            return;
          }
        }
        // On success, arriving and departing views of the same board go to two separate live data,
        // and the error is cleared. A null board changes nothing.
        OnlineBoard onlineBoard = (OnlineBoard) loadState.getData();
        if (onlineBoard != null) {
          boardViewModel.boardState.setValue(boardViewModel.filterBoardByTab(onlineBoard, BoardTab.ARRIVING));
          boardViewModel.filteredBoardState.setValue(boardViewModel.filterBoardByTab(onlineBoard, BoardTab.DEPARTING));
          boardViewModel.errorMessage.setValue(null);
          boardViewModel.loadingState.setValue(Boolean.FALSE);
          return;
        }
        return;
      case 8:
        OrdersViewModel ordersViewModel = (OrdersViewModel) this.target;
        LoadState loadState2 = (LoadState) obj;
        Intrinsics.checkNotNullParameter(ordersViewModel, "this$0");
        // Uses the same ordinal handling as kind 7.
        int iOrdinal2 = loadState2.getState().ordinal();
        if (iOrdinal2 != 0) {
          if (iOrdinal2 == 1) {
            ordersViewModel.pdfState.setValue(new LoadingData(false, null));
            Throwable th3 = loadState2.getError();
            ordersViewModel.postErrorMessage(th3 == null ? null : th3.getMessage());
            return;
          } else if (iOrdinal2 != 2) {
            return;
          } else {
            // While loading, the pdf state is true with a loading notification text. The other two
            // outcomes reset it to false with no text.
            ordersViewModel.pdfState.setValue(new LoadingData(true, ResourceUtils.getString(R.string.loading_notification)));
            return;
          }
        }
        // On success, the pdf state is reset and the loaded data becomes the selected order.
        ordersViewModel.pdfState.setValue(new LoadingData(false, null));
        ((MutableLiveData) ordersViewModel.selectedOrder).setValue(loadState2.getData());
        return;
      case 9:
        RepeatOrderViewModel repeatOrderViewModel = (RepeatOrderViewModel) this.target;
        LoadState writerWrapped = (LoadState) obj;
        Intrinsics.checkNotNullParameter(repeatOrderViewModel, "this$0");
        // The navigation event and the raw load state are passed to the view model's own handler.
        SingleLiveEvent singleLiveEvent = repeatOrderViewModel.navigationEvent;
        Intrinsics.checkNotNullExpressionValue(writerWrapped, "writerWrapped");
        repeatOrderViewModel.handleLoadState(singleLiveEvent, writerWrapped);
        return;
      case 10:
        ArchiveViewModel archiveViewModel = (ArchiveViewModel) this.target;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(archiveViewModel, "this$0");
        // Only the error's message, which may be null, is logged, not the throwable itself.
        Logger.error(archiveViewModel, throwable.getMessage());
        return;
      case 11:
        OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) this.target;
        final Payment pdfInfo = (Payment) obj;
        Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");
        OrdersViewModel viewModel = orderDetailsFragment.getViewModel();
        Intrinsics.checkNotNullExpressionValue(pdfInfo, "pdfInfo");
        // The emitted payment info goes to the fragment's view model to open the pdf.
        viewModel.openPdf(pdfInfo);
        return;
      case 12:
        // Delegates to a static handler; this branch does no null check of its own.
        PassengersDataViewModel.handleOutcome((PassengersDataViewModel) this.target, (Outcome) obj);
        return;
      case 13:
        FavoritesViewModel favoritesViewModel = (FavoritesViewModel) this.target;
        Throwable th4 = (Throwable) obj;
        Intrinsics.checkNotNullParameter(favoritesViewModel, "this$0");
        Logger.error(favoritesViewModel, th4);
        return;
      case 14:
        final AddEditPassengerViewModel passengerEditViewModel = (AddEditPassengerViewModel) this.target;
        Throwable throwable2 = (Throwable) obj;
        Intrinsics.checkNotNullParameter(passengerEditViewModel, "this$0");
        // A non-null message becomes a Failure that carries it. Otherwise the handled marker stays
        // null, so an error without a message falls back to a generic Error with the
        // something-went-wrong string.
        String message = throwable2.getMessage();
        Object handled = null;
        if (message != null) {
          Outcome.Failure<PassengerItem> apiError = new Outcome.Failure<>(new ErrorMessage("", message, ""));
          passengerEditViewModel.getPassengerResult().setValue(apiError);
          handled = Unit.INSTANCE;
        }
        if (handled == null) {
          Outcome.Error<PassengerItem> resourceError = new Outcome.Error<>(R.string.something_went_wrong);
          passengerEditViewModel.getPassengerResult().setValue(resourceError);
        }
        return;
      case 15:
        final DirectoriesViewModel directoriesViewModel = (DirectoriesViewModel) this.target;
        List cachedData = (List) obj;
        // A non-empty list is accepted with no further action; an empty one throws
        // IllegalArgumentException.
        Objects.requireNonNull(directoriesViewModel);
        if (cachedData.isEmpty()) {
          throw new IllegalArgumentException();
        }
        return;
      case 16:
        SearchViewModel searchViewModel = (SearchViewModel) this.target;
        List it2 = (List) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        // postValue may be called off the main thread; LiveData delivers the list on the main
        // thread later.
        searchViewModel.stations.postValue(it2);
        return;
      default:
        TimetableViewModel timetableViewModel = (TimetableViewModel) this.target;
        Boolean isRouteFavorite = (Boolean) obj;
        Intrinsics.checkNotNullParameter(timetableViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(isRouteFavorite, "isRouteFavorite");
        // Only a true flag logs the added-to-favorites event; false does nothing.
        if (isRouteFavorite.booleanValue()) {
          timetableViewModel.analyticsManager.logEvent(AnalyticsEvent.ADDED_ROUTE_TO_FAVORITES);
          return;
        }
        return;
    }
  }
}
