/*
 * Provides a ConstraintLayout that shows an event's title and description, with an optional "check
 * more" link that hands off to EventService. showEvent makes the root visible and fills in both
 * texts. enableClickMore, given a non-blank slug, shows the link. On each tap, the link gets
 * EventService from Koin, prepares it with the slug and source, and then navigates, asking for a
 * new task when requested.
 */
package media.idn.core.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import core.R
import databinding.EventTickerBinding
import event.EventService
import navigation.newTask
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IDNEventTicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = EventTickerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Koin's inject is lazy, so each holder resolves the service only when service is first read;
     * the view itself is not a KoinComponent.
     */
    class EventServiceHolder : KoinComponent {
        val service: EventService by inject()
    }

    fun enableClickMore(slug: String? = null, source: String? = null, openAsNewTask: Boolean = false) {
        // A null or blank slug returns before checkMore is touched, so the link keeps the
        // visibility and listener it already had.
        if (slug.isNullOrBlank()) {
            return
        }

        binding.checkMore.run {
            // The resource text is parsed as HTML so its markup shows as styled text.
            text = HtmlCompat.fromHtml(context.getString(R.string.event_ticker_check_more), HtmlCompat.FROM_HTML_MODE_LEGACY)
            isVisible = true
            setOnClickListener {
                val service = EventServiceHolder().service
                service.prepare(slug, source)

                service.navigate(context) {
                    if (openAsNewTask) {
                        newTask()
                    }
                }
            }
        }
    }

    fun showEvent(title: String, description: String) {
        binding.root.isVisible = true
        binding.title.text = title
        binding.description.text = description
    }
}
