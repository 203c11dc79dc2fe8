/*
 * Binds the my-rank section of the top-gifter leaderboard: the rank number, its containers and
 * frames, the follow and read-more buttons, and the included top-gifter card. Only bind is
 * offered, so the caller must already hold an inflated view tree, and its root can be any View.
 * bind checks the children in a fixed order and hands the included card to
 * ViewTopGifterBinding.bind. A failure can therefore come from either class, with the same
 * missing-view message format.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.live.R;

public final class ViewTopGifterMyRankBinding implements ViewBinding {
  /**
   * Kept as a plain View; unlike the card binding, bind applies no cast here, so any root type is
   * accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton btnReadMoreLeaderboardInfo;

  @NonNull
  public final IDNButton btnStreamTopGifterFollow;

  @NonNull
  public final LinearLayout containerStreamRankingMyRank;

  @NonNull
  public final LinearLayout containerStreamTopGifterMyRank;

  @NonNull
  public final FrameLayout frameStreamGifterMyRank;

  @NonNull
  public final FrameLayout frameStreamTierMyRank;

  /**
   * Holds the nested binding of the included card, not the ConstraintLayout found under the
   * similarly named id; callers reach the card's own views through it.
   */
  @NonNull
  public final ViewTopGifterBinding itemStreamTopGifterMyRank;

  @NonNull
  public final TextView tvStreamTopGifterMyRankingNumber;

  public ViewTopGifterMyRankBinding(@NonNull View rootView,
      @NonNull MaterialButton btnReadMoreLeaderboardInfo,
      @NonNull IDNButton btnStreamTopGifterFollow,
      @NonNull LinearLayout containerStreamRankingMyRank,
      @NonNull LinearLayout containerStreamTopGifterMyRank,
      @NonNull FrameLayout frameStreamGifterMyRank, @NonNull FrameLayout frameStreamTierMyRank,
      @NonNull ViewTopGifterBinding itemStreamTopGifterMyRank,
      @NonNull TextView tvStreamTopGifterMyRankingNumber) {
    this.rootView = rootView;
    this.btnReadMoreLeaderboardInfo = btnReadMoreLeaderboardInfo;
    this.btnStreamTopGifterFollow = btnStreamTopGifterFollow;
    this.containerStreamRankingMyRank = containerStreamRankingMyRank;
    this.containerStreamTopGifterMyRank = containerStreamTopGifterMyRank;
    this.frameStreamGifterMyRank = frameStreamGifterMyRank;
    this.frameStreamTierMyRank = frameStreamTierMyRank;
    this.itemStreamTopGifterMyRank = itemStreamTopGifterMyRank;
    this.tvStreamTopGifterMyRankingNumber = tvStreamTopGifterMyRankingNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopGifterMyRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break jumps to the throw after this block with id naming the lookup that failed; the
    // ranking card, the indicator and the item layout must be present for bind to succeed, like
    // the views stored in fields.
    missingId: {
      id = R.id.btn_read_more_leaderboard_info;
      MaterialButton btnReadMoreLeaderboardInfo = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_read_more_leaderboard_info);
      if (btnReadMoreLeaderboardInfo == null) {
        break missingId;
      }

      id = R.id.btn_stream_top_gifter_follow;
      IDNButton btnStreamTopGifterFollow = (IDNButton) ViewBindings.findChildViewById(rootView, R.id.btn_stream_top_gifter_follow);
      if (btnStreamTopGifterFollow == null) {
        break missingId;
      }

      id = R.id.card_view_stream_ranking;
      MaterialCardView cardViewStreamRanking = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.card_view_stream_ranking);
      if (cardViewStreamRanking == null) {
        break missingId;
      }

      id = R.id.container_stream_ranking_my_rank;
      LinearLayout containerStreamRankingMyRank = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container_stream_ranking_my_rank);
      if (containerStreamRankingMyRank == null) {
        break missingId;
      }

      id = R.id.container_stream_top_gifter_my_rank;
      LinearLayout containerStreamTopGifterMyRank = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container_stream_top_gifter_my_rank);
      if (containerStreamTopGifterMyRank == null) {
        break missingId;
      }

      id = R.id.frame_stream_gifter_my_rank;
      FrameLayout frameStreamGifterMyRank = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame_stream_gifter_my_rank);
      if (frameStreamGifterMyRank == null) {
        break missingId;
      }

      id = R.id.frame_stream_tier_my_rank;
      FrameLayout frameStreamTierMyRank = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame_stream_tier_my_rank);
      if (frameStreamTierMyRank == null) {
        break missingId;
      }

      id = R.id.indicator_stream_top_gifter_my_rank;
      MaterialCardView indicatorStreamTopGifterMyRank = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.indicator_stream_top_gifter_my_rank);
      if (indicatorStreamTopGifterMyRank == null) {
        break missingId;
      }

      id = R.id.item_stream_top_gifter_my_rank;
      ConstraintLayout itemStreamTopGifterMyRank = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.item_stream_top_gifter_my_rank);
      if (itemStreamTopGifterMyRank == null) {
        break missingId;
      }

      id = R.id.include_stream_top_gifter_my_rank;
      // Looked up as a plain View because its concrete type comes from the included layout; the
      // nested bind then expects that view to be a CardView.
      View includeStreamTopGifterMyRank = ViewBindings.findChildViewById(rootView, R.id.include_stream_top_gifter_my_rank);
      if (includeStreamTopGifterMyRank == null) {
        break missingId;
      }
      // The nested bind runs before the ranking-number lookup, so a missing view inside the
      // included card throws its own exception, naming the inner id, before the ranking number is
      // checked.
      ViewTopGifterBinding viewTopGifterBinding = ViewTopGifterBinding.bind(includeStreamTopGifterMyRank);

      id = R.id.tv_stream_top_gifter_my_ranking_number;
      TextView tvStreamTopGifterMyRankingNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_stream_top_gifter_my_ranking_number);
      if (tvStreamTopGifterMyRankingNumber == null) {
        break missingId;
      }

      // Constructed only after all eleven lookups and the nested bind have succeeded.
      return new ViewTopGifterMyRankBinding(rootView, btnReadMoreLeaderboardInfo,
          btnStreamTopGifterFollow, containerStreamRankingMyRank, containerStreamTopGifterMyRank,
          frameStreamGifterMyRank, frameStreamTierMyRank, viewTopGifterBinding,
          tvStreamTopGifterMyRankingNumber);
    }
    // Resolves the recorded id to its full resource name, so a missing follow button, for example,
    // produces a message ending in id/btn_stream_top_gifter_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
