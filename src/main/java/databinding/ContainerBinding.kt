package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewbinding.ViewBinding
import app.binding.ProgressBinding
import app.binding.RootViewBinding
import by.syvetia.railwayclient.presentation.views.BRWToolbar
import com.google.android.material.tabs.TabLayout

/**
 * The views of fragment_seats_selection_container, bound by SeatsSelectionContainer's binding
 * factory. The title, the car line and the loading overlay are also reachable under the names the
 * container's setup and its state consumer use.
 */
class ContainerBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val mainTitle: AppCompatTextView,
    @JvmField val progress: ProgressBinding,
    @JvmField val shadow: RootViewBinding,
    @JvmField val subTitle: AppCompatTextView,
    @JvmField val tabsLayout: TabLayout,
    @JvmField val toolbar: BRWToolbar,
    @JvmField val viewPager: ViewPager,
) : ViewBinding {

    override fun getRoot(): View = rootView

    /** The screen title (direction). */
    val titleText: AppCompatTextView get() = mainTitle

    /** The car number and type line. */
    val carriageTypeText: AppCompatTextView get() = subTitle

    /** The loading overlay while the carriage scheme loads. */
    val seatsLayout: ProgressBinding get() = progress

    @JvmField
    val loadingLayout: ProgressBinding = progress

    @JvmField
    val tabLayout: TabLayout = tabsLayout
}
