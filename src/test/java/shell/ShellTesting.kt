package shell

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import app.tabs.TabType
import by.rw.client.R
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens the tabs screen the way TabsActivity.start does, on [tab]. */
fun openTabs(tab: TabType): TabsActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), TabsActivity::class.java)
        .putExtra("started_on_tab", tab.ordinal)
    val activity = Robolectric.buildActivity(TabsActivity::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

fun TabsActivity.mainFragment(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.main_fragment_container)

/** The visible texts under [view]. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
