/*
 * Binds the view_pinned_toolbar_profile layout, exposing three icons, a SkeletonLayout and a label
 * over a RelativeLayout root. inflate creates the layout detached and hands it to bind, which
 * looks up six IDs in order and stops at the first absent one with a NullPointerException naming
 * it. The toolbar_container lookup must succeed for binding to complete, but that view is not kept
 * in the resulting object.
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

public final class ViewPinnedToolbarProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final AppCompatTextView label;

  public ViewPinnedToolbarProfileBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull AppCompatImageView thirdIcon, @NonNull SkeletonLayout skeleton,
      @NonNull AppCompatTextView label) {
    this.root = root;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.skeleton = skeleton;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewPinnedToolbarProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the lookup, so the error path after the block can
    // report it.
    missingId: {
      id = R.id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.first_icon);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.second_icon);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, R.id.third_icon);
      if (thirdIcon == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root of another type raises
      // ClassCastException even when toolbar_container, skeleton or label would also be absent.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.toolbar_container;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbar_container);
      if (toolbarContainer == null) {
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

      return new ViewPinnedToolbarProfileBinding(rootView2, firstIcon, secondIcon,
          thirdIcon, skeleton, label);
    }
    // id is the last ID assigned before the break, so a missing skeleton yields a message naming
    // skeleton, not label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPinnedToolbarProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false returns the layout's own root unattached, and
    // the caller adds getRoot() to a hierarchy.
    View view = inflater.inflate(R.layout.view_pinned_toolbar_profile, null, false);
    return bind(view);
  }
}
