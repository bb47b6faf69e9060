// Stand-in for the Firebase Realtime Database (Google's servers): a tree of values kept in memory,
// addressed by slash-separated paths.
package com.google.firebase.database

import com.google.firebase.Firebase

class FirebaseDatabase private constructor() {
    val values = mutableMapOf<String, Any?>()

    fun getReference(path: String) = DatabaseReference(this, path.trim('/'))

    companion object {
        internal val instance = FirebaseDatabase()
    }
}

class DatabaseReference(private val database: FirebaseDatabase, val path: String) {
    fun child(key: String) = DatabaseReference(database, "$path/${key.trim('/')}")

    /**
     * Values are stored flat by path: unlike Firebase, writing a parent leaves its children's
     * values in place.
     */
    fun setValue(value: Any?) {
        database.values[path] = value
    }
}

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.instance
