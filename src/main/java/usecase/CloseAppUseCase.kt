package usecase

import app.callbacks.CloseAppCoroutine

/** Tells the server that the app closed while the basket was in payment. */
typealias CloseAppUseCase = CloseAppCoroutine

suspend fun CloseAppCoroutine.execute() = invoke()
