/*
 * Fills the car-selection screen once the arguments have been read into CarSelectionData. It
 * restores the chosen page from a view model scoped to the container and builds one custom tab per
 * place, showing its short car type and seat count. It hands the container a page listener built
 * on that view model and sets the title and back navigation. On first creation it may also show a
 * restriction notice.
 */
package by.syvetia.railwayclient.presentation.carselection
import app.selvodor.*

import app.events.config.ResourceUtils
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import by.rw.client.databinding.TabCarTypeBinding
import by.syvetia.railwayclient.utils.dialogs.InfoDialog
import by.rw.client.R
import carselection.CarBundleReader
import app.catalog.CarType
import com.google.gson.internal.FragmentUtils
import app.listeners.ViewPagerPageListener
import plurals.PluralStrings
import app.carselection.routing.CarSelectionIndexAction
import app.carselection.routing.CarSelectionPagerAdapter
import app.carselection.routing.CarSelectionTitleAction
import app.carselection.routing.CarSelectionViewModel
import app.carselection.routing.CarSelectionViewModelFactory
import app.selvodor.CarSelection
import app.selvodor.CarSelectionData
import app.basket.viewmodel.ActionClickListener

internal class CarSelectionSetup(
    private val containerFragment: CarSelectionContainerFragment,
    private val args: Bundle,
    private val savedInstanceState: Bundle?
) : (CarSelectionData) -> Unit {

    override fun invoke(bundler: CarSelectionData) {
        val item = bundler.timetableItem
        val carIndex = bundler.seatCount
        // Scoped to the container fragment, so the instance, and what getCarIndex returns,
        // outlives configuration changes and currentItem below can restore the last page.
        val carSelectionViewModel = ViewModelProvider(containerFragment, CarSelectionViewModelFactory(carIndex))[CarSelectionViewModel::class.java]
        val adapter = CarSelectionPagerAdapter(containerFragment.childFragmentManager, args, item)

        with(containerFragment.binding) {
            with(viewPagerCarSelection) {
                // Keeps every page alive: with 3 places the limit is 3, more than any page's
                // distance from another, so none is destroyed.
                offscreenPageLimit = item.places.size
                this.adapter = adapter
                currentItem = carSelectionViewModel.getCarIndex()
            }

            containerFragment.pagerCallbacks = ViewPagerPageListener(CarSelectionIndexAction(carSelectionViewModel))

            with(tabLayoutCarSelectionFragment) {
                val context = this.context
                setupWithViewPager(viewPagerCarSelection)
                (0..tabCount).forEach { i ->
                    getTabAt(i)?.apply {
                        // Tab i is matched to places[i]; getTabAt returns null past the last tab,
                        // so that index skips this block.
                        val place = adapter.timetableItem.places[i]
                        val binding = TabCarTypeBinding.inflate(LayoutInflater.from(context), null, false)
                        val carType: CarType = CarType.byCode(place.carType)

                        with(binding) {
                            tvTabCarTypeShortName.apply { text = ResourceUtils.getStringArray(R.array.car_types_short)[carType.code] }
                            // numberOfSeats picks the plural form and also fills the number into
                            // the text.
                            tvTabCarTypePlaces.apply { text = PluralStrings.getQuantityString(R.plurals.seats, place.numberOfSeats, place.numberOfSeats) }
                        }

                        customView = binding.root
                    }
                }

                // The selection listener is only attached in onStart, so the tab already selected
                // by setupWithViewPager is coloured here.
                containerFragment.updateTabTextColor(getTabAt(selectedTabPosition), R.color.colorTabSelected)
            }
        }

        val carSelection: CarSelection = CarBundleReader().run {
            CarSelection(args, this, null)
        }

        FragmentUtils.withFragmentContext(containerFragment, CarSelectionTitleAction(containerFragment, carSelection))

        containerFragment.binding.toolbarCarSelectionFragment.apply {
            setNavigationOnClickListener(ActionClickListener(containerFragment, carSelectionViewModel, 1))
        }

        // Only on first creation, so the notice is not raised again after recreation; it shows
        // when one end's station string contains "20" and the other's contains "21", in either
        // direction.
        if (savedInstanceState == null) {
            if (item.fromStationExp.contains("20") && item.toStationExp.contains("21")
                || item.toStationExp.contains("20") && item.fromStationExp.contains("21")
            ) {
                InfoDialog().apply {
                    title = containerFragment.getString(R.string.attention_dialog_title)
                    info = containerFragment.getString(R.string.message_citizen_restriction)
                    showInfo(containerFragment.childFragmentManager)
                }
            }
        }
    }
}
