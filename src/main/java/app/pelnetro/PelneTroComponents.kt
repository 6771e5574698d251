package app.pelnetro

import app.di.AppComponent
import app.injection.UserModule
import app.injection2.ComponentProvider
import javax.inject.Provider

/** The station timetable's router, as the booking component gives it (ComponentProvider kind 4). */
val AppComponent.BookingComponentImpl.pelneTroRouterProvider: Provider<PelneTroRouter>
    get() = Provider { ComponentProvider(UserModule(), 4).get() as PelneTroRouter }
