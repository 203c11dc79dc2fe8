/*
 * Holds concrete log event types; AppsyncError titles itself from the event name and error
 * message, where a null message prints as "null", and sends no extras.
 */
package media.idn.core.util.sentry

object CommonLogger {
    class AppsyncError(private val eventName:String, private val errorMessage:String?):
        BaseIDNLogEvent(){
        override fun getTitleMessage(): String {
            return "[Error] Appsync -  $eventName - $errorMessage"
        }

        override fun getExtras(): Map<String, Any> {
            return mapOf<String, Any>()
        }
    }

    //@TODO Add more event logger here as needed
    class Events()
}
