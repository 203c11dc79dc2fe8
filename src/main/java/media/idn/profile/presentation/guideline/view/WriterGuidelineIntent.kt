/*
 * The single request of a guideline tab: load the given page.
 */
package media.idn.profile.presentation.guideline.view

import media.idn.core.base.IIntent

sealed class WriterGuidelineIntent : IIntent {
    data class GetWriterGuideline(val page: Int) : WriterGuidelineIntent()
}
