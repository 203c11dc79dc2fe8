package com.alnonia.alnonia.data.model

/**
 * The state of one request of the older screens: loading, its data on success, or the error's
 * message.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val code: Int? = null) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(message: String?, data: T? = null): Resource<T> = Resource(Status.ERROR, data, message)

        /** An error the server answered with HTTP status [code]. */
        fun <T> error(message: String?, code: Int): Resource<T> = Resource(Status.ERROR, null, message, code)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
