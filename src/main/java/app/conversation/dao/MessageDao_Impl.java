/*
 * Maps Message objects to and from message_table for blocking callers and LiveData callers. Insert
 * and update share __bindMessage, which fills placeholders 1 to 9 in one fixed column order.
 * Update adds its WHERE key at slot 10, and delete binds only msgId. Every read goes through
 * __readMessages, which turns each remaining row of a prepared statement into a Message. Thread
 * queries, the first-of-type lookup and the LiveData stream therefore decode columns the same way.
 * Images and web search annotations pass through MessageConverter in both directions.
 */
package app.conversation.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.bridavio.db.converters.MessageConverter;
import com.bridavio.db.model.AiModel;
import com.bridavio.db.model.Message;
import com.bridavio.db.model.MessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for message_table. The type and llmModel columns hold enum names, images and
 * webSearchAnnotations hold MessageConverter's JSON.
 */
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Message> __insertAdapterOfMessage;

  private final EntityDeleteOrUpdateAdapter<Message> __deleteAdapterOfMessage;

  private final EntityDeleteOrUpdateAdapter<Message> __updateAdapterOfMessage;

  private final MessageConverter __messageConverter = new MessageConverter();

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMessage = new EntityInsertAdapter<Message>() {
      @Override
      protected String createQuery() {
        // nullif turns msgId 0 into NULL, so SQLite assigns the next id.
        return "INSERT OR ABORT INTO `message_table` (`content`,`type`,`mediaType`,`threadId`,`date`,`images`,`llmModel`,`webSearchAnnotations`,`msgId`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SQLiteStatement statement, Message entity) {
        __bindMessage(statement, entity);
      }
    };
    this.__deleteAdapterOfMessage = new EntityDeleteOrUpdateAdapter<Message>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `message_table` WHERE `msgId` = ?";
      }

      @Override
      protected void bind(SQLiteStatement statement, Message entity) {
        statement.bindLong(1, entity.getMsgId());
      }
    };
    this.__updateAdapterOfMessage = new EntityDeleteOrUpdateAdapter<Message>() {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `message_table` SET `content` = ?,`type` = ?,`mediaType` = ?,`threadId` = ?,`date` = ?,`images` = ?,`llmModel` = ?,`webSearchAnnotations` = ?,`msgId` = ? WHERE `msgId` = ?";
      }

      @Override
      protected void bind(SQLiteStatement statement, Message entity) {
        __bindMessage(statement, entity);
        // This is the WHERE key. With msgId 42, both slot 9 and slot 10 get 42, so the row keeps
        // its id and only its other columns change.
        statement.bindLong(10, entity.getMsgId());
      }
    };
  }

  private void __bindMessage(SQLiteStatement statement, Message entity) {
    statement.bindText(1, entity.getContent());
    // type and llmModel are stored as enum names and read back with valueOf, so renaming a
    // MessageType or AiModel constant breaks reading older rows.
    statement.bindText(2, entity.getType().name());
    statement.bindText(3, entity.getMediaType());
    if (entity.getThreadId() == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, entity.getThreadId());
    }
    statement.bindLong(5, entity.getDate());
    statement.bindText(6, __messageConverter.fromImages(entity.getImages()));
    statement.bindText(7, entity.getLlmModel().name());
    // The converted annotations may be null and are then stored as SQL NULL, unlike images, whose
    // converted text is bound directly.
    final String _tmpSources = __messageConverter.fromSources(entity.getWebSearchAnnotations());
    if (_tmpSources == null) {
      statement.bindNull(8);
    } else {
      statement.bindText(8, _tmpSources);
    }
    // Slot 9 is msgId for both adapters. The insert wraps it in nullif, so 0 means a new id, and
    // the update sets it to the same value it matches at slot 10.
    statement.bindLong(9, entity.getMsgId());
  }

  /**
   * Steps until the statement runs out of rows, so callers get an empty list, not null, when
   * nothing matches; column positions are found by name before the first step.
   */
  private List<Message> __readMessages(SQLiteStatement _stmt) {
    final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
    final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
    final int _columnIndexOfThreadId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "threadId");
    final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
    final int _columnIndexOfImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "images");
    final int _columnIndexOfLlmModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "llmModel");
    final int _columnIndexOfWebSearchAnnotations = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "webSearchAnnotations");
    final int _columnIndexOfMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgId");
    final List<Message> _result = new ArrayList<Message>();
    while (_stmt.step()) {
      final String _tmpThreadId = _stmt.isNull(_columnIndexOfThreadId) ? null : _stmt.getText(_columnIndexOfThreadId);
      final String _tmpSources = _stmt.isNull(_columnIndexOfWebSearchAnnotations) ? null : _stmt.getText(_columnIndexOfWebSearchAnnotations);
      _result.add(new Message(
          _stmt.getText(_columnIndexOfContent),
          MessageType.valueOf(_stmt.getText(_columnIndexOfType)),
          _stmt.getText(_columnIndexOfMediaType),
          _tmpThreadId,
          _stmt.getLong(_columnIndexOfDate),
          __messageConverter.toImages(_stmt.getText(_columnIndexOfImages)),
          AiModel.valueOf(_stmt.getText(_columnIndexOfLlmModel)),
          __messageConverter.toSources(_tmpSources),
          _stmt.getLong(_columnIndexOfMsgId)));
    }
    return _result;
  }

  /**
   * Returns a thread's messages in ascending msgId order; listMessages and observeMessage both use
   * it, so both see the same order.
   */
  private List<Message> __queryThread(SQLiteConnection _connection, String threadId) {
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM message_table WHERE threadId = ? ORDER BY msgId");
    try {
      if (threadId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, threadId);
      }
      return __readMessages(_stmt);
    } finally {
      _stmt.close();
    }
  }

  @Override
  public void insertMessages(final Message... messages) {
    // All messages go in one write transaction, and OR ABORT makes a constraint conflict throw
    // instead of skipping the row.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfMessage.insert(_connection, messages);
      return null;
    });
  }

  @Override
  public LiveData<List<Message>> observeMessage(final String threadId) {
    // Any change to message_table, in any thread, runs the query for this threadId again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message_table"}, false,
        (_connection) -> __queryThread(_connection, threadId));
  }

  @Override
  public List<Message> listMessages(final String threadId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> __queryThread(_connection, threadId));
  }

  @Override
  public Message findMessage(final String threadId, final MessageType messageType) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // LIMIT 1 with ORDER BY msgId picks the earliest message of that type in the thread.
      final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM message_table WHERE threadId = ? AND type = ? ORDER BY msgId LIMIT 1");
      try {
        if (threadId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, threadId);
        }
        _stmt.bindText(2, messageType.name());
        final List<Message> _found = __readMessages(_stmt);
        // Because of LIMIT 1, __readMessages gives at most one element here; an empty list becomes
        // null.
        return _found.isEmpty() ? null : _found.get(0);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateEntities(Object[] items) {
    // The cast requires the array's runtime type to be Message[]. The update and delete adapters
    // each handle every element in one write transaction.
    final Message[] _messages = (Message[]) items;
    DBUtil.performBlocking(__db, false, true, (_connection) -> __updateAdapterOfMessage.handleMultiple(_connection, _messages));
  }

  @Override
  public void deleteEntities(Object[] items) {
    final Message[] _messages = (Message[]) items;
    // Each message is deleted by msgId alone; its other fields are not compared.
    DBUtil.performBlocking(__db, false, true, (_connection) -> __deleteAdapterOfMessage.handleMultiple(_connection, _messages));
  }

  /**
   * Empty because MessageConverter comes from this class's own field rather than being supplied
   * from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
