package media.idn.profile.presentation.guideline.view

import media.idn.core.base.IDataView

/** A row of a writer guideline tab: an article, a podcast episode or a question. */
interface IWriterGuidelineDataView : IDataView
