/*
 * Supplies rows for a list of document types, using the same row layout and binding as the country
 * adapter but without flags: each row shows the type's name and is checked when its code equals
 * selectedCode, and a click goes to a SeatItemClickListener given this adapter and the row
 * position.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import app.binding.TicketCountBinding
import app.directory.DocumentType

import by.rw.client.R

class DocTypeRadioAdapter(
    context: Context,
    val items: List<DocumentType>,
    val selectedCode: String?,
    val onSelected: (DocumentType) -> Unit
) : ArrayAdapter<DocumentType>(context, R.layout.list_item_doc_type, items) {

    override fun getItem(position: Int): DocumentType? {
        return if (position > items.size - 1) null else items[position]
    }

    override fun getView(position: Int, oldView: View?, parent: ViewGroup): View {
        var newView: View? = oldView
        if(null == newView) {
            val inflater = LayoutInflater.from(context)
            newView = inflater.inflate(R.layout.list_item_doc_type, null)
        }
        val type = items[position]
        TicketCountBinding.bindTypeItem(newView).run {
            textView.text = type.name.toString()
            // Compared against code, not isoCode; a null selectedCode checks only an item whose
            // code is also null.
            labelView.isChecked = selectedCode == type.code
        }
        newView?.setOnClickListener(SeatItemClickListener(this, position))
        return newView!!
    }
}
