// Stand-in for the Rive Android runtime's exception type.
package app.rive.runtime.kotlin.core.errors

open class RiveException(message: String? = null) : Exception(message)
