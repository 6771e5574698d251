/*
 * Retain-instance error whose message reports an attempt to get retain instance.
 */
package fragment

import androidx.fragment.app.Fragment

class RetainInstanceGetException(fragment: Fragment) :
    RetainInstanceException(fragment, "Attempting to get retain instance for fragment $fragment")
