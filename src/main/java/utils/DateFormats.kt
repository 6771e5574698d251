package utils

import java.text.SimpleDateFormat

/** The app's dd.MM.yyyy date format, in the user's locale. */
val dateFormat: SimpleDateFormat
    get() = app.geocode.DateFormats.dateFormat
