package trains

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Класс, отвечающий за вид услуг
class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
