package by.syvetia.railwayclient.presentation.transfer.routes

import by.syvetia.railwayclient.domain.model.Date

/** The date as the transfer screens show it: with its week day. */
fun Date.format(): String = dateWithWeekDay
