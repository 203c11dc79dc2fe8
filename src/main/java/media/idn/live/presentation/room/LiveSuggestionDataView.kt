/*
 * Models the suggestions a live room can show as a closed, Parcelable set of cases: a TopUp prompt
 * with one gold package, or a GiftCampaign with one gift and an optional period. Nested types are
 * Parcelable too, so a whole value can be written to a Bundle.
 */
package media.idn.live.presentation.room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import media.idn.core.base.IDataView
import media.idn.domain.model.virtualGift.VirtualGift

/**
 * Sealed, so a when over these subclasses is exhaustive with just TopUp and GiftCampaign.
 */
@Parcelize
sealed class LiveSuggestionDataView : IDataView, Parcelable {

  @Parcelize
  data class TopUp(
    val gold: Gold,
    val ctaCopy: String,
    val message: String,
    val icon: String
  ) : LiveSuggestionDataView() {

    @Parcelize
    data class Gold(
      val name: String,
      val goldPoint: Int,
      val productId: String,
      val price: Double,
      val discountPrice: Double,
      val discountRate: Double,
      val finalAmount: Double,
      val gold: Int
    ) : Parcelable
  }

  @Parcelize
  data class GiftCampaign(
    val id: String,
    val title: String,
    val message: String,
    val icon: String?,
    val gift: Gift,
    val isAutoDismiss: Boolean,
    val period: Period?,
  ) : LiveSuggestionDataView() {

    @Parcelize
    data class Gift(
      val slug: String,
      val name: String,
      val animation: Animation,
      val value: Value,
      val theme: Theme,
      val type: VirtualGift.Type
    ) : Parcelable

    @Parcelize
    data class Animation(
      val small: String?,
      val large: String?
    ) : Parcelable

    /**
     * Both amounts are nullable, so a gift may carry gold, points, both or neither.
     */
    @Parcelize
    data class Value(
      val gold: Int?,
      val points: Int?
    ) : Parcelable

    @Parcelize
    data class Theme(
      val slug: String,
      val name: String,
    ) : Parcelable

    /**
     * Dates are Long and times are String; every bound is nullable, and timeFormat falls back to a
     * 24-hour pattern.
     */
    @Parcelize
    data class Period(
      val startDate: Long?,
      val endDate: Long?,
      val startTime: String?,
      val endTime: String?,
      val timeFormat: String = "HH:mm:ss"
    ) : Parcelable
  }
}
