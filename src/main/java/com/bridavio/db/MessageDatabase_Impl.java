package com.bridavio.db;

import A3.q_2;

import androidx.room.InvalidationTracker;

import com.bridavio.db.db_helpers.EmojiSoundDao_Impl;

import app.conversation.dao.ConfigDao;
import app.conversation.dao.ConversationDao;
import app.conversation.dao.ConversationDao2;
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

import u3.G_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDatabase_Impl extends MessageDatabase {
  // Each DAO field is volatile and is set once, under the lock in its getter. Volatile makes a
  // non-null value read outside the lock refer to a fully built object.
  private volatile MessageDao _messageDao;

  private volatile ConversationDao _conversationDao;

  private volatile UserDao _userDao;

  private volatile ConfigDao _huggingHistoryDao;

  private volatile EmojiSoundsDao _imageHistoryDao;

  private volatile EmojiSoundDao _emojiSoundDao;

  @Override
  protected G_2 r() {
    return new G_2(13, 
        "a952354b21f2f046bf288508e26d5f1f", "5eac85a77eadedd76fa1df13631f51f0") {
      // Creates every table and stores the schema identity hash.
      @Override
      public void a(final D3.b_2 db) {
        // IF NOT EXISTS leaves an existing table untouched even when its columns differ. An older
        // layout therefore survives this method, and only the check in j() can catch it.
        D3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `emoji_sounds` (`emojiUnicode` TEXT NOT NULL, `keyWords` TEXT NOT NULL, `downloadPath` TEXT, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`emojiUnicode`))");
        // AUTOINCREMENT stops SQLite from reusing a msgId. If rows 1 to 5 exist and 5 is deleted,
        // the next insert gets 6, not 5.
        D3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `message_table` (`content` TEXT NOT NULL, `type` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `threadId` TEXT, `date` INTEGER NOT NULL, `images` TEXT NOT NULL, `llmModel` TEXT NOT NULL, `webSearchAnnotations` TEXT, `msgId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // threadId is the key here, but message_table.threadId is nullable and has no foreign key,
        // so SQLite does not tie a message to a row in this table.
        D3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `conversation_table` (`threadId` TEXT NOT NULL, `assistant` TEXT, `lastMessage` TEXT NOT NULL, PRIMARY KEY(`threadId`))");
        D3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `user_table` (`credit` INTEGER NOT NULL, `deviceId` TEXT, `profileImage` TEXT, `name` TEXT, `huggingSettings` TEXT NOT NULL, `fcmToken` TEXT, `phoneNumber` TEXT, `voiceTranslateSettings` TEXT NOT NULL, `tattooSettings` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        D3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `hugging_history` (`inputKey` TEXT NOT NULL, `taskId` TEXT, `state` TEXT NOT NULL, `resultVideoPath` TEXT, `combinedImagePath` TEXT, `lastModifiedTime` INTEGER NOT NULL, PRIMARY KEY(`inputKey`))");
        D3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `image_history_table` (`id` TEXT NOT NULL, `style` TEXT NOT NULL, `creationType` TEXT NOT NULL, `prompt` TEXT NOT NULL, `imageCreationResponse` TEXT, `state` TEXT NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `imageSrc` TEXT, `imageCreation` TEXT, PRIMARY KEY(`id`))");
        D3.a_2.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay the same string as the first hash passed to the constructor above,
        // so change both together whenever a table definition changes. INSERT OR REPLACE
        // overwrites the single row with id 42, so running this on a database that already has
        // that row does not fail on the primary key.
        D3.a_2.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a952354b21f2f046bf288508e26d5f1f')");
      }

      // Drops every table.
      @Override
      public void b(final D3.b_2 db) {
        // room_master_table is not dropped here. If a() runs afterwards, its CREATE IF NOT EXISTS
        // keeps that table as is, and INSERT OR REPLACE rewrites its hash row.
        D3.a_2.a(db, "DROP TABLE IF EXISTS `emoji_sounds`");
        D3.a_2.a(db, "DROP TABLE IF EXISTS `message_table`");
        D3.a_2.a(db, "DROP TABLE IF EXISTS `conversation_table`");
        D3.a_2.a(db, "DROP TABLE IF EXISTS `user_table`");
        D3.a_2.a(db, "DROP TABLE IF EXISTS `hugging_history`");
        D3.a_2.a(db, "DROP TABLE IF EXISTS `image_history_table`");
      }

      @Override
      public void f(final D3.b_2 db) {
      }

      @Override
      public void g(final D3.b_2 db) {
        MessageDatabase_Impl.this.N(db);
      }

      @Override
      public void h(final D3.b_2 db) {
      }

      @Override
      public void i(final D3.b_2 db) {
        A3.b_2.a(db);
      }

      // Compares each table found in the database with the schema the entities expect.
      @Override
      public G_2.a_2 j(final D3.b_2 db) {
        final HashMap<String, q_2.a_2> _columnsEmojiSounds = new HashMap<String, q_2.a_2>(4);
        // Each entry restates the CREATE statement in a(). The boolean follows NOT NULL, and the
        // fourth argument is 1 only for the PRIMARY KEY column. Any column change in a() must be
        // mirrored here in the same way.
        _columnsEmojiSounds.put("emojiUnicode", new q_2.a_2("emojiUnicode", "TEXT", true, 1, null, 1));
        _columnsEmojiSounds.put("keyWords", new q_2.a_2("keyWords", "TEXT", true, 0, null, 1));
        _columnsEmojiSounds.put("downloadPath", new q_2.a_2("downloadPath", "TEXT", false, 0, null, 1));
        _columnsEmojiSounds.put("isFavorite", new q_2.a_2("isFavorite", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysEmojiSounds = new HashSet(0);
        final HashSet _indicesEmojiSounds = new HashSet(0);
        final q_2 _infoEmojiSounds = new q_2("emoji_sounds", _columnsEmojiSounds, _foreignKeysEmojiSounds, _indicesEmojiSounds);
        final q_2 _existingEmojiSounds = q_2.a(db, "emoji_sounds");
        // Checks stop at the first table that differs. The result then names only that table, with
        // both the expected and the found description, and tables after it are not examined.
        if (!_infoEmojiSounds.equals(_existingEmojiSounds)) {
          return new G_2.a_2(false, "emoji_sounds(com.bridavio.db.model.EmojiSounds).\n"
                  + " Expected:\n" + _infoEmojiSounds + "\n"
                  + " Found:\n" + _existingEmojiSounds);
        }
        final HashMap<String, q_2.a_2> _columnsMessageTable = new HashMap<String, q_2.a_2>(9);
        _columnsMessageTable.put("content", new q_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsMessageTable.put("type", new q_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsMessageTable.put("mediaType", new q_2.a_2("mediaType", "TEXT", true, 0, null, 1));
        _columnsMessageTable.put("threadId", new q_2.a_2("threadId", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("date", new q_2.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsMessageTable.put("images", new q_2.a_2("images", "TEXT", true, 0, null, 1));
        _columnsMessageTable.put("llmModel", new q_2.a_2("llmModel", "TEXT", true, 0, null, 1));
        _columnsMessageTable.put("webSearchAnnotations", new q_2.a_2("webSearchAnnotations", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("msgId", new q_2.a_2("msgId", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysMessageTable = new HashSet(0);
        final HashSet _indicesMessageTable = new HashSet(0);
        final q_2 _infoMessageTable = new q_2("message_table", _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable);
        final q_2 _existingMessageTable = q_2.a(db, "message_table");
        if (!_infoMessageTable.equals(_existingMessageTable)) {
          return new G_2.a_2(false, "message_table(com.bridavio.db.model.Message).\n"
                  + " Expected:\n" + _infoMessageTable + "\n"
                  + " Found:\n" + _existingMessageTable);
        }
        final HashMap<String, q_2.a_2> _columnsConversationTable = new HashMap<String, q_2.a_2>(3);
        _columnsConversationTable.put("threadId", new q_2.a_2("threadId", "TEXT", true, 1, null, 1));
        _columnsConversationTable.put("assistant", new q_2.a_2("assistant", "TEXT", false, 0, null, 1));
        _columnsConversationTable.put("lastMessage", new q_2.a_2("lastMessage", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysConversationTable = new HashSet(0);
        final HashSet _indicesConversationTable = new HashSet(0);
        final q_2 _infoConversationTable = new q_2("conversation_table", _columnsConversationTable, _foreignKeysConversationTable, _indicesConversationTable);
        final q_2 _existingConversationTable = q_2.a(db, "conversation_table");
        if (!_infoConversationTable.equals(_existingConversationTable)) {
          return new G_2.a_2(false, "conversation_table(com.bridavio.db.model.Conversation).\n"
                  + " Expected:\n" + _infoConversationTable + "\n"
                  + " Found:\n" + _existingConversationTable);
        }
        final HashMap<String, q_2.a_2> _columnsUserTable = new HashMap<String, q_2.a_2>(10);
        _columnsUserTable.put("credit", new q_2.a_2("credit", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("deviceId", new q_2.a_2("deviceId", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("profileImage", new q_2.a_2("profileImage", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("name", new q_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("huggingSettings", new q_2.a_2("huggingSettings", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("fcmToken", new q_2.a_2("fcmToken", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("phoneNumber", new q_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("voiceTranslateSettings", new q_2.a_2("voiceTranslateSettings", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("tattooSettings", new q_2.a_2("tattooSettings", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("id", new q_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysUserTable = new HashSet(0);
        final HashSet _indicesUserTable = new HashSet(0);
        final q_2 _infoUserTable = new q_2("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final q_2 _existingUserTable = q_2.a(db, "user_table");
        if (!_infoUserTable.equals(_existingUserTable)) {
          return new G_2.a_2(false, "user_table(com.bridavio.db.model.User).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        final HashMap<String, q_2.a_2> _columnsHuggingHistory = new HashMap<String, q_2.a_2>(6);
        _columnsHuggingHistory.put("inputKey", new q_2.a_2("inputKey", "TEXT", true, 1, null, 1));
        _columnsHuggingHistory.put("taskId", new q_2.a_2("taskId", "TEXT", false, 0, null, 1));
        _columnsHuggingHistory.put("state", new q_2.a_2("state", "TEXT", true, 0, null, 1));
        _columnsHuggingHistory.put("resultVideoPath", new q_2.a_2("resultVideoPath", "TEXT", false, 0, null, 1));
        _columnsHuggingHistory.put("combinedImagePath", new q_2.a_2("combinedImagePath", "TEXT", false, 0, null, 1));
        _columnsHuggingHistory.put("lastModifiedTime", new q_2.a_2("lastModifiedTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHuggingHistory = new HashSet(0);
        final HashSet _indicesHuggingHistory = new HashSet(0);
        final q_2 _infoHuggingHistory = new q_2("hugging_history", _columnsHuggingHistory, _foreignKeysHuggingHistory, _indicesHuggingHistory);
        final q_2 _existingHuggingHistory = q_2.a(db, "hugging_history");
        if (!_infoHuggingHistory.equals(_existingHuggingHistory)) {
          return new G_2.a_2(false, "hugging_history(com.bridavio.db.model.HuggingHistory).\n"
                  + " Expected:\n" + _infoHuggingHistory + "\n"
                  + " Found:\n" + _existingHuggingHistory);
        }
        final HashMap<String, q_2.a_2> _columnsImageHistoryTable = new HashMap<String, q_2.a_2>(9);
        _columnsImageHistoryTable.put("id", new q_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsImageHistoryTable.put("style", new q_2.a_2("style", "TEXT", true, 0, null, 1));
        _columnsImageHistoryTable.put("creationType", new q_2.a_2("creationType", "TEXT", true, 0, null, 1));
        _columnsImageHistoryTable.put("prompt", new q_2.a_2("prompt", "TEXT", true, 0, null, 1));
        _columnsImageHistoryTable.put("imageCreationResponse", new q_2.a_2("imageCreationResponse", "TEXT", false, 0, null, 1));
        _columnsImageHistoryTable.put("state", new q_2.a_2("state", "TEXT", true, 0, null, 1));
        _columnsImageHistoryTable.put("lastModifiedTime", new q_2.a_2("lastModifiedTime", "INTEGER", true, 0, null, 1));
        _columnsImageHistoryTable.put("imageSrc", new q_2.a_2("imageSrc", "TEXT", false, 0, null, 1));
        _columnsImageHistoryTable.put("imageCreation", new q_2.a_2("imageCreation", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysImageHistoryTable = new HashSet(0);
        final HashSet _indicesImageHistoryTable = new HashSet(0);
        final q_2 _infoImageHistoryTable = new q_2("image_history_table", _columnsImageHistoryTable, _foreignKeysImageHistoryTable, _indicesImageHistoryTable);
        final q_2 _existingImageHistoryTable = q_2.a(db, "image_history_table");
        if (!_infoImageHistoryTable.equals(_existingImageHistoryTable)) {
          return new G_2.a_2(false, "image_history_table(com.bridavio.db.model.ImageHistory).\n"
                  + " Expected:\n" + _infoImageHistoryTable + "\n"
                  + " Found:\n" + _existingImageHistoryTable);
        }
        // Reached only when all six tables matched.
        return new G_2.a_2(true, null);
      }
    };
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These six names must cover every table created in a(); a table left out here is not tracked.
    // Both maps are empty because no shadow tables or views are declared.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "emoji_sounds","message_table","conversation_table","user_table","hugging_history","image_history_table");
  }

  // Type converters required by each DAO implementation.
  @Override
  protected Map<Class<?>, List<Class<?>>> F() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value comes from the same class that the matching getter instantiates; for ConfigDao
    // that class is HuggingHistoryDao. When a getter switches to another class, change its entry
    // here too.
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDao2.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDao.class, HuggingHistoryDao.getRequiredConverters());
    _typeConvertersMap.put(EmojiSoundsDao.class, EmojiSoundsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EmojiSoundDao.class, EmojiSoundDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set C() {
    // No auto-migration specs are declared, so a new empty set is returned on each call.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List v(final Map autoMigrationSpecs) {
    // No auto-migrations are defined, so the list is always empty.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public ConversationDao getConversationDao() {
    // Double-checked: the unlocked read serves the common case without locking. The second check
    // inside the lock stops two threads that both saw null from each building a DAO. Every getter
    // below follows this pattern and locks on this database instance.
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDao2(this);
        }
        return _conversationDao;
      }
    }
  }

  @Override
  public ConfigDao getHuggingHistoryDao() {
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
