/*
 * Exception whose message is the given text after "Document Exception: "; a null message reads as
 * "null".
 */
package app.orders.errors

class DocumentException(message: String?) : Exception("Document Exception: $message")
