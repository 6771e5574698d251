/*
 * Parcelable state for one passenger type: current count, whether decrement and increment are
 * enabled, and visibility.
 */
package by.syvetia.railwayclient.presentation.carselection.passengers

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class NumberOfPassengers(
    val value: Int,
    val isValueDecEnabled: Boolean,
    val isValueIncEnabled: Boolean,
    val isVisible: Boolean,
) : Parcelable
