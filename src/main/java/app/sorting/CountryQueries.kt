package app.sorting

import app.directory.AvailableCountry
import by.syvetia.railwayclient.data.db.AppDatabase
import io.reactivex.Flowable

/** The stored available countries, again after every change of the table. */
fun AppDatabase.query(): Flowable<Array<AvailableCountry>> = availableCountryDaoBase().observeAll()
