package orders.cards

import by.syvetia.railwayclient.domain.model.orders.Order

/**
 * The train type code of an order's train ("L3", the line's name), as `k0_2.E` reads it; empty
 * when the line is unknown.
 */
val Order.TrainInfo.trainType: String
    get() = line?.name.orEmpty()
