package orders.cards

import android.widget.ImageView
import android.widget.TextView
import app.binding.TrainCardBinding
import by.syvetia.railwayclient.domain.model.orders.Order
import orders.OrderBase

// The names the order cards use for the views of the train card and the end points of an order.

internal val TrainCardBinding.routeName: TextView get() = textRouteName
internal val TrainCardBinding.trainType: TextView get() = textTrainType
internal val TrainCardBinding.trainImage: ImageView get() = imageTrainType
internal val TrainCardBinding.trainNumber: TextView get() = textTrainNumber

internal val OrderBase.departureStop: Order.RouteEndPointInfo get() = departureInfo
internal val OrderBase.arrivalStop: Order.RouteEndPointInfo get() = arrivalInfo
