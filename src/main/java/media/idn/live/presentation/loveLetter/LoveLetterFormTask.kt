package media.idn.live.presentation.loveLetter

/**
 * The constructor chosen sets kind: (sheet, animate, position) gives 1, (animate, sheet, position)
 * gives 0. Argument order alone picks the behaviour.
 */
class LoveLetterFormTask : Runnable {

    val kind: Int
    val target: Any
    val position: Int
    val animate :Boolean

    constructor(
        target: LoveLetterFormBottomSheet,
        animate: Boolean,
        position: Int
    ) {
        this.kind = 1
        this.target = target
        this.animate = animate
        this.position = position

    }

    constructor(animate: Boolean, target: LoveLetterFormBottomSheet, position: Int) {
        this.kind = 0
        this.animate = animate
        this.target = target
        this.position = position

    }

    override fun run() {
        when (kind) {
            0 -> {
                val sheet = target as LoveLetterFormBottomSheet
                // Repositions the pager with a smooth scroll; one already under way to the same
                // page (a next or previous tap) goes on undisturbed.
                sheet.binding!!.viewPager2.setCurrentItem(position, true)
            }

            else -> {
                // defer the page change until the pager has laid out the new list
                val sheet = target as LoveLetterFormBottomSheet
                val binding = sheet.binding!!
                binding.viewPager2.post(
                    LoveLetterFormTask(animate, sheet, position)
                )
            }
        }
    }
}
