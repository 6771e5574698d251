/*
 * Retain-instance error whose message reports an attempt to set retain instance.
 */
package fragment

import androidx.fragment.app.Fragment

class RetainInstanceSetException(fragment: Fragment) :
    RetainInstanceException(fragment, "Attempting to set retain instance for fragment $fragment")
