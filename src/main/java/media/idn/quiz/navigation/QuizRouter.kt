/*
 * Opens quizzes: openQuiz stores a key, and navigate later starts the detail activity with that
 * key. The calls must come in that order, since navigate reads whatever key was last stored, which
 * is empty if none was.
 */
package media.idn.quiz.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import media.idn.navigation.IQuizRouter
import media.idn.quiz.presentation.detail.QuizDetailActivity
import media.idn.quiz.presentation.home.QuizHomeFragment

class QuizRouter : IQuizRouter {

    private var quizKey: String = ""

    override fun openQuiz(quizKey: String) {
        this.quizKey = quizKey
    }

    override fun createQuizFragment(): Fragment = QuizHomeFragment()

    override fun navigate(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        function: ((Intent) -> Unit?)?
    ) {
        val intent = Intent(context, QuizDetailActivity::class.java)
            .putExtra(QuizDetailActivity.EXTRA_QUIZ_KEY, quizKey)
        // Starting an activity from a context that is not an Activity needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        function?.invoke(intent)
        // The caller's function may alter the intent first. A launcher, when given, starts the
        // intent so that a result can come back.
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }
}
