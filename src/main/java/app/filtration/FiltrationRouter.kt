/*
 * Declares the filtration screen's navigator, which adds no members of its own to
 * FragmentNavigator.
 */
package app.filtration

import app.navigation2.FragmentNavigator

class FiltrationRouter : FragmentNavigator()
