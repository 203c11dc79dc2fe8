/*
 * Lists three purchase states: free, locked and purchased.
 */
package media.idn.domain.model.norbeRia

enum class NorbeRiaPurchasedState {

    FREE,
    LOCKED,
    PURCHASED,
}
