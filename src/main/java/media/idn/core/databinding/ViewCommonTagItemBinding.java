/*
 * Binds the tag item layout: bind looks up the tag_label AppCompatTextView under a
 * ConstraintLayout root and keeps both, while inflate creates the layout without a parent first.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;

public final class ViewCommonTagItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tagLabel;

  public ViewCommonTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tagLabel) {
    this.rootView = rootView;
    this.tagLabel = tagLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_common_tag_item, null, false));
  }

  @NonNull
  public static ViewCommonTagItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Leaving this labelled block with break skips the return and falls to the error path, where
    // id still holds the id that was not found.
    missingId: {
      id = R.id.tag_label;
      AppCompatTextView tagLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      return new ViewCommonTagItemBinding((ConstraintLayout) rootView, tagLabel);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
