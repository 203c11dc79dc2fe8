package media.idn.core.base

/**
 * Marks a one-off outcome a screen reacts to once (navigate, show a message), unlike a state.
 */
interface IEffect
