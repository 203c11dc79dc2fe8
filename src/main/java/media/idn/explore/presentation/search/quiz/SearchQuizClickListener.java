package media.idn.explore.presentation.search.quiz;

import android.view.View;

import kotlin.jvm.functions.Function1;

/*
 * Click listener that passes the bound quiz item to the callback; every type variant behaves the same.
 */
public final class SearchQuizClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final SearchQuizDataView quizView;
    public final int type;

    public SearchQuizClickListener(Function1 action, SearchQuizDataView view, int viewType) {
        this.callback = action;
        this.quizView = view;
        this.type = viewType;
    }

    /**
     * Each click hands the stored quizView to the callback regardless of type. The clicked view is
     * not forwarded, and a null callback throws here.
     */
    @Override
    public void onClick(View view) {
        if (this.type == 0) {
            this.callback.invoke(this.quizView);
        } else {
            this.callback.invoke(this.quizView);
        }
    }
}
