/*
 * Collects user feedback through FeedbackViewModel, which holds the chosen topic and its title,
 * the attached file URIs and a send state that this activity observes. The topic is picked in
 * BottomSpinnerDialog, a bottom sheet that reads the same activity-scoped view model, writes
 * selectedTopic and themeTitle, and then dismisses itself. Attachments come from the system
 * document picker, which opens only after the permission result for code 1489 is a grant; each
 * picked URI is appended to attachmentUris and posted again through attachmentsLive. A progress
 * dialog is dismissed on pause and shown again on resume while the send state is still Pending.
 */
package by.syvetia.railwayclient.presentation.more.feedback

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basket.viewmodel.ClickDispatcher
import app.board.ObserverDispatcher2
import by.rw.client.databinding.ActivityFeedbackBinding
import by.rw.client.databinding.CheckedItemBinding
import by.rw.client.databinding.DialogCurrencySelectionBinding
import by.syvetia.railwayclient.presentation.signup.BaseDialogActivity
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog
import by.syvetia.railwayclient.utils.ProgressDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.carlist.ViewActionClickListener
import app.carselection.ClickDispatcher as ClickDispatcher2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.getVectorDrawable
import com.google.gson.internal.withActivity
import feedback.AttachmentsObserver
import feedback.BottomSheetShowListener
import feedback.FeedbackTopic
import feedback.FeedbackViewModel
import notifications.showMessage
import app.railway.model.Outcome

internal class FeedbackActivity : BaseDialogActivity(R.layout.activity_feedback) {

    val binding by viewBinding(ActivityFeedbackBinding::bind)
    /**
     * Assigned in onCreate, before any observer, click or result callback below can read it.
     */
    lateinit var viewModel: FeedbackViewModel

    /**
     * Holds at most one progress dialog at a time, and is null when none is shown.
     */
    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[FeedbackViewModel::class.java]

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = ""
        binding.toolbar.navigationIcon = getVectorDrawable(android.R.color.white)

        with(viewModel) {
            // With a primary token, the name, email and phone fields are hidden; without one, they
            // keep the visibility set in the layout.
            if (preferenceManager.hasPrimaryToken()) {
                binding.apply {
                    fullNameEditText.visibility = View.GONE
                    emailLayout.visibility = View.GONE
                    phoneEditText.visibility = View.GONE
                }
            }
        }

        // Observers use this activity as lifecycle owner, so they get updates only while it is
        // started and are removed when it is destroyed.
        viewModel.themeTitle.observe(this, ObserverDispatcher2(binding, 3))

        binding.btnSendFeedback.setOnClickListener(ClickDispatcher(this, viewModel, 4))

        binding.feedbackSubjectEditText.setOnClickListener(ViewActionClickListener(this, 3))

        binding.attachFilesLayout.setOnClickListener(ClickDispatcher2(this, viewModel, 3))

        viewModel.attachmentsLive.observe(this, AttachmentsObserver(binding, this, viewModel, 0))

        viewModel.stateLiveData.observe(this, ObserverDispatcher2(this, 4))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This lookup returns the same instance as the viewModel field because both are scoped to
        // this activity.
        val viewModel = ViewModelProvider(this)[FeedbackViewModel::class.java]
        // The dialog was dismissed in onPause, so a send still pending after returning from the
        // background gets its progress dialog back here.
        if (viewModel.stateLiveData.value is Outcome.Pending) showProgressDialog()
    }

    override fun onPause() {
        super.onPause()
        dismissProgressDialog()
    }

    fun showProgressDialog() {
        // Dismissing first means repeated calls never leave two progress dialogs stacked.
        dismissProgressDialog()
        progressDialog = ProgressDialog().apply {
            message = this@FeedbackActivity.getString(R.string.wait_label)
        }
        // The dialog cannot be closed by the user; only dismissProgressDialog removes it.
        progressDialog?.isCancelable = false
        progressDialog?.show(supportFragmentManager, "ProgressDialog")
    }

    fun dismissProgressDialog() {
        // Does nothing when no dialog is held; clearing the field lets the next show start fresh.
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun showError(message: String?) {
        // A null message is shown as empty text under the fixed title.
        dismissProgressDialog()

        ErrorDialog
            .newInstance(R.string.can_not_send_feedback, message.orEmpty())
            .show(supportFragmentManager, "ORDER_PLACING_ERROR_TAG")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // 1 is the request code of the document picker started below
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && resultData?.data != null) {
            // Each picked document is appended, so attachments accumulate across picks; posting
            // the same list object still notifies attachmentsLive observers.
            resultData?.data?.also { uri ->
                viewModel.attachmentUris.add(uri)
                viewModel.attachmentsLive.value = viewModel.attachmentUris
            }
        } else {
            // Other request codes, cancelled picks and empty results go to the default handling.
            super.onActivityResult(requestCode, resultCode, resultData)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // A grant opens the picker for any openable file type; its result returns to
            // onActivityResult with request code 1.
            1489 -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        type = "*/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                        startActivityForResult(this, 1)
                    }
                } else {
                    // A denied or cancelled request only shows a message, and no picker opens.
                    showMessage("Failed to get permission")
                }

                return
            }
            else -> {
                // Ignore all other requests.
            }
        }
    }

    /**
     * Bottom sheet listing feedback topics with the current one checked; the view it shows is
     * built in onCreateView as bindingDialog, separate from the binding delegate field.
     */
    internal class BottomSpinnerDialog : BottomSheetDialogFragment() {
        val binding by viewBinding { fragment: Fragment ->
            DialogCurrencySelectionBinding.bind(fragment.requireView())
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Inflated without attaching to the container; the root is returned for the fragment
            // to attach.
            val bindingDialog = DialogCurrencySelectionBinding.bind(
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.dialog_currency_selection,
                    container,
                    false
                )
            )

            bindingDialog.title.text = getString(R.string.feedback_subject)

            val recyclerView = bindingDialog.variants
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
            }

            // The view model is taken from the host activity, the same instance FeedbackActivity
            // uses, so choices made here reach its themeTitle observer.
            withActivity { activity ->
                val viewModel = ViewModelProvider(activity)[FeedbackViewModel::class.java]
                // Each label entry is paired with whether it is the current topic, in themeLabels
                // iteration order; if selectedTopic matches the second key, data is
                // [(e1,false),(e2,true),…].
                val data = viewModel.themeLabels.entries.map { entry ->
                    entry to (entry.key == viewModel.selectedTopic)
                }
                recyclerView.adapter = ThemeAdapter(data, object : Function1<Int, Unit> {
                    override operator fun invoke(position: Int) {
                        // The clicked position maps back to its topic key, and the title is then
                        // looked up from the same label map.
                        val selectedTopic = data[position].first.key
                        viewModel.selectedTopic = selectedTopic
                        viewModel.themeTitle.value = viewModel.themeLabels[selectedTopic]

                        this@BottomSpinnerDialog.dismiss()
                    }
                })
            }

            bindingDialog.closeButton.setOnClickListener(
                ViewActionClickListener(this, 4)
            )

            dialog?.setOnShowListener(BottomSheetShowListener.instance)

            return bindingDialog.root
        }

        companion object {}

        /**
         * The item list is fixed once built, so the adapter never has to recompute positions or
         * notify changes.
         */
        internal class ThemeAdapter(
            val items: List<Pair<Map.Entry<FeedbackTopic, String>, Boolean>>,
            val onItemClick: (Int) -> Unit
        ) : RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>() {

            override fun getItemCount(): Int {
                return items.size
            }

            override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
                val (data, selected) = items[position]

                // The row binding is rebuilt from itemView on every bind instead of being kept in
                // the holder.
                val binding = CheckedItemBinding.bind(holder.itemView)
                binding.selectionItem.text = data.value
                binding.selectionItem.isChecked = selected

                // Position is captured at bind time, which stays correct because the list never
                // changes.
                holder.itemView.setOnClickListener { onItemClick(position) }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.checked_item,
                    parent,
                    false
                )

                return ThemeViewHolder(itemView)
            }

            class ThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        }
    }
}
