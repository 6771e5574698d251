/*
 * Shows a list of promotions in a RecyclerView. submitList replaces the whole list and redraws it,
 * onBindViewHolder fills each row from its item, and a row tap goes to the listener given to the
 * constructor. Rows with an image path fetch the image from a fixed host prefix plus that path.
 */
package app.promotions

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import com.bumptech.glide.Glide
import app.content.model.PromotionItem
import by.rw.client.databinding.ListItemPromotionBinding
import images.loadImage
import views.setVisible

class PromotionsAdapter(
  val listener: PromotionListener
) : RecyclerView.Adapter<PromotionsAdapter.PromotionViewHolder>() {

  var promotions: List<PromotionItem> = emptyList()

  override fun getItemCount(): Int = promotions.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
    val binding = LayoutInflater.from(parent.context)
      .inflate(R.layout.list_item_promotion, parent, false)
      .run(ListItemPromotionBinding::bind)
    return PromotionViewHolder(binding).also { it.listener = listener }
  }

  override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
    with(holder.binding) {
      // With three rows, the divider shows on rows 1 and 2 and the trailing padding shows only on
      // row 2.
      viewLastPadding.setVisible(position == itemCount - 1)
      dividerPromotion.setVisible(position != 0)
      val promotion = promotions[position]
      textPromotionName.text = promotion.name
      textPromotionDateFrom.text = promotion.dateFrom
      textPromotionPreview.setVisible(!promotion.previewHtml.isBlank())
      textPromotionPreview.text = when {
        // FROM_HTML_MODE_COMPACT needs API 24; older systems use the one-argument form.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
          Html.fromHtml(promotion.previewHtml, Html.FROM_HTML_MODE_COMPACT)
        else ->
          @Suppress("DEPRECATION")
          Html.fromHtml(promotion.previewHtml)
      }
      imagePreview.setVisible(promotion.imagePath != null)
      // A bound view is reused, so without an image path Glide clears it to drop the image of the
      // row it showed before.
      promotion.imagePath
        ?.let { "https://promotions.example" + it }
        ?.let { loadImage(it, imagePreview) }
        ?: Glide.with(imagePreview).clear(imagePreview)
      root.setOnClickListener { listener.onPromotionSelected(promotion) }
    }
  }

  class PromotionViewHolder(val binding: ListItemPromotionBinding)
      : RecyclerView.ViewHolder(binding.root) {
    /** The adapter's listener, for the row's click (set when the holder is made). */
    @JvmField var listener: PromotionListener? = null
  }

  interface PromotionListener {
    fun onPromotionSelected(promotion: PromotionItem)
  }

  /** Shows [list] in place of the rows shown so far. */
  fun submitList(list: List<PromotionItem>?) {
    promotions = list.orEmpty()
    // Every row is redrawn, which also moves the last-row padding when the count changes.
    notifyDataSetChanged()
  }
}
