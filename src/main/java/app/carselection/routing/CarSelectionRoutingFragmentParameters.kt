/*
 * Groups the bundle, fragment manager, activity and optional carriage that CarSelectionRouter
 * unpacks to build its navigation actions.
 */
package app.carselection.routing

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO

data class CarSelectionRoutingFragmentParameters(
    val bundle: Bundle,
    val fragmentManager: FragmentManager,
    val activity: Activity,
    val carriage: CarriageDTO?
    )
