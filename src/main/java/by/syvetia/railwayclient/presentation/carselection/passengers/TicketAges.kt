/*
 * Parcelable age thresholds for child and free tickets, plus the cap on passenger count.
 */
package by.syvetia.railwayclient.presentation.carselection.passengers

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketAges(
    val childrenTicketAge: Int,
    val freeTicketAge: Int,
    val maxNumberOfPassengers: Int,
) : Parcelable
