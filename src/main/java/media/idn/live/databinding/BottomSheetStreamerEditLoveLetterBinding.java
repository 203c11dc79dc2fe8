/*
 * Gives typed access to the views of one inflated layout whose root is a CoordinatorLayout.
 * inflate builds the tree with no parent and passes it to bind, which checks six children in a
 * fixed order and stores five of them. A ConstraintLayout must also be present but is not kept.
 * The first missing child stops the lookups and bind throws a NullPointerException with that
 * child's resource name, so bind never returns a partly filled binding.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;

public final class BottomSheetStreamerEditLoveLetterBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IDNButton button;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textView;

  public BottomSheetStreamerEditLoveLetterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IDNButton button, @NonNull AppCompatEditText editText, @NonNull ImageView image,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.image = image;
    this.scrollView = scrollView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStreamerEditLoveLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent with attachToRoot false leaves the tree detached, so attaching getRoot() to
    // a container is the caller's job.
    return bind(inflater.inflate(2131558466, null, false));
  }

  /**
   * bind can also wrap a tree inflated elsewhere, as long as that tree contains every required id
   * below its root.
   */
  @NonNull
  public static BottomSheetStreamerEditLoveLetterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = 2131362092;
      IDNButton button = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362420;
      AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362732;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362948;
      // This child is required even though no field keeps it, so removing it from the layout makes
      // bind throw.
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131363132;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363889;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a CoordinatorLayout or the
      // cast throws ClassCastException.
      return new BottomSheetStreamerEditLoveLetterBinding((CoordinatorLayout) rootView, button,
          editText, image, scrollView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
