/*
 * Declares an empty class with no members.
 */
package media.idn.core.util.keyboard

class KeyboardInfo
