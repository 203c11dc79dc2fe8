/*
 * Binds the image message screen. inflate builds the view tree, and bind checks each required
 * child by id, throwing on the first absent one. It then keeps typed references to the send
 * button, message field, image pager, preview list, message box and toolbar. The ConstraintLayout
 * root is stored twice, as the private root returned by getRoot and as the public main field.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.peldavik.multichannel.R;

public final class ActivityImageMessageMcBinding implements ViewBinding {
  
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final AppCompatImageView btnSend;
  
  @NonNull
  public final AppCompatAutoCompleteTextView fieldMessage;
  
  @NonNull
  public final ViewPager imageContainer;
  
  @NonNull
  public final ConstraintLayout main;
  
  @NonNull
  public final LinearLayoutCompat messageBox;
  
  @NonNull
  public final RecyclerView rvImagePrev;
  
  @NonNull
  public final Toolbar toolbar;
  
  private ActivityImageMessageMcBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView btnSend,
      @NonNull final AppCompatAutoCompleteTextView fieldMessage,
      @NonNull final ViewPager imageContainer, @NonNull final ConstraintLayout main,
      @NonNull final LinearLayoutCompat messageBox, @NonNull final RecyclerView rvImagePrev,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.fieldMessage = fieldMessage;
    this.imageContainer = imageContainer;
    this.main = main;
    this.messageBox = messageBox;
    this.rvImagePrev = rvImagePrev;
    this.toolbar = toolbar;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ActivityImageMessageMcBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityImageMessageMcBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the branch below, which
    // needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_image_message_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ActivityImageMessageMcBinding bind(@NonNull final View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Checks run btnSend, fieldMessage, imageContainer, messageBox, rvImagePrev, toolbar; the
    // value left in id names the first one missing, for example R.id.messageBox when only that
    // view is absent.
    missingId: {
      id = R.id.btnSend;
      final AppCompatImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }
      id = R.id.fieldMessage;
      // The lookup casts to the declared type, so a view of another class under fieldMessage fails
      // with ClassCastException, not the missing-view error.
      final AppCompatAutoCompleteTextView fieldMessage = ViewBindings.findChildViewById(rootView, id);
      if (fieldMessage == null) {
        break missingId;
      }
      id = R.id.imageContainer;
      final ViewPager imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }
      // main needs no lookup because it is the root; the cast fails with ClassCastException when
      // the root is not a ConstraintLayout.
      final ConstraintLayout main = (ConstraintLayout) rootView;
      id = R.id.messageBox;
      final LinearLayoutCompat messageBox = ViewBindings.findChildViewById(rootView, id);
      if (messageBox == null) {
        break missingId;
      }
      id = R.id.rvImagePrev;
      final RecyclerView rvImagePrev = ViewBindings.findChildViewById(rootView, id);
      if (rvImagePrev == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // This is the AppCompat Toolbar, so a platform android.widget.Toolbar under this id would
      // fail the cast.
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new ActivityImageMessageMcBinding((ConstraintLayout) rootView, btnSend, fieldMessage,
          imageContainer, main, messageBox, rvImagePrev, toolbar);
    }
    // Turns the numeric id into its resource name so the exception names the missing view rather
    // than a number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
