/*
 * Binds a regular topic row: a ConstraintLayout root with two buttons, a thumbnail and a title.
 * inflate makes the layout unattached and hands it to bind. bind checks six IDs in order. A
 * Barrier and a title icon must both be present, though neither gets a field. The first absent ID
 * aborts with a NullPointerException naming it. When all six are found, the root is cast and the
 * four kept children go to the constructor.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.explore.R;

public final class ViewTopicRegularBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IDNButton primaryButton;

  @NonNull
  public final IDNButton secondaryButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  /**
   * Both buttons share the IDNButton type, so swapping primaryButton and secondaryButton in a call
   * still compiles.
   */
  public ViewTopicRegularBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNButton primaryButton, @NonNull IDNButton secondaryButton,
      @NonNull ImageView thumbnail, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_topic_regular, null, false));
  }

  @NonNull
  public static ViewTopicRegularBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Barrier is checked first. A layout without it fails before any button lookup.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      IDNButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      IDNButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // titleIcon must exist for bind to succeed, but no field holds it. It sits between the
      // buttons and the thumbnail in lookup order.
      id = R.id.titleIcon;
      AppCompatImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The titleText field is filled from the view with ID topicTitleText.
      id = R.id.topicTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The arguments follow the constructor's parameter
      // order: primary, secondary, thumbnail, title.
      return new ViewTopicRegularBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          thumbnail, titleText);
    }
    // id holds the last ID assigned before the break. If thumbnail is missing, the message names
    // thumbnail and topicTitleText is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
