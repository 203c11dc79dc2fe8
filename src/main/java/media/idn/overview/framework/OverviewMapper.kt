/*
 * Declares the OverviewMapper class, which has no members or behavior.
 */
package media.idn.overview.framework

class OverviewMapper
