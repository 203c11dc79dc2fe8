package media.idn.core.base

/**
 * Marks a value a view renders: list items, sections and the like.
 */
interface IDataView
