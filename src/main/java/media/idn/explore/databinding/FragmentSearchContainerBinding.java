/*
 * Binds the search container layout. inflate builds the tree from its layout resource without a
 * parent, and bind looks up twelve child views in a fixed order, stopping at the first absent one.
 * Nine of those children, plus the root, go into public final fields through the constructor. The
 * other three, under IDs 2131362221, 2131362941 and 2131362980, are checked for presence but not
 * kept. The mapping from lookup to field is set only by argument position in bind's return
 * statement.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentSearchContainerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns it.
   */
  public final ConstraintLayout rootView;

  /**
   * Filled from the first lookup, ID 2131362046.
   */
  public final AppCompatImageView iconView;

  /**
   * Filled from ID 2131362217. findChildViewById never matches the root itself, so this is a
   * descendant and not rootView.
   */
  public final ConstraintLayout containerLayout;

  /**
   * Filled from ID 2131362425.
   */
  public final AppCompatEditText searchInput;

  /**
   * Filled from ID 2131362963. The LinearLayouts under 2131362941 and 2131362980 are checked but
   * are not this field.
   */
  public final LinearLayout listLayout;

  /**
   * Filled from ID 2131363184 with no type cast, so any View type is accepted.
   */
  public final View placeholder;

  /**
   * RecyclerView under ID 2131363395.
   */
  public final RecyclerView primaryList;

  /**
   * RecyclerView under ID 2131363400.
   */
  public final RecyclerView secondaryList;

  /**
   * Filled from ID 2131363455. It is the only ViewPager2 this class checks.
   */
  public final ViewPager2 pager;

  /**
   * Filled from the last lookup, ID 2131364037.
   */
  public final AppCompatTextView titleView;

  /**
   * Stores each argument as given. Presence checks happen in bind, not here.
   */
  public FragmentSearchContainerBinding(ConstraintLayout rootView,
      AppCompatImageView iconView, ConstraintLayout containerLayout,
      AppCompatEditText searchInput, LinearLayout listLayout,
      View placeholder, RecyclerView primaryList,
      RecyclerView secondaryList, ViewPager2 pager,
      AppCompatTextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.containerLayout = containerLayout;
    this.searchInput = searchInput;
    this.listLayout = listLayout;
    this.placeholder = placeholder;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.pager = pager;
    this.titleView = titleView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated tree has no parent and is not attached, so the caller must add getRoot() to a
    // container.
    return bind(inflater.inflate(2131558615, null, false));
  }

  @NonNull
  public static FragmentSearchContainerBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A break anywhere in this block jumps past the return straight to the throw.
    missingId: {
      id = 2131362046;
      // A view of another type under this ID makes the cast throw ClassCastException instead of
      // the missing-view exception.
      AppCompatImageView closeBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = 2131362217;
      ConstraintLayout containerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131362221;
      ConstraintLayout filterSearchContainerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterSearchContainerLayout == null) {
        break missingId;
      }

      id = 2131362425;
      AppCompatEditText filterSearchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (filterSearchInput == null) {
        break missingId;
      }

      id = 2131362941;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = 2131362963;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131362980;
      LinearLayout resultListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultListLayout == null) {
        break missingId;
      }

      id = 2131363184;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = 2131363395;
      RecyclerView primaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = 2131363400;
      RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = 2131363455;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131364037;
      AppCompatTextView widgetTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      // The order of arguments must match the constructor. closeBtn becomes iconView,
      // filterSearchInput becomes searchInput, and widgetTitle becomes titleView.
      return new FragmentSearchContainerBinding((ConstraintLayout) rootView, closeBtn,
          containerLayout, filterSearchInput, listLayout, placeholder, primaryList, secondaryList,
          pager, widgetTitle);
    }
    // Example: if only the pager is absent, the eleventh lookup breaks with id at 2131363455, and
    // the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
