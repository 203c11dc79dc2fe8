// Stand-in for the Rive Android runtime's playable (animation or state machine) instance type.
package app.rive.runtime.kotlin.core

interface PlayableInstance
