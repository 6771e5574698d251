/*
 * A FragmentNavigator subclass that adds no members of its own.
 */
package app.basket

import app.navigation2.FragmentNavigator

class BasketFragmentBase : FragmentNavigator() {
}
