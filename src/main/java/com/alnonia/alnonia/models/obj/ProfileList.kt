/*
 * Describes one row of a profile menu as a title, an icon resource, an id and an optional intent.
 * A row is built either directly from a title and icon, or from one of the numeric ids in the
 * companion object, which the second constructor turns into a localized string and a drawable
 * using the given Context. The fields stay mutable, so callers can set body or intent after
 * construction.
 */
package com.alnonia.alnonia.models.obj

import android.content.Context
import android.content.Intent
import com.alnonia.alnonia.R

class ProfileList {

    var title: String = ""
    var body: String = ""
    var id: Int = 0
    var icon: Int? = null
    var intent: Intent? = null

    /**
     * Leaves id at 0, which matches none of the companion ids, and leaves body empty and intent
     * null.
     */
    constructor(title: String, icon: Int) {
        this.title = title
        this.icon = icon
    }

    /**
     * Needs the Context only to resolve string resources; an id outside 1 to 10 matches no branch,
     * so title stays empty and icon stays null.
     */
    constructor(id: Int, context: Context) {
        this.id = id
        when (id) {
            PROFILE_CREATED_QUESTION -> {
                title = context.getString(R.string.profile_created_question)
                icon = R.drawable.ic_question_red_thin
            }
            PROFILE_CREATED_ANSWER -> {
                title = context.getString(R.string.profile_created_answer)
                icon = R.drawable.ic_answer
            }
            PROFILE_BOOKMARK -> {
                title = context.getString(R.string.bookmark)
                icon = R.drawable.ic_bookmark_red
            }
            PROFILE_LAST_READ -> {
                title = context.getString(R.string.last_read)
                icon = R.drawable.ic_last_read_red
            }
            PROFILE_DRAFT -> {
                title = context.getString(R.string.draft)
                icon = R.drawable.ic_draft_red
            }
            PROFILE_ARTICLE_PUBLISHED -> {
                title = context.getString(R.string.profile_article_published)
                icon = R.drawable.ic_publish_red
            }
            PROFILE_ARTICLE_REVISION -> {
                title = context.getString(R.string.profile_article_revision)
                icon = R.drawable.ic_revision_red
            }
            PROFILE_ARTICLE_PENDING -> {
                title = context.getString(R.string.profile_article_pending)
                icon = R.drawable.ic_pending_red
            }
            PROFILE_ARTICLE_REJECTED -> {
                title = context.getString(R.string.profile_article_rejected)
                icon = R.drawable.ic_rejeceted_red
            }
            PROFILE_GUIDELINE -> {
                title = context.getString(R.string.guideline_title)
                icon = R.drawable.ic_info_red
            }
        }
    }

    /**
     * Ids accepted by the Context constructor; each value selects one title and icon pair there,
     * so adding a row means adding both a constant and a branch.
     */
    companion object {
        const val PROFILE_CREATED_QUESTION = 1
        const val PROFILE_CREATED_ANSWER = 2
        const val PROFILE_BOOKMARK = 3
        const val PROFILE_LAST_READ = 4
        const val PROFILE_DRAFT = 5
        const val PROFILE_ARTICLE_PUBLISHED = 6
        const val PROFILE_ARTICLE_REVISION = 7
        const val PROFILE_ARTICLE_PENDING = 8
        const val PROFILE_ARTICLE_REJECTED = 9
        const val PROFILE_GUIDELINE = 10
    }

}
