/*
 * Shows one guide node's children in a RecyclerView, followed by a single contact card row.
 * state.innerGuides supplies the guide rows, and getItemViewType marks the final position as type
 * 1. onCreateViewHolder inflates the matching layout and passes the view type and listener into
 * GuideViewHolder, and onBindViewHolder reads them back to fill the row. Binding looks up each
 * required child view by id and throws NullPointerException naming the first one that is absent.
 * Clicks are reported through GuideListener.
 */
package guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CarsHeaderBinding
import app.content.model.GuideItem
import app.recycler.BaseViewHolder
import by.rw.client.R
import views.hide
import views.show
import androidx.viewbinding.ViewBindings as ViewLookup

class GuideAdapter(val listener: GuideListener) : RecyclerView.Adapter<GuideAdapter.GuideViewHolder>() {

    interface GuideListener {
        fun onLinkClick(url: String)
        fun onGuideClick(guide: GuideItem)
        fun onItemAction(item: GuideItem.File)
    }

    /**
     * Read afresh by getItemCount and onBindViewHolder; assigning it does not by itself notify the
     * RecyclerView.
     */
    var state: GuideItem = GuideItem.EmptyItem

    /**
     * One row per inner guide plus the contact card: 3 guides give 4 rows (positions 0 to 2 are
     * guides, 3 is the card), and an empty list still gives the card alone.
     */
    override fun getItemCount(): Int = state.innerGuides.size + 1

    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        when (holder.viewType) {
            GuideViewHolder.DEFAULT_VIEW_TYPE -> {
                // Only positions before the last reach this branch, so the index is always within
                // innerGuides.
                val guideItem = state.innerGuides[position] as GuideItem
                // The last guide row sits directly above the card and is drawn without a divider;
                // with 3 guides that is index 2.
                val lastIndexOfGuide = state.innerGuides.size - 1
                val root = holder.itemView
                // missingId always holds the id of the lookup in progress, so if a check fails the
                // exception below names that view; the checks run divider, open-section image,
                // section icon, then name.
                var missingId = R.id.divider_guide
                val divider: View? = ViewLookup.findChildViewById(root, R.id.divider_guide)
                if (divider != null) {
                    missingId = R.id.image_open_section
                    // The two images only have to exist; they are not changed here.
                    if (ViewLookup.findChildViewById<ImageView>(root, R.id.image_open_section) != null) {
                        missingId = R.id.image_section_icon
                        if (ViewLookup.findChildViewById<ImageView>(root, R.id.image_section_icon) != null) {
                            root as ConstraintLayout
                            missingId = R.id.text_section_name
                            val sectionName: TextView? = ViewLookup.findChildViewById(root, R.id.text_section_name)
                            if (sectionName != null) {
                                sectionName.text = guideItem.name
                                // Compared with the holder's current adapter position rather than
                                // the position argument; any value other than the last guide
                                // index, including NO_POSITION (-1), shows the divider.
                                when (holder.getAdapterPosition()) {
                                    lastIndexOfGuide -> {
                                        divider.hide()
                                    }
                                    else -> {
                                        divider.show()
                                    }
                                }
                                // Set on every bind, replacing the previous listener, so a
                                // recycled holder reports the item it now shows.
                                holder.itemView.setOnClickListener { holder.listener.onGuideClick(guideItem) }
                                // Returning here skips the exception, which is reached only when a
                                // lookup failed.
                                return
                            }
                        }
                    }
                }
                // getResourceName gives the full package:type/entry name for the message.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Contact card row: all six views must be present, checked in the same missing-id
            // style as the guide row.
            1 -> {
                val root = holder.itemView
                var missingId = R.id.card_more_info_call
                val card: CardView? = ViewLookup.findChildViewById(root, R.id.card_more_info_call)
                if (card != null) {
                    missingId = R.id.ll_contact_center
                    val contactCenter: LinearLayout? = ViewLookup.findChildViewById(root, R.id.ll_contact_center)
                    if (contactCenter != null) {
                        missingId = R.id.ll_support_service
                        val supportService: LinearLayout? = ViewLookup.findChildViewById(root, R.id.ll_support_service)
                        if (supportService != null) {
                            missingId = R.id.text_phone_number_contact_center
                            val contactCenterPhone: TextView? =
                                ViewLookup.findChildViewById(root, R.id.text_phone_number_contact_center)
                            if (contactCenterPhone != null) {
                                missingId = R.id.text_phone_number_support_service
                                val supportServicePhone: TextView? =
                                    ViewLookup.findChildViewById(root, R.id.text_phone_number_support_service)
                                if (supportServicePhone != null) {
                                    missingId = R.id.title_more_info_call
                                    val title: TextView? = ViewLookup.findChildViewById(root, R.id.title_more_info_call)
                                    if (title != null) {
                                        val binding = CarsHeaderBinding(
                                            root as ConstraintLayout,
                                            card,
                                            contactCenter,
                                            supportService,
                                            contactCenterPhone,
                                            supportServicePhone,
                                            title
                                        )
                                        // Each tap reads its phone TextView at click time and
                                        // hands that text to onLinkClick as the link.
                                        contactCenter.setOnClickListener {
                                            holder.listener.onLinkClick(contactCenterPhone.text.toString())
                                        }
                                        supportService.setOnClickListener {
                                            holder.listener.onLinkClick(supportServicePhone.text.toString())
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        // View type 1 inflates the card layout and every other type inflates the guide layout,
        // matching getItemViewType.
        val view = LayoutInflater.from(parent.context).inflate(
            when (viewType) {
                1 -> R.layout.list_item_more_info_call
                else -> R.layout.list_item_guide
            },
            parent,
            false
        )
        return GuideViewHolder(view, viewType, listener)
    }

    // The last row is the contact info card (view type 1).
    override fun getItemViewType(position: Int): Int = if (position == itemCount - 1) 1 else GuideViewHolder.DEFAULT_VIEW_TYPE

    /**
     * Carries the view type and listener, so onBindViewHolder can branch and dispatch clicks from
     * the holder alone.
     */
    class GuideViewHolder(view: View, val viewType: Int, val listener: GuideListener) : BaseViewHolder(view) {

        companion object {
            /**
             * View type for guide rows; the card uses the literal 1.
             */
            const val DEFAULT_VIEW_TYPE = 0
        }
    }
}
