/*
 * Defers one of two operations behind a Function1, chosen by the public constructor used: a
 * SupportSQLiteDatabase update, or a LivePlusHorizontalViewState copy. Both cases share the
 * private constructor's untyped fields, so each field's meaning depends on kind, and invoke casts
 * the fields back to match.
 */
package androidx.room.support

import android.content.ContentValues

import androidx.sqlite.db.SupportSQLiteDatabase

import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalViewModel
import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalViewState
import media.idn.domain.interactor.live.config.GetLiveWidgetSeeMoreConfig

// Either runs a database update (kind 0) or builds a new plus-horizontal view state (kind 1).
class UpdateAction private constructor(
    private val kind: Int,
    private val table: String?,
    private val conflictAlgorithm: Int,
    private val values: Any?,
    private val whereClause: Any?,
    private val whereArgs: Any?,
) : Function1<Any?, Any?> {

    constructor(
        table: String?,
        conflictAlgorithm: Int,
        values: ContentValues,
        whereClause: String?,
        whereArgs: Array<Any?>?,
    ) : this(0, table, conflictAlgorithm, values, whereClause, whereArgs)

    /**
     * For kind 1, table holds the title, conflictAlgorithm the section position, values the list,
     * whereClause the view model and whereArgs the status.
     */
    constructor(
        viewModel: LivePlusHorizontalViewModel,
        table: String?,
        conflictAlgorithm: Int,
        list: List<*>,
        status: LivePlusHorizontalViewState.Status,
    ) : this(1, table, conflictAlgorithm, list, viewModel, status)

    override fun invoke(target: Any?): Any? {
        return when (kind) {
            0 -> {
                values as ContentValues
                whereClause as String?
                whereArgs as Array<Any?>?
                target as SupportSQLiteDatabase
                // table must be non-null for kind 0, because the !! here throws otherwise.
                target.update(table!!, conflictAlgorithm, values, whereClause, whereArgs)
            }

            else -> {
                val viewModel = whereClause as LivePlusHorizontalViewModel
                values as List<*>
                val status = whereArgs as LivePlusHorizontalViewState.Status
                target as LivePlusHorizontalViewState
                // The see-more URL is read when invoke runs, not at construction, so it follows
                // the current config value; a null config leaves seeMoreUrl null.
                val configValue = viewModel.liveWidgetSeeMoreConfig.horizontalConfig.value
                val url = (configValue as GetLiveWidgetSeeMoreConfig.PlusHorizontalConfig?)?.url
                target.copy(
                    title = table,
                    sectionPosition = conflictAlgorithm,
                    items = values,
                    seeMoreUrl = url,
                    status = status
                )
            }
        }
    }
}
