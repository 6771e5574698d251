/*
 * Fills the direction dialog from a Bundle. It takes the DirectionsViewModel from the fragment's
 * viewModelStore and lists AllDirection followed by one ConcreteDirection per name in the bundle's
 * Directions. Clicks go to DirectionSelectedHandler, which writes the choice back to that same
 * view model.
 */
package direction

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.carlist.DialogActionClickListener
import by.syvetia.railwayclient.presentation.pelnetro.Directions
import by.syvetia.railwayclient.presentation.pelnetro.direction.DirectionsBottomSpinnerDialog
import by.rw.client.R

internal class DirectionsSetup(
  private val fragment: Fragment,
  private val dialog: DirectionsBottomSpinnerDialog,
) : (Bundle) -> Unit {

  override fun invoke(bundle: Bundle) {
    val viewModel = ViewModelProvider(
      fragment.viewModelStore,
      DirectionsViewModelFactory()
    ).get(DirectionsViewModel::class.java)
    val directions = bundle.getParcelable<Directions>("DIRECTIONS")!!
    val binding = dialog.binding

    binding.title.setText(R.string.title_select_direction)
    binding.spinnerButton.setOnClickListener(DialogActionClickListener(dialog, 5))

    with(binding.recyclerView) {
      layoutManager = LinearLayoutManager(context)
      adapter = DirectionsAdapter(
        layoutInflater = dialog.layoutInflater,
        directions = ArrayList<Direction>().apply {
          add(AllDirection)
          addAll(directions.directions.map { ConcreteDirection(it) })
        }.map {
          // Checked state is read once here. With names A and B and ConcreteDirection("B")
          // selected, the rows are All off, A off, B on, because data-class equality compares
          // names.
          DirectionParameter(it, it == viewModel.getSelectedDirection())
        },
        onClick = DirectionSelectedHandler(viewModel, dialog)
      )
    }
  }
}
