/*
 * Declares a byte destination: write takes byteCount bytes from a source Buffer, alongside flush,
 * close and a timeout accessor.
 */
package app.io

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface Sink : Closeable, Flushable {

    @Throws(IOException::class)
    fun write(source: Buffer, byteCount: Long)

    @Throws(IOException::class)
    override fun flush()

    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()
}
