/*
 * Declares an empty class with no members, constructor arguments or behavior.
 */
package media.idn.live.navigation

class LiveNavigator
