package resutils

import androidx.annotation.IntegerRes
import app.events.config.ResourceUtils

/** The integer resource this id names, read as a pixel count. */
fun @receiver:IntegerRes Int.pixels(): Int = ResourceUtils.getInteger(this)
