// Stand-in for Firebase's entry object (Google's servers and project keys); the Analytics,
// Messaging and Realtime Database stand-ins hang off it.
package com.google.firebase

object Firebase
