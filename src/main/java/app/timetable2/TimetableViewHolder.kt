/*
 * Holds the two row kinds of the timetable list, and both bind from the full PelneTro plus the
 * selected direction. The header shows the selected direction's title and passes the whole
 * Directions set to its click callback. The train row takes its item one slot back from its
 * position to skip the header. It then fills in the running days, time, number, route and
 * train-type views.
 */
package app.timetable2

import android.view.View
import androidx.core.view.isVisible
import app.binding.PelneTroDirectionBinding
import app.binding.TimetableItemBinding3
import app.catalog.TrainType
import app.railway.model.PelneTroItem
import app.pelnetro.PelneTro
import app.pelnetro.PelneTroType
import by.syvetia.railwayclient.presentation.pelnetro.Directions
import by.rw.client.R
import direction.Direction
import app.recycler.BaseViewHolder
import views.ViewUtils
import java.util.Locale

sealed class TimetableViewHolder(view: View) : BaseViewHolder(view) {

    abstract fun bind(position: Int, pelneTro: PelneTro, selectedDirection: Direction)

    class DirectionViewHolder(
        view: View,
        private val category: PelneTroType,
        private val onDirectionClick: (Directions) -> Unit,
    ) : TimetableViewHolder(view) {

        private val binding = PelneTroDirectionBinding.bind(view)

        override fun bind(position: Int, pelneTro: PelneTro, selectedDirection: Direction) {
            val directions = pelneTro.directions

            // The direction card shows only for departures, and only if every page item is CITY or
            // REGIONAL_ECONOMY. An empty page passes, because all is true on empty input.
            val isDirectionVisible = category == PelneTroType.DEPARTURE &&
                pelneTro.pageItems.all {
                    // Locale.ROOT keeps the uppercase conversion independent of the device locale,
                    // and a name matching no TrainType constant makes valueOf throw.
                    val trainType = TrainType.valueOf(it.trainType.uppercase(Locale.ROOT))
                    trainType == TrainType.CITY || trainType == TrainType.REGIONAL_ECONOMY
                }

            binding.run {
                ViewUtils.setVisible(cvPelneTroDirection, isDirectionVisible)

                textDirection.text = selectedDirection.getTitle(
                    this@DirectionViewHolder.itemView.context
                )

                // Set again on every bind, so a click always sends the directions of the latest
                // PelneTro.
                layoutDirection.setOnClickListener {
                    onDirectionClick(directions)
                }
            }
        }
    }

    class TrainViewHolder(
        view: View,
        private val category: PelneTroType,
        private val onTrainClick: (item: PelneTroItem) -> Unit,
    ) : TimetableViewHolder(view) {

        private val binding = TimetableItemBinding3.bind(view)

        override fun bind(position: Int, pelneTro: PelneTro, selectedDirection: Direction) {

            // Position 1 maps to timetableItems[0], since position 0 is the header.
            val item = pelneTro.timetableItems[position - 1]
            binding.run {
                itemView.setOnClickListener {
                    onTrainClick(item)
                }

                cruisingModeText.text = item.trainDays

                val trainDaysExcept = item.trainDaysExcept
                cruisingModeExceptText.text = trainDaysExcept
                // The exception-days row is hidden when its text is empty.
                ViewUtils.setVisible(llPelneTroCruisingModeExcept, trainDaysExcept.length > 0)

                board.run {
                    tabTypeLabel.setText(category.tabLabelRes)
                    timeText.text = category.getTimeText(item)
                    trainNumberText.text = item.trainNumber
                    routeText.text = itemView.context.getString(R.string.divided_with_dash, item.fromStationName, item.toStationName)

                    // Rows flagged isBy get a label and icon computed from trainType by F, while
                    // other rows hide the label and show the fixed ic_not_belzhd_lines icon.
                    if (item.isBy) {
                        val (label, iconResId) = androidx.fragment.app.k0_2.F(item.trainType)
                        trainTypeText.isVisible = true
                        trainTypeText.text = label
                        trainTypeIcon.setImageResource(iconResId)
                    } else {
                        trainTypeText.isVisible = false
                        trainTypeIcon.setImageResource(R.drawable.ic_not_belzhd_lines)
                    }
                }
            }
        }
    }
}
