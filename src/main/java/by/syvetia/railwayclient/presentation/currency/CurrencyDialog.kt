/*
 * Bottom sheet that lists currencies with the current one marked; picking one tracks an analytics
 * event, stores its code and rate in preferences, publishes it through selectedCurrency and closes
 * the sheet. The view model is scoped to the activity, so the selectedCurrency it updates lives
 * beyond this dialog.
 */
package by.syvetia.railwayclient.presentation.currency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import analytics.events.AnalyticsEvent
import app.carlist.ViewActionClickListener
import app.di.AppComponent
import app.di2.CurrencyViewModelProvider
import app.factory.ViewModelFactory
import app.selection2.CurrencyViewModel
import app.selection2.getCurrencies
import app.selection2.DialogShowListener
import app.selection2.SelectionAdapter
import by.syvetia.railwayclient.Application
import by.rw.client.databinding.DialogCurrencySelectionBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CurrencyDialog : BottomSheetDialogFragment() {

    private val binding by viewBinding(DialogCurrencySelectionBinding::bind)

    /**
     * Inflates without attaching to the container; the binding delegate later binds to this root
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = DialogCurrencySelectionBinding.bind(
        layoutInflater.inflate(R.layout.dialog_currency_selection, container, false),
    ).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireDialog().setOnShowListener(DialogShowListener)

        val component = (Application.appComponent as AppComponent)
        // Activity-scoped, created through a factory map that builds CurrencyViewModel from the
        // component's preferences, analytics and cache providers.
        val viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory(
                mapOf(
                    CurrencyViewModel::class.java to CurrencyViewModelProvider(
                        component.preferencesProvider,
                        component.analyticsManagerProvider,
                        component.cacheRepositoryProvider,
                    ),
                ),
            ),
        )[CurrencyViewModel::class.java]

        val currentCurrency = viewModel.findCurrentCurrency()

        // Pairs each currency with whether its code matches the current one; zip stops at the
        // shorter list, so with currencies A, B, C and current B this gives (A, false), (B, true),
        // (C, false).
        val currenciesList = viewModel.getCurrencies().zip(
            viewModel.getCurrencies().map { it.code == currentCurrency.code },
        )

        val currenciesListAdapter = SelectionAdapter(
            layoutInflater,
            currenciesList,
        ) { rate ->
            viewModel.analyticsManager.trackEvent(AnalyticsEvent.APPLIED_CURRENCY)
            // Code and rate are written to preferences before selectedCurrency is set and the
            // sheet dismissed.
            viewModel.preferences.prefs.putString(
                "CURRENCY_CODE",
                rate.code,
            )
            viewModel.preferences.setCurrencyValue(rate.rate)
            viewModel.selectedCurrency.setValue(rate)
            dismiss()
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CurrencyDialog.context)
            adapter = currenciesListAdapter
        }

        // Apply and close buttons share the same listener type with action 2.
        binding.applyButton.setOnClickListener(ViewActionClickListener(this, 2))
        binding.closeButton.setOnClickListener(ViewActionClickListener(this, 2))
    }

    companion object
}
