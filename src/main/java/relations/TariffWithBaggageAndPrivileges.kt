package relations

import by.syvetia.railwayclient.domain.model.entities.timetable.Baggage
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff

/** A stored tariff with its baggage (tariff_baggage) and privileges (tariff_privilege). */
class TariffWithBaggageAndPrivileges {
    @JvmField var tariff: Tariff? = null
    @JvmField var baggage: List<Baggage> = emptyList()
    @JvmField var privileges: List<Privilege> = emptyList()
}
