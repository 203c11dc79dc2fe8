package callback

/** What a row of a sectioned list tells the screen that built it (no row calls back yet). */
interface SectionCallback
