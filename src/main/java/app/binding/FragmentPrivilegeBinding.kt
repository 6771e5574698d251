package app.binding

/** The views of fragment_privilege (toolbar, privileges list, progress), as the privilege screen imports them. */
typealias FragmentPrivilegeBinding = by.rw.client.databinding.FragmentPrivilegeBinding
