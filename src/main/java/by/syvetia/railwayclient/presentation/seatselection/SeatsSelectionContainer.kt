/*
 * Hosts seat selection for a car as a tabbed pager and computes the shared scheme width.
 * onViewCreated passes a CarSelection built from the fragment arguments to
 * ContainerSeatsSelectionInit. TabsPagerAdapter turns a list of SeatSelectionTab into pager pages
 * and titles, and ContainerBindingFactory binds the layout views. The container keeps Rx
 * subscriptions in disposables, which are cleared with the view, and any open dialog in
 * dialogFragment, which is dismissed on stop. computeColumnWidth in the companion returns the
 * usable width and also stores it in TrainSchemeConfig.maxSupportedWidth, which
 * SchemeSeatsSelectionFragment then reads as its width cap.
 */
package by.syvetia.railwayclient.presentation.seatselection

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.views.BRWToolbar
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import carselection.CarBundleReader
import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.FragmentUtils
import databinding.ContainerBinding
import app.binding.ProgressBinding
import app.binding.RootViewBinding
import app.di.AppComponent
import io.reactivex.disposables.CompositeDisposable
import androidx.viewbinding.ViewBindings as ViewLookup
import resutils.pixels
import seatselection.SeatSelectionTab
import app.selvodor.CarSelection
import app.localization.TrainSchemeConfig

class SeatsSelectionContainer : Fragment(R.layout.fragment_seats_selection_container) {
    val binding: ContainerBinding by viewBinding(ContainerBindingFactory())

    /**
     * clear disposes the current subscriptions but leaves the container usable, so a recreated
     * view can add new ones.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds the dialog currently shown from this screen, if any, so that onStop can dismiss it.
     */
    var dialogFragment: DialogFragment? = null

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onStop() {
        super.onStop()
        dialogFragment?.dismiss()
        // Dropping the reference means a later stop will not dismiss the same dialog again.
        dialogFragment = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        FragmentUtils.withArguments(this) { args ->
            ContainerSeatsSelectionInit(this).invoke(CarSelection(args, CarBundleReader(), null))
        }
    }

    /**
     * Page order and page count follow the tabs list, and an empty list gives no pages.
     */
    class TabsPagerAdapter(
        fm: FragmentManager,
        val tabs: List<SeatSelectionTab>,
    ) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int = tabs.size

        override fun getPageTitle(position: Int) = tabs[position].getTabTitle()

        /**
         * Each call asks the tab for a new fragment, and the state adapter itself saves and
         * restores the state of each page.
         */
        override fun getItem(position: Int) = tabs[position].createFragment()
    }

    class ContainerBindingFactory : (Fragment) -> ContainerBinding {
        // Binds the layout views, failing with the id of the first missing one
        override fun invoke(fragment: Fragment): ContainerBinding {
            val view = fragment.requireView()
            var id = R.id.main_title
            run {
                val mainTitle = ViewLookup.findChildViewById(view, id) as AppCompatTextView? ?: return@run
                id = R.id.progress
                val progressView = ViewLookup.findChildViewById<View>(view, id) ?: return@run
                val progress = ProgressBinding.bind(progressView)
                id = R.id.shadow
                val shadowView = ViewLookup.findChildViewById<View>(view, id) ?: return@run
                val shadow = RootViewBinding(shadowView)
                id = R.id.sub_title
                val subTitle = ViewLookup.findChildViewById(view, id) as AppCompatTextView? ?: return@run
                id = R.id.tabs_layout
                val tabsLayout = ViewLookup.findChildViewById(view, id) as TabLayout? ?: return@run
                id = R.id.toolbar
                val toolbar = ViewLookup.findChildViewById(view, id) as BRWToolbar? ?: return@run
                id = R.id.view_pager
                val viewPager = ViewLookup.findChildViewById(view, id) as ViewPager? ?: return@run
                return ContainerBinding(
                    view as ConstraintLayout,
                    mainTitle,
                    progress,
                    shadow,
                    subTitle,
                    tabsLayout,
                    toolbar,
                    viewPager,
                )
            }
            // The run block only falls through after a lookup returned null, and id then names
            // that view.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    companion object {
        /**
         * Companion values are computed once, on first access, from the app component's context.
         */
        val activityHorizontalMargin: Float =
            Application.appComponent.context.resources
                .getDimension(R.dimen.activity_horizontal_margin_32)
        val trainSchemeMaxWidth = R.integer.train_scheme_max_supported_width.pixels()

        /**
         * Example: a margin of 32.0 gives a padding of 64, so a 1080 px screen leaves 1016; with a
         * scheme limit of 900 the cap becomes 836, and since 1016 is larger, 836 is stored and
         * returned. A narrower screen stores and returns its own reduced width.
         */
        fun computeColumnWidth(screenWidth: Int): Int {
            val activityContentPadding = activityHorizontalMargin.toInt() * 2
            val stretchedScreenWidth = screenWidth - activityContentPadding
            val maxSupportedSchemeWidth = trainSchemeMaxWidth - activityContentPadding
            // The scheme fragment reads this value in onViewCreated, so it sees the width from the
            // most recent call here.
            TrainSchemeConfig.maxSupportedWidth =
                if (stretchedScreenWidth > maxSupportedSchemeWidth) {
                    maxSupportedSchemeWidth
                } else {
                    stretchedScreenWidth
                }
            return if (stretchedScreenWidth > maxSupportedSchemeWidth) {
                maxSupportedSchemeWidth
            } else {
                stretchedScreenWidth
            }
        }
    }
}
