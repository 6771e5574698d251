/*
 * Adds nothing to FragmentNavigator; all its behaviour comes from the base class.
 */
package app.timetable.actions

import app.navigation2.FragmentNavigator

class DefaultFragmentNavigator : FragmentNavigator()
