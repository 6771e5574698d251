package com.google.gson.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** [FragmentUtils.withFragmentManager] on this fragment: runs [action] on its fragment manager, if it has one. */
fun Fragment.withFragmentManager(action: FragmentManager.() -> Unit) =
    FragmentUtils.withFragmentManager(this) { it.action() }
