/*
 * Declares an empty navigator class with no members or behavior.
 */
package media.idn.norberia.navigation

class NorbeRiaNavigator
