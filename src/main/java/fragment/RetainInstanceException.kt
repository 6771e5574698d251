/*
 * Abstract base that groups retain-instance fragment errors and adds no members.
 */
package fragment

import androidx.fragment.app.Fragment

abstract class RetainInstanceException(fragment: Fragment, message: String) :
    FragmentException(fragment, message)
