/*
 * Marker interface grouping news creator effects under the shared IEffect type.
 */
package media.idn.news.presentation.creatormenu

import media.idn.core.base.IEffect

sealed interface INewsCreatorEffect : IEffect
