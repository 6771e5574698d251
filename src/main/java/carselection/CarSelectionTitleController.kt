package carselection
import app.selvodor.*

import android.content.Context
import by.syvetia.railwayclient.Application
import by.rw.client.R
import app.di.AppComponent
import app.selvodor.CarSelectionData
import app.events.config.ResourceUtils

class CarSelectionTitleController(private val directionNavigator: DirectionNavigator) {

    /**
     * Title names the opposite direction through flip().
     */
    fun updateTitle(bundleReader: CarSelectionData, setTitle: (String) -> Unit) {
        val currentDirection = bundleReader.direction
        val appContext: Context = (Application.appComponent as AppComponent).context
        val selectTrainText = appContext
            .resources.getString(
                R.string.title_select_train,
                currentDirection.flip().formatTitle(appContext)
            )
        // Shown first, then replaced below; it stays only when a round trip has no readable
        // direction.
        setTitle(selectTrainText)
        val showFillPassengers = {
            setTitle(ResourceUtils.getString(R.string.fill_passengers_data))
        }
        // One-way trips always switch to the passenger data prompt
        when (currentDirection) {
            Direction.ONE_WAY -> showFillPassengers()
            // All three outcomes show the same prompt; a callback runs only if at least one
            // direction is readable.
            Direction.THERE, Direction.BACK -> directionNavigator.navigate(
                bundleReader,
                showFillPassengers,
                showFillPassengers,
                showFillPassengers
            )
        }
    }

    /** Sets the action title for [bundleReader]'s step, the same way as the screen title. */
    fun applyActionTitle(bundleReader: CarSelectionData, setTitle: (String) -> Unit) = updateTitle(bundleReader, setTitle)

    /** Keeps an action button's title in step with [bundleReader]'s direction. */
    fun attach(bundleReader: CarSelectionData, setTitle: (String) -> Unit) = updateTitle(bundleReader, setTitle)
}
