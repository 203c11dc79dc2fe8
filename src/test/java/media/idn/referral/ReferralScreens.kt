package media.idn.referral

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.start.AppRunRule
import media.idn.profile.presentation.profile.mypage.MyProfileFragment
import media.idn.referral.presentation.ReferralActivity

/**
 * Signs [uuid] in and taps the referral entry of the profile tab; gives the landing page once
 * [ready] holds (by default: the friends' cards are shown).
 */
fun AppRunRule.openReferralFromProfile(
    uuid: String,
    ready: (ReferralActivity) -> Boolean = { rows(it.friendsList()).isNotEmpty() },
): ReferralActivity {
    signIn(uuid)
    val main = open() as MainActivity
    val bottom = main.binding!!.bnvMain
    bottom.selectedItemId = bottom.menu.getItem(4).itemId
    settle()
    val profile = main.supportFragmentManager.fragments.filterIsInstance<MyProfileFragment>().single()
    profile.requireView().findViewById<View>(media.idn.profile.R.id.referral_banner).performClick()
    settle()
    val activity = driver.current as ReferralActivity
    until { ready(activity) }
    return activity
}

/** The progress tab's friend cards. */
fun ReferralActivity.friendsList(): RecyclerView? =
    window.decorView.findViewById<RecyclerView>(R.id.recyclerView)?.let { sections ->
        laidOut(sections, 1080, 4000)
        (0 until sections.childCount).map { sections.getChildAt(it) }
            .firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.recyclerView) }
    }

/** The friend rows of [list] as the screen lays them out. */
fun rows(list: RecyclerView?): List<View> {
    list ?: return emptyList()
    laidOut(list, 4000, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.name) != null }
}

fun laidOut(list: RecyclerView, width: Int, height: Int) {
    list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, width, height)
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/** The dialog tagged [tag] showing over the referral screens, if any. */
fun ReferralActivity.shownDialog(tag: String): DialogFragment? {
    fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
    return all(supportFragmentManager.fragments)
        .firstOrNull { it.tag == tag && (it as? DialogFragment)?.dialog?.isShowing == true } as DialogFragment?
}
