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
sealed class Order() {
    abstract val id: Long
    abstract val train: TrainInfo
    abstract val status: PaymentStatus
    abstract val departure: RouteEndPointInfo
    abstract val arrival: RouteEndPointInfo
    abstract val price: BigDecimal

    @Parcelize
    data class TrainInfo(
        var number: String? = null,
        var line: SeatLevel? = null,
        var title: String? = null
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
        var stationCode: String = "",
        val date: Date? = null,
        val time: String? = null,
        val station: Station? = null
    ) : Parcelable
}
