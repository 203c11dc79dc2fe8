// Stand-in for AWS Amplify's base exception (Amplify is not served here).
package com.amplifyframework

open class AmplifyException(
    message: String,
    cause: Throwable? = null,
    val recoverySuggestion: String = "",
) : Exception(message, cause)
