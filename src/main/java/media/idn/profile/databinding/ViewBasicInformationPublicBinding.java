/*
 * Wraps the public variant of the profile information layout: a LinearLayout root with two
 * IDNButton instances, a content LinearLayout, one SkeletonLayout and an included information
 * section bound through ViewProfileInformationBinding. bind resolves the children in order. It
 * either returns the binding or throws a NullPointerException with the resource name of the first
 * child not found.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.presentation.widget.IDNButton;

public final class ViewBasicInformationPublicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * contentLayout is a child LinearLayout distinct from rootView, and bind finds it by id inside
   * the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final IDNButton firstButton;

  @NonNull
  public final ViewProfileInformationBinding informationSection;

  @NonNull
  public final IDNButton secondButton;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  /**
   * Parameters are positional and both buttons share a type, so passing them in the wrong order
   * compiles but swaps firstButton and secondButton.
   */
  public ViewBasicInformationPublicBinding(@NonNull LinearLayout rootView,
      @NonNull IDNButton firstButton, @NonNull IDNButton secondButton,
      @NonNull LinearLayout contentLayout, @NonNull SkeletonLayout skeletonLayout,
      @NonNull ViewProfileInformationBinding informationSection) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.contentLayout = contentLayout;
    this.skeletonLayout = skeletonLayout;
    this.informationSection = informationSection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBasicInformationPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558868, null, false));
  }

  @NonNull
  public static ViewBasicInformationPublicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      IDNButton firstButton = (IDNButton) ViewBindings.findChildViewById(rootView, 2131362067);
      if (firstButton == null) {
        id = 2131362067;
        break missingId;
      }
      IDNButton secondButton = (IDNButton) ViewBindings.findChildViewById(rootView, 2131362069);
      if (secondButton == null) {
        id = 2131362069;
        break missingId;
      }
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362954);
      if (contentLayout == null) {
        id = 2131362954;
        break missingId;
      }
      SkeletonLayout skeletonLayout = (SkeletonLayout) ViewBindings.findChildViewById(rootView, 2131363560);
      if (skeletonLayout == null) {
        id = 2131363560;
        break missingId;
      }
      // The information section is looked up last and only then handed to its own binding's bind,
      // so missing earlier views are reported first.
      View informationSection = ViewBindings.findChildViewById(rootView, 2131364259);
      if (informationSection == null) {
        id = 2131364259;
        break missingId;
      }
      ViewProfileInformationBinding binding_informationSection = ViewProfileInformationBinding.bind(informationSection);
      // Casting rootView assumes a LinearLayout root, and a different root type throws
      // ClassCastException here.
      return new ViewBasicInformationPublicBinding((LinearLayout) rootView, firstButton,
          secondButton, contentLayout, skeletonLayout, binding_informationSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
