/*
 * Immutable pair of a name and a slug, both required strings.
 */
package media.idn.data.remote.model.report

data class ReportSlugResponse(
    val name: String,
    val slug: String
)
