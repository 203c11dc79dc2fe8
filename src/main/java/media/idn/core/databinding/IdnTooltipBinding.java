/*
 * Binds a tooltip made of two buttons, three icons, a progress bar, a custom-content frame, a
 * title and a body. The root is a plain View with no cast and no inflate method, so callers
 * inflate the layout themselves and pass it to bind. bind looks up nine children in order and
 * stores every one of them. The first child it cannot find is reported through a
 * NullPointerException.
 */
package media.idn.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;

public final class IdnTooltipBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * containerCustom is a FrameLayout that callers can fill with their own content.
   */
  @NonNull
  public final FrameLayout containerCustom;

  @NonNull
  public final AppCompatImageView iconCancel;

  @NonNull
  public final AppCompatImageView iconLeading;

  @NonNull
  public final AppCompatImageView iconTrailing;

  @NonNull
  public final IDNButton primaryButton;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final IDNButton secondaryButton;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textTitle;

  /**
   * The parameter order groups buttons, then icons, then progress, container and texts, which
   * differs from the field declaration order. Callers must follow the parameters.
   */
  public IdnTooltipBinding(@NonNull View rootView, @NonNull IDNButton primaryButton,
      @NonNull IDNButton secondaryButton, @NonNull AppCompatImageView iconCancel,
      @NonNull AppCompatImageView iconLeading, @NonNull AppCompatImageView iconTrailing,
      @NonNull ProgressBar progressLoading, @NonNull FrameLayout containerCustom,
      @NonNull TextView textTitle, @NonNull TextView textBody) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconCancel = iconCancel;
    this.iconLeading = iconLeading;
    this.iconTrailing = iconTrailing;
    this.progressLoading = progressLoading;
    this.containerCustom = containerCustom;
    this.textTitle = textTitle;
    this.textBody = textBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IdnTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two buttons come from the app_compat_button_primary and app_compat_button_secondary
      // IDs and become the primaryButton and secondaryButton fields.
      id = R.id.app_compat_button_primary;
      IDNButton appCompatButtonPrimary = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (appCompatButtonPrimary == null) {
        break missingId;
      }

      id = R.id.app_compat_button_secondary;
      IDNButton appCompatButtonSecondary = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (appCompatButtonSecondary == null) {
        break missingId;
      }

      id = R.id.icon_cancel;
      AppCompatImageView iconCancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCancel == null) {
        break missingId;
      }

      id = R.id.icon_leading;
      AppCompatImageView iconLeading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeading == null) {
        break missingId;
      }

      id = R.id.icon_trailing;
      AppCompatImageView iconTrailing = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTrailing == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.container_custom;
      FrameLayout containerCustom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerCustom == null) {
        break missingId;
      }

      // title_text fills textTitle, while the body comes from the text_content ID below.
      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      // The root is stored uncast, so any root type works as long as all nine children are found
      // beneath it.
      return new IdnTooltipBinding(rootView, appCompatButtonPrimary, appCompatButtonSecondary,
          iconCancel, iconLeading, iconTrailing, progressLoading, containerCustom, textTitle,
          textBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
