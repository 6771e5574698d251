package app.timetable.actions

import android.content.Context
import by.syvetia.railwayclient.domain.model.Duration

/** The transfer's length as its title (minutes only under an hour). */
fun Duration.format(context: Context): String = getTransferTitle(context)
