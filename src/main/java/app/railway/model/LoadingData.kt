/*
 * Says whether a load is running, with an optional message that may be null.
 */
package app.railway.model

data class LoadingData(val isLoading: Boolean, val loadingMessage: String? = null)
