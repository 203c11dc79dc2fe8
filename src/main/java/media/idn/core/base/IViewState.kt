package media.idn.core.base

/**
 * Marks the state a screen renders.
 */
interface IViewState
