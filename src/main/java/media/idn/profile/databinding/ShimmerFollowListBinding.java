/*
 * Binds a LinearLayout root with an AppCompatEditText kept as searchInput and a RecyclerView kept
 * as list. bind finds the edit text first and the list second, and constructs the binding only
 * when both exist. inflate feeds a new detached tree into bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerFollowListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatEditText searchInput;

    /**
     * Stores the three references without checks, in the same order that bind passes them.
     */
    public ShimmerFollowListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText searchInput, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.list = list;
    }

    @NonNull
    public static ShimmerFollowListBinding bind(@NonNull View view) {
        // Searched first, so a tree lacking both views reports this ID, and the RecyclerView is
        // never looked up.
        AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362425);
        if (searchInput != null) {
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, 2131363414);
            if (list != null) {
                // The root is cast only after both children are found; a non-LinearLayout root
                // throws ClassCastException here.
                return new ShimmerFollowListBinding((LinearLayout) view, searchInput, list);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363414)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362425)));
    }

    @NonNull
    public static ShimmerFollowListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent, so the caller must attach getRoot() to a container.
        return bind(layoutInflater.inflate(2131558801, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
