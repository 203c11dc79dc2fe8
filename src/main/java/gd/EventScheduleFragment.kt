/*
 * Builds its view in code: a vertical list headed by the event name, inside a ScrollView. The
 * schedule request starts in onCreateView and is observed with the view's lifecycle, so results
 * stop arriving once the view is destroyed. On success each session adds one text block to the
 * list. Any status other than SUCCESS, loading and errors alike, changes nothing, so a failed
 * request leaves only the name.
 */
package gd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.models.obj.EventSchedule
import media.idn.data.remote.service.factory.ApiServiceFactory
import topic.TopicApiService
import viewmodel.qnaRequest

/** The schedule of the event [ARG_SLUG] (titled [ARG_NAME]): each session's title, time and speakers. */
class EventScheduleFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TextView(requireContext()).apply { text = arguments?.getString(ARG_NAME) })
        // Without arguments the slug is empty, and the request is still sent.
        val slug = arguments?.getString(ARG_SLUG) ?: ""
        qnaRequest(EventSchedule::class.java, field = null) {
            ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<TopicApiService>().eventDetail(slug)
        }.observe(viewLifecycleOwner) { response ->
            if (response.status != Resource.Status.SUCCESS) return@observe
            response.data?.schedules?.forEach { schedule ->
                val speakers = schedule.speakers.orEmpty().joinToString { it.name ?: "" }
                list.addView(TextView(requireContext()).apply {
                    // A null title or a session with no speakers drops that line. For example,
                    // "Keynote" with speakers A and B gives "Keynote\nA, B", as joinToString
                    // separates the names with a comma and a space.
                    text = listOfNotNull(schedule.title, speakers.ifEmpty { null }).joinToString("\n")
                })
            }
        }
        return ScrollView(requireContext()).apply { addView(list) }
    }

    companion object {
        private const val ARG_SLUG = "event-slug"
        private const val ARG_NAME = "event-name"

        fun newInstance(slug: String, name: String) = EventScheduleFragment().apply {
            arguments = bundleOf(ARG_SLUG to slug, ARG_NAME to name)
        }
    }
}
