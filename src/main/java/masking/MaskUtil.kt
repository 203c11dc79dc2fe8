package masking

/** Hides all but the last characters of a number (a bank account's) behind a mask character. */
object MaskUtil {

    fun mask(value: String, mask: String, visible: Int): String =
        mask.repeat((value.length - visible).coerceAtLeast(0)) + value.takeLast(visible)
}
