// Stand-in for AWS Amplify's Cognito session (Amplify is not served here).
package com.amplifyframework.auth

data class AuthSession(
    val isSignedIn: Boolean,
    val userId: String?,
    val accessToken: String?,
    val idToken: String?,
)
