/*
 * Builds a Room database with schema version 13 over six tables, and hands out one lazily created
 * DAO object per getter. Room drives the anonymous RoomOpenDelegate: createAllTables builds a new
 * database, onPreMigrate and onPostMigrate surround migrations, onValidateSchema compares the live
 * tables with the expected columns, and onOpen starts invalidation tracking. clearAllTables and
 * createInvalidationTracker name the same six tables as the CREATE statements.
 * getRequiredTypeConverters pairs each DAO interface with the converters declared by the class its
 * getter constructs. No auto-migrations or migration specs are supplied.
 */
package com.bridavio.db;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import androidx.room.InvalidationTracker;

import com.bridavio.db.db_helpers.EmojiSoundDao_Impl;

import app.conversation.dao.ConfigDao;
import app.conversation.dao.ConversationDao;
import app.conversation.dao.ConversationDao_Impl;
import app.conversation.dao.EmojiSoundsDao;
import app.conversation.dao.EmojiSoundsDaoImpl;
import app.conversation.dao.HuggingHistoryDao;
import app.conversation.dao.MessageDao;
import app.conversation.dao.MessageDao_Impl;
import app.conversation.dao.UserDao;
import app.conversation.dao.UserDaoImpl;

import helpers.EmojiSoundDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDatabase_Impl extends MessageDatabase {
  // Each DAO field starts null and its getter sets it once. volatile makes that write visible to
  // threads that read the field outside the lock.
  private volatile MessageDao _messageDao;

  private volatile ConversationDao _conversationDao;

  private volatile UserDao _userDao;

  private volatile ConfigDao _huggingHistoryDao;

  private volatile EmojiSoundsDao _imageHistoryDao;

  private volatile EmojiSoundDao _emojiSoundDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Room checks the opened database against the version 13 and the two hash strings. The first
    // hash is the same string that createAllTables writes into room_master_table.
    return new RoomOpenDelegate(13, 
        "a952354b21f2f046bf288508e26d5f1f", "5e6628ff2bae4b82ee93b0962948033e") {
      // Creates every table and stores the schema identity hash.
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // IF NOT EXISTS leaves an existing table untouched even when its columns differ. An older
        // layout therefore survives this method, and only the check in onValidateSchema() can catch it.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `emoji_sounds` (`emojiUnicode` TEXT NOT NULL, `keyWords` TEXT NOT NULL, `downloadPath` TEXT, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`emojiUnicode`))");
        // msgId is declared INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert
        // leaves it null. It is the only key declared with AUTOINCREMENT, and the other five
        // tables use a text key or a given integer id.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `message_table` (`content` TEXT NOT NULL, `type` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `threadId` TEXT, `date` INTEGER NOT NULL, `images` TEXT NOT NULL, `llmModel` TEXT NOT NULL, `webSearchAnnotations` TEXT, `msgId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `conversation_table` (`threadId` TEXT NOT NULL, `assistant` TEXT, `lastMessage` TEXT NOT NULL, PRIMARY KEY(`threadId`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `user_table` (`credit` INTEGER NOT NULL, `deviceId` TEXT, `profileImage` TEXT, `name` TEXT, `huggingSettings` TEXT NOT NULL, `fcmToken` TEXT, `phoneNumber` TEXT, `voiceTranslateSettings` TEXT NOT NULL, `tattooSettings` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `hugging_history` (`inputKey` TEXT NOT NULL, `taskId` TEXT, `state` TEXT NOT NULL, `resultVideoPath` TEXT, `combinedImagePath` TEXT, `lastModifiedTime` INTEGER NOT NULL, PRIMARY KEY(`inputKey`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `image_history_table` (`id` TEXT NOT NULL, `style` TEXT NOT NULL, `creationType` TEXT NOT NULL, `prompt` TEXT NOT NULL, `imageCreationResponse` TEXT, `state` TEXT NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `imageSrc` TEXT, `imageCreation` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay equal to the first string passed to RoomOpenDelegate, or the stored
        // identity and the expected identity no longer match.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a952354b21f2f046bf288508e26d5f1f')");
      }

      // Drops every table.
      @Override
      public void dropAllTables(final SQLiteConnection db) {
        // room_master_table is not dropped here. If createAllTables() runs afterwards, its CREATE IF NOT EXISTS
        // keeps that table as is, and INSERT OR REPLACE rewrites its hash row.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `emoji_sounds`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `message_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `conversation_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `user_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `hugging_history`");
        // This list matches createAllTables table for table, so a table added there and not here
        // would survive a drop followed by a re-create.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `image_history_table`");
      }

      // No extra work on creation, since the tables and the hash row come from createAllTables.
      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        // Runs on every open and sets up, on this connection, the tracker that
        // createInvalidationTracker builds over the six tables.
        MessageDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        // Clears full-text-search sync triggers before a migration runs, even though none of the
        // tables created above is declared as FTS.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table found in the database with the schema the entities expect.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
        // Each map is sized to its table's column count: 4, 9, 3, 10, 6 and 9, in the order the
        // tables are checked.
        final HashMap<String, TableInfo.Column> _columnsEmojiSounds = new HashMap<String, TableInfo.Column>(4);
        // Each entry restates the CREATE statement in createAllTables(). The boolean follows NOT NULL, and the
        // fourth argument is 1 only for the PRIMARY KEY column. Any column change in createAllTables() must be
        // mirrored here in the same way.
        _columnsEmojiSounds.put("emojiUnicode", new TableInfo.Column("emojiUnicode", "TEXT", true, 1, null, 1));
        _columnsEmojiSounds.put("keyWords", new TableInfo.Column("keyWords", "TEXT", true, 0, null, 1));
        _columnsEmojiSounds.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", false, 0, null, 1));
        _columnsEmojiSounds.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        // The sets are empty because the CREATE statements declare no foreign keys or indices, so
        // an existing table must have none either for equals to succeed.
        final HashSet _foreignKeysEmojiSounds = new HashSet(0);
        final HashSet _indicesEmojiSounds = new HashSet(0);
        final TableInfo _infoEmojiSounds = new TableInfo("emoji_sounds", _columnsEmojiSounds, _foreignKeysEmojiSounds, _indicesEmojiSounds);
        // TableInfo.read describes the table as it exists on the connection, and equals compares
        // that description with the expected one as a whole.
        final TableInfo _existingEmojiSounds = TableInfo.read(db, "emoji_sounds");
        if (!_infoEmojiSounds.equals(_existingEmojiSounds)) {
          // Returns at the first table that differs, so later tables are not checked, and the
          // message shows the expected and found layouts for this table only.
          return new RoomOpenDelegate.ValidationResult(false, "emoji_sounds(com.bridavio.db.model.EmojiSounds).\n"
                  + " Expected:\n" + _infoEmojiSounds + "\n"
                  + " Found:\n" + _existingEmojiSounds);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageTable = new HashMap<String, TableInfo.Column>(9);
        _columnsMessageTable.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsMessageTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsMessageTable.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, 1));
        _columnsMessageTable.put("threadId", new TableInfo.Column("threadId", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsMessageTable.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
        _columnsMessageTable.put("llmModel", new TableInfo.Column("llmModel", "TEXT", true, 0, null, 1));
        _columnsMessageTable.put("webSearchAnnotations", new TableInfo.Column("webSearchAnnotations", "TEXT", false, 0, null, 1));
        // msgId is the only primary key column of message_table, so its key position is 1, like
        // the other single-column keys checked here.
        _columnsMessageTable.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysMessageTable = new HashSet(0);
        final HashSet _indicesMessageTable = new HashSet(0);
        final TableInfo _infoMessageTable = new TableInfo("message_table", _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable);
        final TableInfo _existingMessageTable = TableInfo.read(db, "message_table");
        if (!_infoMessageTable.equals(_existingMessageTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "message_table(com.bridavio.db.model.Message).\n"
                  + " Expected:\n" + _infoMessageTable + "\n"
                  + " Found:\n" + _existingMessageTable);
        }
        final HashMap<String, TableInfo.Column> _columnsConversationTable = new HashMap<String, TableInfo.Column>(3);
        _columnsConversationTable.put("threadId", new TableInfo.Column("threadId", "TEXT", true, 1, null, 1));
        _columnsConversationTable.put("assistant", new TableInfo.Column("assistant", "TEXT", false, 0, null, 1));
        _columnsConversationTable.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysConversationTable = new HashSet(0);
        final HashSet _indicesConversationTable = new HashSet(0);
        final TableInfo _infoConversationTable = new TableInfo("conversation_table", _columnsConversationTable, _foreignKeysConversationTable, _indicesConversationTable);
        final TableInfo _existingConversationTable = TableInfo.read(db, "conversation_table");
        if (!_infoConversationTable.equals(_existingConversationTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "conversation_table(com.bridavio.db.model.Conversation).\n"
                  + " Expected:\n" + _infoConversationTable + "\n"
                  + " Found:\n" + _existingConversationTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<String, TableInfo.Column>(10);
        _columnsUserTable.put("credit", new TableInfo.Column("credit", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("profileImage", new TableInfo.Column("profileImage", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("huggingSettings", new TableInfo.Column("huggingSettings", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("fcmToken", new TableInfo.Column("fcmToken", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("voiceTranslateSettings", new TableInfo.Column("voiceTranslateSettings", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("tattooSettings", new TableInfo.Column("tattooSettings", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysUserTable = new HashSet(0);
        final HashSet _indicesUserTable = new HashSet(0);
        final TableInfo _infoUserTable = new TableInfo("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final TableInfo _existingUserTable = TableInfo.read(db, "user_table");
        if (!_infoUserTable.equals(_existingUserTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "user_table(com.bridavio.db.model.User).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        final HashMap<String, TableInfo.Column> _columnsHuggingHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsHuggingHistory.put("inputKey", new TableInfo.Column("inputKey", "TEXT", true, 1, null, 1));
        _columnsHuggingHistory.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, 1));
        _columnsHuggingHistory.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsHuggingHistory.put("resultVideoPath", new TableInfo.Column("resultVideoPath", "TEXT", false, 0, null, 1));
        _columnsHuggingHistory.put("combinedImagePath", new TableInfo.Column("combinedImagePath", "TEXT", false, 0, null, 1));
        _columnsHuggingHistory.put("lastModifiedTime", new TableInfo.Column("lastModifiedTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHuggingHistory = new HashSet(0);
        final HashSet _indicesHuggingHistory = new HashSet(0);
        final TableInfo _infoHuggingHistory = new TableInfo("hugging_history", _columnsHuggingHistory, _foreignKeysHuggingHistory, _indicesHuggingHistory);
        final TableInfo _existingHuggingHistory = TableInfo.read(db, "hugging_history");
        if (!_infoHuggingHistory.equals(_existingHuggingHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "hugging_history(com.bridavio.db.model.HuggingHistory).\n"
                  + " Expected:\n" + _infoHuggingHistory + "\n"
                  + " Found:\n" + _existingHuggingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsImageHistoryTable = new HashMap<String, TableInfo.Column>(9);
        _columnsImageHistoryTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsImageHistoryTable.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, 1));
        _columnsImageHistoryTable.put("creationType", new TableInfo.Column("creationType", "TEXT", true, 0, null, 1));
        _columnsImageHistoryTable.put("prompt", new TableInfo.Column("prompt", "TEXT", true, 0, null, 1));
        _columnsImageHistoryTable.put("imageCreationResponse", new TableInfo.Column("imageCreationResponse", "TEXT", false, 0, null, 1));
        _columnsImageHistoryTable.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsImageHistoryTable.put("lastModifiedTime", new TableInfo.Column("lastModifiedTime", "INTEGER", true, 0, null, 1));
        _columnsImageHistoryTable.put("imageSrc", new TableInfo.Column("imageSrc", "TEXT", false, 0, null, 1));
        _columnsImageHistoryTable.put("imageCreation", new TableInfo.Column("imageCreation", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysImageHistoryTable = new HashSet(0);
        final HashSet _indicesImageHistoryTable = new HashSet(0);
        final TableInfo _infoImageHistoryTable = new TableInfo("image_history_table", _columnsImageHistoryTable, _foreignKeysImageHistoryTable, _indicesImageHistoryTable);
        final TableInfo _existingImageHistoryTable = TableInfo.read(db, "image_history_table");
        if (!_infoImageHistoryTable.equals(_existingImageHistoryTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "image_history_table(com.bridavio.db.model.ImageHistory).\n"
                  + " Expected:\n" + _infoImageHistoryTable + "\n"
                  + " Found:\n" + _existingImageHistoryTable);
        }
        // Reached only after all six tables have matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  public void clearAllTables() {
    // The false flag matches the absence of foreign keys, since every foreign-key set in
    // onValidateSchema is empty. The names must list every table that createAllTables makes, or
    // the missing one keeps its rows.
    super.performClear(false, "emoji_sounds", "message_table", "conversation_table", "user_table", "hugging_history", "image_history_table");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These six names must cover every table created in createAllTables(); a table left out here is not tracked.
    // Both maps are empty because no shadow tables or views are declared.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "emoji_sounds","message_table","conversation_table","user_table","hugging_history","image_history_table");
  }

  // Type converters required by each DAO implementation.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are the interface types the getters return. Each value comes from the static
    // getRequiredConverters of the class that the matching getter instantiates. For example,
    // ConfigDao is paired with HuggingHistoryDao, which is what getHuggingHistoryDao constructs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDao.class, HuggingHistoryDao.getRequiredConverters());
    _typeConvertersMap.put(EmojiSoundsDao.class, EmojiSoundsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EmojiSoundDao.class, EmojiSoundDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Empty, because getAutoMigrations returns no migrations that would need a spec.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // Ignores the autoMigrationSpecs argument and returns a new empty list on each call.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public ConversationDao getConversationDao() {
    // Double-checked locking: once the DAO exists, this unlocked read returns it. Only the first
    // callers enter the block, where the second null test keeps a single ConversationDao_Impl even
    // if two threads passed the first test together.
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      // Every DAO getter locks on the same database instance, so concurrent first calls to
      // different getters also wait for one another here.
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  @Override
  public ConfigDao getHuggingHistoryDao() {
    // Same pattern as getConversationDao, storing a HuggingHistoryDao bound to this database.
    if (_huggingHistoryDao != null) {
      return _huggingHistoryDao;
    } else {
      synchronized(this) {
        if(_huggingHistoryDao == null) {
          _huggingHistoryDao = new HuggingHistoryDao(this);
        }
        return _huggingHistoryDao;
      }
    }
  }

  @Override
  public EmojiSoundDao getEmojiSoundDao() {
    // Same pattern. The fully qualified name refers to the same db_helpers EmojiSoundDao_Impl that
    // is imported above.
    if (_emojiSoundDao != null) {
      return _emojiSoundDao;
    } else {
      synchronized(this) {
        if(_emojiSoundDao == null) {
          _emojiSoundDao = new com.bridavio.db.db_helpers.EmojiSoundDao_Impl(this);
        }
        return _emojiSoundDao;
      }
    }
  }

  @Override
  public MessageDao getMessageDao() {
    // Same pattern, storing a MessageDao_Impl bound to this database.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    // Same pattern, storing a UserDaoImpl bound to this database.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public EmojiSoundsDao getImageHistoryDao() {
    // Same pattern, storing an EmojiSoundsDaoImpl that is returned as EmojiSoundsDao.
    if (_imageHistoryDao != null) {
      return _imageHistoryDao;
    } else {
      synchronized(this) {
        if(_imageHistoryDao == null) {
          _imageHistoryDao = new EmojiSoundsDaoImpl(this);
        }
        return _imageHistoryDao;
      }
    }
  }
}
