/*
 * Holds the outcome of loading follow counts, a Success or Error status with optional counts. It
 * is compared by value on both fields, so equal content means equal states even across separate
 * instances.
 */
package media.idn.core.presentation.widget.profile

import media.idn.core.base.IViewState

class FollowCountViewState(
    val status: Status,
    val dataView: FollowCountBottomSheetDataView? = null
) : IViewState {
    sealed class Status {
        data object Success : Status()
        data object Error : Status()
    }

    /**
     * Status values are data objects, so they match only when both sides have the same variant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowCountViewState) return false

        if (this.status != other.status) return false
        if (this.dataView != other.dataView) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.status.hashCode()
        result = 31 * result + (this.dataView?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FollowCountViewState(status=$status, dataView=$dataView)"
    }
}
