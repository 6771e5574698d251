package app.binding

/** A board row's binding, generated from fragment_board_tab_item. */
typealias BoardTabItemBinding = by.rw.client.databinding.FragmentBoardTabItemBinding
