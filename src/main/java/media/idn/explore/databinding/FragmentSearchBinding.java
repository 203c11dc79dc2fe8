/*
 * Binds a search screen's view tree. inflate builds the tree from a layout resource with no
 * parent, and bind checks that fifteen child views exist in a fixed order before wrapping the
 * root. The result keeps only the root, as a ConstraintLayout, and the child found under ID
 * 2131363184. Any other check passes only if that child is present. bind leaves normally only
 * through the constructor, so an absent child ends in an exception and never in a partly filled
 * object.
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

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so that view must be a
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  /**
   * Child under ID 2131363184. Of the fifteen children bind checks, this is the only one stored.
   */
  public final View placeholder;

  public FragmentSearchBinding(ConstraintLayout rootView, View placeholder) {
    this.rootView = rootView;
    this.placeholder = placeholder;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false leaves the new tree detached, so the caller
    // must attach getRoot() itself. Layout parameters declared on the root are not resolved
    // against a parent here.
    return bind(inflater.inflate(2131558614, null, false));
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Any break inside this labelled block skips the return and falls through to the throw below.
    // The block never ends normally, because its last statement returns.
    missingId: {
      id = 2131362046;
      // findChildViewById searches the views below rootView, not rootView itself. If a view with
      // this ID has another type, the cast throws ClassCastException, which does not go through
      // the missing-view message.
      AppCompatImageView allClearBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (allClearBtn == null) {
        break missingId;
      }

      id = 2131362217;
      ConstraintLayout allContainerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (allContainerLayout == null) {
        break missingId;
      }

      id = 2131362220;
      ConstraintLayout filterSearchActionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterSearchActionContainer == null) {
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

      id = 2131362949;
      LinearLayout listChipContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listChipContainer == null) {
        break missingId;
      }

      id = 2131362963;
      LinearLayout listResultContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listResultContainer == null) {
        break missingId;
      }

      id = 2131362978;
      LinearLayout listResultLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listResultLayout == null) {
        break missingId;
      }

      id = 2131362980;
      LinearLayout filterListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterListLayout == null) {
        break missingId;
      }

      id = 2131363184;
      // Looked up as a plain View, so any widget type under this ID passes.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = 2131363395;
      RecyclerView regularFilterChipList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (regularFilterChipList == null) {
        break missingId;
      }

      id = 2131363400;
      RecyclerView regularFilterResultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (regularFilterResultList == null) {
        break missingId;
      }

      id = 2131363406;
      RecyclerView regulerFilterTitle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (regulerFilterTitle == null) {
        break missingId;
      }

      id = 2131363409;
      RecyclerView searchResultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = 2131364037;
      AppCompatTextView topicResultTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topicResultTitle == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentSearchBinding((ConstraintLayout) rootView, placeholder);
    }
    // Example: if the third lookup fails, id is still 2131362220, and getResourceName turns it
    // into that resource's full name. getResourceName throws Resources.NotFoundException if the ID
    // is unknown to the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
