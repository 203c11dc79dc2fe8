/*
 * Empty sealed base that NewsCreatorListState extends; it declares no members.
 */
package media.idn.news.presentation.creatormenu

sealed class NewsCreatorStateStatus
