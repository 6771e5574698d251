package app.binding

/** The binding of fragment_transfer_details, generated from the layout. */
typealias FragmentTransferDetailsBinding = by.rw.client.databinding.FragmentTransferDetailsBinding
