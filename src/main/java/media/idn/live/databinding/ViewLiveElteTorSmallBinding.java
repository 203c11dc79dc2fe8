/*
 * Holds the six child views of the small entrance strip after they are merged into a parent view.
 * This variant has no effect player or avatar. inflate adds the layout's children to the given
 * parent and binds that parent, which becomes the root that getRoot returns. bind checks the IDs
 * in a fixed order, and the first ID with no matching view stops it with an exception naming that
 * ID.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.tier.UserTierLabelIconView;
import media.idn.live.R;

/**
 * The small entrance strip's views, merged into their parent (LiveSmallElteTorView).
 */
public final class ViewLiveElteTorSmallBinding implements ViewBinding {
  /**
   * This is the parent that received the merged children, not a view of the layout, hence the
   * plain View type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View border;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView userName;

  @NonNull
  public final UserTierLabelIconView tierLabel;

  @NonNull
  public final TextView caption;

  @NonNull
  public final View fill;

  /**
   * Private, so a binding exists only after bind has found all six views.
   */
  private ViewLiveElteTorSmallBinding(@NonNull View rootView, @NonNull View border,
      @NonNull LinearLayout container, @NonNull TextView userName,
      @NonNull UserTierLabelIconView tierLabel, @NonNull TextView caption, @NonNull View fill) {
    this.rootView = rootView;
    this.border = border;
    this.container = container;
    this.userName = userName;
    this.tierLabel = tierLabel;
    this.caption = caption;
    this.fill = fill;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A second call on the same parent adds a second copy of the strip. bind then returns views from
   * whichever copy comes first among the parent's children.
   */
  @NonNull
  public static ViewLiveElteTorSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because merged children need a parent, and a null here would otherwise get
    // past the @NonNull annotation at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, LayoutInflater attaches the children to it, so nothing returned
    // needs keeping.
    inflater.inflate(R.layout.view_live_elte_tor_small, parent);
    return bind(parent);
  }

  /**
   * id is reassigned before each lookup, so at a break it names the absent view. With border and
   * caption both absent, only border is reported.
   */
  @NonNull
  public static ViewLiveElteTorSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elte_tor_small_border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }
      id = R.id.elte_tor_small_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.elte_tor_small_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }
      id = R.id.elte_tor_small_tier_label;
      UserTierLabelIconView tierLabel = ViewBindings.findChildViewById(rootView, id);
      if (tierLabel == null) {
        break missingId;
      }
      id = R.id.elte_tor_small_caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }
      id = R.id.elte_tor_small_fill;
      View fill = ViewBindings.findChildViewById(rootView, id);
      if (fill == null) {
        break missingId;
      }
      // Reached only after all six lookups returned views.
      return new ViewLiveElteTorSmallBinding(rootView, border, container, userName, tierLabel,
          caption, fill);
    }
    // The failed ID's resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
