package com.google.gson.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Runs [action] on the fragment's manager; does nothing while the fragment has none. */
fun Fragment.withFragmentManager(action: FragmentManager.() -> Unit) =
    FragmentUtils.withFragmentManager(this) { it.action() }
