/*
 * The screens the host activity can open. DETAIL is the only value.
 */
package media.idn.norberia.navigation

enum class NorbeRiaScreen {

    DETAIL
}
