/*
 * Gives typed access to a home menu item's icon, label and title views inside an already inflated
 * view. There is no inflate method, so the caller supplies the root. bind checks the three ids in
 * order and stops at the first missing one with a NullPointerException naming it.
 */
package media.idn.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.home.R;

public final class ViewHomeMenuBinding implements ViewBinding {
    public final View rootView;
    public final AppCompatImageView icon;
    public final TextView label;
    public final AppCompatTextView title;

    public ViewHomeMenuBinding(View rootView, AppCompatImageView icon, TextView label, AppCompatTextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomeMenuBinding bind(@NonNull View rootView) {
        // Each cast assumes the found view's class: a view with the right id but another type
        // throws ClassCastException instead of the NullPointerException below.
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.icon)));
        }

        TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelTextView);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.labelTextView)));
        }

        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.title)));
        }

        // Unlike the other bindings, the root keeps the plain View type, so any class of layout
        // root is accepted.
        return new ViewHomeMenuBinding(rootView, icon, label, title);
    }
}
