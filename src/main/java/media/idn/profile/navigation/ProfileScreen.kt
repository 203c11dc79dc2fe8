/*
 * Lists the profile module's destination screens as plain enum constants carrying no data.
 */
package media.idn.profile.navigation

@Suppress("EnumEntryName")
enum class ProfileScreen {
    TOP_UP_GOLD,
    SETTINGS,
    TOP_UP_GOLD_HISTORY,
    RANK,
    PUBLIC_PROFILE,
    DETAIL_BENEFIT,
    FOLLOW_LIST,
    SUBSCRIPTION_DETAIL
}
