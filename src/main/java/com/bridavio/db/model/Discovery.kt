/*
 * Binds the catalogue to the screen. Each category carries its title, icon, two ready prompts and
 * the assistants listed under it, and each assistant carries its own title, category label and
 * icon. A category lists assistants by reference, so one assistant can sit under several
 * categories while its label and icon stay those of its own type. bindTo and applyTo put a
 * category or an assistant onto a TextView. Both enums keep declaration order, which entries and
 * items() return, so reordering constants changes the order callers get and every ordinal.
 */
package com.bridavio.db.model

import android.widget.TextView
import com.ixveto.app2024.android.R

/**
 * The discovery catalogue: categories of assistants, each with its ready prompts. DiscoveryType
 * names the assistant a chat runs with; conversation_table stores it by name.
 */
enum class Discovery(
    val titleRes: Int,
    val iconRes: Int,
    private val prompts: List<Prompt>,
    val types: List<DiscoveryType>
) {
    /**
     * Ten assistants. AI_ASSISTANT and WEB_SEARCH are the only two types whose label is
     * discovery_popular, and no other category lists them; the other eight are also listed in
     * their own category. The label shown for an assistant comes from its type, not from this
     * list, so TRANSLATION_ASSISTANT here still carries the education label, AI_CAR_ASSISTANT
     * travel, SOCIAL_MEDIA_ASSISTANT business and DATING_ASSISTANT entertainment.
     */
    POPULAR(
        R.string.discovery_popular, R.drawable.ic_discovery_popular,
        listOf(Prompt(R.string.prompt_popular_1, R.drawable.ic_discovery_popular), Prompt(R.string.prompt_popular_2, R.drawable.ic_discovery_popular)),
        listOf(DiscoveryType.AI_ASSISTANT, DiscoveryType.WEB_SEARCH, DiscoveryType.TRANSLATION_ASSISTANT, DiscoveryType.PHOTO_TRANSLATOR, DiscoveryType.BOOK_SUMMARY, DiscoveryType.AI_CAR_ASSISTANT, DiscoveryType.ASTROLOGER_ASSISTANT, DiscoveryType.LEARN_LANGUAGE_ASSISTANT, DiscoveryType.SOCIAL_MEDIA_ASSISTANT, DiscoveryType.DATING_ASSISTANT)
    ),
    /**
     * Seven assistants, each labelled coding and listed in no other category. types() follows this
     * list, not DiscoveryType's declaration order: PROMPT_ENGINEER_ASSISTANT is declared early,
     * the code assistants much later, UX_UI_ASSISTANT and CODING_TUTOR near the end.
     */
    CODING(
        R.string.discovery_coding, R.drawable.ic_discovery_coding,
        listOf(Prompt(R.string.prompt_coding_1, R.drawable.ic_discovery_coding), Prompt(R.string.prompt_coding_2, R.drawable.ic_discovery_coding)),
        listOf(DiscoveryType.PROMPT_ENGINEER_ASSISTANT, DiscoveryType.WRITE_CODE_ASSISTANT, DiscoveryType.CHECK_CODE_ASSISTANT, DiscoveryType.EXPLAIN_CODE_ASSISTANT, DiscoveryType.WEB_ASSISTANT, DiscoveryType.UX_UI_ASSISTANT, DiscoveryType.CODING_TUTOR)
    ),
    /**
     * A category of one: the BRARINIX assistant, whose label is this category's title string and
     * whose icon is this category's icon; both prompts use that icon too.
     */
    BRARINIX(
        R.string.discovery_brarinix, R.drawable.ic_discovery_brarinix,
        listOf(Prompt(R.string.prompt_brarinix_1, R.drawable.ic_discovery_brarinix), Prompt(R.string.prompt_brarinix_2, R.drawable.ic_discovery_brarinix)),
        listOf(DiscoveryType.BRARINIX)
    ),
    /**
     * Eight assistants, all labelled makeup_beauty. DECORATION_ASSISTANT and OUTFIT_ASSISTANT are
     * declared mid-enum and the other six together further down, but this list fixes the order
     * types() gives.
     */
    MAKEUP_BEAUTY(
        R.string.discovery_makeup_beauty, R.drawable.ic_discovery_makeup_beauty,
        listOf(Prompt(R.string.prompt_makeup_beauty_1, R.drawable.ic_discovery_makeup_beauty), Prompt(R.string.prompt_makeup_beauty_2, R.drawable.ic_discovery_makeup_beauty)),
        listOf(DiscoveryType.DECORATION_ASSISTANT, DiscoveryType.OUTFIT_ASSISTANT, DiscoveryType.NAIL_ART_ASSISTANT, DiscoveryType.BODY_CARE_ASSISTANT, DiscoveryType.HAIR_CARE_ASSISTANT, DiscoveryType.MAKEUP_ROUTINE_ASSISTANT, DiscoveryType.PERFUME_ASSISTANT, DiscoveryType.MAKEUP_TIPS_ASSISTANT)
    ),
    /**
     * Ten assistants, all labelled health_fitness, from CHEF_ASSISTANT to BOTANIST, the last
     * constant declared; none of them is also listed under POPULAR.
     */
    HEALTH_FITNESS(
        R.string.discovery_health_fitness, R.drawable.ic_discovery_health_fitness,
        listOf(Prompt(R.string.prompt_health_fitness_1, R.drawable.ic_discovery_health_fitness), Prompt(R.string.prompt_health_fitness_2, R.drawable.ic_discovery_health_fitness)),
        listOf(DiscoveryType.CHEF_ASSISTANT, DiscoveryType.THERAPY_ASSISTANT, DiscoveryType.VIRTUAL_DOCTOR_ASSISTANT, DiscoveryType.MENTAL_HEALTH_ASSISTANT, DiscoveryType.YOGA_SESSIONS_ASSISTANT, DiscoveryType.FITNESS_PLAN_ASSISTANT, DiscoveryType.SLEEP_PROBLEMS_ASSISTANT, DiscoveryType.DIETING_ASSISTANT, DiscoveryType.CALORIE_GUIDE_ASSISTANT, DiscoveryType.BOTANIST)
    ),
    /**
     * Sixteen assistants, all labelled business. SOCIAL_MEDIA_ASSISTANT is the one also shown
     * under POPULAR; the remaining fifteen appear only here.
     */
    BUSINESS(
        R.string.discovery_business, R.drawable.ic_discovery_business,
        listOf(Prompt(R.string.prompt_business_1, R.drawable.ic_discovery_business), Prompt(R.string.prompt_business_2, R.drawable.ic_discovery_business)),
        listOf(DiscoveryType.SOCIAL_MEDIA_ASSISTANT, DiscoveryType.LAWYER_ASSISTANT, DiscoveryType.INSTAGRAM_CAPTIONS_ASSISTANT, DiscoveryType.FACEBOOK_POSTS_ASSISTANT, DiscoveryType.X_ASSISTANT, DiscoveryType.LINKEDIN_POST_ASSISTANT, DiscoveryType.TIKTOK_CAPTIONS_ASSISTANT, DiscoveryType.BLOG_POSTS_ASSISTANT, DiscoveryType.REPLY_POST_ASSISTANT, DiscoveryType.WRITE_REPLY_EMAILS_ASSISTANT, DiscoveryType.AD_CREATIVES_ASSISTANT, DiscoveryType.CV_ASSISTANT, DiscoveryType.INTERVIEW_TIPS_ASSISTANT, DiscoveryType.BUSINESS_IDEAS_ASSISTANT, DiscoveryType.DESIGN_IDEAS_ASSISTANT, DiscoveryType.CAREER_COUNSELLOR_ASSISTANT)
    ),
    /**
     * Nine assistants labelled travel. AI_CAR_ASSISTANT, also in POPULAR, opens the list, and
     * AI_CAR_DIAGNOSE, declared near the end of DiscoveryType, closes it.
     */
    TRAVEL(
        R.string.discovery_travel, R.drawable.ic_discovery_travel,
        listOf(Prompt(R.string.prompt_travel_1, R.drawable.ic_discovery_travel), Prompt(R.string.prompt_travel_2, R.drawable.ic_discovery_travel)),
        listOf(DiscoveryType.AI_CAR_ASSISTANT, DiscoveryType.GIFT_IDEAS_ASSISTANT, DiscoveryType.PLACES_TO_VISIT_ASSISTANT, DiscoveryType.VACATION_PLANNER_ASSISTANT, DiscoveryType.CHECKLIST_ASSISTANT, DiscoveryType.HOTEL_RESERVATION_ASSISTANT, DiscoveryType.RESTAURANT_ADVISE_ASSISTANT, DiscoveryType.TRAVEL_GUIDE_ASSISTANT, DiscoveryType.AI_CAR_DIAGNOSE)
    ),
    /**
     * Twenty-five assistants, the longest list: sixteen general ones followed by HOROSCOPE and its
     * nine HOROSCOPE_ variants, all labelled entertainment. ASTROLOGER_ASSISTANT and
     * DATING_ASSISTANT are also listed under POPULAR.
     */
    ENTERTAINMENT(
        R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment,
        listOf(Prompt(R.string.prompt_entertainment_1, R.drawable.ic_discovery_entertainment), Prompt(R.string.prompt_entertainment_2, R.drawable.ic_discovery_entertainment)),
        listOf(DiscoveryType.ASTROLOGER_ASSISTANT, DiscoveryType.REPLY_IDEAS_ASSISTANT, DiscoveryType.DATING_ASSISTANT, DiscoveryType.FLIRTING_ASSISTANT, DiscoveryType.ROMANCE_ASSISTANT, DiscoveryType.POLITE_REFUSAL_ASSISTANT, DiscoveryType.JOKES_ASSISTANT, DiscoveryType.STORYTELLER_ASSISTANT, DiscoveryType.MOVIES_ASSISTANT, DiscoveryType.PLAYLIST_ASSISTANT, DiscoveryType.SONGWRITING_ASSISTANT, DiscoveryType.POETRY_ASSISTANT, DiscoveryType.ROLEPLAY_ASSISTANT, DiscoveryType.DREAM_INTERPRETER_ASSISTANT, DiscoveryType.EMOJI_TRANSLATION_ASSISTANT, DiscoveryType.HOROSCOPE, DiscoveryType.HOROSCOPE_DAILY_HOROSCOPE, DiscoveryType.HOROSCOPE_TAROT_READING, DiscoveryType.HOROSCOPE_COFFEE_FORTUNE, DiscoveryType.HOROSCOPE_BIRTH_CHART, DiscoveryType.HOROSCOPE_COMPATIBILITY_LOVE_MATCH, DiscoveryType.HOROSCOPE_MOON_PHASE, DiscoveryType.HOROSCOPE_RETROGRADE_TRACKING, DiscoveryType.HOROSCOPE_RITUAL_MEDITATION, DiscoveryType.HOROSCOPE_CAREER_FINANCE)
    ),
    /**
     * Eleven assistants labelled education; BOOK_SUMMARY, TRANSLATION_ASSISTANT,
     * LEARN_LANGUAGE_ASSISTANT and PHOTO_TRANSLATOR are also in POPULAR. Counting every list but
     * POPULAR gives 7 + 1 + 8 + 10 + 16 + 9 + 25 + 11 = 87 entries, which with AI_ASSISTANT and
     * WEB_SEARCH covers all 89 types once each.
     */
    EDUCATION(
        R.string.discovery_education, R.drawable.ic_discovery_education,
        listOf(Prompt(R.string.prompt_education_1, R.drawable.ic_discovery_education), Prompt(R.string.prompt_education_2, R.drawable.ic_discovery_education)),
        listOf(DiscoveryType.BOOK_SUMMARY, DiscoveryType.SHORTEN_TEXT_ASSISTANT, DiscoveryType.TRANSLATION_ASSISTANT, DiscoveryType.LEARN_LANGUAGE_ASSISTANT, DiscoveryType.MATH_SOLVER_ASSISTANT, DiscoveryType.ESSAY_WRITING_ASSISTANT, DiscoveryType.SHORT_SUMMARY_ASSISTANT, DiscoveryType.SYNONYMS_ASSISTANT, DiscoveryType.REWRITE_ASSISTANT, DiscoveryType.TEXT_CHECK_ASSISTANT, DiscoveryType.PHOTO_TRANSLATOR)
    );

    /**
     * Returns the list the constant was built with. Every category has exactly two prompts, with
     * string ids ending _1 and _2, each drawn with the category's own icon.
     */
    fun prompts(): List<Prompt> = prompts

    /**
     * Both are plain Int resource ids, a string for text and a drawable for icon, so the compiler
     * does not check which is which.
     */
    data class Prompt(val text: Int, val icon: Int)

    /**
     * An assistant: its title, the label of its category and its icon.
     */
    enum class DiscoveryType(val title: Int, val labelResId: Int, val iconRes: Int) {
        /**
         * In every constant, labelResId is the title string of one Discovery category and iconRes
         * is that same category's icon, while title is the assistant's own assistant_ string. The
         * 89 constants, from BRARINIX to BOTANIST, are declared in no category order.
         */
        BRARINIX(R.string.assistant_brarinix, R.string.discovery_brarinix, R.drawable.ic_discovery_brarinix),
        AI_CAR_ASSISTANT(R.string.assistant_ai_car_assistant, R.string.discovery_travel, R.drawable.ic_discovery_travel),
        BOOK_SUMMARY(R.string.assistant_book_summary, R.string.discovery_education, R.drawable.ic_discovery_education),
        SOCIAL_MEDIA_ASSISTANT(R.string.assistant_social_media_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        ASTROLOGER_ASSISTANT(R.string.assistant_astrologer_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        LAWYER_ASSISTANT(R.string.assistant_lawyer_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        CHEF_ASSISTANT(R.string.assistant_chef_assistant, R.string.discovery_health_fitness, R.drawable.ic_discovery_health_fitness),
        PROMPT_ENGINEER_ASSISTANT(R.string.assistant_prompt_engineer_assistant, R.string.discovery_coding, R.drawable.ic_discovery_coding),
        INSTAGRAM_CAPTIONS_ASSISTANT(R.string.assistant_instagram_captions_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        FACEBOOK_POSTS_ASSISTANT(R.string.assistant_facebook_posts_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        X_ASSISTANT(R.string.assistant_x_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        LINKEDIN_POST_ASSISTANT(R.string.assistant_linkedin_post_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        TIKTOK_CAPTIONS_ASSISTANT(R.string.assistant_tiktok_captions_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        BLOG_POSTS_ASSISTANT(R.string.assistant_blog_posts_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        SHORTEN_TEXT_ASSISTANT(R.string.assistant_shorten_text_assistant, R.string.discovery_education, R.drawable.ic_discovery_education),
        REPLY_POST_ASSISTANT(R.string.assistant_reply_post_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        TRANSLATION_ASSISTANT(R.string.assistant_translation_assistant, R.string.discovery_education, R.drawable.ic_discovery_education),
        LEARN_LANGUAGE_ASSISTANT(R.string.assistant_learn_language_assistant, R.string.discovery_education, R.drawable.ic_discovery_education),
        MATH_SOLVER_ASSISTANT(R.string.assistant_math_solver_assistant, R.string.discovery_education, R.drawable.ic_discovery_education),
        ESSAY_WRITING_ASSISTANT(R.string.assistant_essay_writing_assistant, R.string.discovery_education, R.drawable.ic_discovery_education),
        SHORT_SUMMARY_ASSISTANT(R.string.assistant_short_summary_assistant, R.string.discovery_education, R.drawable.ic_discovery_education),
        SYNONYMS_ASSISTANT(R.string.assistant_synonyms_assistant, R.string.discovery_education, R.drawable.ic_discovery_education),
        REWRITE_ASSISTANT(R.string.assistant_rewrite_assistant, R.string.discovery_education, R.drawable.ic_discovery_education),
        TEXT_CHECK_ASSISTANT(R.string.assistant_text_check_assistant, R.string.discovery_education, R.drawable.ic_discovery_education),
        REPLY_IDEAS_ASSISTANT(R.string.assistant_reply_ideas_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        DATING_ASSISTANT(R.string.assistant_dating_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        FLIRTING_ASSISTANT(R.string.assistant_flirting_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        ROMANCE_ASSISTANT(R.string.assistant_romance_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        POLITE_REFUSAL_ASSISTANT(R.string.assistant_polite_refusal_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        THERAPY_ASSISTANT(R.string.assistant_therapy_assistant, R.string.discovery_health_fitness, R.drawable.ic_discovery_health_fitness),
        DECORATION_ASSISTANT(R.string.assistant_decoration_assistant, R.string.discovery_makeup_beauty, R.drawable.ic_discovery_makeup_beauty),
        OUTFIT_ASSISTANT(R.string.assistant_outfit_assistant, R.string.discovery_makeup_beauty, R.drawable.ic_discovery_makeup_beauty),
        JOKES_ASSISTANT(R.string.assistant_jokes_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        STORYTELLER_ASSISTANT(R.string.assistant_storyteller_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        MOVIES_ASSISTANT(R.string.assistant_movies_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        PLAYLIST_ASSISTANT(R.string.assistant_playlist_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        SONGWRITING_ASSISTANT(R.string.assistant_songwriting_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        POETRY_ASSISTANT(R.string.assistant_poetry_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        ROLEPLAY_ASSISTANT(R.string.assistant_roleplay_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        DREAM_INTERPRETER_ASSISTANT(R.string.assistant_dream_interpreter_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        EMOJI_TRANSLATION_ASSISTANT(R.string.assistant_emoji_translation_assistant, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        GIFT_IDEAS_ASSISTANT(R.string.assistant_gift_ideas_assistant, R.string.discovery_travel, R.drawable.ic_discovery_travel),
        PLACES_TO_VISIT_ASSISTANT(R.string.assistant_places_to_visit_assistant, R.string.discovery_travel, R.drawable.ic_discovery_travel),
        VACATION_PLANNER_ASSISTANT(R.string.assistant_vacation_planner_assistant, R.string.discovery_travel, R.drawable.ic_discovery_travel),
        CHECKLIST_ASSISTANT(R.string.assistant_checklist_assistant, R.string.discovery_travel, R.drawable.ic_discovery_travel),
        HOTEL_RESERVATION_ASSISTANT(R.string.assistant_hotel_reservation_assistant, R.string.discovery_travel, R.drawable.ic_discovery_travel),
        RESTAURANT_ADVISE_ASSISTANT(R.string.assistant_restaurant_advise_assistant, R.string.discovery_travel, R.drawable.ic_discovery_travel),
        TRAVEL_GUIDE_ASSISTANT(R.string.assistant_travel_guide_assistant, R.string.discovery_travel, R.drawable.ic_discovery_travel),
        WRITE_REPLY_EMAILS_ASSISTANT(R.string.assistant_write_reply_emails_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        AD_CREATIVES_ASSISTANT(R.string.assistant_ad_creatives_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        CV_ASSISTANT(R.string.assistant_cv_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        INTERVIEW_TIPS_ASSISTANT(R.string.assistant_interview_tips_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        BUSINESS_IDEAS_ASSISTANT(R.string.assistant_business_ideas_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        DESIGN_IDEAS_ASSISTANT(R.string.assistant_design_ideas_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        CAREER_COUNSELLOR_ASSISTANT(R.string.assistant_career_counsellor_assistant, R.string.discovery_business, R.drawable.ic_discovery_business),
        VIRTUAL_DOCTOR_ASSISTANT(R.string.assistant_virtual_doctor_assistant, R.string.discovery_health_fitness, R.drawable.ic_discovery_health_fitness),
        MENTAL_HEALTH_ASSISTANT(R.string.assistant_mental_health_assistant, R.string.discovery_health_fitness, R.drawable.ic_discovery_health_fitness),
        YOGA_SESSIONS_ASSISTANT(R.string.assistant_yoga_sessions_assistant, R.string.discovery_health_fitness, R.drawable.ic_discovery_health_fitness),
        FITNESS_PLAN_ASSISTANT(R.string.assistant_fitness_plan_assistant, R.string.discovery_health_fitness, R.drawable.ic_discovery_health_fitness),
        SLEEP_PROBLEMS_ASSISTANT(R.string.assistant_sleep_problems_assistant, R.string.discovery_health_fitness, R.drawable.ic_discovery_health_fitness),
        DIETING_ASSISTANT(R.string.assistant_dieting_assistant, R.string.discovery_health_fitness, R.drawable.ic_discovery_health_fitness),
        CALORIE_GUIDE_ASSISTANT(R.string.assistant_calorie_guide_assistant, R.string.discovery_health_fitness, R.drawable.ic_discovery_health_fitness),
        NAIL_ART_ASSISTANT(R.string.assistant_nail_art_assistant, R.string.discovery_makeup_beauty, R.drawable.ic_discovery_makeup_beauty),
        BODY_CARE_ASSISTANT(R.string.assistant_body_care_assistant, R.string.discovery_makeup_beauty, R.drawable.ic_discovery_makeup_beauty),
        HAIR_CARE_ASSISTANT(R.string.assistant_hair_care_assistant, R.string.discovery_makeup_beauty, R.drawable.ic_discovery_makeup_beauty),
        MAKEUP_ROUTINE_ASSISTANT(R.string.assistant_makeup_routine_assistant, R.string.discovery_makeup_beauty, R.drawable.ic_discovery_makeup_beauty),
        PERFUME_ASSISTANT(R.string.assistant_perfume_assistant, R.string.discovery_makeup_beauty, R.drawable.ic_discovery_makeup_beauty),
        MAKEUP_TIPS_ASSISTANT(R.string.assistant_makeup_tips_assistant, R.string.discovery_makeup_beauty, R.drawable.ic_discovery_makeup_beauty),
        WRITE_CODE_ASSISTANT(R.string.assistant_write_code_assistant, R.string.discovery_coding, R.drawable.ic_discovery_coding),
        CHECK_CODE_ASSISTANT(R.string.assistant_check_code_assistant, R.string.discovery_coding, R.drawable.ic_discovery_coding),
        EXPLAIN_CODE_ASSISTANT(R.string.assistant_explain_code_assistant, R.string.discovery_coding, R.drawable.ic_discovery_coding),
        WEB_ASSISTANT(R.string.assistant_web_assistant, R.string.discovery_coding, R.drawable.ic_discovery_coding),
        WEB_SEARCH(R.string.assistant_web_search, R.string.discovery_popular, R.drawable.ic_discovery_popular),
        HOROSCOPE(R.string.assistant_horoscope, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        HOROSCOPE_DAILY_HOROSCOPE(R.string.assistant_horoscope_daily_horoscope, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        HOROSCOPE_TAROT_READING(R.string.assistant_horoscope_tarot_reading, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        HOROSCOPE_COFFEE_FORTUNE(R.string.assistant_horoscope_coffee_fortune, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        HOROSCOPE_BIRTH_CHART(R.string.assistant_horoscope_birth_chart, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        HOROSCOPE_COMPATIBILITY_LOVE_MATCH(R.string.assistant_horoscope_compatibility_love_match, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        HOROSCOPE_MOON_PHASE(R.string.assistant_horoscope_moon_phase, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        HOROSCOPE_RETROGRADE_TRACKING(R.string.assistant_horoscope_retrograde_tracking, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        HOROSCOPE_RITUAL_MEDITATION(R.string.assistant_horoscope_ritual_meditation, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        HOROSCOPE_CAREER_FINANCE(R.string.assistant_horoscope_career_finance, R.string.discovery_entertainment, R.drawable.ic_discovery_entertainment),
        UX_UI_ASSISTANT(R.string.assistant_ux_ui_assistant, R.string.discovery_coding, R.drawable.ic_discovery_coding),
        AI_ASSISTANT(R.string.assistant_ai_assistant, R.string.discovery_popular, R.drawable.ic_discovery_popular),
        PHOTO_TRANSLATOR(R.string.assistant_photo_translator, R.string.discovery_education, R.drawable.ic_discovery_education),
        AI_CAR_DIAGNOSE(R.string.assistant_ai_car_diagnose, R.string.discovery_travel, R.drawable.ic_discovery_travel),
        CODING_TUTOR(R.string.assistant_coding_tutor, R.string.discovery_coding, R.drawable.ic_discovery_coding),
        BOTANIST(R.string.assistant_botanist, R.string.discovery_health_fitness, R.drawable.ic_discovery_health_fitness);

        companion object ALL {
            /**
             * All 89 assistants in declaration order, not grouped by category; a category's own
             * order comes from Discovery.types.
             */
            fun items(): List<DiscoveryType> = entries

            /** Shows the assistant's title; a null assistant leaves the text as it is. */
            @JvmStatic
            fun applyTo(view: TextView, type: DiscoveryType?, visible: Boolean) {
                // A null type skips setText, so the view keeps its previous text, which may be
                // another assistant's title.
                type?.let { view.setText(it.title) }
                // Visibility follows visible alone, even when type is null; false gives GONE,
                // which also frees the view's space.
                view.visibility = if (visible) TextView.VISIBLE else TextView.GONE
            }
        }
    }

    companion object {
        /** Shows the category's title, marked while it is the selected one. */
        @JvmStatic
        fun bindTo(view: TextView, discovery: Discovery?, selected: Boolean) {
            // As with applyTo, a null category leaves the previous title in place.
            discovery?.let { view.setText(it.titleRes) }
            // Selection is set even for a null category, so a view can lose its mark while keeping
            // its text.
            view.isSelected = selected
        }
    }
}
