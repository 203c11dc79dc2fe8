package media.idn.core.base

/**
 * Marks what a user or screen asks a view model to do.
 */
interface IIntent
