/*
 * Links each logo kind to the string resource of its starting prompt, which callers read through
 * promptRes().
 */
package model

import com.ixveto.app2024.android.R

/** The kind of logo the logo maker creates; each starts its prompt screen with its own prompt. */
enum class LogoType(private val promptRes: Int) {
    GRAPHIC(R.string.logo_prompt_graphic),
    TEXT(R.string.logo_prompt_text);

    fun promptRes(): Int = promptRes
}
