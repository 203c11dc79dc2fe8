/*
 * Immutable data holder pairing a report name with its slug string.
 */
package media.idn.domain.model.report

data class ReportSlug(
    val name: String,
    val slug: String,
)
