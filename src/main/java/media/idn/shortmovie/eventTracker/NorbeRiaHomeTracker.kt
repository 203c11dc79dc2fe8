/*
 * Builds analytics events for the series list screen, and each subtype supplies an event name and
 * a Bundle through ITrackerEvent. ViewListSeries sends fixed page fields only. ClickSeries derives
 * its fields from the clicked series, its list position and an optional section. It strips
 * pictographic code points from the section title before sending it.
 */
package media.idn.shortmovie.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeDataView
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeSectionDataView

sealed class NorbeRiaHomeTracker : ITrackerEvent {
    companion object

    data object ViewListSeries : NorbeRiaHomeTracker() {
        override val eventName: String
            get() = "view_list_series"

        override fun toBundle(): Bundle =
            bundleOf(
                "page_type" to "series_list",
                "page_type_var" to "",
                "screen_name" to "idn_app-series-list",
            )
    }

    data class ClickSeries(
        val dataView: ShortMovieHomeDataView,
        val position: Int,
        val sectionDataView: ShortMovieHomeSectionDataView? = null,
        val sectionPosition: Int? = null
    ) : NorbeRiaHomeTracker() {
        override val eventName: String = "click_series"
        /**
         * Built once at construction from the series id, so an id of "42" gives
         * "idn_app-series-detail--42".
         */
        private val destination: String = "idn_app-series-detail--${dataView.id}"

        override fun toBundle(): Bundle {
                val sectionName = sectionDataView?.title?.let { title ->
                    // Drop emoji and pictographic symbols from the section title
                    val builder = StringBuilder()
                    var i = 0
                    while (i < title.length) {
                        // codePointAt joins a surrogate pair into one code point, and charCount is
                        // 2 for those, so i skips the low surrogate and never splits an emoji.
                        val codePoint = title.codePointAt(i)
                        val charCount = Character.charCount(codePoint)
                        // For example, in "🔥 Hot" the 🔥 is U+1F525, which falls within
                        // 0x1F300..0x1F5FF, so it is dropped; the builder then holds " Hot" and
                        // trim yields "Hot".
                        if (codePoint !in 0x1F600..0x1F64F &&
                            codePoint !in 0x1F300..0x1F5FF &&
                            codePoint !in 0x1F680..0x1F6FF &&
                            codePoint !in 0x1F700..0x1F77F &&
                            codePoint !in 0x2600..0x26FF &&
                            codePoint !in 0x2700..0x27BF
                        ) {
                            builder.append(String(Character.toChars(codePoint)))
                        }
                        i += charCount
                    }
                    builder.toString().trim()
                } ?: "All Series"
                return bundleOf(
                    "page_type" to "series_list",
                    "page_type_var" to "",
                    "screen_name" to "idn_app-series-list",
                    "origin" to "idn_app-series-list",
                    "section" to (sectionDataView?.key ?: "all_series"),
                    "section_name" to sectionName,
                    "position" to (this.position + 1).toString(),
                    "section_position" to (sectionPosition?.toString() ?: ""),
                    "destination" to destination,
                    "content_type" to "series",
                    "content_type_var" to "",
                    "content_slug" to "",
                    "content_publisher" to "idn",
                    "content_category" to "",
                    "content_tag" to dataView.tags.joinToString(", ") { it.label },
                    "content_price_currency" to "gold",
                    "content_series_title" to dataView.title,
                    "content_series_id" to dataView.id,
                    "content_series_slug" to dataView.slug,
                )
            }
    }
}
