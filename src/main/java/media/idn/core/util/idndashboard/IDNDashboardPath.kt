/*
 * Each entry is a dashboard section given as a path relative to the base URL; openPath appends it
 * unencoded, so the query string in POINTS_HISTORY stays as written.
 */
package media.idn.core.util.idndashboard

enum class IDNDashboardPath(val path: String) {
  HOME("my-account/"),
  DELETE_ACCOUNT("my-account/delete-account"),
  EDIT_PROFILE("my-account/my-profile/edit"),
  GOLD_HISTORY("my-account/gold/transaction-history"),
  POINTS_HISTORY("my-account/redeem-points/history-points?type=pemasukan&pointType=&redeemStatus=&pointPage=&pointLimit=&redeemPage=&redeemLimit="),
  REDEEM_POINTS("my-account/redeem-points")
}
