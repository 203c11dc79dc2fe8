// Stand-in for AWS Amplify's Cognito sign-in plugin (a sign-in service; Amplify is not served
// here).
package com.amplifyframework.auth.cognito

import com.amplifyframework.core.Plugin

class AWSCognitoAuthPlugin : Plugin(KEY) {
    companion object {
        const val KEY = "awsCognitoAuthPlugin"
    }
}
