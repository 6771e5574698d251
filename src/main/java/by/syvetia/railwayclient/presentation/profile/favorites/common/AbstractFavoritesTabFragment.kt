/*
 * Base for each favorites tab: a recycler list driven by a subclass-supplied EditableListAdapter,
 * with undoable removal through a snackbar. The final onActivityCreated fetches the
 * activity-scoped view model, attaches the adapter and only then calls setUpContent, so subclasses
 * can rely on viewModel and the recycler being ready. The adapter holds removed items until
 * takeRemovedItems is called; Cancel takes them without sending them on, while a snackbar timeout
 * or view destruction passes them to updateFavorites.
 */
package by.syvetia.railwayclient.presentation.profile.favorites.common

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import by.rw.client.databinding.JustRecyclerBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.android.material.snackbar.Snackbar
import app.editablelist.EditableListAdapter
import app.editablelist.EditableListListener
import app.favorites3.FavoritesViewModel
import app.favorites3.FavoritesViewModelFactory
import ui.createSnackbar
import ui.showSnackbar

abstract class AbstractFavoritesTabFragment : Fragment(R.layout.just_recycler), EditableListListener {
    private val binding by viewBinding(JustRecyclerBinding::bind)

    abstract val adapter: EditableListAdapter

    abstract val emptyMessage: CharSequence

    lateinit var viewModel: FavoritesViewModel

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If activity is null here, viewModel stays uninitialized, and setUpContent and
        // onDestroyView, which both read it, would throw.
        activity?.let {
            viewModel = ViewModelProviders.of(it, FavoritesViewModelFactory()).get(FavoritesViewModel::class.java)
        }
        with(binding.recycler) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@AbstractFavoritesTabFragment.adapter
        }
        setUpContent()
    }

    final override fun onItemRemoved(index: Int) {
        // The Cancel action empties the adapter's pending removals without calling
        // updateFavorites, so they are never committed.
        val snackbar = createSnackbar(binding.coordinator)
            .setAction(R.string.cancel_label) { adapter.takeRemovedItems() }
            .setActionTextColor(ResourcesCompat.getColor(resources, R.color.colorButtonNormal, null))
            .addCallback(snackbarCallback)
            .setDuration(Snackbar.LENGTH_LONG)
        showSnackbar(snackbar, emptyMessage)
    }

    abstract fun setUpContent()

    override fun onDestroyView() {
        // Commits removals still pending when the view goes away, for example when the snackbar
        // had not yet timed out.
        viewModel.updateFavorites(adapter.takeRemovedItems())
        // The adapter is a property that outlives the view, so detaching it stops it holding the
        // destroyed RecyclerView.
        binding.recycler.adapter = null
        super.onDestroyView()
    }

    private val snackbarCallback = object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            // Only a timeout commits; an action click, swipe or replacement by another snackbar
            // leaves removals pending until the next timeout or onDestroyView.
            if (event == DISMISS_EVENT_TIMEOUT)
                viewModel.updateFavorites(adapter.takeRemovedItems())
        }
    }
}
