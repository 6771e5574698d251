/*
 * Base for renderers that inflate a ViewBinding into a container, bind data to it, and make it the
 * container's only child.
 */
package recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.logging.Logger

abstract class ViewRenderer<VH, DataType>(
  val holder: VH,
  val data: DataType,
  val container: ViewGroup
) where VH : RecyclerView.ViewHolder, VH : View.OnClickListener {

  open fun render() {
    val binding = inflate(container)

    try {
      bind(data, binding)
    } catch (e: IllegalStateException) {
      Logger.log(
        this,
        "The layout \"${binding.root}\" or \"${holder.itemView.id}\" does not contain necessary views.\n${e.message}"
      )
    }
    container.run {
      removeAllViews()
      addView(binding.root)
    }
  }

  abstract fun inflate(container: ViewGroup): ViewBinding

  abstract fun bind(data: DataType, binding: ViewBinding)
}
