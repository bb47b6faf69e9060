/*
 * Stores and reads chat threads in one Room table through blocking calls and one observed list.
 * Each public write passes a private helper to DBUtil.performBlocking, which supplies a
 * connection, and the helper hands the whole array to one of three statement adapters built in the
 * constructor. Reads prepare their SELECT inline, find columns by name and build one Conversation
 * per row, decoding the assistant with stringToAssistant and the message with the shared
 * converter. The adapters and both readers rely on assistantToString and stringToAssistant being
 * exact inverses.
 */
package app.conversation.dao;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import com.bridavio.db.converters.MessageConverter;
import com.bridavio.db.model.Conversation;
import com.bridavio.db.model.Discovery;
import com.bridavio.db.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.lifecycle.LiveData;

/**
 * Data access for `conversation_table`, which has three columns: `threadId`, `assistant` and
 * `lastMessage`. The `assistant` column holds the enum constant's name as text, and `lastMessage`
 * holds whatever text `MessageConverter` produces. Reads and writes must agree on both encodings,
 * or rows written by one side cannot be read back by the other.
 */
public final class ConversationDao_Impl implements ConversationDao {
    /**
     * Supplies every connection these methods use and the invalidation tracker behind
     * observeConversations.
     */
    private final RoomDatabase database;

    /**
     * Built once and reused. Only the private insertConversations helper uses it, so every insert
     * from this class goes through INSERT OR REPLACE. Its query names the columns explicitly, so
     * the bind order does not depend on the table's column order.
     */
    private final EntityInsertAdapter insertAdapter;

    /**
     * Keyed on threadId alone. Only deleteConversations uses it, and it runs its statement once
     * for each element of the array passed in.
     */
    private final EntityDeleteOrUpdateAdapter deleteAdapter;

    /**
     * Rewrites all three columns of the row that has the element's threadId, and only
     * updateConversations uses it. Its first three indexes are bound exactly as the insert adapter
     * binds them.
     */
    private final EntityDeleteOrUpdateAdapter updateAdapter;

    /**
     * One converter instance serves the insert and update adapters and both queries, so a message
     * is encoded and decoded the same way everywhere.
     */
    private final MessageConverter messageConverter = new MessageConverter();

    /**
     * Runs no SQL; it only builds the three adapters, which live as long as the DAO and serve
     * every write. The adapters call back into this instance for assistantToString and
     * messageConverter, so each DAO instance uses its own converter.
     */
    public ConversationDao_Impl(RoomDatabase database) {
        super();
        this.database = database;
        // Room asks this object for the SQL text through createQuery and calls bind once for each
        // entity it writes.
        this.insertAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                // With OR REPLACE, a row that hits a uniqueness conflict on insert is deleted by
                // SQLite and the new row is inserted in its place. Inserting a conversation whose
                // key already exists therefore overwrites it instead of failing. The column order
                // here fixes the bind indexes 1 to 3 used below.
                return "INSERT OR REPLACE INTO `conversation_table` (`threadId`,`assistant`,`lastMessage`) VALUES (?,?,?)";
            }

            // Room passes each element as Object. The cast throws ClassCastException for anything
            // that is not a Conversation, before any index is bound.
            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                bindValues(statement, ((Conversation) entity));
            }

            // Binds the three values in the column order of the INSERT. Example: thread t1 with
            // WEB_SEARCH and message m binds t1 at 1, the text WEB_SEARCH at 2, and the
            // converter's text for m at 3.
            protected void bindValues(SQLiteStatement statement, Conversation entity) {
                // A null thread id is stored as SQL NULL rather than failing here. Whether the
                // table accepts it depends on the column's constraints.
                if (entity.getThreadId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getThreadId());
                }
                // The null check must come before `assistantToString`, because switching on a null
                // enum throws `NullPointerException`.
                if (entity.getAssistant() == null) {
                    statement.bindNull(2);
                } else {
                    // Example: HOROSCOPE_TAROT_READING is stored as the text
                    // HOROSCOPE_TAROT_READING, which stringToAssistant turns back into the same
                    // constant.
                    statement.bindText(2, assistantToString(entity.getAssistant()));
                }
                // The converter is called even for a null message. Only a null result from it
                // becomes SQL NULL.
                String _lastMessageText = messageConverter.fromMessage(entity.getLastMessage());
                // Each index is bound on both branches of its check, so every element sets all
                // three placeholders itself.
                if (_lastMessageText == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, _lastMessageText);
                }
            }
        };
        // Used only by deleteConversations. Its statement has one placeholder, so bindValues below
        // binds index 1 and reads nothing else from the entity. A thread id that matches no row is
        // passed over without error.
        this.deleteAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected String createQuery() {
                // Rows are matched by `threadId` alone, so the other fields of the passed
                // conversation do not matter. If the id is null, `= NULL` is never true in SQL, so
                // no row is deleted and no error is raised.
                return "DELETE FROM `conversation_table` WHERE `threadId` = ?";
            }

            // Same Object-to-Conversation cast as the insert adapter; a wrong element type throws
            // before anything is bound.
            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                bindValues(statement, ((Conversation) entity));
            }

            protected void bindValues(SQLiteStatement statement, Conversation entity) {
                if (entity.getThreadId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getThreadId());
                }
            }
        };
        // Used only by updateConversations. Its statement has four placeholders: three for the SET
        // list and one for the WHERE key.
        this.updateAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                bindValues(statement, ((Conversation) entity));
            }

            @Override
            protected String createQuery() {
                // The SET list rewrites `threadId` with the same value used in WHERE, so the key
                // itself never changes. To move a conversation to a new id, delete it and insert
                // it again. OR ABORT rolls back this statement if it breaks a constraint. If no
                // row has the id, nothing is updated and no error is raised.
                return "UPDATE OR ABORT `conversation_table` SET `threadId` = ?,`assistant` = ?,`lastMessage` = ? WHERE `threadId` = ?";
            }

            // Indexes 1 to 3 are bound exactly as in the insert adapter, so a row written by
            // insert and the same conversation rewritten by update hold the same text.
            protected void bindValues(SQLiteStatement statement, Conversation entity) {
                if (entity.getThreadId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getThreadId());
                }
                if (entity.getAssistant() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, assistantToString(entity.getAssistant()));
                }
                // Encoded through the same converter instance that the readers decode with.
                String _lastMessageText = messageConverter.fromMessage(entity.getLastMessage());
                if (_lastMessageText == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, _lastMessageText);
                }
                // The fourth placeholder is the WHERE key. It must be bound from the same
                // `threadId` as index 1, so the SET and WHERE values stay equal.
                if (entity.getThreadId() == null) {
                    // Example: updating thread t1 binds t1 at indexes 1 and 4, giving SET threadId
                    // = t1 and WHERE threadId = t1.
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getThreadId());
                }
            }
        };
    }

    /**
     * Maps each assistant type to the exact text stored in the `assistant` column. The text equals
     * the constant's name. Every string here must match the corresponding case in
     * `stringToAssistant`. Renaming a string makes existing rows unreadable, because the reader
     * throws on text it does not know.
     */
    private String assistantToString(Discovery.DiscoveryType _value) {
        // The stored text is the constant's name, not its position. Reordering the enum therefore
        // leaves stored rows readable, while renaming a constant does not. Example: CV_ASSISTANT
        // is written as the text CV_ASSISTANT.
        switch (_value) {
            case BRARINIX:
                return "BRARINIX";
            case AI_CAR_ASSISTANT:
                return "AI_CAR_ASSISTANT";
            case BOOK_SUMMARY:
                return "BOOK_SUMMARY";
            case SOCIAL_MEDIA_ASSISTANT:
                return "SOCIAL_MEDIA_ASSISTANT";
            case ASTROLOGER_ASSISTANT:
                return "ASTROLOGER_ASSISTANT";
            case LAWYER_ASSISTANT:
                return "LAWYER_ASSISTANT";
            case CHEF_ASSISTANT:
                return "CHEF_ASSISTANT";
            case PROMPT_ENGINEER_ASSISTANT:
                return "PROMPT_ENGINEER_ASSISTANT";
            case INSTAGRAM_CAPTIONS_ASSISTANT:
                return "INSTAGRAM_CAPTIONS_ASSISTANT";
            case FACEBOOK_POSTS_ASSISTANT:
                return "FACEBOOK_POSTS_ASSISTANT";
            case X_ASSISTANT:
                return "X_ASSISTANT";
            case LINKEDIN_POST_ASSISTANT:
                return "LINKEDIN_POST_ASSISTANT";
            case TIKTOK_CAPTIONS_ASSISTANT:
                return "TIKTOK_CAPTIONS_ASSISTANT";
            case BLOG_POSTS_ASSISTANT:
                return "BLOG_POSTS_ASSISTANT";
            case SHORTEN_TEXT_ASSISTANT:
                return "SHORTEN_TEXT_ASSISTANT";
            case REPLY_POST_ASSISTANT:
                return "REPLY_POST_ASSISTANT";
            case TRANSLATION_ASSISTANT:
                return "TRANSLATION_ASSISTANT";
            case LEARN_LANGUAGE_ASSISTANT:
                return "LEARN_LANGUAGE_ASSISTANT";
            case MATH_SOLVER_ASSISTANT:
                return "MATH_SOLVER_ASSISTANT";
            case ESSAY_WRITING_ASSISTANT:
                return "ESSAY_WRITING_ASSISTANT";
            case SHORT_SUMMARY_ASSISTANT:
                return "SHORT_SUMMARY_ASSISTANT";
            case SYNONYMS_ASSISTANT:
                return "SYNONYMS_ASSISTANT";
            case REWRITE_ASSISTANT:
                return "REWRITE_ASSISTANT";
            case TEXT_CHECK_ASSISTANT:
                return "TEXT_CHECK_ASSISTANT";
            case REPLY_IDEAS_ASSISTANT:
                return "REPLY_IDEAS_ASSISTANT";
            case DATING_ASSISTANT:
                return "DATING_ASSISTANT";
            case FLIRTING_ASSISTANT:
                return "FLIRTING_ASSISTANT";
            case ROMANCE_ASSISTANT:
                return "ROMANCE_ASSISTANT";
            case POLITE_REFUSAL_ASSISTANT:
                return "POLITE_REFUSAL_ASSISTANT";
            case THERAPY_ASSISTANT:
                return "THERAPY_ASSISTANT";
            case DECORATION_ASSISTANT:
                return "DECORATION_ASSISTANT";
            case OUTFIT_ASSISTANT:
                return "OUTFIT_ASSISTANT";
            case JOKES_ASSISTANT:
                return "JOKES_ASSISTANT";
            case STORYTELLER_ASSISTANT:
                return "STORYTELLER_ASSISTANT";
            case MOVIES_ASSISTANT:
                return "MOVIES_ASSISTANT";
            case PLAYLIST_ASSISTANT:
                return "PLAYLIST_ASSISTANT";
            case SONGWRITING_ASSISTANT:
                return "SONGWRITING_ASSISTANT";
            case POETRY_ASSISTANT:
                return "POETRY_ASSISTANT";
            case ROLEPLAY_ASSISTANT:
                return "ROLEPLAY_ASSISTANT";
            case DREAM_INTERPRETER_ASSISTANT:
                return "DREAM_INTERPRETER_ASSISTANT";
            case EMOJI_TRANSLATION_ASSISTANT:
                return "EMOJI_TRANSLATION_ASSISTANT";
            case GIFT_IDEAS_ASSISTANT:
                return "GIFT_IDEAS_ASSISTANT";
            case PLACES_TO_VISIT_ASSISTANT:
                return "PLACES_TO_VISIT_ASSISTANT";
            case VACATION_PLANNER_ASSISTANT:
                return "VACATION_PLANNER_ASSISTANT";
            case CHECKLIST_ASSISTANT:
                return "CHECKLIST_ASSISTANT";
            case HOTEL_RESERVATION_ASSISTANT:
                return "HOTEL_RESERVATION_ASSISTANT";
            case RESTAURANT_ADVISE_ASSISTANT:
                return "RESTAURANT_ADVISE_ASSISTANT";
            case TRAVEL_GUIDE_ASSISTANT:
                return "TRAVEL_GUIDE_ASSISTANT";
            case WRITE_REPLY_EMAILS_ASSISTANT:
                return "WRITE_REPLY_EMAILS_ASSISTANT";
            case AD_CREATIVES_ASSISTANT:
                return "AD_CREATIVES_ASSISTANT";
            case CV_ASSISTANT:
                return "CV_ASSISTANT";
            case INTERVIEW_TIPS_ASSISTANT:
                return "INTERVIEW_TIPS_ASSISTANT";
            case BUSINESS_IDEAS_ASSISTANT:
                return "BUSINESS_IDEAS_ASSISTANT";
            case DESIGN_IDEAS_ASSISTANT:
                return "DESIGN_IDEAS_ASSISTANT";
            case CAREER_COUNSELLOR_ASSISTANT:
                return "CAREER_COUNSELLOR_ASSISTANT";
            case VIRTUAL_DOCTOR_ASSISTANT:
                return "VIRTUAL_DOCTOR_ASSISTANT";
            case MENTAL_HEALTH_ASSISTANT:
                return "MENTAL_HEALTH_ASSISTANT";
            case YOGA_SESSIONS_ASSISTANT:
                return "YOGA_SESSIONS_ASSISTANT";
            case FITNESS_PLAN_ASSISTANT:
                return "FITNESS_PLAN_ASSISTANT";
            case SLEEP_PROBLEMS_ASSISTANT:
                return "SLEEP_PROBLEMS_ASSISTANT";
            case DIETING_ASSISTANT:
                return "DIETING_ASSISTANT";
            case CALORIE_GUIDE_ASSISTANT:
                return "CALORIE_GUIDE_ASSISTANT";
            case NAIL_ART_ASSISTANT:
                return "NAIL_ART_ASSISTANT";
            case BODY_CARE_ASSISTANT:
                return "BODY_CARE_ASSISTANT";
            case HAIR_CARE_ASSISTANT:
                return "HAIR_CARE_ASSISTANT";
            case MAKEUP_ROUTINE_ASSISTANT:
                return "MAKEUP_ROUTINE_ASSISTANT";
            case PERFUME_ASSISTANT:
                return "PERFUME_ASSISTANT";
            case MAKEUP_TIPS_ASSISTANT:
                return "MAKEUP_TIPS_ASSISTANT";
            case WRITE_CODE_ASSISTANT:
                return "WRITE_CODE_ASSISTANT";
            case CHECK_CODE_ASSISTANT:
                return "CHECK_CODE_ASSISTANT";
            case EXPLAIN_CODE_ASSISTANT:
                return "EXPLAIN_CODE_ASSISTANT";
            case WEB_ASSISTANT:
                return "WEB_ASSISTANT";
            case WEB_SEARCH:
                return "WEB_SEARCH";
            // The base HOROSCOPE constant and each HOROSCOPE_ sub-type get their own text, so a
            // row keeps exactly which one it was written with.
            case HOROSCOPE:
                return "HOROSCOPE";
            case HOROSCOPE_DAILY_HOROSCOPE:
                return "HOROSCOPE_DAILY_HOROSCOPE";
            case HOROSCOPE_TAROT_READING:
                return "HOROSCOPE_TAROT_READING";
            case HOROSCOPE_COFFEE_FORTUNE:
                return "HOROSCOPE_COFFEE_FORTUNE";
            case HOROSCOPE_BIRTH_CHART:
                return "HOROSCOPE_BIRTH_CHART";
            case HOROSCOPE_COMPATIBILITY_LOVE_MATCH:
                return "HOROSCOPE_COMPATIBILITY_LOVE_MATCH";
            case HOROSCOPE_MOON_PHASE:
                return "HOROSCOPE_MOON_PHASE";
            case HOROSCOPE_RETROGRADE_TRACKING:
                return "HOROSCOPE_RETROGRADE_TRACKING";
            case HOROSCOPE_RITUAL_MEDITATION:
                return "HOROSCOPE_RITUAL_MEDITATION";
            case HOROSCOPE_CAREER_FINANCE:
                return "HOROSCOPE_CAREER_FINANCE";
            case UX_UI_ASSISTANT:
                return "UX_UI_ASSISTANT";
            case AI_ASSISTANT:
                return "AI_ASSISTANT";
            case PHOTO_TRANSLATOR:
                return "PHOTO_TRANSLATOR";
            case AI_CAR_DIAGNOSE:
                return "AI_CAR_DIAGNOSE";
            case CODING_TUTOR:
                return "CODING_TUTOR";
            // Java does not require an enum switch to cover every constant. A constant missing
            // here still compiles, and it fails only when a conversation that uses it is written.
            case BOTANIST:
                return "BOTANIST";
        }
        // Reached only for a constant that has no case above. A new enum constant must be added
        // here and in `stringToAssistant` before it is written, or the insert or update throws.
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }

    /**
     * Reverse of `assistantToString`. Matching is exact and case-sensitive. Any stored text
     * without a case throws `IllegalArgumentException`, and that fails the whole read, including
     * the observed list. Callers skip this for SQL NULL, because a switch on a null string throws
     * `NullPointerException`.
     */
    private Discovery.DiscoveryType stringToAssistant(String value) {
        // Example: the text HOROSCOPE_MOON_PHASE returns that constant, while the same text in
        // lower case or with a trailing space falls through to the throw below.
        switch (value) {
            case "BRARINIX":
                return Discovery.DiscoveryType.BRARINIX;
            case "AI_CAR_ASSISTANT":
                return Discovery.DiscoveryType.AI_CAR_ASSISTANT;
            case "BOOK_SUMMARY":
                return Discovery.DiscoveryType.BOOK_SUMMARY;
            case "SOCIAL_MEDIA_ASSISTANT":
                return Discovery.DiscoveryType.SOCIAL_MEDIA_ASSISTANT;
            case "ASTROLOGER_ASSISTANT":
                return Discovery.DiscoveryType.ASTROLOGER_ASSISTANT;
            case "LAWYER_ASSISTANT":
                return Discovery.DiscoveryType.LAWYER_ASSISTANT;
            case "CHEF_ASSISTANT":
                return Discovery.DiscoveryType.CHEF_ASSISTANT;
            case "PROMPT_ENGINEER_ASSISTANT":
                return Discovery.DiscoveryType.PROMPT_ENGINEER_ASSISTANT;
            case "INSTAGRAM_CAPTIONS_ASSISTANT":
                return Discovery.DiscoveryType.INSTAGRAM_CAPTIONS_ASSISTANT;
            case "FACEBOOK_POSTS_ASSISTANT":
                return Discovery.DiscoveryType.FACEBOOK_POSTS_ASSISTANT;
            case "X_ASSISTANT":
                return Discovery.DiscoveryType.X_ASSISTANT;
            case "LINKEDIN_POST_ASSISTANT":
                return Discovery.DiscoveryType.LINKEDIN_POST_ASSISTANT;
            case "TIKTOK_CAPTIONS_ASSISTANT":
                return Discovery.DiscoveryType.TIKTOK_CAPTIONS_ASSISTANT;
            case "BLOG_POSTS_ASSISTANT":
                return Discovery.DiscoveryType.BLOG_POSTS_ASSISTANT;
            case "SHORTEN_TEXT_ASSISTANT":
                return Discovery.DiscoveryType.SHORTEN_TEXT_ASSISTANT;
            case "REPLY_POST_ASSISTANT":
                return Discovery.DiscoveryType.REPLY_POST_ASSISTANT;
            case "TRANSLATION_ASSISTANT":
                return Discovery.DiscoveryType.TRANSLATION_ASSISTANT;
            case "LEARN_LANGUAGE_ASSISTANT":
                return Discovery.DiscoveryType.LEARN_LANGUAGE_ASSISTANT;
            case "MATH_SOLVER_ASSISTANT":
                return Discovery.DiscoveryType.MATH_SOLVER_ASSISTANT;
            case "ESSAY_WRITING_ASSISTANT":
                return Discovery.DiscoveryType.ESSAY_WRITING_ASSISTANT;
            case "SHORT_SUMMARY_ASSISTANT":
                return Discovery.DiscoveryType.SHORT_SUMMARY_ASSISTANT;
            case "SYNONYMS_ASSISTANT":
                return Discovery.DiscoveryType.SYNONYMS_ASSISTANT;
            case "REWRITE_ASSISTANT":
                return Discovery.DiscoveryType.REWRITE_ASSISTANT;
            case "TEXT_CHECK_ASSISTANT":
                return Discovery.DiscoveryType.TEXT_CHECK_ASSISTANT;
            case "REPLY_IDEAS_ASSISTANT":
                return Discovery.DiscoveryType.REPLY_IDEAS_ASSISTANT;
            case "DATING_ASSISTANT":
                return Discovery.DiscoveryType.DATING_ASSISTANT;
            case "FLIRTING_ASSISTANT":
                return Discovery.DiscoveryType.FLIRTING_ASSISTANT;
            case "ROMANCE_ASSISTANT":
                return Discovery.DiscoveryType.ROMANCE_ASSISTANT;
            case "POLITE_REFUSAL_ASSISTANT":
                return Discovery.DiscoveryType.POLITE_REFUSAL_ASSISTANT;
            case "THERAPY_ASSISTANT":
                return Discovery.DiscoveryType.THERAPY_ASSISTANT;
            case "DECORATION_ASSISTANT":
                return Discovery.DiscoveryType.DECORATION_ASSISTANT;
            case "OUTFIT_ASSISTANT":
                return Discovery.DiscoveryType.OUTFIT_ASSISTANT;
            case "JOKES_ASSISTANT":
                return Discovery.DiscoveryType.JOKES_ASSISTANT;
            case "STORYTELLER_ASSISTANT":
                return Discovery.DiscoveryType.STORYTELLER_ASSISTANT;
            case "MOVIES_ASSISTANT":
                return Discovery.DiscoveryType.MOVIES_ASSISTANT;
            case "PLAYLIST_ASSISTANT":
                return Discovery.DiscoveryType.PLAYLIST_ASSISTANT;
            case "SONGWRITING_ASSISTANT":
                return Discovery.DiscoveryType.SONGWRITING_ASSISTANT;
            case "POETRY_ASSISTANT":
                return Discovery.DiscoveryType.POETRY_ASSISTANT;
            case "ROLEPLAY_ASSISTANT":
                return Discovery.DiscoveryType.ROLEPLAY_ASSISTANT;
            case "DREAM_INTERPRETER_ASSISTANT":
                return Discovery.DiscoveryType.DREAM_INTERPRETER_ASSISTANT;
            case "EMOJI_TRANSLATION_ASSISTANT":
                return Discovery.DiscoveryType.EMOJI_TRANSLATION_ASSISTANT;
            case "GIFT_IDEAS_ASSISTANT":
                return Discovery.DiscoveryType.GIFT_IDEAS_ASSISTANT;
            case "PLACES_TO_VISIT_ASSISTANT":
                return Discovery.DiscoveryType.PLACES_TO_VISIT_ASSISTANT;
            case "VACATION_PLANNER_ASSISTANT":
                return Discovery.DiscoveryType.VACATION_PLANNER_ASSISTANT;
            case "CHECKLIST_ASSISTANT":
                return Discovery.DiscoveryType.CHECKLIST_ASSISTANT;
            case "HOTEL_RESERVATION_ASSISTANT":
                return Discovery.DiscoveryType.HOTEL_RESERVATION_ASSISTANT;
            case "RESTAURANT_ADVISE_ASSISTANT":
                return Discovery.DiscoveryType.RESTAURANT_ADVISE_ASSISTANT;
            case "TRAVEL_GUIDE_ASSISTANT":
                return Discovery.DiscoveryType.TRAVEL_GUIDE_ASSISTANT;
            case "WRITE_REPLY_EMAILS_ASSISTANT":
                return Discovery.DiscoveryType.WRITE_REPLY_EMAILS_ASSISTANT;
            case "AD_CREATIVES_ASSISTANT":
                return Discovery.DiscoveryType.AD_CREATIVES_ASSISTANT;
            case "CV_ASSISTANT":
                return Discovery.DiscoveryType.CV_ASSISTANT;
            case "INTERVIEW_TIPS_ASSISTANT":
                return Discovery.DiscoveryType.INTERVIEW_TIPS_ASSISTANT;
            case "BUSINESS_IDEAS_ASSISTANT":
                return Discovery.DiscoveryType.BUSINESS_IDEAS_ASSISTANT;
            case "DESIGN_IDEAS_ASSISTANT":
                return Discovery.DiscoveryType.DESIGN_IDEAS_ASSISTANT;
            case "CAREER_COUNSELLOR_ASSISTANT":
                return Discovery.DiscoveryType.CAREER_COUNSELLOR_ASSISTANT;
            case "VIRTUAL_DOCTOR_ASSISTANT":
                return Discovery.DiscoveryType.VIRTUAL_DOCTOR_ASSISTANT;
            case "MENTAL_HEALTH_ASSISTANT":
                return Discovery.DiscoveryType.MENTAL_HEALTH_ASSISTANT;
            case "YOGA_SESSIONS_ASSISTANT":
                return Discovery.DiscoveryType.YOGA_SESSIONS_ASSISTANT;
            case "FITNESS_PLAN_ASSISTANT":
                return Discovery.DiscoveryType.FITNESS_PLAN_ASSISTANT;
            case "SLEEP_PROBLEMS_ASSISTANT":
                return Discovery.DiscoveryType.SLEEP_PROBLEMS_ASSISTANT;
            case "DIETING_ASSISTANT":
                return Discovery.DiscoveryType.DIETING_ASSISTANT;
            case "CALORIE_GUIDE_ASSISTANT":
                return Discovery.DiscoveryType.CALORIE_GUIDE_ASSISTANT;
            case "NAIL_ART_ASSISTANT":
                return Discovery.DiscoveryType.NAIL_ART_ASSISTANT;
            case "BODY_CARE_ASSISTANT":
                return Discovery.DiscoveryType.BODY_CARE_ASSISTANT;
            case "HAIR_CARE_ASSISTANT":
                return Discovery.DiscoveryType.HAIR_CARE_ASSISTANT;
            case "MAKEUP_ROUTINE_ASSISTANT":
                return Discovery.DiscoveryType.MAKEUP_ROUTINE_ASSISTANT;
            case "PERFUME_ASSISTANT":
                return Discovery.DiscoveryType.PERFUME_ASSISTANT;
            case "MAKEUP_TIPS_ASSISTANT":
                return Discovery.DiscoveryType.MAKEUP_TIPS_ASSISTANT;
            case "WRITE_CODE_ASSISTANT":
                return Discovery.DiscoveryType.WRITE_CODE_ASSISTANT;
            case "CHECK_CODE_ASSISTANT":
                return Discovery.DiscoveryType.CHECK_CODE_ASSISTANT;
            case "EXPLAIN_CODE_ASSISTANT":
                return Discovery.DiscoveryType.EXPLAIN_CODE_ASSISTANT;
            case "WEB_ASSISTANT":
                return Discovery.DiscoveryType.WEB_ASSISTANT;
            case "WEB_SEARCH":
                return Discovery.DiscoveryType.WEB_SEARCH;
            // Matches only the exact text HOROSCOPE. Longer texts that start with it, such as
            // HOROSCOPE_BIRTH_CHART, reach their own cases below.
            case "HOROSCOPE":
                return Discovery.DiscoveryType.HOROSCOPE;
            case "HOROSCOPE_DAILY_HOROSCOPE":
                return Discovery.DiscoveryType.HOROSCOPE_DAILY_HOROSCOPE;
            case "HOROSCOPE_TAROT_READING":
                return Discovery.DiscoveryType.HOROSCOPE_TAROT_READING;
            case "HOROSCOPE_COFFEE_FORTUNE":
                return Discovery.DiscoveryType.HOROSCOPE_COFFEE_FORTUNE;
            case "HOROSCOPE_BIRTH_CHART":
                return Discovery.DiscoveryType.HOROSCOPE_BIRTH_CHART;
            case "HOROSCOPE_COMPATIBILITY_LOVE_MATCH":
                return Discovery.DiscoveryType.HOROSCOPE_COMPATIBILITY_LOVE_MATCH;
            case "HOROSCOPE_MOON_PHASE":
                return Discovery.DiscoveryType.HOROSCOPE_MOON_PHASE;
            case "HOROSCOPE_RETROGRADE_TRACKING":
                return Discovery.DiscoveryType.HOROSCOPE_RETROGRADE_TRACKING;
            case "HOROSCOPE_RITUAL_MEDITATION":
                return Discovery.DiscoveryType.HOROSCOPE_RITUAL_MEDITATION;
            case "HOROSCOPE_CAREER_FINANCE":
                return Discovery.DiscoveryType.HOROSCOPE_CAREER_FINANCE;
            case "UX_UI_ASSISTANT":
                return Discovery.DiscoveryType.UX_UI_ASSISTANT;
            // AI_ASSISTANT and AI_CAR_ASSISTANT are different texts, because a case matches the
            // whole value and never a prefix.
            case "AI_ASSISTANT":
                return Discovery.DiscoveryType.AI_ASSISTANT;
            case "PHOTO_TRANSLATOR":
                return Discovery.DiscoveryType.PHOTO_TRANSLATOR;
            case "AI_CAR_DIAGNOSE":
                return Discovery.DiscoveryType.AI_CAR_DIAGNOSE;
            case "CODING_TUTOR":
                return Discovery.DiscoveryType.CODING_TUTOR;
            // Last case. Both switches list one case per constant in the same order, so a missing
            // pair shows up when the two lists are compared side by side.
            case "BOTANIST":
                return Discovery.DiscoveryType.BOTANIST;
        }
        // The message carries the stored text, so the exception shows which value could not be
        // read.
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }

    /**
     * This DAO needs no type converters. Returns the shared immutable empty list, so adding to it
     * throws `UnsupportedOperationException`.
     */
    public static List getRequiredConverters() {
        // Static and takes no arguments. It returns the same shared empty list object on every
        // call.
        return Collections.emptyList();
    }

    /**
     * Returns null only so the call can be the value of the lambda given to
     * `DBUtil.performBlocking`. The public callers ignore the result. Each element is deleted by
     * its own `threadId`.
     */
    private Object deleteConversations(Conversation[] conversations, SQLiteConnection sqlConnection) {
        // The statement runs once for each element, in array order. An empty array runs it zero
        // times and changes nothing.
        deleteAdapter.handleMultiple(sqlConnection, conversations);
        return null;
    }

    /**
     * Same null-returning shape as `deleteConversations`. Because of INSERT OR REPLACE, an element
     * whose key already exists replaces the stored row.
     */
    private Object insertConversations(Conversation[] conversations, SQLiteConnection sqlConnection) {
        // Elements are written in array order. If two share a thread id, the later one is what
        // remains, because OR REPLACE lets it overwrite the earlier one.
        insertAdapter.insert(sqlConnection, conversations);
        return null;
    }

    /**
     * Same null-returning shape as `deleteConversations`. Each element updates only the row that
     * has its own `threadId`.
     */
    private Object updateConversations(Conversation[] conversations, SQLiteConnection sqlConnection) {
        // If one element breaks a constraint, OR ABORT raises an exception from here, and the
        // elements after it in the array are not reached.
        updateAdapter.handleMultiple(sqlConnection, conversations);
        return null;
    }

    /**
     * Returns the conversation stored under `value`, or null when no row matches. A null `value`
     * also gives null, since `threadId = NULL` matches nothing. Only the first row is read. The
     * statement is closed in `finally`, even when decoding an unknown assistant throws.
     */
    private Conversation findConversation(String value, SQLiteConnection sqlConnection) {
        // _result is declared outside the try so that it is still in scope for the return after
        // the finally block.
        Conversation _result;
        String _tmpAssistant;
        Discovery.DiscoveryType _tmpAssistantType;
        String _tmpLastMessage;
        Message _lastMessage;
        final String _sql = "SELECT * FROM conversation_table WHERE threadId = ?";
        final SQLiteStatement _stmt = sqlConnection.prepare(_sql);
        try {
            // SQL parameters are numbered from 1.
            int _argIndex = 1;
            if (value == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, value);
            }
            // Columns are looked up by name because `SELECT *` returns them in table order, which
            // this code does not control.
            final int _cursorIndexOfThreadId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "threadId");
            final int _cursorIndexOfAssistant = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "assistant");
            final int _cursorIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
            // Stays null unless `step()` yields a row.
            _result = null;
            if (_stmt.step()) {
                String _tmpThreadId;
                // isNull is checked first, so a NULL thread id becomes Java null.
                if (!_stmt.isNull(_cursorIndexOfThreadId)) {
                    _tmpThreadId = _stmt.getText(_cursorIndexOfThreadId);
                } else {
                    _tmpThreadId = null;
                }
                // Example: the stored text CV_ASSISTANT gives CV_ASSISTANT, and a stored NULL
                // gives a conversation whose assistant is null.
                if (!_stmt.isNull(_cursorIndexOfAssistant)) {
                    _tmpAssistant = _stmt.getText(_cursorIndexOfAssistant);
                    _tmpAssistantType = stringToAssistant(_tmpAssistant);
                } else {
                    _tmpAssistantType = null;
                }
                if (!_stmt.isNull(_cursorIndexOfLastMessage)) {
                    _tmpLastMessage = _stmt.getText(_cursorIndexOfLastMessage);
                } else {
                    _tmpLastMessage = null;
                }
                // A NULL column reaches the converter as null. What it returns for null decides
                // the conversation's last message.
                _lastMessage = messageConverter.toMessage(_tmpLastMessage);
                // Arguments follow the Conversation constructor's order: thread id, assistant
                // type, decoded message.
                _result = new Conversation(_tmpThreadId, _tmpAssistantType, _lastMessage);
            }
        } finally {
            // Only the statement is closed. The connection was passed in and stays open.
            _stmt.close();
        }
        // Reached only when nothing threw. An exception from decoding propagates to the caller of
        // getConversation instead.
        return _result;
    }

    /**
     * Reads every row into a new list, in the order SQLite returns them. An empty table gives an
     * empty mutable list, not null. One row with an unknown assistant text fails the whole call.
     */
    private List getAllConversations(SQLiteConnection sqlConnection) {
        // Raw List: the elements are Conversation objects, but the compiler does not check that.
        List _result;
        String _tmpAssistant;
        Discovery.DiscoveryType _tmpAssistantType;
        String _tmpLastMessage;
        Message _lastMessage;
        final String _sql = "SELECT * FROM conversation_table";
        // The query has no placeholders, so nothing is bound before the rows are read.
        final SQLiteStatement _stmt = sqlConnection.prepare(_sql);
        try {
            // Looked up once before the loop and reused for every row.
            final int _cursorIndexOfThreadId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "threadId");
            final int _cursorIndexOfAssistant = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "assistant");
            final int _cursorIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
            // Each run of this method, including each rerun by the invalidation tracker, builds a
            // new list.
            _result = new ArrayList();
            // Each step() moves to the next row and returns false after the last one, which ends
            // the loop.
            while (_stmt.step()) {
                String _tmpThreadId;
                if (!_stmt.isNull(_cursorIndexOfThreadId)) {
                    _tmpThreadId = _stmt.getText(_cursorIndexOfThreadId);
                } else {
                    _tmpThreadId = null;
                }
                if (!_stmt.isNull(_cursorIndexOfAssistant)) {
                    _tmpAssistant = _stmt.getText(_cursorIndexOfAssistant);
                    // An unknown text throws here in the middle of the loop, and the rows already
                    // added are lost with the list.
                    _tmpAssistantType = stringToAssistant(_tmpAssistant);
                } else {
                    _tmpAssistantType = null;
                }
                if (!_stmt.isNull(_cursorIndexOfLastMessage)) {
                    _tmpLastMessage = _stmt.getText(_cursorIndexOfLastMessage);
                } else {
                    _tmpLastMessage = null;
                }
                // Same decoding as findConversation, so a row reads back the same by either path.
                _lastMessage = messageConverter.toMessage(_tmpLastMessage);
                // One Conversation per row, built with the same argument order as in
                // findConversation.
                _result.add(new Conversation(_tmpThreadId, _tmpAssistantType, _lastMessage));
            }
        } finally {
            // Closed even when a row fails to decode, before the exception leaves this method.
            _stmt.close();
        }
        return _result;
    }

    /**
     * Not declared by ConversationDao; deleteEntities reaches it after its cast. Example:
     * delete(a, b) removes the rows whose thread ids equal those of a and b, and an id with no row
     * is skipped.
     */
    public void delete(Conversation... array) {
        // Write methods pass `(false, true)` to `performBlocking`, and the read passes `(true,
        // false)`. A new method of the same kind should use the same pair. Each array element is
        // deleted by its `threadId`.
        DBUtil.performBlocking(this.database, false, true,
                connection -> deleteConversations(array, connection));
    }

    /**
     * Also not declared by ConversationDao; updateEntities forwards here. Called with no
     * arguments, it runs the write with an empty array and changes nothing.
     */
    public void update(Conversation... array) {
        // Uses the same flags as the other writes. Elements whose `threadId` has no stored row are
        // left out silently.
        DBUtil.performBlocking(this.database, false, true,
                connection -> updateConversations(array, connection));
    }

    /**
     * The lambda calls insertConversations with two arguments, so it resolves to the private
     * helper and not back to this one-argument method.
     */
    @Override
    public void insertConversations(Conversation... array) {
        // Uses the same flags as the other writes. An element whose key already exists overwrites
        // the stored row.
        DBUtil.performBlocking(this.database, false, true,
                connection -> insertConversations(array, connection));
    }

    /**
     * Blocks the calling thread until the SELECT finishes, since performBlocking returns the
     * lambda's result directly.
     */
    @Override
    public Conversation getConversation(String value) {
        // Uses the read flags. Returns null when no conversation has the id.
        return DBUtil.performBlocking(this.database, true, false,
                connection -> findConversation(value, connection));
    }

    /**
     * The list delivered is built by getAllConversations, so it is empty rather than null when the
     * table has no rows. Each emission is a new list, so an observer may keep the previous one
     * without it changing.
     */
    @Override
    public LiveData observeConversations() {
        // Reruns `getAllConversations` whenever the invalidation tracker reports
        // `conversation_table` as changed. The table array must list every table the query reads,
        // or changes to a missing table will not refresh observers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"conversation_table"}, false,
                connection -> getAllConversations(connection));
    }

    // Untyped entry points of the DAO interface; they forward to the typed methods above.
    @Override
    public void updateEntities(Object[] items) {
        // The cast succeeds only if the array's runtime type is `Conversation[]` or a subtype. An
        // `Object[]` holding only conversations still throws `ClassCastException`.
        update((Conversation[]) items);
    }

    /**
     * A failed cast throws before delete is called, so no statement is prepared and no row
     * changes.
     */
    @Override
    public void deleteEntities(Object[] items) {
        // Same cast rule as `updateEntities`. The array must be created as `Conversation[]`, not
        // merely filled with conversations.
        delete((Conversation[]) items);
    }
}
