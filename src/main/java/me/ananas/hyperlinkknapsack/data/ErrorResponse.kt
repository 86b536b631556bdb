/*
 * A Throwable that wraps a cause and keeps an HTTP response body as text, given either directly or
 * read from a Reader.
 */
package me.ananas.hyperlinkknapsack.data

import java.io.Reader
import java.nio.CharBuffer

class ErrorResponse : Throwable {
    val MAX_READ_SIZE = 2048

    var responseBody: String = ""

    constructor(exception: Throwable) : super(exception)

    constructor(exception: Throwable, responseBody: String):this(exception) {
        this.responseBody = responseBody
    }

    constructor(exception: Throwable, responseBodyReader: Reader?):this(exception) {
        val readBuffer = CharBuffer.allocate(MAX_READ_SIZE)
        responseBodyReader?.use {
            // One read takes at most MAX_READ_SIZE characters, so longer bodies are cut short.
            it.read(readBuffer)
            readBuffer.flip()
        }
        this.responseBody = readBuffer.toString()
    }
}
