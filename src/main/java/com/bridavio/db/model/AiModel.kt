/*
 * Lists the selectable chat models as enum constants. Each constant carries an icon, name and
 * description resources, a family resource, a vendor string, the model id string, a numeric group
 * and a rank within that group. The companion object runs lookups over entries: the models in one
 * group, where the best-ranked model sits within its group, and the first model of each family. It
 * also holds selected, one mutable choice for the whole process, which defaultModel returns and
 * which starts at GPT_4_1_NANO.
 */
package com.bridavio.db.model

import common.ProviderConstants
import resources.R

/**
 * Enumeration representing supported AI models.
 *
 * Each value encapsulates metadata such as provider, display name resources, and rank.
 * Used throughout the project to select the active model.
 */
enum class AiModel(
    val providerIcon: Int,
    val nameRes: Int,
    val descriptionRes: Int,
    val family: Int,
    val vendor: String,
    val modelId: String,
    val group: Int,
    val rank: Int
) {

    /**
     * The two trailing numbers are group and rank. Group 1 holds the three models of this vendor,
     * and the member with rank 1 there is the one indexOfLowestRank points to.
     */
    GPT_4_1_NANO(
        R.drawable.ic_openai,
        R.string.gpt_4_1_nano,
        R.string.gpt_4_1_nano_description,
        R.string.family_openai,
        ProviderConstants.openAi(),
        "gpt-4.1-nano", 1, 2
    ),
    GPT_4_1(
        R.drawable.ic_openai,
        R.string.gpt_4_1,
        R.string.gpt_4_1_description,
        R.string.family_openai,
        ProviderConstants.openAi(),
        "gpt-4.1", 1, 1
    ),
    GPT_3_MINI(
        R.drawable.ic_openai,
        R.string.o3_mini,
        R.string.o3_mini_description,
        R.string.family_openai,
        ProviderConstants.openAi(),
        "o3-mini", 1, 2
    ),

    CLAUDE_3_5_HAIKU_LATEST(
        R.drawable.ic_claude,
        R.string.claude_3_5_haiku,
        R.string.claude_3_5_haiku_description,
        R.string.family_claude,
        ProviderConstants.anthropic(),
        "claude-3-5-haiku-latest", 2, 2
    ),


    CLAUDE_3_5_SONNET_LATEST(
        R.drawable.ic_claude,
        R.string.claude_3_5_sonnet,
        R.string.claude_3_5_sonnet_description,
        R.string.family_claude,
        ProviderConstants.anthropic(),
        "claude-3-5-sonnet-latest", 2, 1
    ),
    DEEPSEEK_REASONER(
        R.drawable.ic_deepseek,
        R.string.deepseek_reasoner,
        R.string.deepseek_reasoner_description,
        R.string.family_deepseek,
        ProviderConstants.deepSeek(),
        "deepseek-reasoner",
        3, 1
    ),
    DEEPSEEK_CHAT(
        R.drawable.ic_deepseek,
        R.string.deepseek_chat,
        R.string.deepseek_chat_description,
        R.string.family_deepseek,
        ProviderConstants.deepSeek(),
        "deepseek-chat",
        3, 2
    ),
    GROK_2_VISION(
        R.drawable.ic_grok,
        R.string.grok_2_vision,
        R.string.grok_2_vision_description,
        R.string.family_grok,
        ProviderConstants.xai(),
        "grok-2-vision",
        4, 2
    ),
    GROK_2_VISION_1212(
        R.drawable.ic_grok,
        R.string.grok_2_vision_1212,
        R.string.grok_2_vision_1212_description,
        R.string.family_grok,
        ProviderConstants.xai(),
        "grok-2-vision-1212",
        4, 1
    ),
    GEMINI_1_5_PRO(
        R.drawable.ic_gemini,
        R.string.gemini_1_5_pro,
        R.string.gemini_1_5_pro_description,
        R.string.family_gemini,
        ProviderConstants.google(),
        "gemini-1.5-pro",
        5, 2
    ),
    GEMINI_2_0_FLASH(
        R.drawable.ic_gemini,
        R.string.gemini_2_0_flash,
        R.string.gemini_2_0_flash_description,
        R.string.family_gemini,
        ProviderConstants.google(),
        "gemini-2.0-flash",
        5, 1
    );

    companion object {
        /**
         * Keeps declaration order. For example, group 2 yields CLAUDE_3_5_HAIKU_LATEST and then
         * CLAUDE_3_5_SONNET_LATEST, and a group that no model uses gives an empty list.
         */
        fun modelsInGroup(group: Int): List<AiModel> = entries.filter { group == it.group }

        /**
         * Returns a position within the filtered list of the selected model's group, not within
         * entries. For GPT_3_MINI that list is GPT_4_1_NANO (rank 2), GPT_4_1 (rank 1), GPT_3_MINI
         * (rank 2), so the result is 1. For DEEPSEEK_CHAT the result is 0.
         */
        fun indexOfLowestRank(selectedModel: AiModel): Int {
            // minBy never sees an empty list, because the selected model always belongs to its own
            // group. On a tie in rank it keeps the first in declaration order.
            val lowestRankModel = entries.filter { selectedModel.group == it.group }.minBy { it.rank }
            return entries.filter { selectedModel.group == it.group }.indexOf(lowestRankModel)
        }

        /**
         * Matches on name, which only the receiver itself shares, so the result is always the
         * receiver's own family.
         */
        fun AiModel.findFamilyOf(): Int? = entries.find { it.name == name }?.family

        // First model of each family, in declaration order
        val uniqueModels: List<AiModel> = entries.distinctBy { it.family }

        /**
         * A single value shared by all callers of the companion, and changing it changes what
         * defaultModel returns.
         */
        var selected: AiModel = GPT_4_1_NANO

        /** The model a user without premium chats with: the current selection. */
        fun defaultModel(): AiModel = selected

        fun nameResFor(model: AiModel): Int = model.nameRes
    }
}
