/*
 * Defines the Room schema migrations from version 2 up to 13. Each step is an anonymous Migration
 * that runs raw SQL on the open database when Room upgrades across that version gap. Room applies
 * the steps in order, so a version-5 database passes through 5→6, then 6→7, and so on. The objects
 * are private and are reached only through the matching getter functions at the bottom.
 */
package app.conversation.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing rows read NULL here. The 4→5 step rebuilds user_table without this column,
            // so its values do not survive past version 5.
            database.execSQL("ALTER TABLE user_table ADD COLUMN firebaseAuthToken TEXT DEFAULT NULL")
        }
    }

    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE user_table ADD COLUMN phoneNumber TEXT DEFAULT NULL")
        }
    }

    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The table is rebuilt rather than altered in four steps: create a copy with the
            // wanted columns, copy the rows, drop the old table, then rename the copy.
            // firebaseAuthToken is not in the new column list, which is how it gets removed.
            database.execSQL("""
            CREATE TABLE IF NOT EXISTS user_table_new (
                id INTEGER PRIMARY KEY NOT NULL,
                credit INTEGER NOT NULL,
                deviceId TEXT,
                profileImage TEXT,
                name TEXT,
                huggingSettings TEXT NOT NULL,
                fcmToken TEXT,
                phoneNumber TEXT
            )
        """.trimIndent())

            // Columns are named on both sides, so values land by name, and any old column left out
            // of the list is discarded.
            database.execSQL("""
            INSERT INTO user_table_new (id, credit, deviceId, profileImage, name, huggingSettings, fcmToken, phoneNumber)
            SELECT id, credit, deviceId, profileImage, name, huggingSettings, fcmToken, phoneNumber FROM user_table
        """.trimIndent())

            // The drop has to come before the rename, because user_table_new cannot take the name
            // user_table while that table still exists.
            database.execSQL("DROP TABLE user_table")
            database.execSQL("ALTER TABLE user_table_new RENAME TO user_table")
        }
    }

    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite needs a non-null default when a NOT NULL column is added. Every existing user
            // gets this JSON, with srcLngCode en and targetLngCode es.
            database.execSQL("ALTER TABLE user_table ADD COLUMN voiceTranslateSettings TEXT NOT NULL DEFAULT '{\"srcLngCode\":\"en\",\"targetLngCode\":\"es\"}'")

            // Any earlier emoji_sounds table is discarded along with its rows, so the following
            // CREATE without IF NOT EXISTS cannot clash.
            database.execSQL("DROP TABLE IF EXISTS emoji_sounds")
            database.execSQL(
                """
    CREATE TABLE emoji_sounds (
        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
        category TEXT NOT NULL,
        title TEXT NOT NULL,
        isFavorite INTEGER NOT NULL
    )
"""
            )
        }
    }

    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The new table is keyed on emojiUnicode. No rows are copied from the old
            // emoji_sounds, so after the drop and rename the table starts empty.
            database.execSQL("""
            CREATE TABLE emoji_sounds_new (
                emojiUnicode TEXT NOT NULL PRIMARY KEY,
                keyWords TEXT NOT NULL,
                downloadPath TEXT,
                isFavorite INTEGER NOT NULL DEFAULT 0
            )
        """)
            database.execSQL("DROP TABLE emoji_sounds")
            database.execSQL("ALTER TABLE emoji_sounds_new RENAME TO emoji_sounds")
        }
    }

    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing messages get 'GPT_4_1_NANO', an AiModel name, which keeps the NOT NULL rule.
            // webSearchAnnotations stays NULL for them.
            database.execSQL("ALTER TABLE message_table ADD COLUMN llmModel TEXT NOT NULL DEFAULT 'GPT_4_1_NANO'")

            database.execSQL("ALTER TABLE message_table ADD COLUMN webSearchAnnotations TEXT")
        }
    }

    private val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rows whose JSON already has a credit field are left as they are. Otherwise
            // the credit field is added before the closing brace, for example
            // {"srcLngCode":"en","targetLngCode":"es"} becomes
            // {"srcLngCode":"en","targetLngCode":"es","credit":3}. REPLACE rewrites every '}', so
            // only a flat object gets exactly one credit field.
            database.execSQL("""
            UPDATE user_table 
            SET voiceTranslateSettings = 
                CASE 
                    WHEN voiceTranslateSettings LIKE '%"credit"%' THEN voiceTranslateSettings
                    ELSE REPLACE(voiceTranslateSettings, '}', ',"credit":3}')
                END
        """.trimIndent())
        }
    }

    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS turns this into a no-op when the table is already there. New rows
            // default to state PROGRESS and lastModifiedTime 0.
            database.execSQL("""
            CREATE TABLE IF NOT EXISTS `tattoo_history` (
                `id` TEXT NOT NULL,
                `style` TEXT NOT NULL,
                `tattooResponse` TEXT,
                `state` TEXT NOT NULL DEFAULT 'PROGRESS',
                `lastModifiedTime` INTEGER NOT NULL DEFAULT 0,
                `imageSrc` TEXT,
                `imageTattoo` TEXT,
                PRIMARY KEY(`id`)
            )
        """)
        }
    }

    private val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
           // Existing users get zeroed usage counters as the required NOT NULL default.
           database.execSQL("ALTER TABLE user_table ADD COLUMN tattooSettings TEXT NOT NULL DEFAULT '{\"usageCount\":0,\"lastUsageTime\":0}'")
        }
    }

    private val MIGRATION_11_12 = object : Migration(11, 12) {
        // Runs no SQL, so only the database version number moves to 12.
        override fun migrate(database: SupportSQLiteDatabase) {
        }
    }

    private val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Follows the tattoo_history layout, and also requires creationType and prompt.
            database.execSQL("""
            CREATE TABLE IF NOT EXISTS `image_history_table` (
                `id` TEXT NOT NULL,
                `style` TEXT NOT NULL,
                `creationType` TEXT NOT NULL,
                `prompt` TEXT NOT NULL,
                `imageCreationResponse` TEXT,
                `state` TEXT NOT NULL DEFAULT 'PROGRESS',
                `lastModifiedTime` INTEGER NOT NULL DEFAULT 0,
                `imageSrc` TEXT,
                `imageCreation` TEXT,
                PRIMARY KEY(`id`)
            )
        """.trimIndent())
        }
    }

    /**
     * Each getter returns the same single instance on every call. There is one step per version
     * from 2 to 13, so once all of them are registered Room can walk any of those versions up to
     * 13.
     */
    fun getMigration2To3(): Migration = MIGRATION_2_3
    fun getMigration3To4(): Migration = MIGRATION_3_4
    fun getMigration4To5(): Migration = MIGRATION_4_5
    fun getMigration5To6(): Migration = MIGRATION_5_6
    fun getMigration6To7(): Migration = MIGRATION_6_7
    fun getMigration7To8(): Migration = MIGRATION_7_8
    fun getMigration8To9(): Migration = MIGRATION_8_9
    fun getMigration9To10(): Migration = MIGRATION_9_10
    fun getMigration10To11(): Migration = MIGRATION_10_11
    fun getMigration11To12(): Migration = MIGRATION_11_12
    fun getMigration12To13(): Migration = MIGRATION_12_13
}
