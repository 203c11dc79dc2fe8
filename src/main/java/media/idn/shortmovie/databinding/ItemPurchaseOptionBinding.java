/*
 * Binds a purchase-option block: a LinearLayout root holding a gold-package section and a
 * SubscriptionPackageListView. The gold section is wrapped in its own nested binding. bind finds
 * and binds the gold section, then finds the subscription list, and throws with the resource name
 * of whichever required view is missing. inflate creates a detached view tree and passes it to
 * bind.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.subscription.SubscriptionPackageListView;
import media.idn.shortmovie.R;

public final class ItemPurchaseOptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Nested binding for the gold-package section included in this layout.
     */
    @NonNull
    public final ViewNorbeRiaGoldPackageBinding viewGoldPackages;

    /**
     * Looked up by the ID view_short_movie_subscription_package, not by an ID matching this
     * field's name.
     */
    @NonNull
    public final SubscriptionPackageListView viewNorbeRiaSubscriptionPackage;

    public ItemPurchaseOptionBinding(@NonNull LinearLayout rootView, @NonNull ViewNorbeRiaGoldPackageBinding viewGoldPackageBinding, @NonNull SubscriptionPackageListView packageListView) {
        this.rootView = rootView;
        this.viewGoldPackages = viewGoldPackageBinding;
        this.viewNorbeRiaSubscriptionPackage = packageListView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPurchaseOptionBinding bind(@NonNull View rootView) {
        // view_gold_packages is checked first and then passed to
        // ViewNorbeRiaGoldPackageBinding.bind. A failure inside that nested bind therefore
        // surfaces before the subscription list is checked.
        View viewGoldPackages = ViewBindings.findChildViewById(rootView, R.id.view_gold_packages);
        if (viewGoldPackages == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_gold_packages)));
        }

        ViewNorbeRiaGoldPackageBinding viewGoldPackageBinding = ViewNorbeRiaGoldPackageBinding.bind(viewGoldPackages);
        // The cast requires the view under that ID to be a SubscriptionPackageListView.
        SubscriptionPackageListView packageListView = (SubscriptionPackageListView) ViewBindings.findChildViewById(rootView, R.id.view_short_movie_subscription_package);
        if (packageListView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_short_movie_subscription_package)));
        }

        // The root must be a LinearLayout or the cast throws.
        return new ItemPurchaseOptionBinding((LinearLayout) rootView, viewGoldPackageBinding, packageListView);
    }

    @NonNull
    public static ItemPurchaseOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflation is detached; the caller attaches the root.
        return bind(inflater.inflate(R.layout.item_purchase_option, null, false));
    }
}
