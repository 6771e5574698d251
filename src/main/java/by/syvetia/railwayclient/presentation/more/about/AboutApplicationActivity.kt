/*
 * Shows an about screen with a toolbar back arrow, a version label and three clickable rows: rate,
 * terms of use and privacy policy. Each row's click goes to a different listener class, all built
 * from the same activity-scoped RouterViewModel, this activity and a distinct integer.
 */
package by.syvetia.railwayclient.presentation.more.about

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.basket.viewmodel.ClickDispatcher
import by.rw.client.databinding.ActivityAboutApplicationBinding
import by.syvetia.railwayclient.presentation.utils.font.PermanentFontSizeActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.carselection.ClickDispatcher as ClickDispatcher2
import extensions.getVectorDrawable
import app.filtration.ClickActionHandler
import app.navigation.RouterViewModel

internal class AboutApplicationActivity : PermanentFontSizeActivity(R.layout.activity_about_application) {

    val binding by viewBinding(ActivityAboutApplicationBinding::bind)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this activity, so all three listeners below receive the same
        // instance.
        val viewModel =
            ViewModelProvider(this)[RouterViewModel::class.java]

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = ""
        binding.toolbar.navigationIcon = getVectorDrawable(android.R.color.white)

        binding.apply {
            rateApplication.setOnClickListener(ClickDispatcher(viewModel, this@AboutApplicationActivity, 3))
            // The version shown is this fixed literal placed into the version_label format string,
            // not a value read from the installed package.
            aboutAppVersion.text = getString(R.string.version_label, "1.4.12")
            termsOfUse.setOnClickListener(ClickActionHandler(viewModel, this@AboutApplicationActivity, 1))

            privacyPolicy.setOnClickListener(ClickDispatcher2(viewModel, this@AboutApplicationActivity, 2))
        }
    }

    /**
     * Every menu item, including the up arrow enabled on the toolbar, acts as back; the result of
     * super is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

}
