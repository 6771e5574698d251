package app.signup

import app.navigation2.FragmentNavigator

/**
 * Класс-помощник для навигации между экранами
 */
class LoginRouter: FragmentNavigator()
