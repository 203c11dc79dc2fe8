/*
 * Turns a list of Section objects into one mixed RecyclerView, using each section's type as its
 * view type so rows are recycled only among sections of the same kind. Article sections get a
 * nested RecyclerView backed by ArticleAdapter. Every other non-zero type shares
 * item_section_list, which bindList clears and refills with views built for that type. title picks
 * each row's heading from string resources by type. addArticles swaps the newest section's
 * Articles for a longer copy and sends no change notification itself.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.SpecialTopicResponse
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.Articles
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.models.obj.Section
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.adapter.ArticleAdapter
import com.alnonia.alnonia.ui.base.BaseActivity
import topic.SectionListener

/**
 * The rows of a sectioned page (the topic page), one per [Section] by its type: article runs
 * (2 headline, 7 top, 15 popular, 20 newest: taps are item action 1006), the topic's writers (18),
 * its newest questions (42: a tap is 1016 with the question's slug, cards counted from 1 after the
 * section's header), the QnA banner (32: 1015 opens the QnA feed), a special topic's header,
 * description, dividers and events (26, 27, 28, 29: an event opens its schedule), and the
 * placeholder at the end of the list (0).
 */
class SectionAdapter(
    private val context: Context,
    private val sections: ArrayList<Section>,
    private val screen: BaseActivity,
    private val listener: SectionListener
) : RecyclerView.Adapter<SectionAdapter.Holder>() {

    /** Appends [articles] to the newest-articles section (the page the list scrolled to). */
    fun addArticles(articles: Articles) {
        // Only the last LATEST_CONTINUE section grows; without one the page is dropped. Its obj
        // must be Articles, or the cast throws.
        val latest = sections.lastOrNull { it.type == Section.LATEST_CONTINUE } ?: return
        // Builds a new Articles, so 10 shown items plus a page of 10 give 20.
        latest.obj = Articles((latest.obj as Articles).items + articles.items)
    }

    override fun getItemCount(): Int = sections.size

    /**
     * The section type is the view type, and onCreateViewHolder picks the layout from it.
     */
    override fun getItemViewType(position: Int): Int = sections[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = when (viewType) {
            // Types 2, 7, 15 and 20 hold a nested list; 0 is the loading spinner; all other types
            // use the generic list layout.
            2, 7, 15, 20 -> R.layout.item_section_articles
            0 -> R.layout.section_holder_progress_bar
            else -> R.layout.item_section_list
        }
        return Holder(inflater.inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val section = sections[position]
        val view = holder.itemView
        when (section.type) {
            2, 7, 15, 20 -> {
                view.findViewById<TextView>(R.id.tv_section_title).text = title(section)
                view.findViewById<RecyclerView>(R.id.rv_section_items).apply {
                    // Only the headline section (2) scrolls sideways.
                    val orientation = if (section.type == 2) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
                    layoutManager = LinearLayoutManager(context, orientation, false)
                    // A new ArticleAdapter is made on each bind; obj must be Articles here.
                    adapter = ArticleAdapter((section.obj as Articles).items, ArticleAdapter.listType(), screen)
                }
            }
            // The progress row has nothing to bind.
            0 -> {}
            else -> bindList(view, section)
        }
    }

    private fun bindList(view: View, section: Section) {
        val titleView = view.findViewById<TextView>(R.id.tv_section_title)
        val items = view.findViewById<LinearLayout>(R.id.ll_section_items)
        val action = view.findViewById<Button>(R.id.btn_section_action)
        // A recycled row may still hold another section's views and a visible button, so both are
        // reset first.
        items.removeAllViews()
        action.visibility = View.GONE
        titleView.text = title(section)
        // Dividers keep their row but hide the heading.
        titleView.visibility = if (section.type == Section.DIVIDER) View.GONE else View.VISIBLE
        val inflater = LayoutInflater.from(view.context)
        when (section.type) {
            // obj must be a List, or the cast throws; filterIsInstance drops any entry that is not
            // a User.
            Section.POPULAR_WRITERS -> (section.obj as List<*>).filterIsInstance<User>().forEach { user ->
                items.addView(TextView(view.context).apply { text = user.name })
            }
            Section.QNA_TOPIC_NEWEST -> (section.obj as List<*>).filterIsInstance<QnaQuestion>().forEachIndexed { index, question ->
                val card = inflater.inflate(R.layout.item_qna_question, items, false)
                card.findViewById<TextView>(R.id.tv_item_question_author).text = question.author?.name
                card.findViewById<TextView>(R.id.tv_item_question_body).text = question.question
                card.findViewById<TextView>(R.id.tv_item_question_answer_count).text =
                    view.context.getString(R.string.qna_answer_count, question.answerCount ?: 0)
                val answer = card.findViewById<TextView>(R.id.tv_item_question_answer)
                answer.visibility = if (question.answer != null) View.VISIBLE else View.GONE
                answer.text = question.answer?.getParsedAnswer()
                // Cards are numbered from 1, so the first question reports 1 and the third reports
                // 3.
                card.setOnClickListener { screen.onItemAction(it, 1016, "", question.slug ?: "", index + 1) }
                items.addView(card)
            }
            Section.QNA_SET_QUESTION -> {
                action.visibility = View.VISIBLE
                // Passes the section's obj, or "" when it is null, to action 1015.
                action.setOnClickListener { screen.onItemAction(it, 1015, "", section.obj ?: "", 0) }
            }
            Section.REPORT_IMS -> items.addView(TextView(view.context).apply { text = section.obj.toString() })
            Section.IMS_EVENTS -> (section.obj as List<*>).filterIsInstance<SpecialTopicResponse.Event>().forEach { event ->
                items.addView(TextView(view.context).apply {
                    text = event.name
                    // A null slug or name is sent as "".
                    setOnClickListener { listener.openEventSchedule(event.slug ?: "", event.name ?: "") }
                })
            }
        }
    }

    /**
     * The headline, top, popular and writers headings format the section title into a string
     * resource; 20 and IMS_HEADER share one fixed heading; any unlisted type shows its own title,
     * or "" when none is set.
     */
    private fun title(section: Section): String = when (section.type) {
        2 -> context.getString(R.string.topic_section_headline, section.title ?: "")
        7 -> context.getString(R.string.topic_section_top, section.title ?: "")
        15 -> context.getString(R.string.topic_section_popular, section.title ?: "")
        20, Section.IMS_HEADER -> context.getString(R.string.topic_section_latest)
        Section.POPULAR_WRITERS -> context.getString(R.string.topic_section_writers, section.title ?: "")
        Section.QNA_TOPIC_NEWEST -> context.getString(R.string.qna_newest_title)
        Section.QNA_SET_QUESTION -> context.getString(R.string.topic_section_qna_banner)
        Section.IMS_EVENTS -> context.getString(R.string.topic_section_events)
        else -> section.title ?: ""
    }

    /**
     * The holder keeps no views, so onBindViewHolder and bindList look them up again on each bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
