/*
 * Describes the tabs of the seat selection screen as a sealed set of three variants, each able to
 * give its title from a string resource and to build its own fragment. Every createFragment call
 * returns a new fragment whose arguments Bundle carries the variant's fields under fixed string
 * keys. All three variants write CARRIAGE_DTO, CARRIAGE and IS_SEAT_SELECTION_AVAILABLE, so a
 * fragment reading them must use the same spellings. Because the class is sealed, a when over
 * SeatSelectionTab can cover every variant without an else branch.
 */
package seatselection

import android.os.Bundle

import androidx.fragment.app.Fragment

import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageGraphicDTO
import by.syvetia.railwayclient.domain.model.Carriage
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.SchemeSeatsSelectionFragment
import by.rw.client.R

import app.events.config.ResourceUtils

sealed class SeatSelectionTab {
    abstract fun getTabTitle(): String
    abstract fun createFragment(): Fragment

    /**
     * Only this variant requires a non-null carriageDTO, and only this one also holds the pair of
     * scheme graphics, which it writes under two extra keys.
     */
    data class Scheme(
        val graphicsData: Pair<CarriageGraphicDTO, CarriageGraphicDTO>,
        val carriageDTO: CarriageDTO,
        val carriage: Carriage,
        val isSeatSelectionAvailable: Boolean,
    ) : SeatSelectionTab() {

        override fun getTabTitle(): String = ResourceUtils.getString(R.string.tab_titles_scheme)

        // The first graphic is the portrait scheme, the second one the landscape scheme.
        override fun createFragment(): Fragment =
            SchemeSeatsSelectionFragment().apply {
                // The arguments are assigned inside apply, so the fragment already holds them when
                // createFragment returns, before it is attached anywhere.
                arguments = Bundle().apply {
                    putParcelable("CARRIAGE_GRAPHIC_INFO_PORTRAIT", graphicsData.first)
                    putParcelable("CARRIAGE_GRAPHIC_INFO_LANDSCAPE", graphicsData.second)
                    putParcelable("CARRIAGE_DTO", carriageDTO)
                    putParcelable("CARRIAGE", carriage)
                    putBoolean("IS_SEAT_SELECTION_AVAILABLE", isSeatSelectionAvailable)
                }
            }
    }

    /**
     * List and Parameters take the same three fields and write the same three keys. A null
     * carriageDTO is still put under CARRIAGE_DTO, with a null value.
     */
    data class List(
        val carriageDTO: CarriageDTO?,
        val carriage: Carriage,
        val isSeatSelectionAvailable: Boolean,
    ) : SeatSelectionTab() {

        override fun getTabTitle(): String = ResourceUtils.getString(R.string.tab_title_list)

        override fun createFragment(): Fragment =
            ListSeatsSelectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("CARRIAGE_DTO", carriageDTO)
                    putParcelable("CARRIAGE", carriage)
                    putBoolean("IS_SEAT_SELECTION_AVAILABLE", isSeatSelectionAvailable)
                }
            }
    }

    data class Parameters(
        val carriageDTO: CarriageDTO?,
        val carriage: Carriage,
        val isSeatSelectionAvailable: Boolean,
    ) : SeatSelectionTab() {

        override fun getTabTitle(): String = ResourceUtils.getString(R.string.tab_title_parameters)

        override fun createFragment(): Fragment =
            ParametersSeatsSelectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("CARRIAGE_DTO", carriageDTO)
                    putParcelable("CARRIAGE", carriage)
                    putBoolean("IS_SEAT_SELECTION_AVAILABLE", isSeatSelectionAvailable)
                }
            }
    }
}
