/*
 * Holds typed references to the ten named views of the event detail layout, under a FrameLayout
 * root. inflate builds the view tree from the layout and passes it to bind. bind looks each child
 * up by id, throws naming the first absent one, and otherwise hands them all to the private
 * constructor. The fields are final, so one binding belongs to one view tree.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.core.presentation.widget.IDNButton;
import media.idn.explore.R;

/**
 * The screen of a general event: cover, category, title, dates, description and its two buttons.
 */
public final class FragmentEventDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final IDNButton btnOpen;

  @NonNull
  public final IDNButton btnShare;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Reached only from bind, once all ten lookups have returned non-null views.
   */
  private FragmentEventDetailBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull ScrollView content, @NonNull ImageView ivCover, @NonNull TextView tvCategory, @NonNull TextView tvTitle, @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull IDNButton btnOpen, @NonNull IDNButton btnShare, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.content = content;
    this.ivCover = ivCover;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.btnOpen = btnOpen;
    this.btnShare = btnShare;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout root's width and height attributes are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false so the root can be added by addView only when requested; attachToParent true
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Each child is looked up in layout order; the first one missing is named in the error.
    int id;
    missingId: {
      // Setting id before the lookup is what lets the code after the block name this view if it is
      // missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content;
      // content is looked up as a ScrollView; a view with this id of any other class throws
      // ClassCastException at this assignment.
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.btn_open;
      // btnOpen and btnShare are typed as IDNButton, so both ids must point at that widget or a
      // subclass of it.
      IDNButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_share;
      IDNButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast is checked only after every child has been
      // found.
      return new FragmentEventDetailBinding((FrameLayout) rootView, toolbar, content, ivCover, tvCategory, tvTitle, tvDate, tvDescription, btnOpen, btnShare, pbLoading);
    }
    // Example: with btn_share absent, the lookups through btn_open succeed and the message ends
    // with a name of the form package:id/btn_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
