/*
 * Names the promotions navigation target; it adds nothing to FragmentNavigator.
 */
package app.promotions

import app.navigation2.FragmentNavigator

class PromotionsScreen : FragmentNavigator()
