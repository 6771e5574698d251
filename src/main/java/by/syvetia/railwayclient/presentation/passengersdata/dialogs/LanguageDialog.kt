/*
 * Adapts the base language dialog to a passenger number. The number is read from the arguments
 * bundle. The dialog's result, with the number it reports, goes to the passengers-data router held
 * by the activity-scoped view model.
 */
package by.syvetia.railwayclient.presentation.passengersdata.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import by.syvetia.railwayclient.presentation.profile.passengers.BaseLanguageDialog
import com.google.gson.internal.FragmentUtils
import app.passengers.ui.ResultCallback
import app.fare.PassengersDataViewModel
import app.fare.PassengersDataViewModelFactory

class LanguageDialog : BaseLanguageDialog<Int>() {

    override fun createAdapter(activity: FragmentActivity): ResultCallback<Int> = object : ResultCallback<Int> {

        override fun onResult(result: Boolean, number: Int?) {
            // The view model is fetched from the activity that withActivity supplies, so the same
            // router instance is shared with other screens of that activity.
            FragmentUtils.withActivity(this@LanguageDialog) { activity ->
                val viewModel = ViewModelProviders.of(activity, PassengersDataViewModelFactory())
                    .get(PassengersDataViewModel::class.java)
                viewModel.passengersDataRouter.show(activity, result, number)
            }
        }
    }

    /**
     * Bundle.getInt gives 0 when the key is absent, so a missing passenger number reads as 0.
     */
    override fun readArguments(bundle: Bundle) = bundle.getInt("PASSENGER_NUMBER")

}
