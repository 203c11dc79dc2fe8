/*
 * Gives typed access to a layout whose root is a single AppCompatTextView. inflate creates that
 * view from R.layout.idn_subtitle and hands it to bind, which wraps it and exposes it as the
 * binding root.
 */
package media.idn.videoPlayer.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import media.idn.videoPlayer.R;

public final class IdnSubtitleBinding implements ViewBinding {
    public final AppCompatTextView rootView;

    public IdnSubtitleBinding(AppCompatTextView appCompatTextView) {
        this.rootView = appCompatTextView;
    }

    @NonNull
    public static IdnSubtitleBinding bind(@NonNull View view) {
        // The cast is unchecked, so a view that is not an AppCompatTextView throws
        // ClassCastException, while null throws NullPointerException.
        if (view != null) {
            return new IdnSubtitleBinding((AppCompatTextView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static IdnSubtitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the new view is left detached for the caller
        // to add.
        return bind(layoutInflater.inflate(R.layout.idn_subtitle, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
