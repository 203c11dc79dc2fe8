/*
 * Wraps a ResourceBundle that can only be built through the nested Builder, or the companion's
 * Builder { } function, which configures a Builder and then calls build().
 */
package media.idn.overview.utils

import java.util.ResourceBundle

class OverviewDefaultData private constructor(
    val resourceBundle: ResourceBundle
) {
    class Builder {
        /**
         * Must be assigned before build(), or Kotlin throws UninitializedPropertyAccessException.
         */
        lateinit var resourceBundle: ResourceBundle

        fun build() = OverviewDefaultData(
            resourceBundle = resourceBundle
        )
    }

    companion object {
        inline fun Builder(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
