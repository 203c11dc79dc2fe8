/*
 * The single page intent, which asks for an animation by param, slug and default image.
 */
package media.idn.overview.presentation.pagetype

import media.idn.core.base.IIntent

sealed class OverviewPageIntent : IIntent {
	data class GetAnimation(val param: Int, val slug: String, val defaultImage: String) :
		OverviewPageIntent()
}
