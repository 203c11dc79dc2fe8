/*
 * Binds a topic headline layout: a ConstraintLayout root with a thumbnail image and a headline
 * text. inflate creates it unattached, and bind finds both children by ID. bind returns a binding
 * only when both children exist, and otherwise throws naming the missing ID.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.explore.R;

public final class ViewTopicHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView thumbnail;

  /**
   * The parameters take the thumbnail before the headline text, while the fields are declared the
   * other way round.
   */
  public ViewTopicHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thumbnail, @NonNull TextView headlineText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.headlineText = headlineText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_topic_headline, null, false));
  }

  @NonNull
  public static ViewTopicHeadlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The headlineText field is filled from the view with ID topicTitleText, so a failure here
      // names topicTitleText.
      id = R.id.topicTitleText;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ViewTopicHeadlineBinding((ConstraintLayout) rootView, thumbnail, headlineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
