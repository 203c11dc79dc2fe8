/*
 * Wraps the view_share_item layout, whose root is itself a single AppCompatTextView, so this
 * binding exposes that one view both as getRoot and as share. inflate builds the layout and
 * delegates to bind, which needs no child lookup at all.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import media.idn.core.R;

public final class ViewShareItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView share;

  @NonNull
  public static ViewShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  private ViewShareItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView share) {
    this.rootView = rootView;
    this.share = share;
  }

  @NonNull
  public static ViewShareItemBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly despite the annotation, so a Java caller passing null gets an
    // NPE naming rootView rather than a failure on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // share and rootView end up as the same object; a root that is not an AppCompatTextView throws
    // ClassCastException here.
    AppCompatTextView share = (AppCompatTextView) rootView;

    return new ViewShareItemBinding((AppCompatTextView) rootView, share);
  }
}
