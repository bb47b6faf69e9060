/*
 * Reading context before it is assigned throws UninitializedPropertyAccessException.
 */
package appcontext

import android.content.Context

/** The application context, set by the application when it starts. */
object AppContextHolder {
    lateinit var context: Context
}
