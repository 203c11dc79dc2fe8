/*
 * Binds the announcement tooltip views onto a root held as a plain View, with no cast and no
 * inflate method. Callers must therefore inflate the layout themselves and pass the result to
 * bind. bind looks up seven children and keeps six. Several fields take their values from IDs with
 * different names, so the mapping below is what ties layout IDs to fields.
 */
package media.idn.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;

public final class IdnAnnouncementTooltipsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final IDNButton actionButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textBody;

  @NonNull
  public final AppCompatTextView textFooter;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * The parameter order (container before actionButton) differs from the field declaration order.
   * Callers of this constructor must follow the parameters, not the fields.
   */
  public IdnAnnouncementTooltipsBinding(@NonNull View rootView,
      @NonNull ConstraintLayout container, @NonNull IDNButton actionButton,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView textBody, @NonNull AppCompatTextView textFooter) {
    this.rootView = rootView;
    this.container = container;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.textTitle = textTitle;
    this.textBody = textBody;
    this.textFooter = textFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IdnAnnouncementTooltipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The barrier must be present for bind to succeed, but it is not stored.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The view with ID app_compat_button_secondary becomes the actionButton field.
      id = R.id.app_compat_button_secondary;
      IDNButton appCompatButton = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (appCompatButton == null) {
        break missingId;
      }

      id = R.id.icon_trailing;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The mapping shifts by one: text_header goes to textTitle, text_title goes to textBody, and
      // text_content goes to textFooter. Editing either the layout IDs or these lines must keep
      // this pairing.
      id = R.id.text_header;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textBody = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textFooter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      // The root is passed through uncast, so any view type is accepted as long as all seven
      // children are found beneath it.
      return new IdnAnnouncementTooltipsBinding(rootView, container, appCompatButton, imageView,
          textTitle, textBody, textFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
