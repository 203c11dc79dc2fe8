/*
 * Holds typed references to the article page's root and its four views. A binding comes either
 * from inflate, which creates the layout and passes it on to bind, or from bind on a view that
 * already exists. bind looks up each view by id and throws at the first one that is absent, so
 * every field of a returned binding is set.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import media.idn.news.R;

/**
 * Binding for an article page: the rounded card holding the article list, with the back and share
 * actions over it.
 */
public final class FragmentNewsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView ivBackAction;

  @NonNull
  public final AppCompatImageView ivShareAction;

  @NonNull
  public final RecyclerView recycler;

  private FragmentNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView ivBackAction,
      @NonNull AppCompatImageView ivShareAction, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBackAction = ivBackAction;
    this.ivShareAction = ivShareAction;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent still supplies layout params. Attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so breaking out of this block leaves it pointing at the view
    // that was not found.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivBackAction;
      AppCompatImageView ivBackAction = ViewBindings.findChildViewById(rootView, id);
      if (ivBackAction == null) {
        break missingId;
      }

      id = R.id.ivShareAction;
      AppCompatImageView ivShareAction = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAction == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentNewsDetailBinding((ConstraintLayout) rootView, cardView, ivBackAction,
          ivShareAction, recycler);
    }
    // getResourceName turns the int id into its package:type/name form. For example, when only the
    // list is absent, the message carries the name of recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
