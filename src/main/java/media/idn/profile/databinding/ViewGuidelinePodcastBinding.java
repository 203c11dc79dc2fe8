/*
 * Binds the podcast guideline layout, a LinearLayout root holding a SkeletonLayout and an
 * IDNWebView, to two typed fields. inflate reads the layout and hands its root to bind. bind finds
 * the skeleton and then the web view by ID, and throws a NullPointerException naming the first
 * absent ID.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.presentation.widget.IDNWebView;
import media.idn.profile.R;

public final class ViewGuidelinePodcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkeletonLayout sklGuidelinePodcast;

  @NonNull
  public final IDNWebView webviewGuidelinePodcast;

  private ViewGuidelinePodcastBinding(@NonNull LinearLayout rootView,
      @NonNull SkeletonLayout sklGuidelinePodcast, @NonNull IDNWebView webviewGuidelinePodcast) {
    this.rootView = rootView;
    this.sklGuidelinePodcast = sklGuidelinePodcast;
    this.webviewGuidelinePodcast = webviewGuidelinePodcast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuidelinePodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuidelinePodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params; attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guideline_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuidelinePodcastBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.sklGuidelinePodcast;
      SkeletonLayout sklGuidelinePodcast = ViewBindings.findChildViewById(rootView, id);
      if (sklGuidelinePodcast == null) {
        break missingId;
      }

      id = R.id.webviewGuidelinePodcast;
      // The result is assigned to an IDNWebView variable, so a view of another class under this ID
      // throws ClassCastException here rather than returning null.
      IDNWebView webviewGuidelinePodcast = ViewBindings.findChildViewById(rootView, id);
      if (webviewGuidelinePodcast == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails this cast with ClassCastException after both
      // lookups succeed.
      return new ViewGuidelinePodcastBinding((LinearLayout) rootView, sklGuidelinePodcast,
          webviewGuidelinePodcast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
