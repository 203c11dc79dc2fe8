/*
 * View binding rooted in a NestedScrollView. bind looks up nine required children in a fixed
 * order, storing each id in the shared id variable just before its lookup. The first lookup that
 * returns null breaks out of the labelled block, and that id's resource name goes into a
 * NullPointerException. The binding is built only once every child has been found, so callers
 * never receive a partly filled instance.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.quiz.widget.share.QuizDetailResultShareLayout;

public final class BottomsheetQuizDetailResultBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewQuizAdBinding adBinding;

  @NonNull
  public final QuizDetailResultShareLayout shareLayout;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public static BottomsheetQuizDetailResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, and attachToRoot
    // false leaves the root detached until the caller adds it.
    return bind(inflater.inflate(2131558484, null, false));
  }

  @NonNull
  public static BottomsheetQuizDetailResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362116;
      // Example: if this button is found but the next one is not, id already holds the second id.
      // The message then names that view, and the remaining seven ids are never checked.
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362119;
      AppCompatButton button1 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = 2131362120;
      AppCompatButton button2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = 2131362278;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362338;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362690;
      View viewAd = ViewBindings.findChildViewById(rootView, id);
      if (viewAd == null) {
        break missingId;
      }
      // The ad child is found as a plain View and handed to ViewQuizAdBinding.bind, which casts it
      // to FrameLayout. A view of another type here throws ClassCastException instead of the
      // missing-view error.
      ViewQuizAdBinding adBinding = ViewQuizAdBinding.bind(viewAd);

      id = 2131362939;
      // Kept as header: the sheet's height is measured without it.
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363499;
      QuizDetailResultShareLayout shareLayout = (QuizDetailResultShareLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = 2131363778;
      AppCompatTextView title1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      // The LinearLayout is passed last, so it fills the header field. The root is cast to
      // NestedScrollView only here, after all nine lookups have succeeded.
      return new BottomsheetQuizDetailResultBinding((NestedScrollView) rootView, button, button1,
          button2, image, title, adBinding, shareLayout, title1, linearLayout);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources do not know, and
    // in that case it replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public BottomsheetQuizDetailResultBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton button, @NonNull AppCompatButton button1,
      @NonNull AppCompatButton button2, @NonNull ShapeableImageView image,
      @NonNull AppCompatTextView title, @NonNull ViewQuizAdBinding adBinding,
      @NonNull QuizDetailResultShareLayout shareLayout,
      @NonNull AppCompatTextView title1, @NonNull LinearLayout header) {
    this.rootView = rootView;
    this.button = button;
    this.button1 = button1;
    this.button2 = button2;
    this.image = image;
    this.title = title;
    this.adBinding = adBinding;
    this.shareLayout = shareLayout;
    this.title1 = title1;
    this.header = header;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
