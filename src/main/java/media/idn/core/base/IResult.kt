package media.idn.core.base

/**
 * Marks the outcome of dispatching an intent, before it is reduced into a state.
 */
interface IResult
