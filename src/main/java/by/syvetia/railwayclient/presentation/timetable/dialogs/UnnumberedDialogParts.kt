package by.syvetia.railwayclient.presentation.timetable.dialogs

import androidx.appcompat.widget.AppCompatTextView
import app.binding.UnnumberedDialogBinding
import app.di.AppComponent
import app.mapping.SettingsRepository
import javax.inject.Provider

/** The unnumbered dialog's line with the number of trains. */
val UnnumberedDialogBinding.trainText: AppCompatTextView get() = tvUnnumberedDialogTrain

/** The unnumbered dialog's line with the number of trips. */
val UnnumberedDialogBinding.tripsText: AppCompatTextView get() = tvUnnumberedDialogTrips

/** How many trips one unnumbered ticket holds: the ST_TICKET_TRIP_COUNT setting. */
class UnnumberedTripCount(private val settings: SettingsRepository) {
    fun count(): Int = settings.readIntSetting(SettingsRepository.SettingKey.MAX_NUMBER_OF_TRIPS)
}

/** What the unnumbered info dialog reads from the booking component. */
class UnnumberedDialogDependencies(val trainCountProvider: Provider<UnnumberedTripCount>)

/** The unnumbered info dialog's dependencies, from this component's app component. */
val AppComponent.BookingComponentImpl.dependencies: UnnumberedDialogDependencies
    get() = UnnumberedDialogDependencies(Provider { UnnumberedTripCount(appComponent.settingsRepositoryProvider.get()) })
