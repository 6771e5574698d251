/*
 * Ties an AsyncTimeout to a socket: when the timeout fires, the socket is closed, and a timeout
 * surfaces as a SocketTimeoutException carrying any original cause.
 */
package app.io

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketAsyncTimeout(private val socket: Socket) : AsyncTimeout() {

    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun closeTimedOutSocket() {
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only assertion errors accepted by isIgnorableSocketError are logged; any other is
            // rethrown.
            if (e.isIgnorableSocketError()) {
                logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
