// Stand-in for AWS Amplify's API (AppSync) plugin (Amplify is not served here).
package com.amplifyframework.api.aws

import com.amplifyframework.core.Plugin

class AWSApiPlugin : Plugin("awsAPIPlugin")
