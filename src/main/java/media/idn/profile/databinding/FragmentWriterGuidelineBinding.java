/*
 * Binds the writer guideline layout, a RelativeLayout holding a RecyclerView and a SkeletonLayout
 * placeholder, to typed fields. inflate reads the layout and passes its root to bind. bind looks
 * up the list first and the skeleton second, and throws a NullPointerException naming the first ID
 * it cannot find.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.profile.R;

public final class FragmentWriterGuidelineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvWriterGuideline;

  @NonNull
  public final SkeletonLayout shimmerGuideline;

  private FragmentWriterGuidelineBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvWriterGuideline, @NonNull SkeletonLayout shimmerGuideline) {
    this.rootView = rootView;
    this.rvWriterGuideline = rvWriterGuideline;
    this.shimmerGuideline = shimmerGuideline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriterGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriterGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params; the explicit
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_writer_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriterGuidelineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the views below the root, not the root itself, so these IDs
      // must sit under the RelativeLayout.
      id = R.id.rvWriterGuideline;
      RecyclerView rvWriterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rvWriterGuideline == null) {
        break missingId;
      }

      id = R.id.shimmerGuideline;
      SkeletonLayout shimmerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGuideline == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after both
      // lookups succeed.
      return new FragmentWriterGuidelineBinding((RelativeLayout) rootView, rvWriterGuideline,
          shimmerGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
