/*
 * Wraps a loading-placeholder layout, a LinearLayout root holding a RecyclerView and a
 * SkeletonLayout, as typed final fields. inflate creates a detached copy of the layout and passes
 * it to bind. bind looks up each required child by id and either builds the binding or throws,
 * naming the first child it could not find.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ShimmerProfileAllTierProgressBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView tierRecyclerView;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  public ShimmerProfileAllTierProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView tierRecyclerView, @NonNull SkeletonLayout skeletonLayout) {
    this.rootView = rootView;
    this.tierRecyclerView = tierRecyclerView;
    this.skeletonLayout = skeletonLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerProfileAllTierProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a root that is not attached anywhere, so the
    // caller must add getRoot() to its own container.
    return bind(inflater.inflate(2131558820, null, false));
  }

  @NonNull
  public static ShimmerProfileAllTierProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this labeled block to the single throw
    // below, while success returns from inside the block.
    missingId: {
      RecyclerView tierRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363422);
      if (tierRecyclerView == null) {
        id = 2131363422;
        break missingId;
      }
      SkeletonLayout skeletonLayout = (SkeletonLayout) ViewBindings.findChildViewById(rootView, 2131363551);
      if (skeletonLayout == null) {
        id = 2131363551;
        break missingId;
      }
      return new ShimmerProfileAllTierProgressBarBinding((LinearLayout) rootView, tierRecyclerView,
          skeletonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
