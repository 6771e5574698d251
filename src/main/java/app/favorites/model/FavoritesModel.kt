package app.favorites.model

/** The state of an orders list page (its rows, loading and error). */
typealias FavoritesState = app.filter2.FilterList

/** A favourite train. */
typealias Train = by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
