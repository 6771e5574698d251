/*
 * Exposes a Bundle; CarSelection implements it by returning its argument bundle.
 */
package app.selvodor

import android.os.Bundle

interface BundleSource {
    val bundle: Bundle
}
