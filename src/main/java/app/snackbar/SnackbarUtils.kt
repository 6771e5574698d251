package app.snackbar

/** The app's snackbar and text helpers, under the package the passenger form's watcher imports. */
typealias SnackbarUtils = messages.SnackbarUtils
