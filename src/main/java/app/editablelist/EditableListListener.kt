/*
 * Callbacks an EditableListAdapter makes when a row is removed or clicked.
 */
package app.editablelist

import app.route.ListItem

interface EditableListListener {

    fun onItemRemoved(position: Int)
    fun onItemClicked(item: ListItem)
}
