/*
 * Single-fragment host: reads the quiz key and source from its intent and places a quiz detail
 * fragment in its container.
 */
package media.idn.quiz.presentation.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import media.idn.quiz.R
import media.idn.quiz.databinding.ActivityQuizDetailBinding

/** Hosts the quiz detail of the quiz whose key the intent carries. */
class QuizDetailActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_QUIZ_KEY = "quiz_key"
        const val EXTRA_SOURCE = "source"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityQuizDetailBinding.inflate(layoutInflater).root)
        // Only on a fresh start; after recreation, the fragment manager restores the fragment
        // already there.
        if (savedInstanceState == null) {
            val fragment = QuizDetailFragment()
            // A missing key becomes an empty string; share source and position are left null.
            fragment.arguments = QuizDetailFragment.makeBundle(
                intent.getStringExtra(EXTRA_QUIZ_KEY).orEmpty(),
                intent.getStringExtra(EXTRA_SOURCE),
                null,
                null,
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, "DETAIL")
                .commit()
        }
    }
}
