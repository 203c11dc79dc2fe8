package media.idn.core.util.user

import media.idn.core.presentation.widget.WidgetProvider
import org.koin.core.component.KoinComponent

object UserHelper : KoinComponent {
    private val subscriptionDB: WidgetProvider by lazy { WidgetProvider() }
}
