/*
 * An empty abstract class, internal to the module, with no members.
 */
package media.idn.profile.eventTracker

internal abstract class EditProfileTracker
