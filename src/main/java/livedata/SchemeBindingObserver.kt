package livedata

import androidx.lifecycle.Observer
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageGraphicDTO
import databinding.SchemeBinding
import views.setVisible

/**
 * Observer of the seat scheme screen's values that also need the car's graphic. Kind 7 takes the
 * car's destination city (empty when the car goes to the train's own end station) and shows it in
 * the direction section beside the scheme, with the arrow pointing the way the scheme says the car
 * runs (the graphic's direction "DOWN" points down, any other value up).
 */
class SchemeBindingObserver(
    private val carriageGraphic: CarriageGraphicDTO,
    private val binding: SchemeBinding,
    private val kind: Int
) : Observer<String?> {

    override fun onChanged(value: String?) {
        when (kind) {
            7 -> {
                val destination = value.orEmpty()
                binding.directionSection.setVisible(destination.isNotEmpty())
                binding.tvDirection.text = destination
                val down = carriageGraphic.direction.equals("DOWN", ignoreCase = true)
                binding.arrowDown.setVisible(down)
                binding.arrowUp.setVisible(!down)
            }
        }
    }
}
