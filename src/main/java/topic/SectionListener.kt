package topic

/** What the topic page's sections ask of the page beyond item actions. */
interface SectionListener {

    /** Opens the schedule of the event [slug], titled [name]. */
    fun openEventSchedule(slug: String, name: String)
}
