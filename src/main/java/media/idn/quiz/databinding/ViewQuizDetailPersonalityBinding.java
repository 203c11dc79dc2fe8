/*
 * Binds a personality section: a LinearLayout root with a cover image, a RecyclerView of choices
 * and a section title. inflate creates the layout and hands its root to bind. bind requires all
 * three children, in that order, and reports the first missing id in a NullPointerException.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewQuizDetailPersonalityBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final RecyclerView rvChoices;

  @NonNull
  public final AppCompatTextView tvSection;

  /**
   * The constructor stores image in cover, list in rvChoices and title in tvSection.
   */
  public ViewQuizDetailPersonalityBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatImageView image, @NonNull final RecyclerView list,
      @NonNull final AppCompatTextView title) {
    this.rootView = rootView;
    this.cover = image;
    this.rvChoices = list;
    this.tvSection = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuizDetailPersonalityBinding inflate(@NonNull final LayoutInflater inflater) {
    // The returned root has no parent; the caller must attach it.
    return bind(inflater.inflate(2131559012, null, false));
  }

  @NonNull
  public static ViewQuizDetailPersonalityBinding bind(@NonNull final View rootView) {
    int id;
    // A break leaves id at the lookup that failed. If the cover is found but the list is not, the
    // message names the list id.
    missingId:
    {
      id = 2131362278;
      final AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The same id value serves as the list in ViewQuizDetailRelatedQuizBinding. Each lookup
      // searches only under its own rootView, so the two layouts do not clash.
      id = 2131363261;
      final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131363469;
      final AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewQuizDetailPersonalityBinding((LinearLayout) rootView, image, list, title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
