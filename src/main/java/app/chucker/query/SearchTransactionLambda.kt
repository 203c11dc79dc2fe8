/*
 * Serves two unrelated uses chosen by `kind`. Kind 0 treats the input as a SQLite connection,
 * searches the transactions table newest first and returns HttpTransactionTuple rows. Any other
 * kind treats the input as a bottom sheet and fills its title, message, illustration and single
 * button from the same three strings. Those strings are therefore LIKE patterns in one branch and
 * display text in the other.
 */
package app.chucker.query

import androidx.sqlite.SQLiteConnection
import com.chuckerteam.chucker.internal.data.entity.HttpTransactionTuple
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.SingleButtonStyle
import media.idn.explore.util.LambdaDispatcher

class SearchTransactionLambda(
    val responseCodePattern: String,
    val pathPattern: String,
    val operationPattern: String,
    val kind: Int,
) : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        return when (kind) {
            0 -> {
                val connection = value as SQLiteConnection
                // SQLite's LIKE compares the integer responseCode as text, so "4%" matches 404 and
                // 400 but not 200. A NULL responseCode never matches. A row is kept if either its
                // path or its operation name matches. Rows with a NULL requestDate sort last under
                // DESC.
                val statement = connection.prepare(
                    "SELECT id, requestDate, tookMs, protocol, method, host, path, scheme, responseCode, requestPayloadSize, responsePayloadSize, error, graphQLDetected, graphQlOperationName FROM transactions WHERE responseCode LIKE ? AND (path LIKE ? OR graphQlOperationName LIKE ?) ORDER BY requestDate DESC"
                )
                try {
                    // Patterns are bound verbatim, so any % or _ wildcards must already be in the
                    // strings; without them only exact, ASCII case-insensitive matches are
                    // returned.
                    statement.bindText(1, responseCodePattern)
                    statement.bindText(2, pathPattern)
                    statement.bindText(3, operationPattern)
                    val destination = mutableListOf<HttpTransactionTuple>()
                    while (statement.step()) {
                        // Columns are read by position, 0 through 13 in SELECT order, so adding or
                        // moving a selected column shifts every later index.
                        val id = statement.getLong(0)
                        val requestDate = if (statement.isNull(1)) null else statement.getLong(1)
                        val tookMs = if (statement.isNull(2)) null else statement.getLong(2)
                        val protocol = if (statement.isNull(3)) null else statement.getText(3)
                        val method = if (statement.isNull(4)) null else statement.getText(4)
                        val host = if (statement.isNull(5)) null else statement.getText(5)
                        val path = if (statement.isNull(6)) null else statement.getText(6)
                        val scheme = if (statement.isNull(7)) null else statement.getText(7)
                        val responseCode = if (statement.isNull(8)) null else statement.getLong(8).toInt()
                        val requestPayloadSize = if (statement.isNull(9)) null else statement.getLong(9)
                        val responsePayloadSize = if (statement.isNull(10)) null else statement.getLong(10)
                        val error = if (statement.isNull(11)) null else statement.getText(11)
                        // This is read without an isNull check, so any nonzero value gives true.
                        val isGraphQL = statement.getLong(12).toInt() != 0
                        val graphQlOperationName = if (statement.isNull(13)) null else statement.getText(13)
                        destination.add(
                            HttpTransactionTuple(
                                id,
                                requestDate,
                                tookMs,
                                protocol,
                                method,
                                host,
                                path,
                                scheme,
                                responseCode,
                                requestPayloadSize,
                                responsePayloadSize,
                                error,
                                isGraphQL,
                                graphQlOperationName
                            )
                        )
                    }
                    destination
                } finally {
                    statement.close()
                }
            }
            else -> {
                (value as IDNBottomSheet).run {
                    setTitle(title = responseCodePattern)
                    setMessage(message = pathPattern)
                    setIllustration(2131231575)
                    // The button's dispatcher receives kind 23, `operationPattern` and the sheet
                    // itself, which is `this` inside run.
                    setupSingleButton(SingleButtonStyle.FILL, LambdaDispatcher(23, operationPattern, this))
                    setDismissible(false)
                }
                // Unit gives this branch an Any result; callers cast the result of kind 0 to
                // List<HttpTransactionTuple>.
                Unit
            }
        }
    }
}
