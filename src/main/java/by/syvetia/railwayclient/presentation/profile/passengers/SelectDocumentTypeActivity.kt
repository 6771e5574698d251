/*
 * Shows a picker list of either document types or countries, chosen by the SCREEN_TYPE extra. Its
 * items come from a view model built from the AVAILABLE_FOR_GLOBAL_PRICE extra. onCreate sets up
 * the toolbar, picks one stream and subscribes to it. Each state either shows the error panel or
 * goes to a list filler bound to this activity. The subscription is held in a CompositeDisposable
 * that onDestroy clears.
 */
package by.syvetia.railwayclient.presentation.profile.passengers

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import by.rw.client.databinding.ActivitySelectDocumentTypeBinding
import by.syvetia.railwayclient.presentation.utils.font.PermanentFontSizeActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import io.reactivex.disposables.CompositeDisposable
import passengerviewmodel.SelectTypeViewModel
import passengerviewmodel.SelectTypeViewModelFactory
import views.setVisible
import app.keyboard.hideKeyboard
import app.passengers.ui.CountryListFiller
import app.passengers.ui.DocumentListFiller

class SelectDocumentTypeActivity :
	PermanentFontSizeActivity(R.layout.activity_select_document_type) {

	val binding by viewBinding(ActivitySelectDocumentTypeBinding::bind)

	private val disposables: CompositeDisposable = CompositeDisposable()

	@Override
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		supportActionBar?.title = getString(R.string.document_type)
		binding.toolbar.navigationIcon =
			by.syvetia.railwayclient.utils.getTintedBackArrow(this, R.color.colorPrimaryDark)
		val availableForGlobalPrice = intent.getBooleanExtra("AVAILABLE_FOR_GLOBAL_PRICE", false)
		val factory = SelectTypeViewModelFactory(availableForGlobalPrice)
		val viewModel = ViewModelProviders.of(this, factory)
			.get(SelectTypeViewModel::class.java)
		// A missing extra defaults to 1, so the document-type list is shown unless the caller
		// passes another value; any other value shows countries.
		when (intent.getIntExtra("SCREEN_TYPE", 1)) {
			1 -> {
				supportActionBar?.title = getString(R.string.document_type)
				disposables.add(viewModel.documentTypesState.subscribe { state ->
					state.process(
						{
							showError(
								this,
								R.string
									.request_result_fatal_error_message
							)
						},
						DocumentListFiller(this)
					)
				})
			}
			else -> {
				// Replaces the document-type title set earlier in onCreate.
				supportActionBar?.title = getString(R.string.citizenship_label)
				disposables.add(viewModel.countriesState.subscribe { state ->
					state.process(
						{
							showError(this,
									  R.string.request_result_fatal_error_message)
						},
						CountryListFiller(this)
					)
				})
			}
		}
	}

	@Override
	override fun onDestroy() {
		super.onDestroy()
		// Clearing disposes the subscription, so later states no longer reach the filler or the
		// error panel of a destroyed activity.
		disposables.clear()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		hideKeyboard()
		// No parent is declared: the up arrow closes the picker as Back does.
		if (item.itemId == android.R.id.home) onBackPressedDispatcher.onBackPressed()
		return super.onOptionsItemSelected(item)
	}

	companion object {

		/**
		 * Form that takes the activity as a parameter, used from the subscription lambdas. It sets
		 * the panel text and makes the panel visible, and nothing here hides it again.
		 */
		fun showError(
			activity: SelectDocumentTypeActivity,
			@StringRes message: Int
		) {
			val view = activity.binding.layoutError
			view.text.text =
				activity.getString(message)
			view.llError.setVisible(true)
		}
	}

	/** Shows the error message [message] in the error panel. */
	fun showError(@StringRes message: Int) {
		showError(this, message)
	}
}
