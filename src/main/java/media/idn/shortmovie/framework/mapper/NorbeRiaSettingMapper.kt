/*
 * Declares a mapper class that has no body, members or behaviour.
 */
package media.idn.shortmovie.framework.mapper

class NorbeRiaSettingMapper
