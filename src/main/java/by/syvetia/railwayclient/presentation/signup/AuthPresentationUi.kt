package by.syvetia.railwayclient.presentation.signup

/** What the user asked the login screen to sign in with. */
sealed class AuthPresentationUi {
    /** The login (or e-mail) and password typed in. */
    class EmailWithPass(val login: CharSequence, val password: CharSequence) : AuthPresentationUi()
}
