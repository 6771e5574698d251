/*
 * Base RecyclerView adapter that keeps one selected row in an observable LiveData. Clicking either
 * a row or its radio button moves the selection there. Both the old row and the new row are then
 * redrawn, so only the selected row shows as checked.
 */
package app.selection

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.livedata.NonNullLiveData
import by.rw.client.R

abstract class SingleChoiceAdapter<T> :
    RecyclerView.Adapter<SingleChoiceAdapter<T>.RadioViewHolder>() {

    var items: List<T> = emptyList()

    final override fun getItemCount(): Int {
        return items.size
    }

    val selectedPosition: NonNullLiveData<Int> = NonNullLiveData(RecyclerView.NO_POSITION)

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        holder.radioButton.isChecked = position == selectedPosition.value
    }

    inner class RadioViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val radioButton: RadioButton = view.findViewById<RadioButton>(R.id.button_check_train)!!

        init {
            view.setOnClickListener(this)
            radioButton.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Captured before the new value is stored, so the previously checked row can be
            // redrawn unchecked.
            val lastSelectedPosition = selectedPosition.requireValue()
            selectedPosition.value = bindingAdapterPosition
            notifyItemChanged(lastSelectedPosition)
            notifyItemChanged(bindingAdapterPosition)
        }
    }
}
