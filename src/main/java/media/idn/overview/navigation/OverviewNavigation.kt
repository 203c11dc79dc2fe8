/*
 * Declares the OverviewNavigation class, which has no members or behavior.
 */
package media.idn.overview.navigation

class OverviewNavigation
