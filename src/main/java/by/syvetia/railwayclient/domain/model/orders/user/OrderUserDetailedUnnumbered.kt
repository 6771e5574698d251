/*
 * Holds one detailed unnumbered-ticket order of the user and lets it travel through an Android
 * Parcel. The primary constructor carries every parcelled field, and the no-argument constructor
 * fills those same fields with fixed defaults. writeToParcel and CREATOR.createFromParcel form a
 * pair that must stay in step: each field is written and read in the same order. Enums travel as
 * their names, dates and amounts as Serializable values, and the nested route, train and passenger
 * objects as their own parcel data. The ticket list and the pricing source sit outside the
 * constructor, so they are neither parcelled nor part of the data class equality, hashing or copy.
 */
package by.syvetia.railwayclient.domain.model.orders.user

import android.os.Parcel
import android.os.Parcelable

import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered
import by.syvetia.railwayclient.domain.model.orders.Order

import app.status.PaymentStatus

import app.types2.SearchCategory

import by.syvetia.railwayclient.domain.enums.orders.TariffType as PassengerCategory

import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem

import pricing.PricingSource

import order.HasNumber

import orders.OrderBase
import orders.OrderTab

import java.math.BigDecimal
import java.util.Date

data class OrderUserDetailedUnnumbered(
        override var id: Long,
        override var ticketId: Long?,
        override var status: PaymentStatus,
        @JvmField
        var createTime: Date,
        @JvmField
        var etsNum: String,
        override var orderType: OrderTab,
        @JvmField
        var unnumberedType: SearchCategory,
        override var departureInfo: Order.RouteEndPointInfo,
        override var arrivalInfo: Order.RouteEndPointInfo,
        override var trainInfo: Order.TrainInfo,
        @JvmField
        var passenger: DetailedUnnumbered.Passenger,
        override var cost: BigDecimal,
        @JvmField
        var ticketPrice: BigDecimal,
        @JvmField
        var tripCount: Int,
        @JvmField
        var activatedTripCount: Int,
        @JvmField
        var tariffType: PassengerCategory,
        @JvmField
        var tripsToActivate: Int,
        override var orderingTime: Date,
        @JvmField
        val paymentSystemType: PaymentSystem
) : OrderBase(), HasNumber, Parcelable {

    /**
     * Starts empty and is not written to the parcel, so a copy rebuilt by CREATOR has an empty
     * list until it is set again.
     */
    @JvmField
    var tickets: List<DetailedUnnumbered.Ticket> = emptyList()

    /**
     * Also not parcelled and unset by both constructors: null until the payment system is found
     * (an order read back offline has none).
     */
    @JvmField var pricingSource: PricingSource? = null

    /**
     * Builds a default object: ids and trip counters are -1, etsNum is empty, and both dates are
     * the moment of creation. Amounts are zero, and status, tab, category, tariff and payment
     * system get fixed enum constants.
     */
    constructor() : this(
            id = -1, ticketId = -1, status = PaymentStatus.PAID, createTime = Date(),
            etsNum = "", orderType = OrderTab.PAST, unnumberedType = SearchCategory.TRIPS,
            departureInfo = Order.RouteEndPointInfo(), arrivalInfo = Order.RouteEndPointInfo(),
            trainInfo = Order.TrainInfo(), passenger = DetailedUnnumbered.Passenger(),
            cost = BigDecimal.ZERO, ticketPrice = BigDecimal.ZERO, tripCount = -1,
            activatedTripCount = -1, tariffType = PassengerCategory.FULL, tripsToActivate = -1,
            orderingTime = Date(), paymentSystemType = PaymentSystem.BB_IA
    )

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<OrderUserDetailedUnnumbered> {

            // Reads the fields in exactly the order writeToParcel wrote them, so any change on one
            // side must be mirrored here. A missing string makes the !! throw. An enum name that
            // is unknown to the current constants makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(`in`: Parcel): OrderUserDetailedUnnumbered
                    = OrderUserDetailedUnnumbered(
                    id = `in`.readLong(),
                    ticketId = `in`.run { if (readInt() == 0) null else readLong() },
                    status = PaymentStatus.valueOf(`in`.readString()!!),
                    createTime = `in`.readSerializable() as Date,
                    etsNum = `in`.readString()!!,
                    orderType = OrderTab.valueOf(`in`.readString()!!),
                    unnumberedType = SearchCategory.valueOf(`in`.readString()!!),
                    departureInfo = kotlinx.parcelize.parcelableCreator<Order.RouteEndPointInfo>().createFromParcel(`in`),
                    arrivalInfo = kotlinx.parcelize.parcelableCreator<Order.RouteEndPointInfo>().createFromParcel(`in`),
                    trainInfo = kotlinx.parcelize.parcelableCreator<Order.TrainInfo>().createFromParcel(`in`),
                    passenger = kotlinx.parcelize.parcelableCreator<DetailedUnnumbered.Passenger>().createFromParcel(`in`),
                    cost = `in`.readSerializable() as BigDecimal,
                    ticketPrice = `in`.readSerializable() as BigDecimal,
                    tripCount = `in`.readInt(),
                    activatedTripCount = `in`.readInt(),
                    tariffType = PassengerCategory.valueOf(`in`.readString()!!),
                    tripsToActivate = `in`.readInt(),
                    orderingTime = `in`.readSerializable() as Date,
                    paymentSystemType = PaymentSystem.valueOf(`in`.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<OrderUserDetailedUnnumbered>(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // Copied to a local because the property is a var and cannot be smart-cast to non-null.
        val ticketId = this.ticketId
        // For example, a null id writes only 0, while an id of 42 writes 1 and then 42, which
        // matches the check in createFromParcel.
        if (ticketId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(ticketId)
        }
        dest.writeString(status.name)
        dest.writeSerializable(createTime)
        dest.writeString(etsNum)
        dest.writeString(orderType.name)
        dest.writeString(unnumberedType.name)
        // Each nested object writes its own fields inline. createFromParcel reads them back with
        // parcelableCreator for the same type, so their formats must match as well.
        departureInfo.writeToParcel(dest, flags)
        arrivalInfo.writeToParcel(dest, flags)
        trainInfo.writeToParcel(dest, flags)
        passenger.writeToParcel(dest, flags)
        dest.writeSerializable(cost)
        dest.writeSerializable(ticketPrice)
        dest.writeInt(tripCount)
        dest.writeInt(activatedTripCount)
        dest.writeString(tariffType.name)
        dest.writeInt(tripsToActivate)
        dest.writeSerializable(orderingTime)
        dest.writeString(paymentSystemType.name)
    }
}
