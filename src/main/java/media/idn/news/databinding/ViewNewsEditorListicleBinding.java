/*
 * Wraps the layout R.layout.view_news_editor_listicle, exposing its root LinearLayout and
 * twenty-seven descendant views as final fields. Callers either use inflate, which builds the view
 * tree and hands it to bind, or call bind directly on a tree they inflated themselves. bind looks
 * up each child by id in a fixed order and passes the results by position to the private
 * constructor, so an instance exists only once every view has been found. A missing id stops the
 * sequence and surfaces as a NullPointerException carrying the resource name, while a view of the
 * wrong class surfaces as a ClassCastException.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNWebView;
import media.idn.editor.IDNEditor;
import media.idn.news.R;

public final class ViewNewsEditorListicleBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is typed LinearLayout to match the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddSection;

  /**
   * Typed RelativeLayout rather than a button class, as are btnMoveDown and btnMoveUp, so bind
   * accepts only a RelativeLayout or subclass under this id.
   */
  @NonNull
  public final RelativeLayout btnDeleteEmbed;

  @NonNull
  public final RelativeLayout btnMoveDown;

  @NonNull
  public final RelativeLayout btnMoveUp;

  @NonNull
  public final CardView cardImageEmbed;

  @NonNull
  public final ConstraintLayout clEmbed;

  /**
   * edTitle and edtDesc share the IDNEditor type, so the layout must declare that class or a
   * subclass for both ids.
   */
  @NonNull
  public final IDNEditor edTitle;

  @NonNull
  public final IDNEditor edtDesc;

  @NonNull
  public final AppCompatEditText etEmbed;

  @NonNull
  public final AppCompatImageView ivArrowDown;

  @NonNull
  public final AppCompatImageView ivArrowUp;

  /**
   * The field name and R.id.ivCLose in bind use the same capitalisation; ids are case sensitive,
   * so a layout id must match it exactly.
   */
  @NonNull
  public final AppCompatImageView ivCLose;

  @NonNull
  public final AppCompatImageView ivDelEmbed;

  @NonNull
  public final AppCompatImageView ivFacebook;

  @NonNull
  public final AppCompatImageView ivGallery;

  /**
   * Declared as plain ImageView, unlike the AppCompatImageView fields around it, so any ImageView
   * under this id is accepted.
   */
  @NonNull
  public final ImageView ivImageEmbed;

  @NonNull
  public final AppCompatImageView ivInstagram;

  @NonNull
  public final AppCompatImageView ivTwitter;

  @NonNull
  public final AppCompatImageView ivWarningEmbed;

  @NonNull
  public final AppCompatImageView ivWarningTitle;

  @NonNull
  public final AppCompatImageView ivYoutube;

  @NonNull
  public final LinearLayout llEmbed;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvEmbedAlert;

  @NonNull
  public final AppCompatTextView tvMoveSection;

  /**
   * Typed as View, so any widget under R.id.viewLineTop satisfies bind; only a missing id fails.
   */
  @NonNull
  public final View viewLineTop;

  @NonNull
  public final IDNWebView wvEmbed;

  /**
   * Parameters arrive in the same order as the argument list in bind; since many share a type,
   * swapping two of the same type would still compile and would bind views to the wrong fields.
   */
  private ViewNewsEditorListicleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddSection, @NonNull RelativeLayout btnDeleteEmbed,
      @NonNull RelativeLayout btnMoveDown, @NonNull RelativeLayout btnMoveUp,
      @NonNull CardView cardImageEmbed, @NonNull ConstraintLayout clEmbed, @NonNull IDNEditor edTitle,
      @NonNull IDNEditor edtDesc, @NonNull AppCompatEditText etEmbed,
      @NonNull AppCompatImageView ivArrowDown, @NonNull AppCompatImageView ivArrowUp,
      @NonNull AppCompatImageView ivCLose, @NonNull AppCompatImageView ivDelEmbed,
      @NonNull AppCompatImageView ivFacebook, @NonNull AppCompatImageView ivGallery,
      @NonNull ImageView ivImageEmbed, @NonNull AppCompatImageView ivInstagram,
      @NonNull AppCompatImageView ivTwitter, @NonNull AppCompatImageView ivWarningEmbed,
      @NonNull AppCompatImageView ivWarningTitle, @NonNull AppCompatImageView ivYoutube,
      @NonNull LinearLayout llEmbed, @NonNull RelativeLayout rlTitle, @NonNull TextView tvEmbedAlert,
      @NonNull AppCompatTextView tvMoveSection, @NonNull View viewLineTop,
      @NonNull IDNWebView wvEmbed) {
    this.rootView = rootView;
    this.btnAddSection = btnAddSection;
    this.btnDeleteEmbed = btnDeleteEmbed;
    this.btnMoveDown = btnMoveDown;
    this.btnMoveUp = btnMoveUp;
    this.cardImageEmbed = cardImageEmbed;
    this.clEmbed = clEmbed;
    this.edTitle = edTitle;
    this.edtDesc = edtDesc;
    this.etEmbed = etEmbed;
    this.ivArrowDown = ivArrowDown;
    this.ivArrowUp = ivArrowUp;
    this.ivCLose = ivCLose;
    this.ivDelEmbed = ivDelEmbed;
    this.ivFacebook = ivFacebook;
    this.ivGallery = ivGallery;
    this.ivImageEmbed = ivImageEmbed;
    this.ivInstagram = ivInstagram;
    this.ivTwitter = ivTwitter;
    this.ivWarningEmbed = ivWarningEmbed;
    this.ivWarningTitle = ivWarningTitle;
    this.ivYoutube = ivYoutube;
    this.llEmbed = llEmbed;
    this.rlTitle = rlTitle;
    this.tvEmbedAlert = tvEmbedAlert;
    this.tvMoveSection = tvMoveSection;
    this.viewLineTop = viewLineTop;
    this.wvEmbed = wvEmbed;
  }

  /**
   * Returns the root passed to bind, which is what a caller attaches or sets as content; every
   * child field was found beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has no container to resolve the root's layout attributes
   * against, and the result is left unattached for the caller to place.
   */
  @NonNull
  public static ViewNewsEditorListicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsEditorListicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: inflating with false and then calling addView keeps parent
    // for layout parameters while making attachment explicit, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_news_editor_listicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsEditorListicleBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each step records the id before looking it up, and a null result breaks out with id naming
    // the missing view; for example, if btnAddSection is found but btnDeleteEmbed is not, id
    // equals R.id.btnDeleteEmbed and no later view is searched.
    missingId: {
      id = R.id.btnAddSection;
      // The lookup is generic over the target type, so a view of another class under this id
      // throws ClassCastException at this assignment instead of returning null.
      AppCompatButton btnAddSection = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSection == null) {
        break missingId;
      }

      id = R.id.btnDeleteEmbed;
      RelativeLayout btnDeleteEmbed = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteEmbed == null) {
        break missingId;
      }

      id = R.id.btnMoveDown;
      RelativeLayout btnMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveDown == null) {
        break missingId;
      }

      id = R.id.btnMoveUp;
      RelativeLayout btnMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveUp == null) {
        break missingId;
      }

      id = R.id.cardImageEmbed;
      CardView cardImageEmbed = ViewBindings.findChildViewById(rootView, id);
      if (cardImageEmbed == null) {
        break missingId;
      }

      id = R.id.clEmbed;
      ConstraintLayout clEmbed = ViewBindings.findChildViewById(rootView, id);
      if (clEmbed == null) {
        break missingId;
      }

      // Both editor fields are looked up in this same pass, and their order here (edTitle before
      // edtDesc) decides which one is reported if both are absent.
      id = R.id.edTitle;
      IDNEditor edTitle = ViewBindings.findChildViewById(rootView, id);
      if (edTitle == null) {
        break missingId;
      }

      id = R.id.edtDesc;
      IDNEditor edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.etEmbed;
      AppCompatEditText etEmbed = ViewBindings.findChildViewById(rootView, id);
      if (etEmbed == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      AppCompatImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.ivArrowUp;
      AppCompatImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.ivCLose;
      AppCompatImageView ivCLose = ViewBindings.findChildViewById(rootView, id);
      if (ivCLose == null) {
        break missingId;
      }

      id = R.id.ivDelEmbed;
      AppCompatImageView ivDelEmbed = ViewBindings.findChildViewById(rootView, id);
      if (ivDelEmbed == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      AppCompatImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      AppCompatImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivImageEmbed;
      ImageView ivImageEmbed = ViewBindings.findChildViewById(rootView, id);
      if (ivImageEmbed == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      AppCompatImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      AppCompatImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.ivWarningEmbed;
      AppCompatImageView ivWarningEmbed = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningEmbed == null) {
        break missingId;
      }

      id = R.id.ivWarningTitle;
      AppCompatImageView ivWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningTitle == null) {
        break missingId;
      }

      id = R.id.ivYoutube;
      AppCompatImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }

      id = R.id.llEmbed;
      LinearLayout llEmbed = ViewBindings.findChildViewById(rootView, id);
      if (llEmbed == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvEmbedAlert;
      TextView tvEmbedAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvEmbedAlert == null) {
        break missingId;
      }

      id = R.id.tvMoveSection;
      AppCompatTextView tvMoveSection = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveSection == null) {
        break missingId;
      }

      // Because the target type is View here, this lookup can fail only by returning null, never
      // by a type mismatch.
      id = R.id.viewLineTop;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds every required view is non-null, and the
      // constructor call below cannot receive a null.
      id = R.id.wvEmbed;
      IDNWebView wvEmbed = ViewBindings.findChildViewById(rootView, id);
      if (wvEmbed == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children were found, so a wrongly typed
      // root is detected last.
      return new ViewNewsEditorListicleBinding((LinearLayout) rootView, btnAddSection,
          btnDeleteEmbed, btnMoveDown, btnMoveUp, cardImageEmbed, clEmbed, edTitle, edtDesc,
          etEmbed, ivArrowDown, ivArrowUp, ivCLose, ivDelEmbed, ivFacebook, ivGallery,
          ivImageEmbed, ivInstagram, ivTwitter, ivWarningEmbed, ivWarningTitle, ivYoutube, llEmbed,
          rlTitle, tvEmbedAlert, tvMoveSection, viewLineTop, wvEmbed);
    }
    // Reached only through a break; getResourceName converts the stored integer id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here even though no null was dereferenced, so callers
    // catching binding failures must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
