/*
 * Binds the views of the bottomsheet_custom_share layout to typed final fields. The layout has a
 * LinearLayout root, a close ImageView and nine share rows, and each row is a LinearLayout with an
 * AppCompatImageView icon and an AppCompatTextView label. Both inflate methods end in bind, and
 * callers with an already inflated root can call bind directly. bind looks up each required id
 * under the root in a fixed order and builds the binding only when every lookup succeeds. The
 * first id not found aborts with a NullPointerException naming that resource, so a returned
 * binding never holds a null view.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. An instance only
 * holds references to views it was given and does not change those views.
 */
public final class BottomsheetCustomShareBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as LinearLayout because bind casts the view it receives; getRoot
   * returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and non-null once an instance exists, like every public field here, because bind refuses
   * to construct the binding when any lookup returns null.
   */
  @NonNull
  public final ImageView imgClose;

  /**
   * Each share option is a triple of fields: the row container (such as shareCopyLink), its icon
   * (the matching Img field) and its label (the matching Txt field), each found by the R.id of the
   * same name.
   */
  @NonNull
  public final LinearLayout shareCopyLink;

  @NonNull
  public final AppCompatImageView shareCopyLinkImg;

  @NonNull
  public final AppCompatTextView shareCopyLinkTxt;

  @NonNull
  public final LinearLayout shareFacebook;

  @NonNull
  public final AppCompatImageView shareFacebookImg;

  @NonNull
  public final AppCompatTextView shareFacebookTxt;

  @NonNull
  public final LinearLayout shareIGStory;

  @NonNull
  public final AppCompatImageView shareIGStoryImg;

  @NonNull
  public final AppCompatTextView shareIGStoryTxt;

  @NonNull
  public final LinearLayout shareLine;

  @NonNull
  public final AppCompatImageView shareLineImg;

  @NonNull
  public final AppCompatTextView shareLineTxt;

  @NonNull
  public final LinearLayout shareLinkedIn;

  @NonNull
  public final AppCompatImageView shareLinkedInImg;

  @NonNull
  public final AppCompatTextView shareLinkedInTxt;

  @NonNull
  public final LinearLayout shareOther;

  @NonNull
  public final AppCompatImageView shareOtherImg;

  @NonNull
  public final AppCompatTextView shareOtherTxt;

  @NonNull
  public final LinearLayout shareWhatsapp;

  @NonNull
  public final AppCompatImageView shareWhatsappImg;

  @NonNull
  public final LinearLayout shareWhatsappStatus;

  @NonNull
  public final AppCompatImageView shareWhatsappStatusImg;

  @NonNull
  public final AppCompatTextView shareWhatsappStatusTxt;

  /**
   * Declared after the shareWhatsappStatus triple, and the constructor parameters and the bind
   * lookups follow the same order. A new field must go into the declarations, the parameter list
   * and the constructor call in matching positions.
   */
  @NonNull
  public final AppCompatTextView shareWhatsappTxt;

  @NonNull
  public final LinearLayout shareX;

  @NonNull
  public final AppCompatImageView shareXImg;

  @NonNull
  public final AppCompatTextView shareXTxt;

  /**
   * Private, so bind (directly or through inflate) is the only way to get an instance, and every
   * argument has already been null-checked. Arguments are positional and many share a type, so
   * swapping two of the same type still compiles but wires the wrong view.
   */
  private BottomsheetCustomShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout shareCopyLink,
      @NonNull AppCompatImageView shareCopyLinkImg, @NonNull AppCompatTextView shareCopyLinkTxt,
      @NonNull LinearLayout shareFacebook, @NonNull AppCompatImageView shareFacebookImg,
      @NonNull AppCompatTextView shareFacebookTxt, @NonNull LinearLayout shareIGStory,
      @NonNull AppCompatImageView shareIGStoryImg, @NonNull AppCompatTextView shareIGStoryTxt,
      @NonNull LinearLayout shareLine, @NonNull AppCompatImageView shareLineImg,
      @NonNull AppCompatTextView shareLineTxt, @NonNull LinearLayout shareLinkedIn,
      @NonNull AppCompatImageView shareLinkedInImg, @NonNull AppCompatTextView shareLinkedInTxt,
      @NonNull LinearLayout shareOther, @NonNull AppCompatImageView shareOtherImg,
      @NonNull AppCompatTextView shareOtherTxt, @NonNull LinearLayout shareWhatsapp,
      @NonNull AppCompatImageView shareWhatsappImg, @NonNull LinearLayout shareWhatsappStatus,
      @NonNull AppCompatImageView shareWhatsappStatusImg,
      @NonNull AppCompatTextView shareWhatsappStatusTxt, @NonNull AppCompatTextView shareWhatsappTxt,
      @NonNull LinearLayout shareX, @NonNull AppCompatImageView shareXImg,
      @NonNull AppCompatTextView shareXTxt) {
    // Each argument goes to the field of the same name; no view is read or changed here.
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.shareCopyLink = shareCopyLink;
    this.shareCopyLinkImg = shareCopyLinkImg;
    this.shareCopyLinkTxt = shareCopyLinkTxt;
    this.shareFacebook = shareFacebook;
    this.shareFacebookImg = shareFacebookImg;
    this.shareFacebookTxt = shareFacebookTxt;
    this.shareIGStory = shareIGStory;
    this.shareIGStoryImg = shareIGStoryImg;
    this.shareIGStoryTxt = shareIGStoryTxt;
    this.shareLine = shareLine;
    this.shareLineImg = shareLineImg;
    this.shareLineTxt = shareLineTxt;
    this.shareLinkedIn = shareLinkedIn;
    this.shareLinkedInImg = shareLinkedInImg;
    this.shareLinkedInTxt = shareLinkedInTxt;
    this.shareOther = shareOther;
    this.shareOtherImg = shareOtherImg;
    this.shareOtherTxt = shareOtherTxt;
    this.shareWhatsapp = shareWhatsapp;
    this.shareWhatsappImg = shareWhatsappImg;
    this.shareWhatsappStatus = shareWhatsappStatus;
    this.shareWhatsappStatusImg = shareWhatsappStatusImg;
    this.shareWhatsappStatusTxt = shareWhatsappStatusTxt;
    this.shareWhatsappTxt = shareWhatsappTxt;
    this.shareX = shareX;
    this.shareXImg = shareXImg;
    this.shareXTxt = shareXTxt;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add getRoot to a hierarchy for it to be shown.
   */
  @NonNull
  public static BottomsheetCustomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static BottomsheetCustomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot is
    // always false so that inflate returns the layout root rather than the parent, which keeps
    // root the view bind expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottomsheet_custom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided its root is a LinearLayout and every
   * required id exists beneath it.
   */
  @NonNull
  public static BottomsheetCustomShareBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, reported below.
    int id;
    // Labelled block used as a forward jump: a failed lookup breaks straight to the error code
    // after the block, and success returns from inside it. Code after the block therefore runs
    // only on failure.
    missingId: {
      id = R.id.imgClose;
      // Returns null when no view with this id exists under rootView. The result is not
      // type-checked by the lookup, so a view of another class under this id fails with
      // ClassCastException on assignment instead of taking the null path.
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.shareCopyLink;
      LinearLayout shareCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (shareCopyLink == null) {
        break missingId;
      }

      id = R.id.shareCopyLinkImg;
      AppCompatImageView shareCopyLinkImg = ViewBindings.findChildViewById(rootView, id);
      if (shareCopyLinkImg == null) {
        break missingId;
      }

      id = R.id.shareCopyLinkTxt;
      AppCompatTextView shareCopyLinkTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareCopyLinkTxt == null) {
        break missingId;
      }

      // Lookup order decides which id the error names. If both shareFacebook and shareXTxt are
      // missing, the block breaks at shareFacebook, so only that id is reported and the later ids
      // are never looked up.
      id = R.id.shareFacebook;
      LinearLayout shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.shareFacebookImg;
      AppCompatImageView shareFacebookImg = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebookImg == null) {
        break missingId;
      }

      id = R.id.shareFacebookTxt;
      AppCompatTextView shareFacebookTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebookTxt == null) {
        break missingId;
      }

      id = R.id.shareIGStory;
      LinearLayout shareIGStory = ViewBindings.findChildViewById(rootView, id);
      if (shareIGStory == null) {
        break missingId;
      }

      id = R.id.shareIGStoryImg;
      AppCompatImageView shareIGStoryImg = ViewBindings.findChildViewById(rootView, id);
      if (shareIGStoryImg == null) {
        break missingId;
      }

      id = R.id.shareIGStoryTxt;
      AppCompatTextView shareIGStoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareIGStoryTxt == null) {
        break missingId;
      }

      id = R.id.shareLine;
      LinearLayout shareLine = ViewBindings.findChildViewById(rootView, id);
      if (shareLine == null) {
        break missingId;
      }

      id = R.id.shareLineImg;
      AppCompatImageView shareLineImg = ViewBindings.findChildViewById(rootView, id);
      if (shareLineImg == null) {
        break missingId;
      }

      id = R.id.shareLineTxt;
      AppCompatTextView shareLineTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareLineTxt == null) {
        break missingId;
      }

      id = R.id.shareLinkedIn;
      LinearLayout shareLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkedIn == null) {
        break missingId;
      }

      id = R.id.shareLinkedInImg;
      AppCompatImageView shareLinkedInImg = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkedInImg == null) {
        break missingId;
      }

      id = R.id.shareLinkedInTxt;
      AppCompatTextView shareLinkedInTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkedInTxt == null) {
        break missingId;
      }

      id = R.id.shareOther;
      LinearLayout shareOther = ViewBindings.findChildViewById(rootView, id);
      if (shareOther == null) {
        break missingId;
      }

      id = R.id.shareOtherImg;
      AppCompatImageView shareOtherImg = ViewBindings.findChildViewById(rootView, id);
      if (shareOtherImg == null) {
        break missingId;
      }

      id = R.id.shareOtherTxt;
      AppCompatTextView shareOtherTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareOtherTxt == null) {
        break missingId;
      }

      id = R.id.shareWhatsapp;
      LinearLayout shareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsapp == null) {
        break missingId;
      }

      id = R.id.shareWhatsappImg;
      AppCompatImageView shareWhatsappImg = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappImg == null) {
        break missingId;
      }

      id = R.id.shareWhatsappStatus;
      LinearLayout shareWhatsappStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappStatus == null) {
        break missingId;
      }

      id = R.id.shareWhatsappStatusImg;
      AppCompatImageView shareWhatsappStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappStatusImg == null) {
        break missingId;
      }

      id = R.id.shareWhatsappStatusTxt;
      AppCompatTextView shareWhatsappStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappStatusTxt == null) {
        break missingId;
      }

      id = R.id.shareWhatsappTxt;
      AppCompatTextView shareWhatsappTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappTxt == null) {
        break missingId;
      }

      id = R.id.shareX;
      LinearLayout shareX = ViewBindings.findChildViewById(rootView, id);
      if (shareX == null) {
        break missingId;
      }

      id = R.id.shareXImg;
      AppCompatImageView shareXImg = ViewBindings.findChildViewById(rootView, id);
      if (shareXImg == null) {
        break missingId;
      }

      id = R.id.shareXTxt;
      AppCompatTextView shareXTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareXTxt == null) {
        break missingId;
      }

      // Reached only after all 28 child lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout, even though every child was found.
      return new BottomsheetCustomShareBinding((LinearLayout) rootView, imgClose, shareCopyLink,
          shareCopyLinkImg, shareCopyLinkTxt, shareFacebook, shareFacebookImg, shareFacebookTxt,
          shareIGStory, shareIGStoryImg, shareIGStoryTxt, shareLine, shareLineImg, shareLineTxt,
          shareLinkedIn, shareLinkedInImg, shareLinkedInTxt, shareOther, shareOtherImg,
          shareOtherTxt, shareWhatsapp, shareWhatsappImg, shareWhatsappStatus,
          shareWhatsappStatusImg, shareWhatsappStatusTxt, shareWhatsappTxt, shareX, shareXImg,
          shareXTxt);
    }
    // getResourceName turns the int id into its full name, in the form package:id/entry, so the
    // message can show which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown although nothing was dereferenced, so callers see a missing
    // view the same way as a null access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
