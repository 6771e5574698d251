/*
 * Drives a RecyclerView that shows either numbered transfer legs or a selectable list of
 * privileges. One set of untyped fields serves both modes, and their meaning depends on the layout
 * resource. Each public constructor fills those fields with the values its mode needs.
 * onCreateViewHolder and onBindViewHolder then branch on listItemResource and cast the fields back
 * to their real types. In transfer mode, TimetableItemBinder binds each row, which then gets its
 * index and transfer time. In privilege mode, each row shows a localized name, a radio button
 * checked for the selected privilege, and a click callback.
 */
package app.timetable.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.localization.Language
import app.localization.LanguageUtils
import app.order.sort.OrderSortType
import app.privilege.ui.PrivilegeViewHolder
import app.timetable3.TimetableItemBinder

import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.rw.client.R
import by.rw.client.databinding.ListItemPrivilegeBinding

import views.ViewUtils

    // Serves either the indexed transfer timetable list or the privilege list, chosen by listItemResource
    class TransferListAdapter private constructor(
        val listItemResource: Int,
        val inflaterOrPrivilege: Any?,
        val uOrderTypeOrLanguage: Any,
        val orderItemBinderOrPrivilegeClick: Any,
        var itemListOrPrivilegeList: List<Any?>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Transfer mode pairs each item with a 1-based position, so items a, b, c become (1, a),
         * (2, b), (3, c) and the first row is labelled 1.
         */
        constructor(
            timetableItems: List<TimetableItem>,
            inflater: LayoutInflater,
            uOrderType: OrderSortType,
            timetableItemBinder: TimetableItemBinder
        ) : this(
            R.layout.list_item_transfer,
            inflater,
            uOrderType,
            timetableItemBinder,
            timetableItems.withIndex().map { (index, item) -> index + 1 to item }
        )

        /**
         * Privilege mode starts with an empty list, so no rows appear until a new list is assigned
         * to itemListOrPrivilegeList. The selected privilege may be null, in which case no radio
         * button ends up checked.
         */
        constructor(
            selected: Privilege?,
            language: Language,
            onItemClick: (Privilege) -> Unit
        ) : this(R.layout.list_item_privilege, selected, language, onItemClick, emptyList())

        /**
         * The row count equals the number of entries in the shared list in either mode.
         */
        override fun getItemCount(): Int = when (listItemResource) {
            R.layout.list_item_transfer -> itemListOrPrivilegeList.size
            else -> itemListOrPrivilegeList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (listItemResource) {
                R.layout.list_item_transfer -> {
                    // These casts rely on the transfer constructor having placed the binder,
                    // inflater and sort type in these slots; any other contents would throw
                    // ClassCastException.
                    val orderItemBinder = orderItemBinderOrPrivilegeClick as TimetableItemBinder
                    val itemView = (inflaterOrPrivilege as LayoutInflater)
                        .inflate(listItemResource, parent, false)
                    TimetableItemViewHolder(
                        itemView,
                        orderItemBinder,
                        uOrderTypeOrLanguage as OrderSortType
                    )
                }
                else -> {
                    // Privilege rows inflate from the parent's context, because in this mode the
                    // slot that would hold an inflater holds the selected privilege instead.
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(listItemResource, parent, false)
                    PrivilegeViewHolder(itemView)
                }
            }
        }

        /**
         * The Pair and function-type casts below cannot be checked at runtime because generic type
         * arguments are erased, hence the suppression.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (listItemResource) {
                R.layout.list_item_transfer -> {
                    val transferHolder = holder as TimetableItemViewHolder
                    // Entries in transfer mode are the (index, item) pairs built by the transfer
                    // constructor.
                    val indexedItem = itemListOrPrivilegeList[position] as Pair<Int, TimetableItem>
                    val orderIndex = indexedItem.first
                    val orderItem = indexedItem.second
                    transferHolder.timetableItemBinder.bind(
                        transferHolder.itemView,
                        orderItem,
                        true,
                        false,
                        transferHolder.uOrderType
                    )
                    with(transferHolder.binding) {
                        indexedTimetableItem.tvTimetableItemIndex.text = orderIndex.toString()
                        val transfer = orderItem.transfer
                        // The transfer block is visible only when a transfer exists and lasts more
                        // than zero minutes. The text is still assigned either way and becomes
                        // null when there is no transfer.
                        ViewUtils.setVisible(layoutTransfer.llTransfer, transfer != null && transfer.inMinutes != 0)
                        layoutTransfer.tvTransferTime.text =
                            transfer?.format(transferHolder.itemView.context)
                    }
                }
                else -> {
                    val privilegeHolder = holder as PrivilegeViewHolder
                    val itemPrivilege = itemListOrPrivilegeList[position] as Privilege
                    // The selected privilege comes from the first constructor slot and may be
                    // null.
                    val selectedPrivilege = inflaterOrPrivilege as Privilege?
                    val language = uOrderTypeOrLanguage as Language
                    val onPrivilegeClick = orderItemBinderOrPrivilegeClick as (Privilege) -> Unit
                    val binding = ListItemPrivilegeBinding.bind(privilegeHolder.view)
                    // One listener serves both the radio button and the whole row, so tapping
                    // either one reports the same privilege.
                    val clickListener = View.OnClickListener { onPrivilegeClick(itemPrivilege) }
                    binding.tvPrivilege.text = LanguageUtils.getPrivilegeName(itemPrivilege, language)
                    // Equality decides the check mark, so exactly the entries equal to the
                    // selected privilege appear checked.
                    binding.rbPrivilege.isChecked = itemPrivilege == selectedPrivilege
                    binding.rbPrivilege.setOnClickListener(clickListener)
                    privilegeHolder.itemView.setOnClickListener(clickListener)
                }
            }
        }
    }
