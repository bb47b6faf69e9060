/*
 * Supplies the search results for a result screen as LiveData. Two sources feed it: the latest
 * generated state from the PremiumHelper instance and a query given through setQuery. combineWith
 * recomputes a query string whenever either source emits, resolveQuery picks which one wins, and
 * switchMap swaps in a new repository search each time that string is produced.
 */
package app.result

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import repository.CreationRepository
import imagegen.BaseApiHelper
import premium.PremiumHelper

class ResultViewModel(
    private val app: Application
) : AndroidViewModel(app) {
    private val repository = lazy { app.getRepository() }
    private val apiHelper = lazy { app.getApiHelper() }

    private fun getRepository() = repository.value
    private fun getApiHelper() = apiHelper.value

    /**
     * This runs at construction, so the lazy apiHelper is created as soon as the view model is.
     */
    private val latestGenerated = getApiHelper().getLatestGenerated()
    private val query = MutableLiveData<String?>()
    /**
     * With no query set and a latest state whose stateKey is "k1", the search runs for "k1"; after
     * setQuery("cats") it runs for "cats" instead.
     */
    private val results = latestGenerated.combineWith(query, ::resolveQuery)
        .switchMap(::searchFor)

    fun getResults() = results

    fun setQuery(query: String?) {
        // Null is ignored, so once a query is set it can't be cleared back to the latest generated
        // key.
        if (query != null) {
            this.query.value = query
        }
    }

    private fun searchFor(query: String) = getRepository().search(query)

    private companion object {
        private fun Application.getRepository() = CreationRepository.getInstance(this)
        private fun Application.getApiHelper() = PremiumHelper.getInstance(this)

        // Re-evaluates the block whenever either source emits
        private fun <A, B> LiveData<A>.combineWith(
            other: LiveData<B>,
            block: (A?, B?) -> String
        ): LiveData<String> {
            val result = MediatorLiveData<String>()
            // Each callback reads the other source's current value, which is null until that
            // source first emits.
            result.addSource(this) { value ->
                result.value = block(value, other.value)
            }
            result.addSource(other) { value ->
                result.value = block(this.value, value)
            }
            return result
        }

        // An explicit query wins; otherwise fall back to the latest generated key
        private fun resolveQuery(
            latestGenerated: BaseApiHelper.UiState?,
            query: String?
        ) = when {
            query != null -> query
            latestGenerated?.stateKey != null -> latestGenerated.stateKey!!
            else -> ""
        }
    }
}
