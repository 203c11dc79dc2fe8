package com.alnonia.alnonia.models.response

/** The state of one request of the editor's gallery: loading, its answer's data on success, or the error's message. */
data class Result(val status: Status, val data: Any?, val message: String?) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun success(data: Any?): Result = Result(Status.SUCCESS, data, null)

        fun error(message: String?): Result = Result(Status.ERROR, null, message)

        fun loading(): Result = Result(Status.LOADING, null, null)
    }
}
