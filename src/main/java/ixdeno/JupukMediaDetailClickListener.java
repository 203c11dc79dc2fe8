/*
 * Click listener for the media detail activity that either closes it with a result or falls back
 * to back navigation, depending on the action code given at construction.
 */
package ixdeno;

import android.view.View;

import com.peldavik.jupuk.JupukMediaDetailActivity;

public final class JupukMediaDetailClickListener implements View.OnClickListener {
    public final int action;
    public final JupukMediaDetailActivity activity;

    public JupukMediaDetailClickListener(JupukMediaDetailActivity jupukMediaDetailActivity, int i) {
        this.action = i;
        this.activity = jupukMediaDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                JupukMediaDetailActivity this$0 = this.activity;
                int i = JupukMediaDetailActivity.j;
                // -1 is Activity.RESULT_OK; it is set before finish() so the caller receives it
                // when this activity closes.
                this$0.setResult(-1);
                this$0.finish();
                return;
            default:
                JupukMediaDetailActivity this$02 = this.activity;
                int i2 = JupukMediaDetailActivity.j;
                this$02.onBackPressed();
                return;
        }
    }
}
