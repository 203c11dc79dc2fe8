/*
 * Builds the list of home tab controls, choosing the logged-in set of eight or the logged-out set
 * of five from the session state, which is read once at construction. Each entry pairs a title
 * with the drawable at the same index, and the companion constants are positions in controlList.
 */
package com.alnonia.alnonia.models.obj

import android.content.Context

import com.alnonia.alnonia.R

import prefs.SessionManager

class HomeControl(val context: Context) {

    private val controlImages = arrayOf(
        R.drawable.ic_all,
        R.drawable.ic_qna,
        R.drawable.ic_latest,
        R.drawable.ic_popular,
        R.drawable.ic_topic
    )

    /**
     * Must match controlImages in length and order, because init indexes both arrays with the
     * indices of this one, and a shorter image array throws.
     */
    private val controlTitles = arrayOf("Semua", "Tanya Jawab", "Terbaru", "Populer", "Topik")

    private val controlLoginImages = arrayOf(
        R.drawable.ic_all,
        R.drawable.ic_qna,
        R.drawable.ic_recommend,
        R.drawable.ic_foryou,
        R.drawable.ic_latest,
        R.drawable.ic_topic,
        R.drawable.ic_popular,
        R.drawable.ic_unique
    )
    /**
     * Must match controlLoginImages in length and order for the same reason.
     */
    private val controlLoginTitles = arrayOf(
        "Semua", "Tanya Jawab", "Rekomendasi",
        "Untukmu", "Terbaru", "Topik",
        "Populer", "Unik"
    )

    /**
     * Both constant sets start at zero, so one number means different tabs depending on login: 2
     * is Terbaru when logged out but Rekomendasi when logged in.
     */
    companion object {
        const val CONTROL_NON_LOGIN_ALL = 0
        const val CONTROL_NON_LOGIN_QNA = 1
        const val CONTROL_NON_LOGIN_NEWEST = 2
        const val CONTROL_NON_LOGIN_POPULAR = 3
        const val CONTROL_NON_LOGIN_TOPIC = 4

        const val CONTROL_LOGIN_ALL = 0
        const val CONTROL_LOGIN_QNA = 1
        const val CONTROL_LOGIN_RECOMMENDATION = 2
        const val CONTROL_LOGIN_FOR_YOU = 3
        const val CONTROL_LOGIN_LATEST = 4
        const val CONTROL_LOGIN_TOPIC = 5
        const val CONTROL_LOGIN_POPULAR = 6
        const val CONTROL_LOGIN_UNIQUE = 7
    }

    var controlList: MutableList<Control> = arrayListOf()

    init {

        // Login is checked only here, so a list built before login keeps the logged-out entries.
        if (SessionManager(context).isLoggedIn()) {
            for (i in controlLoginTitles.indices) {
                val control = Control()
                control.title = controlLoginTitles[i]
                control.image = controlLoginImages[i]
                controlList.add(control)
            }

        } else {

            for (i in controlTitles.indices) {
                val control = Control()
                control.title = controlTitles[i]
                control.image = controlImages[i]
                controlList.add(control)
            }

        }

    }


}
