/*
 * Keeps the state of a feedback form: the chosen topic with its localized labels, the picked
 * attachment URIs, and a state stream that setStatus feeds. Construction takes the settings and
 * API holder from the app component and fills the label map before publishing the default title.
 * buildFeedbackDto reads each attachment through the content resolver, Base64-encodes it, and
 * packs it with the text and topic name into one FeedbackDTO, while attachmentsWithinLimit sums
 * the same URIs' sizes. onCleared disposes whatever subscription was left in disposables.
 */
package feedback

import android.content.Context
import android.net.Uri
import android.util.Base64

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.di.AppComponent
import app.geocode.ApiHolder
import app.livedata.SingleLiveEvent
import app.math.ErrorUtils
import app.events.config.ResourceUtils

import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.data.api.dto.notifications.Attachment
import by.syvetia.railwayclient.data.api.dto.notifications.FeedbackDTO
import app.railway.model.Outcome as StateAwareData
import by.rw.client.R

import io.reactivex.disposables.Disposable

import java.util.EnumMap

import preferences.AppSettings

/**
 * Dependencies come from Application.appComponent in init; the cast fails unless it is an
 * AppComponent.
 */
internal class FeedbackViewModel : ViewModel() {
    var userStore: AppSettings
    var sessionStore: ApiHolder
    var selectedTopic = FeedbackTopic.FEEDBACK
    val themeLabels = EnumMap<FeedbackTopic, String>(FeedbackTopic::class.java)
    val themeTitle = MutableLiveData<String>()
    @JvmField val attachmentUris = ArrayList<Uri>()
    val attachmentsLive = MutableLiveData<List<Uri>>()
    @JvmField var disposables: Disposable? = null


    /**
     * init runs before the initializers declared below it, so preferenceManager and
     * feedbackUseCase copy the stores it has just assigned.
     */
    init {
        val ac = Application.appComponent as AppComponent
        userStore = ac.appSettingsProvider.get()
        sessionStore = ac.sessionStoreProvider.get()
        selectedTopic = FeedbackTopic.FEEDBACK
        themeLabels[FeedbackTopic.FEEDBACK] = ResourceUtils.getString(R.string.feedback_theme)
        themeLabels[FeedbackTopic.COMPLAIN] = ResourceUtils.getString(R.string.complain_theme)
        themeLabels[FeedbackTopic.QUESTION] = ResourceUtils.getString(R.string.question_theme)
        themeLabels[FeedbackTopic.UNLOCK] = ResourceUtils.getString(R.string.unlock_theme)
        themeLabels[FeedbackTopic.OTHER] = ResourceUtils.getString(R.string.other_theme)
        // themeTitle is set once here from the map; nothing in this class updates it when
        // selectedTopic changes.
        themeTitle.setValue(themeLabels[selectedTopic])
    }

    @JvmField val stateLiveData: MutableLiveData<StateAwareData<Unit>> = SingleLiveEvent()

    override fun onCleared() {
        disposables?.dispose()
    }

    fun setStatus(s: StateAwareData<Unit>) {
        stateLiveData.setValue(s)
    }

    fun buildFeedbackDto(feedback: String, context: Context): FeedbackDTO {
        val customer = if ("gms" == "gms") {
            "\u041c\u041f Android"
        } else if ("gms" == "hms") {
            "\u041c\u041f Huawei APP"
        } else {
            null
        }
        val subject = selectedTopic.name
        // Each URI is read whole into memory, and a name the helper cannot find becomes an empty
        // string.
        val attachments = attachmentUris.map { uri ->
            val stream = context.contentResolver.openInputStream(uri)
            val bytes: ByteArray? = stream?.use { it.readBytes() }
            // Base64.DEFAULT wraps its output in lines, so the breaks are stripped to send one
            // unbroken string.
            val base64: String = Base64.encodeToString(bytes, Base64.DEFAULT).replace("\n", "")
            val name: String? = ErrorUtils.getFileName(uri, context)
            Attachment(base64, name.orEmpty())
        }.toTypedArray()
        return FeedbackDTO(feedback, customer, subject, attachments)
    }

    // total attachment size in megabytes must not exceed 5
    fun attachmentsWithinLimit(ctx: Context): Boolean {
        val sizeProvider = ctx.contentResolver
        var totalSize = 0f
        for (uri in attachmentUris) {
            // Sizes are in decimal megabytes: files of 3,000,000 and 2,500,000 bytes sum to 5.5,
            // above the limit, while exactly 5.0 still passes; a URI with no descriptor counts as
            // 0.
            totalSize += (sizeProvider.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L) / 1.0e6f
        }
        return totalSize <= 5f
    }

    /** The settings that tell whether the user is signed in (then no contact fields are asked). */
    @JvmField val preferenceManager: AppSettings = userStore

    /** The notifications API holder that sends the feedback, as the send button names it. */
    @JvmField val feedbackUseCase: ApiHolder = sessionStore
}
