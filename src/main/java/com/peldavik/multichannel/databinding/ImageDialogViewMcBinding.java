/*
 * Holds typed references to the views of the image_dialog_view_mc layout: an ExoPlayer
 * StyledPlayerView, an ImageButton, a LinearLayout, a PeldavikTouchImageView, a ProgressBar, a
 * Toolbar and three TextViews. The inflate overloads create the layout and pass its root to bind.
 * bind finds each child by id in a fixed order and either builds an instance or throws naming the
 * first id that was absent. Every field is final and set once by the private constructor.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.peldavik.multichannel.R;
import com.peldavik.multichannel.ui.chat.image.PeldavikTouchImageView;

public final class ImageDialogViewMcBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; unlike the public fields it is not looked up
   * but is the view bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyledPlayerView exoplayerView;

  @NonNull
  public final ImageButton ibDialogView;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final PeldavikTouchImageView ivDialogView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbarPhotoView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSender;

  private ImageDialogViewMcBinding(@NonNull RelativeLayout rootView,
      @NonNull StyledPlayerView exoplayerView, @NonNull ImageButton ibDialogView,
      @NonNull LinearLayout infoPanel, @NonNull PeldavikTouchImageView ivDialogView,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbarPhotoView,
      @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvSender) {
    this.rootView = rootView;
    this.exoplayerView = exoplayerView;
    this.ibDialogView = ibDialogView;
    this.infoPanel = infoPanel;
    this.ivDialogView = ivDialogView;
    this.progressBar = progressBar;
    this.toolbarPhotoView = toolbarPhotoView;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvSender = tvSender;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogViewMcBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogViewMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params, and the
    // root is added to it by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.image_dialog_view_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogViewMcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup leaves this block early, skipping the return, so execution falls to
    // the throw with id set to the lookup that failed.
    missingId: {
      id = R.id.exoplayerView;
      StyledPlayerView exoplayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerView == null) {
        break missingId;
      }

      id = R.id.ibDialogView;
      ImageButton ibDialogView = ViewBindings.findChildViewById(rootView, id);
      if (ibDialogView == null) {
        break missingId;
      }

      // Several ids use underscores while the fields use camel case, so info_panel, progress_bar
      // and toolbar_photo_view are the names that appear in the exception message.
      id = R.id.info_panel;
      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.ivDialogView;
      PeldavikTouchImageView ivDialogView = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_photo_view;
      Toolbar toolbarPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPhotoView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails if the layout's top view is of another type.
      return new ImageDialogViewMcBinding((RelativeLayout) rootView, exoplayerView, ibDialogView,
          infoPanel, ivDialogView, progressBar, toolbarPhotoView, tvDate, tvDescription, tvSender);
    }
    // getResourceName turns the failed id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
