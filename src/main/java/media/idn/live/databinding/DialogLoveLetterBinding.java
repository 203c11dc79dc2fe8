/*
 * View binding for the love letter dialog. inflate builds the layout and passes it to bind, which
 * looks up each required child in turn and returns a binding holding them all with the root. The
 * first child that cannot be found stops the lookup, and bind throws naming its id.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import media.idn.live.presentation.widget.GradientShadowTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.live.R;

/**
 * Binding for the love letter dialog (dialog_love_letter): the intro and main animations, and the
 * letter itself with its rank picture, title, greeting, message and sender.
 */
public final class DialogLoveLetterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LottieAnimationView lottieIntro;

  @NonNull
  public final LottieAnimationView lottieMain;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final GradientShadowTextView tvTitle;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvDear;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvFrom;

  /**
   * Private, so bindings come only from inflate or bind, after every view has been found.
   */
  private DialogLoveLetterBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose, @NonNull LottieAnimationView lottieIntro, @NonNull LottieAnimationView lottieMain, @NonNull LinearLayout contentContainer, @NonNull GradientShadowTextView tvTitle, @NonNull ImageView ivRank, @NonNull TextView tvDear, @NonNull TextView tvMessage, @NonNull TextView tvFrom) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lottieIntro = lottieIntro;
    this.lottieMain = lottieMain;
    this.contentContainer = contentContainer;
    this.tvTitle = tvTitle;
    this.ivRank = ivRank;
    this.tvDear = tvDear;
    this.tvMessage = tvMessage;
    this.tvFrom = tvFrom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoveLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root and not the
    // parent; it is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_love_letter, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoveLetterBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so the error can name the one that failed.
    int id;
    // Every failed lookup breaks out of this block to the throw below; reaching the end of the
    // block means all nine views were found.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lottie_intro;
      LottieAnimationView lottieIntro = ViewBindings.findChildViewById(rootView, id);
      if (lottieIntro == null) {
        break missingId;
      }

      id = R.id.lottie_main;
      LottieAnimationView lottieMain = ViewBindings.findChildViewById(rootView, id);
      if (lottieMain == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // For example, if tv_title is absent, id still holds R.id.tv_title at the break, and the
      // message ends with that id's resource name.
      id = R.id.tv_title;
      GradientShadowTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_dear;
      TextView tvDear = ViewBindings.findChildViewById(rootView, id);
      if (tvDear == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new DialogLoveLetterBinding((FrameLayout) rootView, btnClose, lottieIntro, lottieMain, contentContainer, tvTitle, ivRank, tvDear, tvMessage, tvFrom);
    }
    // Reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
