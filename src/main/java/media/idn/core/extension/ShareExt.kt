package media.idn.core.extension

import media.idn.core.util.IDNShareHelper

/** The channel as analytics name it ("whatsapp", "instagram_story", ...). */
fun IDNShareHelper.Channel.toShareName(): String = name.lowercase()
