/*
 * Shows the route of one train on one date. The fragment reads the train, date and timetable entry
 * that newInstance packed into its arguments. It wires them by hand into a TrainRouteViewModel
 * factory and hands the route data to FragmentStateObserver for display. The header line and train
 * type come straight from the arguments. The favorites button is wired only for a logged-in
 * profile: clicks go to the view model, and the button reflects the favorite status the view model
 * reports.
 */
package by.syvetia.railwayclient.presentation.trainroute

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.k0_2
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.views.ProgressFragment
import by.rw.client.R
import app.di.AppComponent
import app.factory.ViewModelFactory
import inject.InstanceProvider
import app.carlist.FragmentStateObserver
import app.profile.ProfileViewModel
import app.common.ScreenObserver
import trains.ActivityComponent
import trains.AdditionalRouteParams
import trains.FavoriteFactory
import trains.MainStationCodes
import trains.RouteTitleFormatter
import trains.TrainRouteViewModel
import viewbinding.OnViewDestroyedCallback
import java.util.Objects

class TrainRouteFragment : ProgressFragment(R.layout.fragment_train_route) {

    /**
     * Bound from the fragment's root view by TrainRouteViewBinder, so the binding can be read only
     * while a view exists, which means from onViewCreated onward.
     */
    val binding by viewBinding(TrainRouteViewBinder(), OnViewDestroyedCallback.INSTANCE)

    /**
     * Sets the activated state and makes the button visible. Within this class the button is made
     * visible only here, so it appears once a favorite status is delivered; a null status shows it
     * as inactive.
     */
    fun setFavoriteButtonActivated(isActive: Boolean): ImageButton =
        binding.buttonFavorites.apply {
            isActivated = isActive
            visibility = View.VISIBLE
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = requireArguments()
        // Both casts throw if newInstance did not supply the key, because a missing Parcelable
        // comes back null and null cannot be cast to these non-null types.
        val currentTrainInfo = bundle.getParcelable<Parcelable>(CURRENT_TRAIN_INFO) as TrainFavorite
        val date = bundle.getParcelable<Parcelable>(CURRENT_DATE) as Date

        // Read as nullable, so a missing timetable item gives null main station codes and empty
        // name and Exp strings rather than a crash.
        val timetableItem = bundle.getParcelable<TimetableItem>(TIMETABLE_ITEM)

        val mainStationCodes = MainStationCodes(
            timetableItem?.fromMainStationCode,
            timetableItem?.toMainStationCode
        )

        val additionalRouteParams = AdditionalRouteParams(
            timetableItem?.fromStationName.orEmpty(),
            timetableItem?.toStationName.orEmpty(),
            timetableItem?.fromStationExp.orEmpty(),
            timetableItem?.toStationExp.orEmpty()
        )

        // The view model dependencies are assembled by hand from the application component
        val component = (Application.appComponent as AppComponent)
        val activity = requireActivity()
        Objects.requireNonNull(currentTrainInfo, "instance cannot be null")
        val favoriteProvider = InstanceProvider(currentTrainInfo)
        Objects.requireNonNull(date, "instance cannot be null")
        val dateProvider = InstanceProvider(date)
        Objects.requireNonNull(mainStationCodes, "instance cannot be null")
        val codesProvider = InstanceProvider(mainStationCodes)
        Objects.requireNonNull(additionalRouteParams, "instance cannot be null")
        val paramsProvider = InstanceProvider(additionalRouteParams)
        // Combines the application-wide route, stations and settings providers with the four
        // per-screen values wrapped in InstanceProvider. The view model is therefore built from
        // exactly this fragment's arguments.
        val vmFactory = FavoriteFactory(
            component.routeProvider,
            component.stationsProvider,
            component.settingsProvider,
            favoriteProvider,
            dateProvider,
            codesProvider,
            paramsProvider
        )
        val factory = ViewModelFactory(mapOf(TrainRouteViewModel::class.java to vmFactory))
        val appContext = component.contextProvider.get()
        val formatter = RouteTitleFormatter(appContext)
        val activityComponent = ActivityComponent(activity)
        // Scoped to this fragment. If a TrainRouteViewModel already exists, for example after a
        // rotation, it is returned and the newly built factory is not used. Otherwise the map
        // entry for its class creates one.
        val viewModel = ViewModelProvider(this, factory).get(TrainRouteViewModel::class.java)
        // No factory is passed here, so the provider's default factory creates ProfileViewModel.
        val profileViewModel = ViewModelProvider(this)
            .get(ProfileViewModel::class.java)

        binding.toolbarTrainrouteFragment
            .setNavigationOnClickListener { activityComponent.navigator.navigateBack() }

        // Joined with a comma and a space, in the order train number, train name, short date.
        binding.textViewTrainParams.text =
            "${currentTrainInfo.trainNumber}, ${currentTrainInfo.trainName}, ${date.shortDate}"

        binding.run {
            // The first value of the pair becomes the train type label, and the second is used as
            // the image resource for the train type icon.
            val trainTypePair = k0_2.F(currentTrainInfo.trainType)
            tvTrainrouteTrainType.text = trainTypePair.first
            ivTrainrouteTrainType.setImageResource(trainTypePair.second)

            rvTrainroute.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
            }

            rvTrainServices.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
            }

            // Route updates go to FragmentStateObserver along with this fragment, the title
            // formatter and the binding. Observing with viewLifecycleOwner detaches the observer
            // when the view is destroyed, so it never updates a stale binding.
            viewModel.route.observe(
                viewLifecycleOwner,
                FragmentStateObserver(
                    this@TrainRouteFragment,
                    formatter,
                    this, 1
                )
            )

            // isLoggedIn is read once per view creation. A sign-in while this view is alive leaves
            // the favorites controls unwired until the view is recreated.
            if (profileViewModel.isLoggedIn) {
                buttonFavorites.setOnClickListener {
                    viewModel.onFavoriteClick()
                }

                // Results of favorite requests are passed to ScreenObserver for this fragment,
                // tied to the view lifecycle like the other observers.
                viewModel.favoriteRequest.observe(viewLifecycleOwner, ScreenObserver(this@TrainRouteFragment, 23))

                // A null status is treated as not favorite.
                viewModel.getFavoriteStatus().observe(viewLifecycleOwner, Observer {
                    setFavoriteButtonActivated(it ?: false)
                })
            }
        }
    }

    companion object {
        private const val CURRENT_TRAIN_INFO = "current_train_info"
        private const val CURRENT_DATE = "date"
        private const val TIMETABLE_ITEM = "TIMETABLE_ITEM"

        /**
         * The only place that builds the arguments bundle read in onViewCreated. The TrainFavorite
         * takes its number, thread, name and type from the timetable item, and its station codes
         * from the item's fromStationExp and toStationExp.
         */
        fun newInstance(
            timetableItem: TimetableItem,
            date: Date,
        ) = TrainRouteFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    CURRENT_TRAIN_INFO, TrainFavorite(
                        trainNumber = timetableItem.trainNumber,
                        trainThread = timetableItem.trainThread,
                        trainName = timetableItem.trainName,
                        trainType = timetableItem.trainType,
                        fromStationCode = timetableItem.fromStationExp,
                        toStationCode = timetableItem.toStationExp
                    )
                )
                putParcelable(CURRENT_DATE, date)
                putParcelable(TIMETABLE_ITEM, timetableItem)
            }
        }
    }

}
