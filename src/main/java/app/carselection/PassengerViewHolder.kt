/*
 * Holds a passenger row's view binding, and the binding root serves as the holder's item view.
 */
package app.carselection

import androidx.recyclerview.widget.RecyclerView
import by.rw.client.databinding.ListItemNumberOfPassengersBinding

class PassengerViewHolder(val binding: ListItemNumberOfPassengersBinding) : RecyclerView.ViewHolder(binding.root)
