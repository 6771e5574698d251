/*
 * Router for this flow; FragmentNavigator is used unchanged.
 */
package pelrorel.tariffs

import app.navigation2.FragmentNavigator

class PelroRelRouter : FragmentNavigator()
