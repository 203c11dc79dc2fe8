package media.idn.core.extension

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows [fragment] over the activity's content, under [tag]. With [addToBackStack] a back press
 * returns to what was shown before. While the fragment's view is up, the views it covers are
 * invisible, and they show again when its view goes.
 */
fun FragmentActivity.navigateTo(fragment: Fragment, tag: String, addToBackStack: Boolean = true) {
    hideCoveredViews(fragment, findViewById(android.R.id.content))
    val transaction = supportFragmentManager.beginTransaction()
        .add(android.R.id.content, fragment, tag)
    if (addToBackStack) transaction.addToBackStack(tag)
    transaction.commit()
}

/**
 * While [fragment]'s view is up in [container], the views of [container] it covers are invisible;
 * they show again when its view goes.
 */
internal fun FragmentActivity.hideCoveredViews(fragment: Fragment, container: ViewGroup) {
    var covered = emptyList<View>()
    fragment.viewLifecycleOwnerLiveData.observe(this) { owner ->
        covered.forEach { it.visibility = View.VISIBLE }
        covered = if (owner == null) emptyList() else container.children
            .filter { it !== fragment.view && it.visibility == View.VISIBLE }.toList()
        covered.forEach { it.visibility = View.INVISIBLE }
    }
}

/** [navigateTo] for callers that name the activity. */
fun navigateToFragment(
    activity: FragmentActivity,
    fragment: Fragment,
    tag: String,
    addToBackStack: Boolean = true
) = activity.navigateTo(fragment, tag, addToBackStack)
