/*
 * Each function returns a fixed lowercase key, the same on every call.
 */
package common

/**
 * The vendor keys of the language models.
 */
object ProviderConstants {
    fun openAi() = "openai"
    fun anthropic() = "anthropic"
    fun deepSeek() = "deepseek"
    fun xai() = "xai"
    fun google() = "google"
}
