// Stand-in for the Rive runtime's loaded file (app.rive:rive-android): it keeps the bytes it was
// made from; nothing is parsed.
package app.rive.runtime.kotlin.core

class File(val bytes: ByteArray)
