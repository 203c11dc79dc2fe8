// Stand-in for the older com.google.firebase.ktx entry object (the same role as
// com.google.firebase.Firebase, still imported by some callers).
package com.google.firebase.ktx

object Firebase
