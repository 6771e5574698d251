/*
 * Base renderer for train order cards. Construction requires a departure stop. bindRouteInfo casts
 * the given binding to TrainCardBinding and the holder's binding to ListItemUserOrderBinding. It
 * fills in the route, train type, image and number, then shows either the activation button or the
 * details button.
 */
package orders.cards

import android.widget.FrameLayout
import androidx.fragment.app.k0_2
import androidx.viewbinding.ViewBinding
import by.rw.client.databinding.ListItemUserOrderBinding
import app.binding.TrainCardBinding
import app.localization.stationNameOrDefault
import views.hide
import views.show
import by.rw.client.R
import order.HasNumber
import orders.OrderBase
import orders.OrderTab
import orders.ui.OrdersAdapter
import recycler.ViewRenderer
import java.util.Objects

abstract class AbstractOrderViewHolder<Order : OrderBase>(
   holder: OrdersAdapter.ViewHolder,
   order: Order,
   layout: FrameLayout
) : ViewRenderer<OrdersAdapter.ViewHolder, Order>(holder, order, layout) {

   init {
      // A missing departure stop fails at construction with NullPointerException, not later during
      // bind.
      Objects.requireNonNull(order.departureStop)
   }

   fun bindRouteInfo(item: Order, viewBinding: ViewBinding) {
      // Any binding that is not a TrainCardBinding throws ClassCastException here.
      val trainCardBinding = viewBinding as TrainCardBinding
      val context = trainCardBinding.root.context

      trainCardBinding.routeName.text = context.getString(
         R.string.divided_with_dash,
         stationNameOrDefault(item.departureStop.station),
         stationNameOrDefault(item.arrivalStop.station)
      )

      val (trainCaption, imageResId) = k0_2.E(item.train.trainType)
      trainCardBinding.trainType.text = trainCaption
      trainCardBinding.trainImage.setImageResource(imageResId)

      // When the number is null, this method sets neither the view's visibility nor its text.
      item.train.number?.let {
         trainCardBinding.trainNumber.apply {
            show()
            text = it
         }
      }

      val itemBinding = holder.binding as ListItemUserOrderBinding

      // Example: a HasNumber order in NOT_ACTIVATED shows the activation button and hides details.
      // Every other order shows details. Either button uses the holder as its click listener.
      if (item is HasNumber
         && item.orderType == OrderTab.NOT_ACTIVATED
      ) {
         itemBinding.buttonGoToActivation.apply {
            show()
            setOnClickListener(holder)
         }
         itemBinding.buttonOrderDetails.hide()
      } else {
         itemBinding.buttonOrderDetails.apply {
            show()
            setOnClickListener(holder)
         }
         itemBinding.buttonGoToActivation.hide()
      }
   }
}
