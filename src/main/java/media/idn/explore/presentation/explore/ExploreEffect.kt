/*
 * Defines one-time effects for the explore screen. Error carries a ResultError type and an
 * optional message and compares by value.
 */
package media.idn.explore.presentation.explore

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class ExploreEffect : IEffect {
    class Error(
        val type: ResultError,
        val message: String? = null,
    ) : ExploreEffect() {

        /**
         * Two errors are equal when both type and message match; two null messages count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (type != other.type) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            // The hash is 31 times the type hash plus the message hash, with 0 for a null message,
            // which keeps it consistent with equals.
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Error(type=$type, message=$message)"
        }
    }
}
