package app.selection2

import androidx.appcompat.widget.AppCompatCheckedTextView
import app.binding.CheckedItemBinding2

/** The row's checked text (the row itself), as the selection adapter names it. */
internal val CheckedItemBinding2.checkedText: AppCompatCheckedTextView get() = checkedItem
