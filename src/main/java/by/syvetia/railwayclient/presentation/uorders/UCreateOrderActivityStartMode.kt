package by.syvetia.railwayclient.presentation.uorders

/** How the unnumbered order screen was started; the callers pass [app.uorder.OrderEntryPoint]. */
typealias UCreateOrderActivityStartMode = app.uorder.OrderEntryPoint
