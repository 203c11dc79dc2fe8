package media.idn.profile.presentation.guideline.view

/** An article of the writer guideline; [id] is its slug. */
data class WriterGuidelineArticleDataView(
    val id: String,
    val title: String,
    val cover: String,
    val url: String,
) : IWriterGuidelineDataView
