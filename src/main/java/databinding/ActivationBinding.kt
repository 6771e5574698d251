package databinding

/** The trip activation screen's views. */
typealias ActivationBinding = by.rw.client.databinding.FragmentTripActivationBinding
