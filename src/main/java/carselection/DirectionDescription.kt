package carselection

import android.content.Context

/** The direction as a title part ("«there»"); empty for a one-way trip. See [Direction.formatTitle]. */
fun Direction.describe(context: Context): String = formatTitle(context)
