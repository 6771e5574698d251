package guide

import app.navigation2.FragmentNavigator

/**
 * A distinct type so the factory can cast the provided component to it.
 */
class GuideRouter : FragmentNavigator()
