/*
 * Builds the dialog's adapter for the given activity and wires the two buttons in view v to it.
 * Each click listener gets the adapter, the dialog, the arguments and a fixed index.
 */
package app.passengers.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.LanguageSwitchBinding
import app.preorder.DialogClickListener
import by.syvetia.railwayclient.presentation.profile.passengers.BaseLanguageDialog

class DialogButtonsBinder<T>(private val dialog: BaseLanguageDialog<T>, private val v: View) : (FragmentActivity, Bundle) -> Unit {
    override public fun invoke(activity: FragmentActivity, args: Bundle) {
        dialog.createAdapter(activity).run {
            LanguageSwitchBinding
                    .bind(v)
                    .apply {
                        // Index 0 goes to the Cyrillic button and 1 to the Latin one, and each
                        // button gets its own listener type.
                        cyrillicButton.setOnClickListener(MultiActionClickListener(this@run, dialog, args, 0))
                        latinButton.setOnClickListener(DialogClickListener(this@run, dialog, args, 1))
                    }
        }
    }
}
