/*
 * An empty class nesting one empty class with no members.
 */
package media.idn.norberia.navigation

class NorbeRiaRequests {

    class NavigateToEpisode
}
