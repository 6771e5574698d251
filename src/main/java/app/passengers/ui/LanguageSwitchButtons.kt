package app.passengers.ui

import android.view.View
import app.binding.LanguageSwitchBinding

// The two buttons of the language switch (Cyrillic / Latin spelling of the passenger's name).

val LanguageSwitchBinding.cyrillicButton: View get() = btnCyrillic as View
val LanguageSwitchBinding.latinButton: View get() = btnLatin as View
