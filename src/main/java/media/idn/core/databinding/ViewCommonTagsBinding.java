/*
 * Binds the tags layout, a ConstraintLayout holding a RecyclerView of tags and a label; bind
 * requires both children but keeps only the list, and inflate creates the layout without a parent
 * before binding it.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;

public final class ViewCommonTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tagList;

  public ViewCommonTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_common_tags, null, false));
  }

  @NonNull
  public static ViewCommonTagsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The list is checked first, so when both children are missing, the error names tag_list.
      id = R.id.tag_list;
      RecyclerView tagList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // The label must exist for binding to succeed, yet it is not stored; callers reach it only
      // through rootView.
      id = R.id.tags_label;
      AppCompatTextView tagsLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagsLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewCommonTagsBinding((ConstraintLayout) rootView, tagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
