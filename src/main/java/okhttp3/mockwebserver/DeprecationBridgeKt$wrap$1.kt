/*
 * Dispatcher for the newer mock web server that converts each incoming request into the legacy
 * RecordedRequest shape, copying the handshake, headers, body size, sequence number and failure.
 */
package okhttp3.mockwebserver

import okio.Buffer
import okio.ByteString

class `DeprecationBridgeKt$wrap$1` : mockwebserver3.Dispatcher() {
    // Rebuilds the request in the legacy form, then rejects the call
    public override fun dispatch(request: mockwebserver3.RecordedRequest): mockwebserver3.MockResponse {
        val out = RecordedRequest(
            requestLine = request.a(),
            handshake = request.handshake,
            headers = request.headers,
            chunkSizes = request.chunkSizes ?: emptyList(),
            bodySize = request.bodySize,
            body = Buffer().write(request.body ?: ByteString.EMPTY),
            sequenceNumber = request.a,
            failure = request.failure,
            method = request.d,
            path = request.e,
            requestUrl = request.g,
        )
        throw UnsupportedOperationException("unexpected call")
    }

    public override fun peek(): mockwebserver3.MockResponse {
        throw UnsupportedOperationException("unexpected call")
    }

    public override fun close() {
        throw NullPointerException()
    }
}
