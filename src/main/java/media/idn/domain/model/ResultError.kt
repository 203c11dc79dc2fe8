package media.idn.domain.model

/**
 * Kind of failure a [Result.Error] carries.
 */
enum class ResultError {
    GENERAL,
    NETWORK,
    SERVER,
    EMPTY
}
