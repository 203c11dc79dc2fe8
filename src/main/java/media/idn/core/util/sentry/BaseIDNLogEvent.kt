/*
 * Log event as a title, extras map and optional throwable.
 */
package media.idn.core.util.sentry

abstract class BaseIDNLogEvent(
    val throwable: Throwable? = null
) {
    abstract fun getTitleMessage():String
    abstract fun getExtras():Map<String, Any>
}
