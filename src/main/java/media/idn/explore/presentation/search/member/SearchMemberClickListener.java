/*
 * Forwards a click on a member search result to a Kotlin callback, handing it the member captured
 * at construction. The clicked view argument is ignored and the callback's return value is
 * discarded.
 */
package media.idn.explore.presentation.search.member;

import android.view.View;

import kotlin.jvm.functions.Function1;

/*
 * Click listener that passes the bound member to the callback; every type variant behaves the same.
 */
public final class SearchMemberClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final SearchMemberDataView.Member member;
    public final int type;

    /**
     * No argument is checked: a null action makes each click throw NullPointerException, while a
     * null member is passed to the callback as is.
     */
    public SearchMemberClickListener(Function1 action, SearchMemberDataView.Member member, int viewType) {
        this.callback = action;
        this.member = member;
        this.type = viewType;
    }

    @Override
    public void onClick(View view) {
        if (this.type == 0) {
            this.callback.invoke(this.member);
        } else if (this.type == 1) {
            this.callback.invoke(this.member);
        } else {
            this.callback.invoke(this.member);
        }
    }
}
