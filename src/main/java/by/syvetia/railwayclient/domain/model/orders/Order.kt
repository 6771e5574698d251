package by.syvetia.railwayclient.domain.model.orders

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import by.syvetia.railwayclient.domain.enums.orders.TrainLine as SeatLevel
import app.status.PaymentStatus

import by.syvetia.railwayclient.domain.model.entities.Station

import java.math.BigDecimal
import java.util.Date

/**
 * Sealed, so subclasses stay in this package and module and a when over Order can be exhaustive.
 */
abstract class Order() {
    abstract val id: Long
    open val train: TrainInfo get() = trainInfo
    abstract val status: PaymentStatus
    open val departure: RouteEndPointInfo get() = departureInfo
    open val arrival: RouteEndPointInfo get() = arrivalInfo
    open val price: BigDecimal get() = cost

    @Parcelize
    data class TrainInfo(
        @JvmField var number: String? = null,
        @JvmField var line: SeatLevel? = null,
        @JvmField var title: String? = null
    ) : Parcelable {
        /**
         * Runs only on construction, copy included: "7*" becomes "7", null stays null; later
         * assignments to number keep asterisks.
         */
        init {
            // Train numbers may carry asterisks; keep only the plain number
            number = number?.replace("*", "")
        }
    }

    @Parcelize
    data class RouteEndPointInfo(
        @JvmField
        var stationCode: String = "",
        @JvmField var date: Date? = null,
        @JvmField var time: String? = null,
        var station: Station? = null
    ) : Parcelable

    // The names under which the order classes (OrderBase, BasketOrder) and Room's DAOs give these.
    abstract val trainInfo: TrainInfo
    abstract val departureInfo: RouteEndPointInfo
    abstract val arrivalInfo: RouteEndPointInfo
    abstract val cost: BigDecimal

    /** The departure end point, as the order list comparators ask for it. */
    fun departure(): RouteEndPointInfo = departureInfo
}
