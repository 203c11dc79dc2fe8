/*
 * Holds typed references to the three children of the item_carousel_mc layout, a CardView, a
 * DotIndicatorView and a RecyclerView, under a ConstraintLayout root. inflate creates the layout
 * and hands its root to bind, which finds each child by id in order and either builds an instance
 * or throws naming the first missing id.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavik.multichannel.R;
import com.peldavik.multichannel.ui.view.DotIndicatorView;

public final class ItemCarouselMcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView containerCarousel;

  @NonNull
  public final DotIndicatorView dotIndicator;

  @NonNull
  public final RecyclerView rvCarousel;

  private ItemCarouselMcBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView containerCarousel, @NonNull DotIndicatorView dotIndicator,
      @NonNull RecyclerView rvCarousel) {
    this.rootView = rootView;
    this.containerCarousel = containerCarousel;
    this.dotIndicator = dotIndicator;
    this.rvCarousel = rvCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselMcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived for the root, and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, by hand, when
    // requested.
    View root = inflater.inflate(R.layout.item_carousel_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselMcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run container_carousel, dot_indicator, rv_carousel; if the first two are both absent,
    // the message names container_carousel.
    missingId: {
      id = R.id.container_carousel;
      CardView containerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (containerCarousel == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      DotIndicatorView dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.rv_carousel;
      RecyclerView rvCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rvCarousel == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ItemCarouselMcBinding((ConstraintLayout) rootView, containerCarousel, dotIndicator,
          rvCarousel);
    }
    // id still holds the lookup that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
