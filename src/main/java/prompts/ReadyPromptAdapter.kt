/*
 * A RecyclerView adapter whose prompt list is fixed by a Mode chosen at construction. Each Mode
 * holds a function that builds its list, and that function runs once into currentList. Each row
 * shows the prompt's text with its icon at the start, and a tap passes that row's prompt to
 * onClick.
 */
package prompts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.Layouts
import com.bridavio.db.model.Discovery
import com.ixveto.app2024.android.R
import readyprompt.ReadyPrompt

/** The ready prompts of a screen, one row each; a tap hands the prompt on. */
class ReadyPromptAdapter(
    mode: Mode = Mode.DEFAULT_CHAT,
    private val onClick: (ReadyPrompt) -> Unit,
) : RecyclerView.Adapter<ReadyPromptAdapter.PromptViewHolder>() {

    /**
     * Each list is built by its function only when an adapter is created. distinct drops prompts
     * that several categories share, because ReadyPrompt is a data class compared by both text and
     * icon.
     */
    enum class Mode(val prompts: () -> List<ReadyPrompt>) {
        /** The default chat offers every discovery category's prompts. */
        DEFAULT_CHAT({ Discovery.entries.flatMap { it.prompts() }.map { ReadyPrompt(it.text, it.icon) }.distinct() }),
        /** The logo maker offers its own logo ideas. */
        LOGO_MAKER({
            // All three logo ideas share one placeholder icon.
            listOf(R.string.logo_ready_prompt_1, R.string.logo_ready_prompt_2, R.string.logo_ready_prompt_3)
                .map { ReadyPrompt(it, R.drawable.placeholder_icon) }
        })
    }

    /**
     * Built once here and never changed, so the adapter needs no notify calls.
     */
    val currentList = mode.prompts()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PromptViewHolder(LayoutInflater.from(parent.context).inflate(Layouts.item_default_chat_ready_prompt, parent, false))

    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) = holder.bind(currentList[position])

    override fun getItemCount(): Int = currentList.size

    inner class PromptViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The row layout must contain txtPrompt, or creating the holder throws.
         */
        private val text: TextView = view.findViewById<TextView>(R.id.txtPrompt)!!

        fun bind(prompt: ReadyPrompt) {
            text.setText(prompt.textRes)
            // The icon goes only in the start position, and 0 means no drawable on the other three
            // sides.
            text.setCompoundDrawablesWithIntrinsicBounds(prompt.iconRes, 0, 0, 0)
            // The listener is reset on every bind, so a recycled row hands on its current prompt.
            itemView.setOnClickListener { onClick(prompt) }
        }
    }
}
