/*
 * Holds ready-made references to the choose-topic layout's root and three of its children so
 * callers can reach them without repeated id lookups. Both inflate overloads end in bind, which
 * resolves each child by id and either returns a filled holder or throws naming the first id it
 * could not find.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.news.R;

public final class ViewNewsEditorChooseTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final RelativeLayout rlTopic;

  @NonNull
  public final TextView tvSelectedTopic;

  private ViewNewsEditorChooseTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivExpand, @NonNull RelativeLayout rlTopic,
      @NonNull TextView tvSelectedTopic) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.rlTopic = rlTopic;
    this.tvSelectedTopic = tvSelectedTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsEditorChooseTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsEditorChooseTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it while attachment stays
    // false; addView below does the attaching, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_news_editor_choose_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsEditorChooseTopicBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null exits this block with id still set, so only
    // that one missing view is reported.
    missingId: {
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.rlTopic;
      RelativeLayout rlTopic = ViewBindings.findChildViewById(rootView, id);
      if (rlTopic == null) {
        break missingId;
      }

      id = R.id.tvSelectedTopic;
      TextView tvSelectedTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTopic == null) {
        break missingId;
      }

      // The cast needs the inflated root itself to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ViewNewsEditorChooseTopicBinding((ConstraintLayout) rootView, ivExpand, rlTopic,
          tvSelectedTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
