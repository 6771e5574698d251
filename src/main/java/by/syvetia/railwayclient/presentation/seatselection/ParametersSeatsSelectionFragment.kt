/*
 * Reads carriage arguments from this fragment's bundle and passes them, together with the parent
 * fragment's arguments, to ParametersSeatsSelectionInit. The nested bottom sheet dialog lists
 * compartment types from the parent fragment's viewModel and checks the current one. A tap writes
 * the chosen type back to viewModel.compartmentType and closes the sheet. The dialog reaches the
 * view model only through its parent, so it must be shown as a child of this fragment. That
 * lateinit field must also be assigned before the dialog's view is created, or reading it throws.
 */
package by.syvetia.railwayclient.presentation.seatselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.config.ResourceUtils
import seatselection.SpinnerType as CarSelection
import seatselection.SpinnerType.PLACEMENT
import argumentparsers.ArgumentsParser
import arguments.ParentArguments
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.rw.client.databinding.BottomSheetSpinnerDialogBinding
import by.rw.client.databinding.BottomSheetSpinnerSelectionItemBinding
import by.rw.client.databinding.FragmentSeatsSelectionParametersBinding
import by.syvetia.railwayclient.domain.model.Carriage
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.internal.FragmentUtils
import seatselection.BottomSheetShowListener
import seatselection.ParametersSeatsSelectionViewModel

/**
 * Fragment with parameters for seats selection.
 */
internal class ParametersSeatsSelectionFragment : Fragment(R.layout.fragment_seats_selection_parameters) {
    val binding by viewBinding(FragmentSeatsSelectionParametersBinding::bind)

    /**
     * [ViewModel] instance with data for seats selection process.
     */
    lateinit var viewModel: ParametersSeatsSelectionViewModel

    /**
     * Called when the fragment's view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = FragmentUtils.requireFragmentArguments(this)
        val carriageDTO: CarriageDTO? = args.getParcelable(CARRIAGE_DTO)
        // CARRIAGE is required, and the non-null assertion throws if the bundle lacks it, while
        // CARRIAGE_DTO may be absent and stays null.
        val carriage: Carriage = args.getParcelable(CARRIAGE)!!
        // Bundle.getBoolean returns false when the key is missing, so seat selection counts as
        // unavailable unless the caller sets it.
        val isSeatSelectionAvailable = args.getBoolean(IS_SEAT_SELECTION_AVAILABLE)

        // The lambda's fragment parameter is ignored, and this fragment is passed to the
        // initializer explicitly along with the parent bundle.
        FragmentUtils.withParentArguments(this) { _: Fragment, parentArgs: Bundle ->
            ParametersSeatsSelectionInit(this@ParametersSeatsSelectionFragment, carriageDTO, carriage, isSeatSelectionAvailable)
                .invoke(ParentArguments(parentArgs, ArgumentsParser(), null))
        }
    }

    /**
     * Keys of the argument bundle read in onViewCreated, and callers must use them when building
     * the arguments.
     */
    companion object {
        const val CARRIAGE_DTO = "CARRIAGE_DTO"
        const val CARRIAGE = "CARRIAGE"
        const val IS_SEAT_SELECTION_AVAILABLE = "IS_SEAT_SELECTION_AVAILABLE"
    }

    /**
     * Special dialog that simulates spinner view.
     *
     * Shows a bottom dialog with a list of placement variants.
     */
    class BottomSpinnerDialog : BottomSheetDialogFragment() {
        /**
         * Starts as PLACEMENT and may be replaced in onCreate from the TYPE argument.
         */
        var placementType: CarSelection = PLACEMENT

        /**
         * Lazy, so the title is first computed in onCreateView, after onCreate has set
         * placementType, and is then fixed for this instance.
         */
        val title: String by lazy {
            if (placementType == PLACEMENT) {
                getString(R.string.title_seats_placement_type)
            } else {
                getString(R.string.label_bottom_top)
            }
        }

        /**
         * Called to do initial creation of a fragment.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments?.run {
                // A missing TYPE value falls back to PLACEMENT, but a string that names no enum
                // constant makes valueOf throw IllegalArgumentException.
                placementType = CarSelection.valueOf(getString(TYPE) ?: "PLACEMENT")
            }
        }

        /**
         * Callback to create and return view that represents this fragment's UI.
         */
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Throws if the dialog has no parent fragment or if its parent is of another type.
            val parent = parentFragment as ParametersSeatsSelectionFragment
            val viewModel = parent.viewModel

            val binding =
                BottomSheetSpinnerDialogBinding.inflate(LayoutInflater.from(context), container, false)
            val initValue: Int
            val dataSet = binding.run {
                txtTitle.text = this@BottomSpinnerDialog.title
                val dividerItemDecoration =
                    DividerItemDecoration(root.context, DividerItemDecoration.VERTICAL)
                // let runs even without an activity, passing a null theme, and the divider is
                // added only when the drawable resolves.
                activity?.theme.let {
                    ResourcesCompat.getDrawable(resources, R.drawable.dashed_line_rv_divider, it)?.let { drawable ->
                        dividerItemDecoration.setDrawable(drawable)
                        variants.addItemDecoration(dividerItemDecoration)
                    }
                }
                variants.layoutManager = LinearLayoutManager(variants.context, RecyclerView.VERTICAL, false)
                when (placementType) {
                    PLACEMENT -> {
                        val spinnerDataSet = viewModel.compartmentTypes
                        // indexOf returns -1 when the current value is not in the list, so no row
                        // is checked. For example, with types [A, B, C] and B selected, initValue
                        // is 1 and the rows are (A, false), (B, true), (C, false).
                        initValue = spinnerDataSet.indexOf(viewModel.compartmentType.value)
                        // Every other spinner type gets an empty list, so the sheet shows only its
                        // title and close button.
                        viewModel.compartmentTypes.mapIndexed { index: Int, it ->
                            ResourceUtils.getString(it.labelResId) to (initValue == index)
                        }
                    }
                    else -> emptyList<Pair<String, Boolean>>()
                }
            }

            // The position indexes the same compartmentTypes list the rows were built from, and
            // getOrNull ignores an index outside it. The sheet is dismissed after any tap,
            // whatever the type.
            val adapter = SpinnerAdapter(dataSet) { position: Int ->
                when (placementType) {
                    PLACEMENT -> {
                        viewModel.compartmentTypes.getOrNull(position)?.let {
                            viewModel.compartmentType.value = it
                        }
                    }
                    else -> {
                    }
                }
                dismiss()
            }

            binding.variants.adapter = adapter

            binding.buttonClose.setOnClickListener {
                dismiss()
            }
            requireDialog().setOnShowListener(BottomSheetShowListener)
            return binding.root
        }

        /**
         * Adapter for the list of spinner variants.
         */
        class SpinnerAdapter(
            val items: List<Pair<String, Boolean>>,
            val onItemClick: (index: Int) -> Unit
        ) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The cast holds because onCreateViewHolder only ever creates
                // SpinnerItemViewHolder.
                holder as SpinnerItemViewHolder
                items[position].run {
                    // The binding is created again on each bind instead of being kept in the
                    // holder.
                    BottomSheetSpinnerSelectionItemBinding.bind(holder.itemView).checkedItem.let { cbt ->
                        cbt.text = first
                        cbt.isChecked = second
                    }
                    // The listener captures the position at bind time and reports it to the
                    // dialog's click callback.
                    holder.itemView.setOnClickListener { onItemClick(position) }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bottom_sheet_spinner_selection_item, parent, false)
                return SpinnerItemViewHolder(view)
            }

            class SpinnerItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
        }

        companion object {
            const val DEFAULT_VALUE = 0
            /**
             * Argument key read in onCreate, and its value must be the name of a CarSelection
             * constant.
             */
            const val TYPE = "TYPE"
        }
    }
}
