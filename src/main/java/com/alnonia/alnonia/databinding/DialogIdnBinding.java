/*
 * Holds typed references to the views of the dialog_idn layout: a title, a message, an
 * illustration, two close icons, two buttons, a progress bar for each button, and a barrier.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up each required
 * child by ID in declaration order. It returns a fully populated instance, or throws naming the
 * first ID it could not find. Every field is final and set once in the private constructor, so a
 * binding always reflects the tree it was built from.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnonia.alnonia.R;

public final class DialogIdnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  /**
   * Same object as rootView. bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCLoseLeft;

  @NonNull
  public final ImageView ivCLoseRight;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ProgressBar pbNegative;

  @NonNull
  public final ProgressBar pbPositive;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private DialogIdnBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivCLoseLeft,
      @NonNull ImageView ivCLoseRight, @NonNull ImageView ivIllustration,
      @NonNull ProgressBar pbNegative, @NonNull ProgressBar pbPositive, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.clRoot = clRoot;
    this.ivCLoseLeft = ivCLoseLeft;
    this.ivCLoseRight = ivCLoseRight;
    this.ivIllustration = ivIllustration;
    this.pbNegative = pbNegative;
    this.pbPositive = pbPositive;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container, and
    // the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached but still passes parent, so the root's layout params are built for that
    // parent. Attaching is done explicitly below, which means attachToParent true with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.dialog_idn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdnBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this labelled block leaves it holding
    // the ID that was not found. For example, if btnPositive is absent, id equals R.id.btnPositive
    // and later lookups are skipped.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches beneath the root, not the root itself, and yields null when no
      // view has this ID.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // A cast, not a lookup. If the layout's root is any other type, a ClassCastException is
      // raised here instead of the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivCLoseLeft;
      ImageView ivCLoseLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCLoseLeft == null) {
        break missingId;
      }

      id = R.id.ivCLoseRight;
      ImageView ivCLoseRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCLoseRight == null) {
        break missingId;
      }

      id = R.id.ivIllustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.pbNegative;
      ProgressBar pbNegative = ViewBindings.findChildViewById(rootView, id);
      if (pbNegative == null) {
        break missingId;
      }

      id = R.id.pbPositive;
      ProgressBar pbPositive = ViewBindings.findChildViewById(rootView, id);
      if (pbPositive == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogIdnBinding((ConstraintLayout) rootView, barrier, btnNegative, btnPositive,
          clRoot, ivCLoseLeft, ivCLoseRight, ivIllustration, pbNegative, pbPositive, tvMessage,
          tvTitle);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry, so the message
    // names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
