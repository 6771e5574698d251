/*
 * Shows the profile screen in one of two states, depending on whether the view model reports a
 * logged-in user, and wires each profile button to a handler. onViewCreated obtains the view model
 * before initUI sets the click listeners. onResume calls updateView, so the logged-in or
 * logged-out layout is chosen again each time the screen returns to the foreground. onStart passes
 * this fragment and true to FragmentUtils.updateTabsVisibility.
 */
package by.syvetia.railwayclient.presentation.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.gson.internal.isProdApiEnabled
import com.google.gson.internal.FragmentUtils
import app.basket.unnumbered.ClickHandler
import app.basket.unnumbered.DispatchingClickListener
import app.profile.ProfileButtonListener
import app.profile.ProfileMenuListener
import by.syvetia.railwayclient.presentation.profile.edit.ProfileEditActivity
import by.rw.client.databinding.FragmentProfileLayoutBinding
import views.hide
import views.show
import app.profile.ProfileViewModel

/**
 * Profile screen fragment
 */
class ProfileFragment : Fragment(R.layout.fragment_profile_layout){

    /**
     * Assigned in onViewCreated; updateView reads it, so calling updateView before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProfileViewModel

    private val binding by viewBinding(FragmentProfileLayoutBinding::bind)

    override fun onStart() {
        super.onStart()
        FragmentUtils.updateTabsVisibility(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the same instance is returned across configuration changes.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        initUI()
    }

    private fun initUI() {
        with(binding) {
            // A new listener is built on each click from this fragment and an integer; two buttons
            // share the same listener type and differ only in that integer.
            btnLoginFromProfile.setOnClickListener {
                ProfileButtonListener(this@ProfileFragment, 0).onClick(it)
            }
            btnUserOrders.setOnClickListener {
                ProfileMenuListener(this@ProfileFragment, 0).onClick(it)
            }
            btnEditProfile.setOnClickListener {
                startActivity(Intent(requireActivity(), ProfileEditActivity::class.java))
            }
            btnLogout.setOnClickListener {
                ClickHandler(this@ProfileFragment, 7).onClick(it)
            }
            btnPassengers.setOnClickListener {
                DispatchingClickListener(this@ProfileFragment, 2).onClick(it)
            }
            layoutToFavorites.setOnClickListener {
                ProfileButtonListener(this@ProfileFragment, 1).onClick(it)
            }
            btnMessages.setOnClickListener {
                ProfileMenuListener(this@ProfileFragment, 1).onClick(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from ProfileEditActivity redraws the user name from
        // the stored user info.
        updateView()
    }

    fun updateView() {
        if (viewModel.isLoggedIn) {
            with(binding) {
                noProfileLayout.hide()
                noProfileToolbar.hide()
                profileToolbar.show()
                with(viewModel.prefsManager.userInfo) {
                    // The string resource joins the first and last name, for example into "Ivan
                    // Petrov".
                    tvUserName.text = getString(R.string.divided_with_space, firstName, lastName)
                }
                // Loads user data only when isProdApiEnabled returns true; the LiveData is
                // observed with viewLifecycleOwner, so observation stops once the view is
                // destroyed.
                if (isProdApiEnabled()) {
                    viewModel.useCase.loadUserData().observe(viewLifecycleOwner) {
                    }
                }
            }
        } else {
            // When the user is logged out, the placeholder layout and toolbar are shown and the
            // profile toolbar is hidden.
            with(binding) {
                noProfileLayout.show()
                noProfileToolbar.show()
                profileToolbar.hide()
            }
        }
    }

    companion object
}
