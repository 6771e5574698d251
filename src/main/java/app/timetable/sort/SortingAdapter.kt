/*
 * A RecyclerView adapter that shows one kind of row, chosen once by viewType: sorting policy rows
 * when it equals SortingViewHolder.ITEM_TYPE, tariff rows for any other value. The two secondary
 * constructors fix that value and wrap their typed callbacks into the single onClick, casting the
 * clicked value back to SortingPolicy or Tariff. Both row kinds inflate the same bottom sheet
 * spinner item and set text, checked state and click handling through its secondaryText.
 */
package app.timetable.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckedItemBinding
import by.rw.client.R
import pelrorel.tariffs.TariffViewHolder
import pelrorel.tariffs.PelroRel

internal class SortingAdapter(
    val items: List<Any>,
    val onClick: (Any) -> Unit,
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return when (viewType) {
            SortingViewHolder.ITEM_TYPE -> items.size
            else -> items.size
        }
    }

    /**
     * Every item must match the row kind, SortingParameters for sorting rows and PelroRel for
     * tariff rows, or the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            SortingViewHolder.ITEM_TYPE -> (holder as SortingViewHolder).bind(items[position] as SortingParameters)
            else -> (holder as TariffViewHolder).bind(items[position] as PelroRel)
        }
    }

    /**
     * The adapter's own viewType decides the holder and the parameter is ignored, since one
     * adapter never mixes row kinds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (this.viewType) {
            SortingViewHolder.ITEM_TYPE -> SortingViewHolder(
                CheckedItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.list_item_bottom_sheet_spinner, parent, false
                    )
                ).primaryText
            )
            else -> TariffViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.list_item_bottom_sheet_spinner, parent, false
                )
            )
        }

    private fun SortingViewHolder.bind(sortingParameters: SortingParameters) {
        val (sortingPolicy, isChecked) = sortingParameters
        CheckedItemBinding.bind(itemView).secondaryText.run {
            setText(sortingPolicy.titleRes)
            // this. is needed because the destructured isChecked shadows the view's property;
            // without it the line would assign to the local val and fail to compile.
            this.isChecked = isChecked
            setOnClickListener { onClick(sortingPolicy) }
        }
    }

    private fun TariffViewHolder.bind(pelroRel: PelroRel) {
        val binding = CheckedItemBinding.bind(itemView)
        binding.secondaryText.run {
            // The row text is the from and to station names joined with divided_with_dash.
            setText(
                binding.primaryText.context.getString(
                    R.string.divided_with_dash,
                    pelroRel.tariff.fromStationName,
                    pelroRel.tariff.toStationName
                )
            )
            isChecked = pelroRel.isChecked
            // The tariff is passed rather than the PelroRel, so the tariff constructor's cast to
            // Tariff holds.
            setOnClickListener { onClick(pelroRel.tariff) }
        }
    }

    /**
     * A list of [PelroRel] tariff rows; [onTariffClick] gets the tapped row's tariff. [tariffRows] only
     * tells this constructor apart from the sorting one on the JVM.
     */
    constructor(items: List<Any>, onTariffClick: (by.syvetia.railwayclient.domain.model.entities.timetable.Tariff) -> Unit, tariffRows: Boolean = true) :
        this(items, { onTariffClick(it as by.syvetia.railwayclient.domain.model.entities.timetable.Tariff) }, TARIFF_ITEM_TYPE)

    companion object {
        /** Any view type other than SortingViewHolder.ITEM_TYPE shows tariff rows. */
        const val TARIFF_ITEM_TYPE = 1
    }
    /** The sorting list: one checked row per policy; a click hands the row's policy to [onClick]. */
    constructor(items: List<SortingParameters>, onClick: (SortingPolicy) -> Unit) :
        this(items, { onClick(it as SortingPolicy) }, SortingViewHolder.ITEM_TYPE)
}
