package fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * [kind] 1: the fragment is added to a container that is not a FragmentContainerView;
 * any other value: the fragment is added through a `<fragment>` tag.
 */
class FragmentContainerException(
    fragment: Fragment,
    viewGroup: ViewGroup,
    kind: Int
) : FragmentException(
    fragment,
    if (kind == 1) {
        ("Attempting to add fragment $fragment to container $viewGroup "
                + "which is not a FragmentContainerView")
    } else ("Attempting to use <fragment> tag to add fragment $fragment to container $viewGroup")
)
