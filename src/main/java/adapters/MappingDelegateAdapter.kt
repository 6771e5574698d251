package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.localization.Language
import app.localization.privilegeText
import app.passengers2.OrderPlacementMethod
import app.privilege.ui.PrivilegeViewHolder
import by.rw.client.databinding.ListItemPrivilegeBinding
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege

/**
 * The privileges of a tariff, one row each (list_item_privilege): the privilege's name in [language];
 * a tap on a row hands its privilege to [onPrivilegeClick]. [placementMethod] is how the order's
 * passengers are given (by document or by phone) when the list was opened.
 */
class MappingDelegateAdapter(
    val placementMethod: OrderPlacementMethod?,
    private val language: Language,
    private val onPrivilegeClick: (Privilege) -> Unit
) : RecyclerView.Adapter<PrivilegeViewHolder>() {

    private val items = mutableListOf<Privilege>()

    /** Shows [privileges] in place of the current rows; null entries are left out. */
    fun setItems(privileges: List<Privilege?>) {
        items.clear()
        items.addAll(privileges.filterNotNull())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = PrivilegeViewHolder.viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder =
        PrivilegeViewHolder(ListItemPrivilegeBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        val privilege = items[position]
        val binding = ListItemPrivilegeBinding.bind(holder.view)
        binding.tvPrivilege.text = privilege.privilegeText(language)
        binding.rbPrivilege.isChecked = false
        binding.root.setOnClickListener { onPrivilegeClick(privilege) }
        binding.rbPrivilege.setOnClickListener { onPrivilegeClick(privilege) }
    }
}
