/*
 * Dialog that reads the "IS_PHONE_REQUIRED" flag from its argument bundle and supplies a result
 * callback. On a result, the callback asks the shared navigation view model to open the
 * add-passenger screen, passing the result's flags and this dialog's context.
 */
package by.syvetia.railwayclient.presentation.profile.passengers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.passengers.ui.ResultCallback
import app.passengers.PassengerNavigationViewModel

class LanguageDialog : BaseLanguageDialog<Boolean>() {

    /**
     * Taken from the activity's store, so this is the same instance the activity's other screens
     * get when they ask for it this way.
     */
    private val viewModel: PassengerNavigationViewModel by lazy { ViewModelProvider(requireActivity()).get(PassengerNavigationViewModel::class.java) }

    override fun readArguments(bundle: Bundle): Boolean {
       return bundle.getBoolean("IS_PHONE_REQUIRED")
    }

    override fun createAdapter(activity: FragmentActivity): ResultCallback<Boolean> {
        return object : ResultCallback<Boolean> {
            override fun onResult(isRequired: Boolean, isEditing: Boolean?) {
                viewModel.openAddPassenger(requireContext(), isRequired, isEditing)
            }
        }
    }
}
