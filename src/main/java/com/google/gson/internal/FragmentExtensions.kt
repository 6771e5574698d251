package com.google.gson.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** [FragmentUtils.withActivity] on this fragment: runs [action] with its activity, if attached. */
fun Fragment.withActivity(action: (FragmentActivity) -> Unit) = FragmentUtils.withActivity(this, action)

/** [FragmentUtils.updateTabsVisibility] on this fragment: shows or hides the activity's tabs. */
fun Fragment.updateActivityState(visible: Boolean) = FragmentUtils.updateTabsVisibility(this, visible)

/** Runs [action] with the fragment's activity and arguments, when it has both. */
fun Fragment.withActivity(action: (FragmentActivity, android.os.Bundle) -> Unit) = FragmentUtils.withActivityAndArguments(this, action)
