package app.binding

/** The archive filtration screen's views. */
typealias ArchiveFiltrationBinding = by.rw.client.databinding.FragmentArchiveFiltrationBinding

/** The route selection (search) screen's views. */
typealias RouteSelectionBinding = by.rw.client.databinding.FragmentRouteSelectionBinding
