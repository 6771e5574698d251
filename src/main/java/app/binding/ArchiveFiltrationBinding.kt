package app.binding

/** The archive filtration screen's views (layout fragment_archive_filtration), as the dispatchers name them. */
typealias ArchiveFiltrationBinding = by.rw.client.databinding.FragmentArchiveFiltrationBinding
