/*
 * Binds a list layout with a RelativeLayout root holding an IDNEmptyView, a RecyclerView and an
 * included shimmer layout. bind looks these up in that order, wraps the shimmer include in its own
 * ShimmerFollowListBinding, and throws naming the first missing ID. inflate builds the view
 * detached and passes it to bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNEmptyView;

public final class FragmentFollowListBinding implements ViewBinding {
    public final IDNEmptyView emptyView;
    public final RecyclerView followList;
    public final RelativeLayout rootLayout;
    /**
     * Nested binding over the shimmer include; the include's children are reached through it
     * rather than through this class.
     */
    public final ShimmerFollowListBinding shimmerLayout;

    public FragmentFollowListBinding(RelativeLayout relativeLayout, IDNEmptyView iDNEmptyView, RecyclerView recyclerView, ShimmerFollowListBinding shimmerFollowListBinding) {
        this.rootLayout = relativeLayout;
        this.emptyView = iDNEmptyView;
        this.followList = recyclerView;
        this.shimmerLayout = shimmerFollowListBinding;
    }

    @NonNull
    public static FragmentFollowListBinding bind(@NonNull View view) {

        IDNEmptyView iDNEmptyView = (IDNEmptyView) ViewBindings.findChildViewById(view, 2131362413);
        if (iDNEmptyView != null) {
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363262);
            if (recyclerView != null) {
                View shimmerView = ViewBindings.findChildViewById(view, 2131364263);
                if (shimmerView != null) {
                    // The shimmer include is bound inside the constructor call, so the nested bind
                    // runs only after all three lookups succeed.
                    return new FragmentFollowListBinding((RelativeLayout) view, iDNEmptyView, recyclerView, ShimmerFollowListBinding.bind(shimmerView));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364263)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363262)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362413)));
    }

    @NonNull
    public static FragmentFollowListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated detached; getRoot() returns the cast RelativeLayout for the caller to attach.
        return bind(layoutInflater.inflate(2131558573, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
