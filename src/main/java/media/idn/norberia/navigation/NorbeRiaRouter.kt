/*
 * Implements the short-movie router in two steps. prepareDetail records a target screen and an
 * argument bundle in two fields, and navigate then builds an intent for the host activity from
 * them. prepareDetail must therefore run before navigate, because screen is lateinit and reading
 * it earlier throws. The intent goes through the launcher when one is given, and is otherwise
 * started directly from the context.
 */
package media.idn.norberia.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import media.idn.navigation.IShortMovieRouter
import media.idn.norberia.presentation.NorbeRiaActivity
import media.idn.shortmovie.presentation.home.NorbeRiaHomeFragment

class NorbeRiaRouter : IShortMovieRouter {

    private lateinit var screen: NorbeRiaScreen

    private var extras: Bundle? = null

    override fun prepareDetail(slug: String, seriesId: String?, episode: String?) {
        // A null seriesId or episode is stored as a null entry under its key.
        extras = bundleOf(
            "param_slug" to slug,
            "param_series_id" to seriesId,
            "param_episode" to episode
        )
        screen = NorbeRiaScreen.DETAIL
    }

    override fun createHomeFragment(): NorbeRiaHomeFragment {
        return NorbeRiaHomeFragment()
    }

    override fun navigate(
        context: Context, launcher: ActivityResultLauncher<Intent>?, function: ((Intent) -> Unit?)?
    ) {
        val intent = Intent(context, NorbeRiaActivity::class.java)
        intent.putExtra(NorbeRiaActivity.EXTRA_SCREEN, screen)
        function?.invoke(intent)

        // Added after the function runs, so these keys replace any the function set with the same
        // names.
        extras?.let(intent::putExtras)

        // A launcher lets the caller receive the activity's result.
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            context.startActivity(intent)
        }
    }
}
