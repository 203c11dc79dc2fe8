/*
 * Builds the analytics events sent from the main screen. Each MainTracker subclass supplies an
 * event name and a Bundle of parameters through ITrackerEvent. The companion helpers turn the
 * current MainScreen into a screen name and a page type, and on Home they also use the selected
 * HomeMenu, so every event labels its origin the same way. Most events fill parameters they have
 * no value for with empty strings, while ClickBottomNav can put nulls into its bundle.
 */
package com.alnonia.alnonia.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import com.alnonia.alnonia.presentation.main.MainIntent
import com.alnonia.alnonia.presentation.main.MainScreen
import media.idn.core.base.ITrackerEvent
import media.idn.domain.model.account.Account
import media.idn.navigation.HomeMenu

sealed class MainTracker : ITrackerEvent {

	companion object {
		/**
		 * On Home the name depends on the tab, so Home with LIVE gives "idn_app-home_live"; a null
		 * HomeMenu, or any menu not listed, gives an empty string.
		 */
		private fun originName(
			destination: MainScreen,
			homeMenu: HomeMenu? = null
		): String {
			return when (destination) {
				MainScreen.Home -> {
					when (homeMenu) {
						HomeMenu.NEWS -> "idn_app-home_berita"
						HomeMenu.LIVE -> "idn_app-home_live"
						HomeMenu.QUIZ -> "idn_app-home_quiz"
						else -> ""
					}
				}

				MainScreen.Explore -> {
					"idn_app-explore"
				}

				MainScreen.Notification -> {
					"idn_app-notification"
				}

				MainScreen.Profile -> {
					"idn_app-profile"
				}
			}
		}

		/**
		 * Follows the same branching as originName but returns page-type labels. The outer when
		 * has no else, so a new MainScreen value needs a branch here and in originName.
		 */
		private fun pageType(
			destination: MainScreen,
			homeMenu: HomeMenu? = null
		): String {
			return when (destination) {
				MainScreen.Home -> {
					when (homeMenu) {
						HomeMenu.NEWS -> "news-index"
						HomeMenu.LIVE -> "liveroom-index"
						HomeMenu.QUIZ -> "quiz-index"
						else -> ""
					}
				}

				MainScreen.Explore -> {
					"explore-index"
				}

				MainScreen.Notification -> {
					"notification-index"
				}

				MainScreen.Profile -> {
					"profile-index"
				}
			}
		}
	}

	/**
	 * Reports the create button press: destination, origin and screen_name all carry the same
	 * originName value.
	 */
	class ClickCreate(
		val currentScreen: MainScreen,
		val currentHomeMenu: HomeMenu?
	) : MainTracker() {
		override val eventName: String
			get() = "click_create"

		override fun toBundle(): Bundle {
			return bundleOf(
				"destination" to originName(currentScreen, currentHomeMenu),
				"duration_since_content_start" to "",
				"duration_since_event_start" to "",
				"item_name" to "",
				"origin" to originName(currentScreen, currentHomeMenu),
				"page_type" to pageType(currentScreen, currentHomeMenu),
				"page_type_var" to "",
				"position" to "",
				"screen_name" to originName(currentScreen, currentHomeMenu),
				"section_name" to "",
			)
		}
	}

	class CreateContent(
		val currentScreen: MainScreen,
		val currentHomeMenu: HomeMenu?,
		val position: Int,
		val destination: String,
	) : MainTracker() {
		override val eventName: String
			get() = "create_content"

		/**
		 * item_name is chosen from position: 1 gives "Live Streaming" and any other number, for
		 * example 2, gives "Tulis Berita". The position itself is also sent as text.
		 */
		override fun toBundle(): Bundle {
			return bundleOf(
				"destination" to destination,
				"duration_since_content_start" to "",
				"duration_since_event_start" to "",
				"item_name" to if (position == 1) "Live Streaming" else "Tulis Berita",
				"origin" to originName(currentScreen, currentHomeMenu),
				"page_type" to pageType(currentScreen, currentHomeMenu),
				"page_type_var" to "",
				"position" to position.toString(),
				"screen_name" to originName(currentScreen, currentHomeMenu),
				"section_name" to "",
			)
		}
	}

	class ViewHighlight(
		val currentScreen: MainScreen,
		val homeMenu: HomeMenu? = null,
	) : MainTracker() {
		override val eventName: String = "view_highlight"

		/**
		 * screen_name calls originName without homeMenu, so on Home it is always empty while
		 * page_type still reflects the menu. For example, Home with NEWS sends page_type
		 * "news-index" and an empty screen_name.
		 */
		override fun toBundle(): Bundle {
			return bundleOf(
				"destination" to "",
				"duration_since_content_start" to "",
				"duration_since_event_start" to "",
				"item_name" to "+",
				"origin" to "",
				"page_type" to pageType(currentScreen, homeMenu),
				"page_type_var" to "",
				"position" to "",
				"screen_name" to originName(currentScreen),
				"section" to "",
				"section_name" to "",
			)
		}
	}

	class CloseHighlight(
		val currentScreen: MainScreen,
		val homeMenu: HomeMenu? = null
	) : MainTracker() {
		override val eventName: String = "close_highlight"

		/**
		 * Splits the values the same way as ViewHighlight, but destination and origin also carry
		 * the menu-less name.
		 */
		override fun toBundle(): Bundle {
			return bundleOf(
				"destination" to originName(currentScreen),
				"duration_since_content_start" to "",
				"duration_since_event_start" to "",
				"item_name" to "+",
				"origin" to originName(currentScreen),
				"page_type" to pageType(currentScreen, homeMenu),
				"page_type_var" to "",
				"position" to "",
				"screen_name" to originName(currentScreen),
				"section" to "",
				"section_name" to "",
			)
		}
	}

	class ClickBottomNav(
		val currentScreen: MainScreen,
		val homeMenu: HomeMenu? = null,
		val destination: MainIntent.Navigation
	) : MainTracker() {
		/**
		 * Computed once when the event is built. Explore, Notification and Profile map to their
		 * screen names, and any other navigation target leaves the destination null.
		 */
		val bottomNavValue = when (destination) {
			MainIntent.Navigation.Explore -> {
				originName(MainScreen.Explore)
			}

			MainIntent.Navigation.Notification -> {
				originName(MainScreen.Notification)
			}

			MainIntent.Navigation.Profile -> {
				originName(MainScreen.Profile)
			}

			else -> {
				null
			}
		}

		override val eventName: String
			get() = "click_bottom_nav"

		/**
		 * item_name is null on every screen except Profile, and section repeats the origin name.
		 */
		override fun toBundle(): Bundle {
			return bundleOf(
				"destination" to bottomNavValue,
				"item_name" to when (currentScreen) {
					MainScreen.Home -> null
					MainScreen.Explore -> null
					MainScreen.Notification -> null
					MainScreen.Profile -> "Profile"
				},
				"origin" to originName(currentScreen),
				"page_type" to pageType(currentScreen, homeMenu),
				"screen_name" to originName(currentScreen),
				"section" to originName(currentScreen),
			)
		}
	}

	class LogoutSuccessful(
		val account: Account
	) : MainTracker() {
		override val eventName: String
			get() = "logout_successful"

		/**
		 * Sends the account's uuid and username, and sends its name under the key "fullname".
		 */
		override fun toBundle(): Bundle {
			return bundleOf(
				"uuid" to account.uuid,
				"username" to account.username,
				"fullname" to account.name,
			)
		}
	}

	/**
	 * Carries no parameters, so its bundle is empty.
	 */
	data object ForceUpdate : MainTracker() {
		override val eventName: String
			get() = "Force_Update"

		override fun toBundle(): Bundle {
			return bundleOf()
		}
	}
}
