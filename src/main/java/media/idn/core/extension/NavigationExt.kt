package media.idn.core.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows [fragment] over the activity's content, under [tag]. With [addToBackStack] a back press
 * returns to what was shown before.
 */
fun FragmentActivity.navigateTo(fragment: Fragment, tag: String, addToBackStack: Boolean = true) {
    val transaction = supportFragmentManager.beginTransaction()
        .add(android.R.id.content, fragment, tag)
    if (addToBackStack) transaction.addToBackStack(tag)
    transaction.commit()
}

/** [navigateTo] for callers that name the activity. */
fun navigateToFragment(
    activity: FragmentActivity,
    fragment: Fragment,
    tag: String,
    addToBackStack: Boolean = true
) = activity.navigateTo(fragment, tag, addToBackStack)
