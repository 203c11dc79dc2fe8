/*
 * Binds a timer bar layout: a ConstraintLayout root holding one ProgressBar. inflate creates the
 * view detached and passes it to bind. bind fails with a NullPointerException naming the progress
 * bar ID when that child is absent.
 */
package media.idn.overview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewOverviewTimerBarBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ProgressBar timerProgressBar;

    public ViewOverviewTimerBarBinding(ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.rootLayout = constraintLayout;
        this.timerProgressBar = progressBar;
    }

    @NonNull
    public static ViewOverviewTimerBarBinding bind(@NonNull View view) {

        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, -2147221496);
        if (progressBar != null) {
            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException here instead of the missing-view error.
            return new ViewOverviewTimerBarBinding((ConstraintLayout) view, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(-2147221496)));
    }

    @NonNull
    public static ViewOverviewTimerBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated without a parent; the caller attaches getRoot().
        return bind(layoutInflater.inflate(-2147155959, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
