/*
 * Holds one gold history entry for the list. Equality covers all five fields, so two entries with
 * the same amount, description, date, type and tag compare equal.
 */
package media.idn.profile.presentation.gold.history

import media.idn.core.base.IDataView

class GoldHistoryDataView(
    val amount: String,
    val description: String,
    val date: String,
    val type: Type,
    val tag: Tag?
) : IDataView {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GoldHistoryDataView) return false

        if (amount != other.amount) return false
        if (description != other.description) return false
        if (date != other.date) return false
        if (type != other.type) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + type.hashCode()
        // A null tag contributes 0, which keeps hashCode consistent with equals, since equals
        // treats two null tags as equal.
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    /**
     * value carries the label text for each constant. Tag.value is the text the adapter puts in
     * dateText.
     */
    enum class Type(
        val value: String
    ) {
        TOP_UP("Top Up"),
        PURCHASE("Pembelian"),
        BONUS("Bonus");
    }

    enum class Tag(
        val value: String
    ) {
        SUCCESS("Berhasil"),
        FAILED("Gagal"),
        CANCELLED("Batal");
    }

    override fun toString(): String {
        return "GoldHistoryDataView(amount=$amount, description=$description, date=$date, type=$type, tag=$tag)"
    }
}
