/*
 * Forwards a click on a quiz detail view to the stored CaseDispatcher and passes it the clicked
 * view. Both mode branches do the same work; reading QuizDetailFragment.Companion does not change
 * the outcome.
 */
package media.idn.quiz.presentation.detail;

import android.view.View;

import media.idn.profile.presentation.profile.mypage.CaseDispatcher;

public final class QuizDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final CaseDispatcher handler;

    public QuizDetailClickListener(CaseDispatcher caseDispatcher, int mode) {
        this.mode = mode;
        this.handler = caseDispatcher;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                QuizDetailFragment.Companion companion = QuizDetailFragment.Companion;
                this.handler.invoke(view);
                return;
            default:
                QuizDetailFragment.Companion companion2 = QuizDetailFragment.Companion;
                this.handler.invoke(view);
                return;
        }
    }
}
