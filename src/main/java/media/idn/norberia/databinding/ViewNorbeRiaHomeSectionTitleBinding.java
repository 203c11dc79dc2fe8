/*
 * Binds the section title layout, a RelativeLayout root holding one AppCompatTextView. bind checks
 * that the text view exists under the root and otherwise throws a NullPointerException carrying
 * the resource name of the missing ID. inflate builds the layout without a parent and passes it to
 * bind.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNorbeRiaHomeSectionTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  public ViewNorbeRiaHomeSectionTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaHomeSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the inflated root itself,
    // unattached, so the caller must add getRoot() to a container.
    return bind(inflater.inflate(2131559053, null, false));
  }

  @NonNull
  public static ViewNorbeRiaHomeSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131364054;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364054);
      if (titleText == null) {
        break missingId;
      }

      return new ViewNorbeRiaHomeSectionTitleBinding((RelativeLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
