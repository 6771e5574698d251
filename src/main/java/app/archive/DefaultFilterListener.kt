package app.archive

import app.filter.FilterListener
import app.filter2.ArchiveFilterConfig

/** The archive filter's listener while no screen listens: changes are dropped. */
class DefaultFilterListener : FilterListener {

    override fun onFilterChanged(filter: ArchiveFilterConfig, isArchiveSet: Boolean) = Unit
}
