/*
 * Describes one list section by its numeric type, taken from the companion constants, together
 * with a payload in obj, optional items in anyArray, header text and an optional callback. The
 * constructor that takes a Context fills title and subTitle at once through getHeader. The other
 * constructors leave the header to the caller or to a later getHeader call. getHeader reads only
 * type, so type must be set before it runs.
 */
package com.alnonia.alnonia.models.obj

import android.content.Context
import com.alnonia.alnonia.R
import callback.SectionCallback

class Section {

	/**
	 * Only the constructor that takes a Context sets this, and it defaults to null there.
	 */
	var callback: SectionCallback? = null

	/**
	 * No constructor sets this flag, so it stays false unless assigned.
	 */
	var isAddition: Boolean = false

	/**
	 * No constructor fills this list, so it stays null until assigned.
	 */
	var anyArray: ArrayList<Any>? = null

	var subTitle: String? = null

	var topic: String? = null

	/**
	 * The default 0 matches no constant below, so getHeader sets nothing until type is given a
	 * real value.
	 */
	var type: Int = 0

	var obj: Any? = null

	var title: String? = null

	constructor()

	constructor(type: Int) {
		this.type = type
	}

	constructor(type: Int, obj: Any) {
		this.type = type
		this.obj = obj
	}

	constructor(type: Int, obj: Any, title: String) {
		this.type = type
		this.obj = obj
		this.title = title
	}

	/**
	 * Sets type and obj before calling getHeader, because the header strings are chosen by type.
	 */
	constructor(type: Int, obj: Any, context: Context, callback: SectionCallback? = null) {
		this.type = type
		this.obj = obj
		this.callback = callback
		getHeader(context)
	}

	// Sets the title and subtitle strings that belong to the section type
	fun getHeader(context: Context) {
		// Types without a branch, such as SPACING or DIVIDER, leave title and subTitle untouched,
		// so any header set earlier stays.
		when (type) {
			Section.POPULAR_FOR_YOU  -> {
				title = context.getString(R.string.popular_for_you_title)
				subTitle = context.getString(R.string.popular_for_you_subtitle)
			}
			Section.YOU_MUST_KNOW    -> {
				title = context.getString(R.string.you_must_know_title)
				subTitle = context.getString(R.string.you_must_know_subtitle)
			}
			// The logged-in variant reuses the same title and subtitle strings as YOU_MUST_KNOW.
			Section.YOU_MUST_KNOW_LOGIN -> {
				title = context.getString(R.string.you_must_know_title)
				subTitle = context.getString(R.string.you_must_know_subtitle)
			}
			Section.POPULAR_NEWS        -> {
				title = context.getString(R.string.popular_news_title)
				subTitle = context.getString(R.string.popular_news_subtitle)
			}
			Section.UNIQUE_NEWS         -> {
				title = context.getString(R.string.unique_news_title)
				subTitle = context.getString(R.string.unique_news_subtitle)
			}
			Section.SPECIAL_FOR_YOU     -> {
				title = context.getString(R.string.special_for_you_title)
				subTitle = context.getString(R.string.special_for_you_subtitle)
			}
			Section.EVENT_AND_PROMO     -> {
				title = context.getString(R.string.event_and_promo_title)
				subTitle = context.getString(R.string.event_and_promo_subtitle)
			}
			Section.LATEST_TODAY        -> {
				title = context.getString(R.string.latest_today_title)
				subTitle = context.getString(R.string.latest_today_subtitle)
			}
			// Only title is set here. subTitle keeps its previous value, which is null unless it
			// was assigned before.
			Section.YOUR_TOPICS         ->
				title = context.getString(R.string.your_topic_title)

			Section.QNA_SHARE_YOUR_ANSWER -> {
				title = context.getString(R.string.qna_share_answer_title)
				subTitle = context.getString(R.string.qna_share_answer_subtitle)
			}
			// QNA_NEWEST and QNA_NEWEST_2 share one branch and show identical header text.
			Section.QNA_NEWEST_2,
			Section.QNA_NEWEST            -> {
				title = context.getString(R.string.qna_newest_title)
				subTitle = context.getString(R.string.qna_newest_subtitle)
			}
			// Like YOUR_TOPICS, this sets no subTitle.
			Section.POPULAR_TOPICS      ->
				title = context.getString(R.string.popular_topic_title)
			else                        -> {
			}
		}
	}

	/**
	 * Type codes that are compared against type. Each value from 1 to 45 appears exactly once, so
	 * no two names clash in getHeader's branches.
	 */
	companion object {
		const val SET_TOPIC = 4
		const val YOU_MUST_KNOW = 3
		const val YOU_MUST_KNOW_LOGIN = 7
		const val POPULAR_FOR_YOU = 2
		const val GLOBAL_SECTION = 1
		const val BANNER_LOGIN_NOW = 6
		const val HOME_CONTROL = 5
		const val SPECIAL_FOR_YOU = 10
		const val EVENT_AND_PROMO = 11
		const val LATEST_TODAY = 12
		const val YOUR_TOPICS = 13
		const val LATEST = 15
		const val POPULAR_TOPICS = 14
		const val SECTION_HEADER = 8
		const val LATEST_MIDDLE_SECTION = 16
		const val SECTION_HEADER_LOGIN = 9
		const val POPULAR_NEWS = 17
		const val POPULAR_WRITERS = 18
		const val UNIQUE_NEWS = 19
		const val LATEST_CONTINUE = 20
		const val SEARCH_RESULT = 21
		const val SEARCH_ARTICLE_RESULT = 40
		const val LAST_KEYWORD = 22
		const val SEARCH_ARTICLE = 23
		const val RECOM_SEARCH_ARTICLE = 24
		const val SPACING = 25
		const val SEARCH_QNA = 34
		const val RECOM_SEARCH_QNA = 37
		const val SEARCH_TAG = 35
		const val RECOM_SEARCH_TAG = 38
		const val SEARCH_MEMBER = 36
		const val QNA_SET_QUESTION = 32
		const val QNA_SET_QUESTION_2 = 43
		const val QNA_NEWEST = 30
		const val QNA_NEWEST_2 = 33
		const val QNA_SHARE_YOUR_ANSWER = 31
		const val QNA_FEED_NEWEST = 41
		const val QNA_TOPIC_NEWEST = 42
		const val QNA_CTA_BANNER_TOP = 44
		const val QNA_CTA_BANNER_BOTTOM = 45

		const val IMS_HEADER = 26
		const val REPORT_IMS = 27
		const val DIVIDER = 28
		const val IMS_EVENTS = 29

		const val RECOM_SEARCH_MEMBER = 39
	}
}
