package media.idn.profile.presentation.guideline.view

import media.idn.core.base.IViewState

/** The rows of one guideline tab, all pages loaded so far. */
data class WriterGuidelineViewState(
    val status: WriterGuidelineStateStatus? = null,
    val items: List<IWriterGuidelineDataView>? = null,
) : IViewState
