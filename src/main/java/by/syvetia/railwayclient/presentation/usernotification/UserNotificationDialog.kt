/*
 * Shows a notification with a title, a message and close and action buttons, and reports the
 * outcome to the host, which must implement NotificationDialogListener. Arguments are copied into
 * fields and views in onViewCreated. Both buttons end in dismiss, which reports onCancelled every
 * time. show removes any earlier dialog tagged TAG within the same transaction.
 */
package by.syvetia.railwayclient.presentation.usernotification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import by.rw.client.databinding.DialogUserNotificationBinding

/** Отображение уведомлений пользователю */
class UserNotificationDialog : AppCompatDialogFragment() {

    private val binding: DialogUserNotificationBinding by
        viewBinding(DialogUserNotificationBinding::bind)

    @JvmField var listener: NotificationDialogListener? = null
    private var title: String = ""
    private var text: String? = null
    @JvmField var sessionId: String? = null
    /**
     * Stays -1 until the arguments are read. After that, Bundle.getInt yields 0 if the id key is
     * missing.
     */
    @JvmField var notificationId: Int = -1

    /**
     * Because the action button also calls dismiss, a confirmation is followed by onCancelled.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onCancelled()
    }

    /**
     * Removing the old instance and showing the new one in one transaction keeps copies tagged TAG
     * from stacking up.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        val fragment = manager.findFragmentByTag(TAG)
        if (fragment != null) {
            ft.remove(fragment)
        }
        show(ft, tag)
    }

    /** The dialog's view: dialog_user_notification. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_user_notification, container, false)

    /**
     * A failed cast is rethrown with a message that names the context, so a host lacking the
     * listener fails at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NotificationDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement NotificationDialogListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Full width, with height fitted to the content. The dialog's window exists by onStart.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(arguments) {
            // Without arguments nothing is bound, and the buttons get no click listeners.
            if (this != null) {
                notificationId = getInt("ARG_NOTIFICATION_ID")
                sessionId = getString("ARG_SESSION_ID")
                title = getString("ARG_TITLE") ?: ""
                text = getString("ARG_TEXT")
                binding.apply {
                    titleText.text = title
                    messageText.text = text
                    closeButton.setOnClickListener {
                        dismiss()
                    }
                    actionButton.setOnClickListener {
                        // Confirmation is reported only for a non-null session id, and the dialog
                        // closes either way.
                        sessionId?.let {
                            listener?.onNotificationConfirmed(notificationId, it)
                        }
                        dismiss()
                    }
                }
            }
        }
    }

    companion object {
        val TAG: String = UserNotificationDialog::class.java.name
    }

    interface NotificationDialogListener {
        fun onNotificationConfirmed(id: Int, sessionId: String)
        fun onCancelled()
    }
}
