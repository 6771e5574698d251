/*
 * Mirrors filter preferences into two live values. At construction it reads the current archive
 * flag and filter config from source; afterwards each onFilterChanged call pushes the new config
 * and flag into them, so observers see every update.
 */
package app.ui.listeners

import app.filter.FilterListener
import app.filter.FilterPreferences
import app.filter2.ArchiveFilterConfig
import app.livedata.NonNullLiveData

class ArchiveFilter(val source: FilterPreferences) : FilterListener {
    val archivedFlag: NonNullLiveData<Boolean>
    @JvmField val lastTicket: NonNullLiveData<ArchiveFilterConfig>

    init {
        archivedFlag = NonNullLiveData(source.isArchiveFilterSet())
        val config: ArchiveFilterConfig = source.getFilter()
        lastTicket = NonNullLiveData(config)
    }

    override fun onFilterChanged(config: ArchiveFilterConfig, archived: Boolean) {
        lastTicket.value = config
        archivedFlag.value = archived
    }
}
