// Stand-in for AWS Amplify's sign-in errors (Amplify is not served here).
package com.amplifyframework.auth

import com.amplifyframework.AmplifyException

open class AuthException(message: String, cause: Throwable? = null) : AmplifyException(message, cause) {
    class SignedOutException : AuthException("There is no user signed in")
    class NotAuthorizedException(message: String) : AuthException(message)
    class UserNotFoundException(message: String) : AuthException(message)
}
