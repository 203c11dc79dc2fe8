/*
 * Binds a layout whose root is a ConstraintLayout holding an icon and a text view, either by
 * inflating that layout or by wrapping a view tree that already exists. inflate builds the tree
 * with no parent and passes it to bind. bind looks up each required child by ID in a fixed order,
 * then either returns a binding that holds all three views or throws, naming the first ID it could
 * not find.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.explore.R;

public final class ViewSearchKeywordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView keywordIcon;

  @NonNull
  public final AppCompatTextView keywordText;

  public ViewSearchKeywordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView keywordIcon, @NonNull AppCompatTextView keywordText) {
    this.rootView = rootView;
    this.keywordIcon = keywordIcon;
    this.keywordText = keywordText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the new tree unattached, so the caller must
    // add getRoot() to a hierarchy. With no parent, the root's own layout_ attributes are not
    // resolved.
    return bind(inflater.inflate(R.layout.view_search_keyword_item, null, false));
  }

  @NonNull
  public static ViewSearchKeywordItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that failed,
    // so the code after the block can name it.
    missingId: {
      id = R.id.keywordIcon;
      AppCompatImageView keywordIcon = ViewBindings.findChildViewById(rootView, id);
      if (keywordIcon == null) {
        break missingId;
      }

      // The keywordText field is filled from the view whose ID is labelText.
      id = R.id.labelText;
      AppCompatTextView keywordText = ViewBindings.findChildViewById(rootView, id);
      if (keywordText == null) {
        break missingId;
      }

      return new ViewSearchKeywordItemBinding((ConstraintLayout) rootView, keywordIcon,
          keywordText);
    }
    // getResourceName gives the full name in package:type/entry form. If the icon is found but
    // labelText is not, the message ends in id/labelText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
