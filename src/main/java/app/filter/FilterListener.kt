/*
 * Callback that receives the archive filter and whether it has been set.
 */
package app.filter

import app.filter2.ArchiveFilterConfig

interface FilterListener {

    fun onFilterChanged(filter: ArchiveFilterConfig, isArchiveSet: Boolean)
}
