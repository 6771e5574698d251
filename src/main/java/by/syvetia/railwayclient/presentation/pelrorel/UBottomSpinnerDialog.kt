/*
 * Shows a bottom sheet listing tariffs read from the fragment arguments, each paired with a flag
 * telling whether it matches the route and train type held in an activity-scoped
 * PelroRelViewModel. The view is inflated in onCreateView and bound lazily through the viewBinding
 * delegate. The list is built only in onActivityCreated, once the host activity exists. Rows go to
 * a SortingAdapter together with a TariffChangeHandler that receives both the shared view model
 * and this dialog.
 */
package by.syvetia.railwayclient.presentation.pelrorel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.carselection.ViewModelFactory
import app.timetable.sort.SortingAdapter
import by.rw.client.databinding.DialogBottomSheetSpinnerBinding
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.internal.FragmentUtils
import pelrorel.tariffs.PelroRel
import pelrorel.tariffs.PelroRelViewModel
import tariffs.trainTypeEnum
import by.rw.client.R

class UBottomSpinnerDialog: BottomSheetDialogFragment() {

    /**
     * Binds to the view returned by onCreateView, so it must only be read after that view exists.
     */
    private val binding by viewBinding(DialogBottomSheetSpinnerBinding::bind)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val itemView = DialogBottomSheetSpinnerBinding.inflate(inflater, container, false)
        return itemView.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        FragmentUtils.withActivityAndArguments(this) { activity, args ->
            val tariffs = args.getParcelableArrayList<Tariff>(KEY_TARIFFS)
                    ?: throw IllegalStateException("No Tariffs in the bundle")
            // Scoped to the activity, so the same view model instance is shared with other screens
            // of that activity, and the factory with these tariffs is used only if no instance
            // exists yet.
            val viewModel = ViewModelProviders.of(activity, ViewModelFactory(tariffs))
                    .get(PelroRelViewModel::class.java)
            val safeTariffs = args.getParcelableArrayList<Tariff>(KEY_TARIFFS)
                    ?: throw IllegalStateException("No Tariffs in the bundle")
            with(binding) {
                title.setText(R.string.title_unnumbered_route)
                spinnerButton.setOnClickListener { dismiss() }
                with(recyclerView) {
                    val context = this.context
                    layoutManager = LinearLayoutManager(context)
                    // A tariff is marked when it matches the route and train type chosen in the view model
                    val items = safeTariffs.map {
                        // The distinct() call below keeps one of each PelroRel that compares
                        // equal, so a repeated tariff with the same flag appears once.
                        PelroRel(
                                it,
                                it.fromStationExp == viewModel.fromExp
                                        && it.toStationExp == viewModel.toExp
                                        && it.trainTypeEnum == viewModel.trainType
                        )
                    }.distinct()
                    adapter = SortingAdapter(
                            items,
                            TariffChangeHandler(
                                    viewModel,
                                    this@UBottomSpinnerDialog
                            )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Callers must store a parcelable ArrayList of Tariff under this key, or building the list
         * throws IllegalStateException.
         */
        private const val KEY_TARIFFS = "TARIFFS"
    }
}
