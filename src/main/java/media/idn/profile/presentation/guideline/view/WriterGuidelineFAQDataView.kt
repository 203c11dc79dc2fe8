package media.idn.profile.presentation.guideline.view

/** A question of the writer guideline FAQ and its answer. */
data class WriterGuidelineFAQDataView(
    val title: String,
    val description: String,
) : IWriterGuidelineDataView
