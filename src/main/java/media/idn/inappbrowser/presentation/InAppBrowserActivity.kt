/*
 * Hosts the browser fragment, passing it the url from the intent, or an empty string when the
 * extra is absent.
 */
package media.idn.inappbrowser.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import media.idn.inappbrowser.databinding.ActivityInappBrowserBinding

/**
 * Hosts [InAppBrowserFragment] for the url in the "url" extra.
 */
class InAppBrowserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityInappBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After a recreation the fragment manager brings the fragment back by itself; adding it
        // again would put a second browser over the first.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, InAppBrowserFragment.newInstance(intent.getStringExtra(EXTRA_URL).orEmpty()))
                .commit()
        }
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
