/*
 * Binds the overview container layout to typed fields. bind() looks up each required child in a
 * fixed order, and each lookup runs only if the previous one succeeded. Before each lookup it
 * stores that child's id in one variable, so the single throw at the end can name the first child
 * that was not found. Two children are only checked for presence and are not kept. The two card
 * views are wrapped by ViewOverviewCardNavigationBinding.bind(). inflate() inflates the layout
 * with no parent and delegates to bind().
 */
package media.idn.overview.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import media.idn.core.presentation.widget.IDNButton;

public final class FragmentOverviewContainerBinding implements ViewBinding {

    /**
     * Root of the bound layout, returned by getRoot().
     */
    public final ConstraintLayout rootView;

    public final IDNButton actionButton;

    public final IDNButton secondaryActionButton;

    public final ConstraintLayout actionsLayout;

    public final RecyclerView ticker;

    /**
     * Nested bindings for the two card child views, built in bind() from the views found there.
     */
    public final ViewOverviewCardNavigationBinding firstCard;

    public final ViewOverviewCardNavigationBinding secondCard;

    public final ViewPager2 storyPager;

    public FragmentOverviewContainerBinding(ConstraintLayout rootView, IDNButton actionButton, IDNButton secondaryActionButton, ConstraintLayout actionsLayout, RecyclerView ticker, ViewOverviewCardNavigationBinding firstCard, ViewOverviewCardNavigationBinding secondCard, ViewPager2 storyPager) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.secondaryActionButton = secondaryActionButton;
        this.actionsLayout = actionsLayout;
        this.ticker = ticker;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.storyPager = storyPager;
    }

    @NonNull
    public static FragmentOverviewContainerBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress. When a lookup returns null, control
        // falls out of every nested if to the throw, which reports exactly that id. For example,
        // if the ticker is missing, the last id assigned is the one set just before the ticker
        // lookup, so the message names the ticker.
        int id = -2147221503;
        IDNButton actionButton = (IDNButton) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = -2147221502;
            IDNButton secondaryActionButton = (IDNButton) ViewBindings.findChildViewById(view, id);
            if (secondaryActionButton != null) {
                id = -2147221498;
                // This Guideline and the ConstraintLayout checked next are required to exist, but
                // neither is passed to the constructor.
                if (((Guideline) ViewBindings.findChildViewById(view, id)) != null) {
                    id = -2147221494;
                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
                        id = -2147221493;
                        ConstraintLayout actionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (actionsLayout != null) {
                            id = -2147221487;
                            RecyclerView ticker = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (ticker != null) {
                                id = -2147221483;
                                View firstCardView = ViewBindings.findChildViewById(view, id);
                                if (firstCardView != null) {
                                    // The first card's nested binding is built as soon as its view
                                    // is found, before the second card and the pager are looked
                                    // up.
                                    ViewOverviewCardNavigationBinding firstCard = ViewOverviewCardNavigationBinding.bind(firstCardView);
                                    id = -2147221482;
                                    View secondCardView = ViewBindings.findChildViewById(view, id);
                                    if (secondCardView != null) {
                                        ViewOverviewCardNavigationBinding secondCard = ViewOverviewCardNavigationBinding.bind(secondCardView);
                                        id = -2147221479;
                                        ViewPager2 storyPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                        if (storyPager != null) {
                                            // Built only after all nine lookups succeed. The root
                                            // cast assumes a ConstraintLayout and throws
                                            // ClassCastException for any other root type.
                                            return new FragmentOverviewContainerBinding((ConstraintLayout) view, actionButton, secondaryActionButton, actionsLayout, ticker, firstCard, secondCard, storyPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. The message names the resource for the last id assigned,
        // which is the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentOverviewContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The root is inflated with no parent and is not attached, so the caller must add it to a
        // container.
        return bind(layoutInflater.inflate(-2147155967, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
