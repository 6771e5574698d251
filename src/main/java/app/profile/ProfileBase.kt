/*
 * An empty FragmentNavigator subclass. ProfileViewModel holds one as its router.
 */
package app.profile

import app.navigation2.FragmentNavigator

class ProfileBase : FragmentNavigator()
