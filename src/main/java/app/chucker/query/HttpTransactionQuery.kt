/*
 * Runs one prepared SQL statement on a SQLite connection and, depending on `kind`, either maps
 * every result row into an HttpTransaction list or executes the statement only for its effect. The
 * object is a function from connection to result, so a caller hands it to whatever supplies a
 * connection and then casts the returned Any: a List<HttpTransaction> for kind 0, Unit for any
 * other kind. Both paths bind `args` in order as integer parameters. Both close the statement
 * before returning, even when binding, column lookup or stepping throws.
 */
package app.chucker.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction

/**
 * `query` is SQL text with positional `?` placeholders, and `args` supplies one value per
 * placeholder, in order; `kind` 0 reads rows, and any other value executes without reading.
 */
class HttpTransactionQuery(
    val query: String,
    val args: List<Any?>,
    val kind: Int,
) : Function1<SQLiteConnection, Any> {

    /**
     * The branch chosen by `kind` decides the runtime type of the result, so a caller must know
     * which kind it built before casting.
     */
    override fun invoke(connection: SQLiteConnection): Any {
        return when (kind) {
            0 -> {
                val statement = connection.prepare(query)
                try {
                    for ((index, value) in args.withIndex()) {
                        // Placeholders are 1-based while withIndex counts from 0, hence index + 1.
                        // Every arg must be a Number: a null or a String makes the cast throw
                        // before any row is read, and a Double such as 2.9 is truncated to 2.
                        statement.bindLong(index + 1, (value as Number).toLong())
                    }
                    // Each column position is looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if the result lacks a name, so the SELECT must
                    // return all 30 columns named here; they may come in any order, and extra
                    // columns are ignored.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val requestDateIndex = getColumnIndexOrThrow(statement, "requestDate")
                    val responseDateIndex = getColumnIndexOrThrow(statement, "responseDate")
                    val tookMsIndex = getColumnIndexOrThrow(statement, "tookMs")
                    val protocolIndex = getColumnIndexOrThrow(statement, "protocol")
                    val methodIndex = getColumnIndexOrThrow(statement, "method")
                    val urlIndex = getColumnIndexOrThrow(statement, "url")
                    val hostIndex = getColumnIndexOrThrow(statement, "host")
                    val pathIndex = getColumnIndexOrThrow(statement, "path")
                    val schemeIndex = getColumnIndexOrThrow(statement, "scheme")
                    val responseTlsVersionIndex = getColumnIndexOrThrow(statement, "responseTlsVersion")
                    val responseCipherSuiteIndex = getColumnIndexOrThrow(statement, "responseCipherSuite")
                    val requestPayloadSizeIndex = getColumnIndexOrThrow(statement, "requestPayloadSize")
                    val requestContentTypeIndex = getColumnIndexOrThrow(statement, "requestContentType")
                    val requestHeadersIndex = getColumnIndexOrThrow(statement, "requestHeaders")
                    val requestHeadersSizeIndex = getColumnIndexOrThrow(statement, "requestHeadersSize")
                    val requestBodyIndex = getColumnIndexOrThrow(statement, "requestBody")
                    val isRequestBodyEncodedIndex = getColumnIndexOrThrow(statement, "isRequestBodyEncoded")
                    val responseCodeIndex = getColumnIndexOrThrow(statement, "responseCode")
                    val responseMessageIndex = getColumnIndexOrThrow(statement, "responseMessage")
                    val errorIndex = getColumnIndexOrThrow(statement, "error")
                    val responsePayloadSizeIndex = getColumnIndexOrThrow(statement, "responsePayloadSize")
                    val responseContentTypeIndex = getColumnIndexOrThrow(statement, "responseContentType")
                    val responseHeadersIndex = getColumnIndexOrThrow(statement, "responseHeaders")
                    val responseHeadersSizeIndex = getColumnIndexOrThrow(statement, "responseHeadersSize")
                    val responseBodyIndex = getColumnIndexOrThrow(statement, "responseBody")
                    val isResponseBodyEncodedIndex = getColumnIndexOrThrow(statement, "isResponseBodyEncoded")
                    val responseImageDataIndex = getColumnIndexOrThrow(statement, "responseImageData")
                    val graphQlDetectedIndex = getColumnIndexOrThrow(statement, "graphQlDetected")
                    val graphQlOperationNameIndex = getColumnIndexOrThrow(statement, "graphQlOperationName")
                    // Rows are appended in the order step yields them, so any sorting comes from
                    // `query` itself; a query that matches nothing yields an empty list, not null.
                    val destination = mutableListOf<HttpTransaction>()
                    while (statement.step()) {
                        // Arguments are positional, so they must follow HttpTransaction's
                        // constructor order, and a swap between two String columns would compile
                        // unnoticed. Nullable columns are checked with isNull first. The three
                        // flag columns use getLong compared with 0, so 1 becomes true and 0 false,
                        // with no null check. responseCode is narrowed from Long to Int.
                        destination.add(
                            HttpTransaction(
                                statement.getLong(idIndex),
                                if (statement.isNull(requestDateIndex)) null else statement.getLong(requestDateIndex),
                                if (statement.isNull(responseDateIndex)) null else statement.getLong(responseDateIndex),
                                if (statement.isNull(tookMsIndex)) null else statement.getLong(tookMsIndex),
                                if (statement.isNull(protocolIndex)) null else statement.getText(protocolIndex),
                                if (statement.isNull(methodIndex)) null else statement.getText(methodIndex),
                                if (statement.isNull(urlIndex)) null else statement.getText(urlIndex),
                                if (statement.isNull(hostIndex)) null else statement.getText(hostIndex),
                                if (statement.isNull(pathIndex)) null else statement.getText(pathIndex),
                                if (statement.isNull(schemeIndex)) null else statement.getText(schemeIndex),
                                if (statement.isNull(responseTlsVersionIndex)) null else statement.getText(responseTlsVersionIndex),
                                if (statement.isNull(responseCipherSuiteIndex)) null else statement.getText(responseCipherSuiteIndex),
                                if (statement.isNull(requestPayloadSizeIndex)) null else statement.getLong(requestPayloadSizeIndex),
                                if (statement.isNull(requestContentTypeIndex)) null else statement.getText(requestContentTypeIndex),
                                if (statement.isNull(requestHeadersIndex)) null else statement.getText(requestHeadersIndex),
                                if (statement.isNull(requestHeadersSizeIndex)) null else statement.getLong(requestHeadersSizeIndex),
                                if (statement.isNull(requestBodyIndex)) null else statement.getText(requestBodyIndex),
                                statement.getLong(isRequestBodyEncodedIndex).toInt() != 0,
                                if (statement.isNull(responseCodeIndex)) null else statement.getLong(responseCodeIndex).toInt(),
                                if (statement.isNull(responseMessageIndex)) null else statement.getText(responseMessageIndex),
                                if (statement.isNull(errorIndex)) null else statement.getText(errorIndex),
                                if (statement.isNull(responsePayloadSizeIndex)) null else statement.getLong(responsePayloadSizeIndex),
                                if (statement.isNull(responseContentTypeIndex)) null else statement.getText(responseContentTypeIndex),
                                if (statement.isNull(responseHeadersIndex)) null else statement.getText(responseHeadersIndex),
                                if (statement.isNull(responseHeadersSizeIndex)) null else statement.getLong(responseHeadersSizeIndex),
                                if (statement.isNull(responseBodyIndex)) null else statement.getText(responseBodyIndex),
                                statement.getLong(isResponseBodyEncodedIndex).toInt() != 0,
                                if (statement.isNull(responseImageDataIndex)) null else statement.getBlob(responseImageDataIndex),
                                statement.getLong(graphQlDetectedIndex).toInt() != 0,
                                if (statement.isNull(graphQlOperationNameIndex)) null else statement.getText(graphQlOperationNameIndex)
                            )
                        )
                    }
                    // The list is the value of the try expression; the finally block still runs
                    // before it reaches the caller.
                    destination
                } finally {
                    statement.close()
                }
            }
            else -> {
                val statement = connection.prepare(query)
                try {
                    for ((index, value) in args.withIndex()) {
                        statement.bindLong(index + 1, (value as Number).toLong())
                    }
                    // A single step fully runs a statement that produces no rows, such as an
                    // update or delete. Its Boolean result is discarded, so for a SELECT only the
                    // first row would be fetched and then dropped.
                    statement.step()
                } finally {
                    statement.close()
                }
                // Unit is returned after finally has closed the statement, giving this kind a
                // non-null Any result.
                Unit
            }
        }
    }
}
