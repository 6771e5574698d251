/*
 * Abstract unchecked base for fragment errors that keeps the offending fragment readable.
 */
package fragment

import androidx.fragment.app.Fragment

abstract class FragmentException(val fragment: Fragment, message: String) :
    RuntimeException(message)
