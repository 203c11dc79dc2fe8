/*
 * Supplies the built-in onboarding content as three cards. Their titles, descriptions and button
 * fields are all looked up by key in a resource bundle and formatted with MessageFormat. Each enum
 * groups the bundle keys for one kind of text, and the shared IOverviewType.Key interface lets
 * formatMessage take any of them. The cards are built when the companion object is first
 * initialized, for example when OverviewDataView's lazy default is first read. A missing bundle or
 * key therefore fails that initialization, not a later call.
 */
package media.idn.overview.presentation

import java.text.MessageFormat
import java.util.ResourceBundle
import media.idn.overview.utils.OverviewDefaultData

internal class OverviewDefault {
    /**
     * Properties here initialize in textual order, so contents must stay above defaultView, or
     * defaultView would be built from a null list. None of the cards sets timerInSeconds, so each
     * keeps 15. Only the third card carries the register and login buttons.
     */
    companion object {
        // Default contents
        private val contents = listOf(
            OverviewDataView.Content(
                type = OverviewType.TWO_IMAGE_OVERLAP,
                title = formatMessage(OverViewTitle.HOME),
                description = formatMessage(OverviewDescription.HOME),
                images = listOf(
                    OverviewDataView.Images(1, "on-boarding/phone-home", "lottie_content_home"),
                    OverviewDataView.Images(2, "on-boarding/timmy-app-large", "lottie_timmy_home")
                )
            ),
            OverviewDataView.Content(
                type = OverviewType.TWO_IMAGE_OVERLAP,
                title = formatMessage(OverViewTitle.CONTENTS),
                description = formatMessage(OverviewDescription.CONTENTS),
                images =  listOf(
                    OverviewDataView.Images(
                        key = 1,
                        slug = "on-boarding/update-layar-berita",
                        rawFile = "lottie_content_news"
                    ),
                    OverviewDataView.Images(
                        key = 2,
                        slug = "on-boarding/timmy-app-large",
                        rawFile = "lottie_timmy_news"
                    )
                )
            ),
            OverviewDataView.Content(
                type = OverviewType.ONE_IMAGE_DEFAULT,
                title = formatMessage(OverViewTitle.USERTIER),
                description = formatMessage(OverviewDescription.USERTIER),
                buttons = listOf(
                    OverviewDataView.Buttons(
                        text = formatMessage(OverviewButtonText.REGISTER),
                        link = formatMessage(OverviewButtonLink.REGISTER),
                        eventName = formatMessage(OverviewButtonEventName.CLICK_REGISTER),
                        contentDescription = formatMessage(OverviewButtonContentDescription.REGISTER)
                    ),
                    OverviewDataView.Buttons(
                        text = formatMessage(OverviewButtonText.LOGIN),
                        link = formatMessage(OverviewButtonLink.LOGIN),
                        eventName = formatMessage(OverviewButtonEventName.CLICK_LOGIN),
                        contentDescription = formatMessage(OverviewButtonContentDescription.LOGIN)
                    )
                ),
                images =
                    listOf(
                        OverviewDataView.Images(
                            key = 1,
                            slug = "on-boarding/user-tier-content",
                            rawFile = "lottie_content_user_tier"
                        )
                    )
            )
        )

        /**
         * With no args, as in every call here, a {0} in the bundle text is output literally.
         * MessageFormat still treats single quotes as escape marks, so an apostrophe in the text
         * must be written twice.
         */
        fun formatMessage(key: IOverviewType.Key, vararg args: Any?): String {
            // A new builder and bundle lookup run on each call, though ResourceBundle.getBundle
            // caches loaded bundles.
            val defaultData = OverviewDefaultData
                .Builder()
                .apply {
                    // Resolved by base name for the default locale. getBundle throws
                    // MissingResourceException if no such bundle exists, and getString below
                    // throws the same if the key is absent.
                    resourceBundle = ResourceBundle.getBundle("media.idn.overview.util.data")
                }
                .build()

            // The bundle entry is the pattern, filled in with the given arguments
            val pattern = defaultData.resourceBundle!!.getString(key.key)
            return MessageFormat.format(pattern, *args)
        }

        /**
         * isTappable is true for the built-in view. OverviewDataView.defaultView returns this
         * object on its first access.
         */
        internal val defaultView: OverviewDataView = OverviewDataView(true, contents)
    }

    /**
     * Its nested Key lets formatMessage accept an entry from any of the enums below.
     */
    interface IOverviewType {
        interface Key {
            val key: String
        }
    }

    /**
     * Each entry's key is a resource bundle key, so adding a card text means adding both an entry
     * here and the matching key in the bundle.
     */
    internal enum class OverViewTitle(override val key: String) : IOverviewType.Key {
        HOME(key = "idn.title.home"),
        NEWS(key = "idn.title.news"),
        LIVE(key = "idn.title.live"),
        CONTENTS(key = "idn.title.contents"),
        GOLD(key = "idn.title.gold"),
        USERTIER(key = "idn.title.usertier"),
    }

    internal enum class OverviewDescription(override val key: String) : IOverviewType.Key {
        HOME(key = "idn.desc.home"),
        NEWS(key = "idn.desc.news"),
        LIVE(key = "idn.desc.live"),
        CONTENTS(key = "idn.desc.contents"),
        GOLD(key = "idn.desc.gold"),
        USERTIER(key = "idn.desc.usertier"),
    }

    internal enum class OverviewButtonText(override val key: String) : IOverviewType.Key {
        LIVE_CREATE(key = "idn.button.text.live.create"),
        ARTICLE_CREATE(key = "idn.button.text.article.create"),
        LOGIN(key = "idn.button.text.login"),
        REGISTER(key = "idn.button.text.register"),
    }

    internal enum class OverviewButtonLink(override val key: String) : IOverviewType.Key {
        LIVE_CREATE(key = "idn.button.link.live.create"),
        ARTICLE_CREATE(key = "idn.button.link.article.create"),
        LOGIN(key = "idn.button.link.login"),
        REGISTER(key = "idn.button.link.register"),
    }

    internal enum class OverviewButtonContentDescription(override val key: String) : IOverviewType.Key {
        LIVE_CREATE(key = "idn.button.contentdescription.live.create"),
        ARTICLE_CREATE(key = "idn.button.contentdescription.article.create"),
        LOGIN(key = "idn.button.contentdescription.login"),
        REGISTER(key = "idn.button.contentdescription.register"),
    }

    /**
     * Resolved names become Buttons.eventName, which ClickCTAButton reports as its event name.
     */
    internal enum class OverviewButtonEventName(override val key: String) : IOverviewType.Key {
        CREATE_CONTENT(key = "idn.button.eventname.create"),
        CLICK_REGISTER(key = "idn.button.eventname.register"),
        CLICK_LOGIN(key = "idn.button.eventname.login")
    }


}
