/*
 * Binds the view_pinned_toolbar_public_profile layout to two icons, a SkeletonLayout and a label
 * under a RelativeLayout root. bind resolves four IDs in order and builds the object only when all
 * of them exist. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing one. inflate is a shortcut that inflates the layout detached and then calls bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.profile.R;

public final class ViewPinnedToolbarPublicProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final AppCompatTextView label;

  public ViewPinnedToolbarPublicProfileBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView secondIcon,
      @NonNull SkeletonLayout skeleton, @NonNull AppCompatTextView label) {
    this.root = root;
    this.icon = icon;
    this.secondIcon = secondIcon;
    this.skeleton = skeleton;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewPinnedToolbarPublicProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // The secondIcon field is filled from the view whose ID is third_icon, so the layout must
      // keep that ID, and the error message names third_icon when it is absent.
      id = R.id.third_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.third_icon);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, R.id.skeleton);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a different root type fails here
      // with ClassCastException after all four lookups pass.
      return new ViewPinnedToolbarPublicProfileBinding((RelativeLayout) rootView, icon, secondIcon,
          skeleton, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPinnedToolbarPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.view_pinned_toolbar_public_profile, null, false);
    return bind(view);
  }
}
