package media.idn.explore.presentation.topic;

import android.view.View;

import kotlin.jvm.functions.Function0;

/*
 * Click listener that runs the bound action; every type variant behaves the same.
 */
public final class TopicClickListener implements View.OnClickListener {
    public final Function0 action;
    public final int type;

    public TopicClickListener(Function0 action, int viewType) {
        this.action = action;
        this.type = viewType;
    }

    /**
     * The action runs once per click with no arguments. The type never changes the outcome, and
     * the clicked view is ignored.
     */
    @Override
    public void onClick(View view) {
        if (this.type == 0) {
            this.action.invoke();
        } else {
            this.action.invoke();
        }
    }
}
