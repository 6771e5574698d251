/*
 * Hosts the messages screen: sets a layout holding a container and, on first creation, places a
 * MessagingFragment in it.
 */
package by.syvetia.railwayclient.presentation.messages

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import by.syvetia.railwayclient.presentation.utils.font.PermanentFontSizeActivity
import by.rw.client.R

class MessagingActivity : PermanentFontSizeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.messagging_activity)
        // After recreation the fragment manager restores the fragment itself, and replacing it
        // again would discard that fragment's state.
        if (savedInstanceState == null) {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, MessagingFragment())
            transaction.commit()
        }
    }
}
