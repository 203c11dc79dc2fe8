// Stand-in for the Insider SDK (marketing analytics, not served): the events the app tags are
// kept in memory with their parameters.
package com.useinsider.insider

class Insider private constructor() {

    val events = mutableListOf<Pair<String, Map<String, String>>>()

    fun tagEvent(name: String) = InsiderEvent(name)

    inner class InsiderEvent(private val name: String) {
        private val parameters = LinkedHashMap<String, String>()

        fun addParameterWithString(key: String, value: String) = apply { parameters[key] = value }

        fun build() {
            events.add(name to parameters.toMap())
        }
    }

    companion object {
        @JvmField
        val Instance = Insider()
    }
}
