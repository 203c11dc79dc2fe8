/*
 * Builds analytics events for the onboarding cards. Each subclass gives an event name and a Bundle
 * with the same eleven keys, with page_type fixed to "onboarding" and unused keys sent as empty
 * strings. Every card id for origin, screen_name, section and destination comes from the
 * companion's buildCardId, which joins a fixed prefix with position plus an offset. So the offset
 * each subclass picks decides which card number it reports. ViewCard is a stateless singleton,
 * while the click events take the pager position, and the button data for ClickCTAButton, when
 * they are constructed.
 */
package media.idn.overview.eventtracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.overview.presentation.OverviewDataView

sealed class OverviewTracker : ITrackerEvent {
    /**
     * Every value except page_type is an empty string, so this event carries no card position or
     * destination.
     */
    data object ViewCard : OverviewTracker() {
        override val eventName: String
            get() = "view_card"

        override fun toBundle(): Bundle {
            return bundleOf(
                "destination" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "origin" to "",
                "page_type" to "onboarding",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to "",
                "section" to "",
                "section_name" to "",
                "item_name" to ""
            )
        }
    }

    /**
     * currentPosition is offset by 1 for the card id, so position 0 is reported as
     * idn_app-onboarding-card-1 in origin, screen_name and section.
     */
    class ClickCTAButton(
        val currentPosition: Int,
        val dataView: OverviewDataView.Buttons
    ) : OverviewTracker() {
        /**
         * A button without an eventName yields an empty event name rather than null.
         */
        override val eventName: String
            get() = dataView.eventName.orEmpty()

        override fun toBundle(): Bundle {
            return bundleOf(
                "destination" to dataView.link,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to dataView.text,
                "origin" to buildCardId(),
                "page_type" to "onboarding",
                "page_type_var" to "",
                "screen_name" to buildCardId(),
                "section" to buildCardId(),
                "section_name" to "",
                "position" to ""
            )
        }

        /**
         * Overloads the companion helper by arity and fixes the offset at 1.
         */
        private fun buildCardId(): String {
            return buildCardId(currentPosition, 1)
        }
    }

    /**
     * The destination is the id two ahead of originPosition, or the fixed home destination when
     * isLastCard is true.
     */
    class ClickSkipToNextPage(
        val originPosition: Int,
        val isLastCard: Boolean
    ) : OverviewTracker() {
        override val eventName: String
            get() = "click_skip"

        override fun toBundle(): Bundle {
            // Example: originPosition 1 and not last gives origin idn_app-onboarding-card-2 and
            // destination idn_app-onboarding-card-3.
            val nextPage = if (isLastCard) {
                "idn_app-home_berita"
            } else {
                buildCardId(originPosition, 2)
            }

            return bundleOf(
                "destination" to nextPage,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "Nanti Saja",
                "origin" to buildCardId(),
                "page_type" to "onboarding",
                "page_type_var" to "",
                "screen_name" to buildCardId(),
                "section" to buildCardId(),
                "section_name" to "",
                "position" to ""
            )
        }

        private fun buildCardId(): String {
            return buildCardId(originPosition, 1)
        }
    }

    /**
     * overviewListSize is not kept as a property and is used only to build destinationId.
     */
    class ClickSkipToLast(
        val originPosition: Int,
        overviewListSize: Int
    ) : OverviewTracker() {
        override val eventName: String
            get() = "click_skip"

        // The last card is addressed by the list size itself
        private val destinationId: String = "idn_app-onboarding-card-$overviewListSize"

        /**
         * Example: originPosition 0 with a list of 3 reports origin idn_app-onboarding-card-1 and
         * destination idn_app-onboarding-card-3.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "destination" to destinationId,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "Skip",
                "origin" to buildCardId(originPosition, 1),
                "page_type" to "onboarding",
                "page_type_var" to "",
                "screen_name" to buildCardId(originPosition, 1),
                "section" to buildCardId(originPosition, 1),
                "section_name" to "",
                "position" to ""
            )
        }
    }

    /**
     * Unlike the classes above, the origin uses offset 0, so the destination is exactly one id
     * above the origin. isFromTapNavigation only switches item_name between the tap marker and the
     * button label.
     */
    class ClickNext(
        position: Int,
        isFromTapNavigation: Boolean = false
    ) : OverviewTracker() {
        override val eventName: String = "click_next"

        /**
         * Computed once at construction: position 2 gives destination idn_app-onboarding-card-3
         * and origin idn_app-onboarding-card-2.
         */
        val destination: String = buildCardId(position, 1)
        val origin: String = buildCardId(position, 0)
        val itemName: String = if (isFromTapNavigation) {
            "right_screen"
        } else {
            "Selanjutnya"
        }

        override fun toBundle(): Bundle {
            return bundleOf(
                "destination" to destination,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to itemName,
                "origin" to origin,
                "page_type" to "onboarding",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to origin,
                "section" to origin,
                "section_name" to ""
            )
        }
    }

    /**
     * Mirror of ClickNext: position 2 gives origin idn_app-onboarding-card-2 and destination
     * idn_app-onboarding-card-1, and item_name is always left_screen.
     */
    class ClickPrev(
        position: Int
    ) : OverviewTracker() {
        override val eventName: String = "click_prev"

        val destination: String = buildCardId(position, -1)
        val origin: String = buildCardId(position, 0)
        val itemName: String = "left_screen"

        override fun toBundle(): Bundle {
            return bundleOf(
                "destination" to destination,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to itemName,
                "origin" to origin,
                "page_type" to "onboarding",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to origin,
                "section" to origin,
                "section_name" to ""
            )
        }
    }

    companion object {
        /**
         * Private to the companion but still callable from the nested subclasses. Every card id in
         * this file passes through here, so changing the prefix changes all of them.
         */
        private fun buildCardId(position: Int, offset: Int): String {
            return "idn_app-onboarding-card-${position + offset}"
        }
    }
}
