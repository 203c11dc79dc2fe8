// Stand-in for the Firebase entry object that the Kotlin extensions (Firebase.remoteConfig,
// Firebase.analytics, ...) hang off.
package com.google.firebase

object Firebase
