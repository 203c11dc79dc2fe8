package media.idn.core.base

/**
 * Analytics user properties to set on the profile, by name.
 */
interface ITrackerUserPropertyV2 {

    val properties: HashMap<String, Any?>
}
