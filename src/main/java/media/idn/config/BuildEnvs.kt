/*
 * Declares an empty class with no members, state or behavior.
 */
package media.idn.config

class BuildEnvs
