/*
 * Gives typed access to the fragment_referral_progress layout: a FrameLayout root with a
 * NestedScrollView and a RecyclerView found inside it by id. inflate hands the inflated root to
 * bind, which looks up content first and recyclerView second. bind returns a binding only when
 * both exist. Otherwise it throws a NullPointerException naming the first id not found; for
 * example, when both views are missing it names content.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.referral.R;

/**
 * Binds fragment_referral_progress: the progress sections in a scrolling list.
 */
public final class FragmentReferralProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentReferralProgressBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView content, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout's own root. Attaching is done
    // below only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_referral_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout's root is one and throws ClassCastException
      // otherwise.
      return new FragmentReferralProgressBinding((FrameLayout) rootView, content, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
