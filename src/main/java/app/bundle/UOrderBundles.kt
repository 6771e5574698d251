package app.bundle

import android.os.Bundle
import app.uorder.UOrderArguments

/** Hands [bundle], read as the unnumbered order's arguments, to [block]. */
fun handleArguments(bundle: Bundle, block: (UOrderArguments) -> Unit) {
    block(UOrderArguments(bundle))
}

/** The same as [handleArguments], with the bundle as receiver. */
fun Bundle.withUBundler(block: (UOrderArguments) -> Unit) = handleArguments(this, block)
