/*
 * An editable-list listener that also gets route actions named by string.
 */
package app.favorites

import app.editablelist.EditableListListener

interface FavoriteRoutesListener : EditableListListener {

    fun onRouteAction(action: String)
}
