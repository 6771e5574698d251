package app.uorder

import app.order.sort.OrderSortType
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.pelrorel.UTripsInfo

// Property forms of the typed reads; each throws as its getter does when the key is absent.
val UOrderArguments.tariffs: List<Tariff> get() = getTariffs()
val UOrderArguments.orderType: OrderSortType get() = getOrderType()
val UOrderArguments.tripsInfo: UTripsInfo get() = getTripsInfo()
val UOrderArguments.date: Date get() = getDate()
val UOrderArguments.selectedTariff: Tariff get() = getSelectedTariff()
val UOrderArguments.timetableItem: TimetableItem get() = getTimetableItem()
