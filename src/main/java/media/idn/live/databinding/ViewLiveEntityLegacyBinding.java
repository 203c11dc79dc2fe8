/*
 * Binds the view_live_entity_legacy layout, which is inflated straight into a parent supplied by
 * the caller rather than returned as its own root. It exposes the layout's twelve children: copy
 * and status buttons, stream URL and key input fields with their layouts, a TabLayout and status
 * texts. inflate adds the layout's views to the parent and then calls bind on that parent, so the
 * parent becomes the binding's root.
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

import com.google.android.material.tabs.TabLayout;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.editText.IDNTextInputEditText;
import media.idn.core.presentation.widget.editText.IDNTextInputLayout;
import media.idn.live.R;

public final class ViewLiveEntityLegacyBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into, not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IDNButton btnCheckStatus;

  @NonNull
  public final IDNButton btnStreamKeyCopy;

  @NonNull
  public final IDNButton btnStreamUrlCopy;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final IDNTextInputEditText etStreamKey;

  @NonNull
  public final IDNTextInputEditText etStreamUrl;

  @NonNull
  public final TabLayout tabObs;

  @NonNull
  public final IDNTextInputLayout tilKey;

  @NonNull
  public final IDNTextInputLayout tilUrlKey;

  @NonNull
  public final TextView tvObsStatus;

  @NonNull
  public final TextView tvObsStatusLabel;

  @NonNull
  public final TextView tvRefreshHint;

  /**
   * Stores references only; every lookup and null check happens in bind beforehand.
   */
  private ViewLiveEntityLegacyBinding(@NonNull View rootView, @NonNull IDNButton btnCheckStatus,
      @NonNull IDNButton btnStreamKeyCopy, @NonNull IDNButton btnStreamUrlCopy,
      @NonNull LinearLayout contentContainer, @NonNull IDNTextInputEditText etStreamKey,
      @NonNull IDNTextInputEditText etStreamUrl, @NonNull TabLayout tabObs,
      @NonNull IDNTextInputLayout tilKey, @NonNull IDNTextInputLayout tilUrlKey,
      @NonNull TextView tvObsStatus, @NonNull TextView tvObsStatusLabel,
      @NonNull TextView tvRefreshHint) {
    this.rootView = rootView;
    this.btnCheckStatus = btnCheckStatus;
    this.btnStreamKeyCopy = btnStreamKeyCopy;
    this.btnStreamUrlCopy = btnStreamUrlCopy;
    this.contentContainer = contentContainer;
    this.etStreamKey = etStreamKey;
    this.etStreamUrl = etStreamUrl;
    this.tabObs = tabObs;
    this.tilKey = tilKey;
    this.tilUrlKey = tilUrlKey;
    this.tvObsStatus = tvObsStatus;
    this.tvObsStatusLabel = tvObsStatusLabel;
    this.tvRefreshHint = tvRefreshHint;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveEntityLegacyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If etStreamKey cannot be found, the break leaves id equal to R.id.etStreamKey and the
    // lookups for etStreamUrl through tvRefreshHint are skipped, so only the first missing view in
    // this order is reported.
    missingId: {
      id = R.id.btnCheckStatus;
      IDNButton btnCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStatus == null) {
        break missingId;
      }

      id = R.id.btnStreamKeyCopy;
      IDNButton btnStreamKeyCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnStreamKeyCopy == null) {
        break missingId;
      }

      id = R.id.btnStreamUrlCopy;
      IDNButton btnStreamUrlCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnStreamUrlCopy == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.etStreamKey;
      IDNTextInputEditText etStreamKey = ViewBindings.findChildViewById(rootView, id);
      if (etStreamKey == null) {
        break missingId;
      }

      id = R.id.etStreamUrl;
      IDNTextInputEditText etStreamUrl = ViewBindings.findChildViewById(rootView, id);
      if (etStreamUrl == null) {
        break missingId;
      }

      // TabLayout comes from the Material components library; a view with this ID of another type
      // fails at this assignment with ClassCastException.
      id = R.id.tabObs;
      TabLayout tabObs = ViewBindings.findChildViewById(rootView, id);
      if (tabObs == null) {
        break missingId;
      }

      id = R.id.tilKey;
      IDNTextInputLayout tilKey = ViewBindings.findChildViewById(rootView, id);
      if (tilKey == null) {
        break missingId;
      }

      id = R.id.tilUrlKey;
      IDNTextInputLayout tilUrlKey = ViewBindings.findChildViewById(rootView, id);
      if (tilUrlKey == null) {
        break missingId;
      }

      id = R.id.tvObsStatus;
      TextView tvObsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvObsStatus == null) {
        break missingId;
      }

      id = R.id.tvObsStatusLabel;
      TextView tvObsStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvObsStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvRefreshHint;
      TextView tvRefreshHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshHint == null) {
        break missingId;
      }

      // Unlike the bindings with a typed root, rootView is passed without a cast, so any View type
      // is accepted as the root.
      return new ViewLiveEntityLegacyBinding(rootView, btnCheckStatus, btnStreamKeyCopy,
          btnStreamUrlCopy, contentContainer, etStreamKey, etStreamUrl, tabObs, tilKey, tilUrlKey,
          tvObsStatus, tvObsStatusLabel, tvRefreshHint);
    }
    // The resource name is resolved only on the failure path, so a successful bind does no name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveEntityLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views are placed into it and it then serves as
    // the root; a null parent is rejected with an NPE naming parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the new views become
    // its children and findChildViewById can reach them from parent.
    inflater.inflate(R.layout.view_live_entity_legacy, parent);
    // bind receives parent, not the inflated view, so getRoot later returns the caller's
    // container.
    return bind(parent);
  }
}
