/*
 * Binds a layout whose root is a ConstraintLayout to two recycler views, a plain child view, a
 * tooltip and a text view, and also to a nested binding built from one child. bind looks the
 * children up in a fixed order, hands the nested child to
 * ViewShimmerStreamerTopGifterBinding.bind, and then continues; the first absent ID ends the chain
 * with an exception that names it. inflate creates a detached copy of the layout and passes it to
 * bind.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNTooltip;

public final class ViewSummarySectionTopGifterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView firstRecyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final View childView;

    /**
     * Not a view itself but a binding built over the child under 2131363512, so its own fields
     * reach into that child's tree.
     */
    @NonNull
    public final ViewShimmerStreamerTopGifterBinding shimmerBinding;

    @NonNull
    public final IDNTooltip tooltip;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Stores the root, the children and the nested binding as given, with no checks.
     */
    public ViewSummarySectionTopGifterBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView, @NonNull View childView, @NonNull ViewShimmerStreamerTopGifterBinding shimmerBinding, @NonNull IDNTooltip tooltip, @NonNull AppCompatTextView textView) {
        this.root = root;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.childView = childView;
        this.shimmerBinding = shimmerBinding;
        this.tooltip = tooltip;
        this.textView = textView;
    }

    @NonNull
    public static ViewSummarySectionTopGifterBinding bind(@NonNull View view) {
        // Holds the ID looked up last, so a missing view can be named in the exception.
        int missingId = 2131363423;
        RecyclerView firstRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363423);
        if (firstRecyclerView != null) {
            missingId = 2131363424;
            RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363424);
            if (secondRecyclerView != null) {
                missingId = 2131363488;
                // Kept as plain View with no cast; any class with this ID passes.
                View childView = ViewBindings.findChildViewById(view, 2131363488);
                if (childView != null) {
                    missingId = 2131363512;
                    // Only the presence of this child is checked here; its inner views are handled
                    // by the nested bind on the next line.
                    View shimmerView = ViewBindings.findChildViewById(view, 2131363512);
                    if (shimmerView != null) {
                        // The nested bind runs before missingId moves on to the tooltip ID, so
                        // anything that nested call throws surfaces before the tooltip is
                        // searched.
                        ViewShimmerStreamerTopGifterBinding shimmerBinding = ViewShimmerStreamerTopGifterBinding.bind(shimmerView);
                        missingId = 2131363813;
                        IDNTooltip tooltip = (IDNTooltip) ViewBindings.findChildViewById(view, 2131363813);
                        if (tooltip != null) {
                            missingId = 2131364110;
                            // The same ID is also looked up in ViewSummaryRoomBinding and
                            // ViewSidesheetErrorBinding as a TextView; here it must be an
                            // AppCompatTextView.
                            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364110);
                            if (textView != null) {
                                // The root cast comes after every lookup and the nested bind, so a
                                // root that is not a ConstraintLayout fails here with
                                // ClassCastException.
                                return new ViewSummarySectionTopGifterBinding((ConstraintLayout) view, firstRecyclerView, secondRecyclerView, childView, shimmerBinding, tooltip, textView);
                            }
                        }
                    }
                }
            }
        }
        // Thrown only after one of this method's own lookups returned null. missingId names the
        // failed ID; for example, if the tooltip is absent, the message names 2131363813.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ViewSummarySectionTopGifterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() to a
        // container.
        return bind(layoutInflater.inflate(2131559072, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
