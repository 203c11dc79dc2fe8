package media.idn.core.base

/**
 * Marks a holder of analytics user properties.
 */
interface ITrackerUserProperty
