package com.google.gson.internal

/** True when the app talks to its API server (the profile then refreshes the user from it). */
fun isProdApiEnabled(): Boolean = true
