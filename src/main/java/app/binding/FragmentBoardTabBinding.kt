package app.binding

/** The board page's binding, generated from fragment_board_tab. */
typealias FragmentBoardTabBinding = by.rw.client.databinding.FragmentBoardTabBinding
