/*
 * Hosts the favorites screen: a toolbar with back navigation and a tabbed view pager whose pages
 * come from FavoritesPagerAdapter. It reacts to an activity-scoped FavoritesViewModel, disabling
 * the pager while loading is true and showing each error message in a snackbar. On every resume it
 * reads favorites from the repository DAO on the IO scheduler, maps them to items and reports the
 * result or error back to the view model. The subscription is added to the view model's
 * compositeDisposable, so its lifetime follows that container rather than this fragment.
 */
package by.syvetia.railwayclient.presentation.profile.favorites

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import by.rw.client.databinding.FragmentFavoritesBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.gson.internal.FragmentUtils
import app.favorites3.FavoritesPagerAdapter
import app.favorites3.FavoritesViewModel
import app.favorites3.FavoritesViewModelFactory
import ui.createSnackbar
import ui.showSnackbar

class FavoritesFragment : Fragment(R.layout.fragment_favorites) {
    val binding by viewBinding(FragmentFavoritesBinding::bind)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(binding) {
            toolbarFavorites.setNavigationOnClickListener { requireActivity().onBackPressed() }
            viewPagerFavorites.adapter = FavoritesPagerAdapter(requireContext(), childFragmentManager)
            tabLayoutFavorites.setupWithViewPager(viewPagerFavorites)

            // Scoping to the activity means the tab fragments, which request the same class from
            // the activity, get this same instance, so their loading and error updates reach the
            // observers below.
            val favoritesViewModel = ViewModelProviders.of(
                requireActivity(),
                FavoritesViewModelFactory()
            ).get(FavoritesViewModel::class.java)

            // Observing with viewLifecycleOwner drops these observers when the view is destroyed,
            // so a recreated view does not stack duplicate snackbar or pager updates.
            favoritesViewModel.loading.observe(viewLifecycleOwner, Observer<Boolean> { isLoading ->
                viewPagerFavorites.isEnabled = !isLoading
            })
            favoritesViewModel.errorMessage.observe(viewLifecycleOwner, Observer<String> { message ->
                showSnackbar(createSnackbar(coordinatorFavorites), message)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the saved favorites whenever the screen comes back
        FragmentUtils.withActivity(this) { activity: FragmentActivity ->
            val favoritesViewModel: FavoritesViewModel =
                ViewModelProviders.of(activity, FavoritesViewModelFactory()).get(FavoritesViewModel::class.java)
            val repository = favoritesViewModel.favoritesRepository
            // No observeOn is applied, so onFavoritesLoaded and onFavoritesError run on the thread
            // the DAO source emits on, the IO scheduler unless the source switches.
            val disposable = repository.dao.getFavorites()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map { repository.toFavoriteItems(it) }
                .subscribe({ favoritesViewModel.onFavoritesLoaded(it) }, { favoritesViewModel.onFavoritesError(it) })
            favoritesViewModel.compositeDisposable.add(disposable)
        }
    }
}
