/*
 * These getters do the same per-read lookup as the other synthetic view files. They work only
 * while test_qna_detail is the content view, and a missing id or a view of another class throws at
 * the read. The getters cover the question block, the answer block, the author, the tabs, a
 * shimmer and two lists. Reading the same view many times repeats the search each time, so a hot
 * path can keep the view in a local.
 */
package kotlinx.android.synthetic.main.test_qna_detail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.ui.widget.IDNRichTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import io.supercharge.shimmerlayout.ShimmerLayout
import com.alnonia.alnonia.R

// The views of layout test_qna_detail that QnaDetailActivity and its menu listeners read by their
// ids (what Kotlin Android Extensions' synthetic properties gave): each looks the view up in the
// activity.

val Activity.btn_create_answer: MaterialButton get() = findViewById(R.id.btn_create_answer)

/**
 * Following and unfollowing are two separate MaterialButtons rather than one button with two
 * states.
 */
val Activity.btn_follow: MaterialButton get() = findViewById(R.id.btn_follow)

val Activity.btn_unfollow: MaterialButton get() = findViewById(R.id.btn_unfollow)

val Activity.chip_group: ChipGroup get() = findViewById(R.id.chip_group)

/**
 * The two cv_ avatars are declared only as ImageView, whatever ImageView subclass the layout uses
 * for them.
 */
val Activity.cv_answer_avatar: ImageView get() = findViewById(R.id.cv_answer_avatar)

val Activity.cv_author_avatar: ImageView get() = findViewById(R.id.cv_author_avatar)

val Activity.iv_answer: ImageView get() = findViewById(R.id.iv_answer)

/**
 * Question and answer each have the same action icons (like, dislike, image_more, share) and the
 * same count texts, so the iv_question_ and iv_answer_ sets mirror each other id for id.
 */
val Activity.iv_answer_dislike: ImageView get() = findViewById(R.id.iv_answer_dislike)

val Activity.iv_answer_image_more: ImageView get() = findViewById(R.id.iv_answer_image_more)

val Activity.iv_answer_like: ImageView get() = findViewById(R.id.iv_answer_like)

val Activity.iv_answer_share: ImageView get() = findViewById(R.id.iv_answer_share)

val Activity.iv_question: ImageView get() = findViewById(R.id.iv_question)

val Activity.iv_question_dislike: ImageView get() = findViewById(R.id.iv_question_dislike)

val Activity.iv_question_image_more: ImageView get() = findViewById(R.id.iv_question_image_more)

val Activity.iv_question_like: ImageView get() = findViewById(R.id.iv_question_like)

val Activity.iv_question_share: ImageView get() = findViewById(R.id.iv_question_share)

/**
 * The two blank layouts and the ll_ containers are typed only as View, which is enough for showing
 * and hiding them.
 */
val Activity.layout_answer_blank: View get() = findViewById(R.id.layout_answer_blank)

val Activity.layout_related_blank: View get() = findViewById(R.id.layout_related_blank)

val Activity.ll_answer: View get() = findViewById(R.id.ll_answer)

val Activity.ll_author_detail: View get() = findViewById(R.id.ll_author_detail)

val Activity.ll_back: View get() = findViewById(R.id.ll_back)

val Activity.ll_list_answers: View get() = findViewById(R.id.ll_list_answers)

val Activity.ll_list_other_question: View get() = findViewById(R.id.ll_list_other_question)

val Activity.ll_main: View get() = findViewById(R.id.ll_main)

val Activity.ll_profile_answer: View get() = findViewById(R.id.ll_profile_answer)

val Activity.nsv_main: NestedScrollView get() = findViewById(R.id.nsv_main)

val Activity.rv_answers: RecyclerView get() = findViewById(R.id.rv_answers)

val Activity.rv_other_question: RecyclerView get() = findViewById(R.id.rv_other_question)

val Activity.shimmer: ShimmerLayout get() = findViewById(R.id.shimmer)

/**
 * tab_qna_detail is a Material TabLayout and chip_group a Material ChipGroup, both from the
 * Material components library.
 */
val Activity.tab_qna_detail: TabLayout get() = findViewById(R.id.tab_qna_detail)

val Activity.tv_answer_author: TextView get() = findViewById(R.id.tv_answer_author)

/**
 * Both bodies are IDNRichTextView rather than TextView, so the layout must declare that class or a
 * subclass, or the cast at each read fails.
 */
val Activity.tv_answer_body: IDNRichTextView get() = findViewById(R.id.tv_answer_body)

val Activity.tv_answer_bookmark_count: TextView get() = findViewById(R.id.tv_answer_bookmark_count)

val Activity.tv_answer_date: TextView get() = findViewById(R.id.tv_answer_date)

val Activity.tv_answer_dislike_count: TextView get() = findViewById(R.id.tv_answer_dislike_count)

val Activity.tv_answer_like_count: TextView get() = findViewById(R.id.tv_answer_like_count)

val Activity.tv_answer_share_count: TextView get() = findViewById(R.id.tv_answer_share_count)

val Activity.tv_author_name: TextView get() = findViewById(R.id.tv_author_name)

val Activity.tv_author_status: TextView get() = findViewById(R.id.tv_author_status)

/**
 * The count texts (answers, bookmarks, dislikes, likes and shares) are plain TextViews, so they
 * show whatever string is set, with no formatting of their own.
 */
val Activity.tv_question_answer_count: TextView get() = findViewById(R.id.tv_question_answer_count)

val Activity.tv_question_body: IDNRichTextView get() = findViewById(R.id.tv_question_body)

val Activity.tv_question_bookmark_count: TextView get() = findViewById(R.id.tv_question_bookmark_count)

val Activity.tv_question_date: TextView get() = findViewById(R.id.tv_question_date)

val Activity.tv_question_dislike_count: TextView get() = findViewById(R.id.tv_question_dislike_count)

val Activity.tv_question_like_count: TextView get() = findViewById(R.id.tv_question_like_count)

val Activity.tv_question_share_count: TextView get() = findViewById(R.id.tv_question_share_count)
