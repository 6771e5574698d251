/*
 * Lists a train's coupe and carriage features, one row for each CoupeType given, with its title
 * and, when the type has one, its icon. Each row comes from ServiceViewHolder, and the bind casts
 * to that type.
 */
package trains

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.rw.client.databinding.ListItemTrainServiceBinding
import views.setVisible

// Класс, отвечающий за адаптер услуг
class TrainServiceAdapter(trainServices: List<CoupeType>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val services: List<CoupeType> = trainServices

    override fun getItemCount() = services.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ServiceViewHolder) {
            val service = services[position]
            with(ListItemTrainServiceBinding.bind(holder.itemView)) {
                val iv: AppCompatImageView = ivTrainService
                val tv: TextView = tvTrainService

                tv.setText(service.titleRes)
                // Visibility is set on every bind because rows are reused, so a row showing a type
                // without an icon must hide an icon left from an earlier entry.
                iv.setVisible(service.iconRes != null)
                // Runs only for a non-null icon id and passes it to ImageResourceSetter.
                service.iconRes?.let(ImageResourceSetter(iv))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ServiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_train_service, parent, false))
}
