/*
 * Stores and reads CreationTask rows in the hugging_history table through a RoomDatabase. The
 * constructor builds insert, delete and update adapters, each pairing a SQL statement with a bind
 * method that copies task fields into numbered placeholders. Insert and update run their adapters
 * inside a blocking write transaction. Four read methods share one row-to-task mapping: two return
 * LiveData that re-runs the query whenever hugging_history changes, and two are suspend-style
 * methods that take a Continuation and run once. The state enum is stored as its name text and
 * converted by the two private helpers at the end.
 */
package app.conversation.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.Continuation;

import app.state.CreationState;
import app.model.CreationTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * Room-style DAO for the hugging_history table. Rows map to CreationTask; the methods of
 * ConfigDao read and watch these tasks.
 */
final public class HuggingHistoryDao implements ConfigDao {
  /**
   * Database used by every adapter and query; its invalidation tracker drives the LiveData
   * methods.
   */
  private final RoomDatabase __db;

  /**
   * Adapter behind insert; its statement uses OR IGNORE, so a row that would break a table
   * constraint is skipped without an error.
   */
  private final EntityInsertAdapter __insertionAdapterOfCreationTask;

  // Delete adapter; no method of this DAO uses it.
  private final EntityDeleteOrUpdateAdapter __deletionAdapterOfCreationTask;

  /**
   * Adapter behind update; it rewrites every column of the row whose inputKey equals the task's
   * own key.
   */
  private final EntityDeleteOrUpdateAdapter __updateAdapterOfCreationTask;

  /**
   * All three adapters are built once here and reused for every call.
   */
  public HuggingHistoryDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreationTask = new EntityInsertAdapter() {
      @Override
      protected void bind(SQLiteStatement statement, Object value) {
        // Room calls this Object overload; the cast makes a value that is not a CreationTask throw
        // ClassCastException before anything is bound.
        bind(statement, (CreationTask) value);
      }

      // Placeholders 1 to 6 follow the column order of the INSERT; nullable text columns bind NULL
      // instead of passing null to bindText.
      protected void bind(SQLiteStatement statement, CreationTask value) {
        if (value.getInputKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, value.getInputKey());
        }
        if (value.getTaskId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, value.getTaskId());
        }
        // State has no null branch, so a task with a null state fails in the converter's switch
        // and the insert throws.
        statement.bindText(3, __CreationState_stateToString(value.getState()));
        if (value.getResultVideoPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, value.getResultVideoPath());
        }
        if (value.getCombinedImagePath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, value.getCombinedImagePath());
        }
        // lastModifiedTime is a primitive long and needs no null check; it is the sort key of the
        // list queries.
        statement.bindLong(6, value.getLastModifiedTime());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `hugging_history` (`inputKey`,`taskId`,`state`,`resultVideoPath`,`combinedImagePath`,`lastModifiedTime`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfCreationTask = new EntityDeleteOrUpdateAdapter() {
      @Override
      protected void bind(SQLiteStatement statement, Object value) {
        bind(statement, (CreationTask) value);
      }

      // Only the key is bound, matching the single placeholder of the DELETE.
      protected void bind(SQLiteStatement statement, CreationTask value) {
        if (value.getInputKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, value.getInputKey());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `hugging_history` WHERE `inputKey` = ?";
      }
    };
    this.__updateAdapterOfCreationTask = new EntityDeleteOrUpdateAdapter() {
      @Override
      protected void bind(SQLiteStatement statement, Object value) {
        bind(statement, (CreationTask) value);
      }

      // Placeholders 1 to 6 set the new values and placeholder 7 selects the row, both taken from
      // getInputKey, so the key itself never changes through this update; a null key matches no
      // row because inputKey = NULL is never true in SQL.
      protected void bind(SQLiteStatement statement, CreationTask value) {
        if (value.getInputKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, value.getInputKey());
        }
        if (value.getTaskId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, value.getTaskId());
        }
        statement.bindText(3, __CreationState_stateToString(value.getState()));
        if (value.getResultVideoPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, value.getResultVideoPath());
        }
        if (value.getCombinedImagePath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, value.getCombinedImagePath());
        }
        statement.bindLong(6, value.getLastModifiedTime());
        if (value.getInputKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, value.getInputKey());
        }
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and throw, unlike the insert,
        // which ignores it.
        return "UPDATE OR ABORT `hugging_history` SET `inputKey` = ?,`taskId` = ?,`state` = ?,`resultVideoPath` = ?,`combinedImagePath` = ?,`lastModifiedTime` = ? WHERE `inputKey` = ?";
      }
    };
  }

  @Override
  public void insert(CreationTask... objects) {
    // The flags ask for a writable connection inside a transaction, so all given tasks are
    // inserted together, or none are if one throws; the call blocks the calling thread.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertionAdapterOfCreationTask.insert(_connection, objects);
      return null;
    });
  }

  @Override
  public void update(CreationTask... objects) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple binds and runs the UPDATE once per task; an empty argument list runs
      // nothing.
      __updateAdapterOfCreationTask.handleMultiple(_connection, objects);
      return null;
    });
  }

  @Override
  public LiveData<List<CreationTask>> observeTasks() {
    // Newest first: tasks with lastModifiedTime 300, 100 and 200 come back as 300, 200, 100.
    final String _sql = "SELECT * FROM hugging_history ORDER BY lastModifiedTime DESC";
    // The LiveData is registered on hugging_history and re-runs this block after each change to
    // that table, such as an insert or update; the false flag runs the query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"hugging_history"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop; a missing column throws
        // instead of reading the wrong field.
        final int _columnIndexOfInputKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inputKey");
        final int _columnIndexOfTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfResultVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resultVideoPath");
        final int _columnIndexOfCombinedImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "combinedImagePath");
        final int _columnIndexOfLastModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModifiedTime");
        final List<CreationTask> _result = new ArrayList<CreationTask>();
        // Each step moves to the next row; an empty table yields an empty list, not null.
        while (_stmt.step()) {
          final CreationTask _item;
          final String _tmpInputKey;
          if (_stmt.isNull(_columnIndexOfInputKey)) {
            _tmpInputKey = null;
          } else {
            _tmpInputKey = _stmt.getText(_columnIndexOfInputKey);
          }
          final String _tmpTaskId;
          if (_stmt.isNull(_columnIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _stmt.getText(_columnIndexOfTaskId);
          }
          final CreationState _tmpState;
          final String _tmp;
          // State is read without an isNull check, so the stored text must be one of the three
          // enum names or the converter throws and the whole query fails.
          _tmp = _stmt.getText(_columnIndexOfState);
          _tmpState = __CreationState_stringToState(_tmp);
          final String _tmpResultVideoPath;
          if (_stmt.isNull(_columnIndexOfResultVideoPath)) {
            _tmpResultVideoPath = null;
          } else {
            _tmpResultVideoPath = _stmt.getText(_columnIndexOfResultVideoPath);
          }
          final String _tmpCombinedImagePath;
          if (_stmt.isNull(_columnIndexOfCombinedImagePath)) {
            _tmpCombinedImagePath = null;
          } else {
            _tmpCombinedImagePath = _stmt.getText(_columnIndexOfCombinedImagePath);
          }
          final long _tmpLastModifiedTime;
          _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime);
          // Constructor arguments follow the table's column order.
          _item = new CreationTask(_tmpInputKey,_tmpTaskId,_tmpState,_tmpResultVideoPath,_tmpCombinedImagePath,_tmpLastModifiedTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally keeps the statement from staying open when mapping a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object loadTasks(final Continuation $completion) {
    final String _sql = "SELECT * FROM hugging_history ORDER BY lastModifiedTime DESC";
    // Same query and mapping as observeTasks, but run once on a read-only connection without a
    // transaction; the Continuation lets a Kotlin caller suspend until the list is ready.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfInputKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inputKey");
        final int _columnIndexOfTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfResultVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resultVideoPath");
        final int _columnIndexOfCombinedImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "combinedImagePath");
        final int _columnIndexOfLastModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModifiedTime");
        final List<CreationTask> _result = new ArrayList<CreationTask>();
        while (_stmt.step()) {
          final CreationTask _item;
          final String _tmpInputKey;
          if (_stmt.isNull(_columnIndexOfInputKey)) {
            _tmpInputKey = null;
          } else {
            _tmpInputKey = _stmt.getText(_columnIndexOfInputKey);
          }
          final String _tmpTaskId;
          if (_stmt.isNull(_columnIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _stmt.getText(_columnIndexOfTaskId);
          }
          final CreationState _tmpState;
          final String _tmp;
          _tmp = _stmt.getText(_columnIndexOfState);
          _tmpState = __CreationState_stringToState(_tmp);
          final String _tmpResultVideoPath;
          if (_stmt.isNull(_columnIndexOfResultVideoPath)) {
            _tmpResultVideoPath = null;
          } else {
            _tmpResultVideoPath = _stmt.getText(_columnIndexOfResultVideoPath);
          }
          final String _tmpCombinedImagePath;
          if (_stmt.isNull(_columnIndexOfCombinedImagePath)) {
            _tmpCombinedImagePath = null;
          } else {
            _tmpCombinedImagePath = _stmt.getText(_columnIndexOfCombinedImagePath);
          }
          final long _tmpLastModifiedTime;
          _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime);
          _item = new CreationTask(_tmpInputKey,_tmpTaskId,_tmpState,_tmpResultVideoPath,_tmpCombinedImagePath,_tmpLastModifiedTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public LiveData<CreationTask> observeTask(final String id) {
    // Matches by inputKey, the same column that update and delete use as the key.
    final String _sql = "SELECT * FROM hugging_history WHERE inputKey = ?";
    return __db.getInvalidationTracker().createLiveData(new String[]{"hugging_history"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL; since inputKey = NULL matches nothing, the LiveData then holds
        // null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfInputKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inputKey");
        final int _columnIndexOfTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfResultVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resultVideoPath");
        final int _columnIndexOfCombinedImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "combinedImagePath");
        final int _columnIndexOfLastModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModifiedTime");
        final CreationTask _result;
        // Only one step is taken, so if several rows shared the key, only the first would be
        // mapped.
        if (_stmt.step()) {
          final String _tmpInputKey;
          if (_stmt.isNull(_columnIndexOfInputKey)) {
            _tmpInputKey = null;
          } else {
            _tmpInputKey = _stmt.getText(_columnIndexOfInputKey);
          }
          final String _tmpTaskId;
          if (_stmt.isNull(_columnIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _stmt.getText(_columnIndexOfTaskId);
          }
          final CreationState _tmpState;
          final String _tmp;
          _tmp = _stmt.getText(_columnIndexOfState);
          _tmpState = __CreationState_stringToState(_tmp);
          final String _tmpResultVideoPath;
          if (_stmt.isNull(_columnIndexOfResultVideoPath)) {
            _tmpResultVideoPath = null;
          } else {
            _tmpResultVideoPath = _stmt.getText(_columnIndexOfResultVideoPath);
          }
          final String _tmpCombinedImagePath;
          if (_stmt.isNull(_columnIndexOfCombinedImagePath)) {
            _tmpCombinedImagePath = null;
          } else {
            _tmpCombinedImagePath = _stmt.getText(_columnIndexOfCombinedImagePath);
          }
          final long _tmpLastModifiedTime;
          _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime);
          _result = new CreationTask(_tmpInputKey,_tmpTaskId,_tmpState,_tmpResultVideoPath,_tmpCombinedImagePath,_tmpLastModifiedTime);
        } else {
          // No matching row gives null rather than an exception, so observers must handle a
          // missing task.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object loadTask(final String id, final Continuation $completion) {
    final String _sql = "SELECT * FROM hugging_history WHERE inputKey = ?";
    // One-shot form of observeTask on a read-only connection; the result handed back through the
    // Continuation is null when no row matches.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfInputKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inputKey");
        final int _columnIndexOfTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfResultVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resultVideoPath");
        final int _columnIndexOfCombinedImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "combinedImagePath");
        final int _columnIndexOfLastModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModifiedTime");
        final CreationTask _result;
        if (_stmt.step()) {
          final String _tmpInputKey;
          if (_stmt.isNull(_columnIndexOfInputKey)) {
            _tmpInputKey = null;
          } else {
            _tmpInputKey = _stmt.getText(_columnIndexOfInputKey);
          }
          final String _tmpTaskId;
          if (_stmt.isNull(_columnIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _stmt.getText(_columnIndexOfTaskId);
          }
          final CreationState _tmpState;
          final String _tmp;
          _tmp = _stmt.getText(_columnIndexOfState);
          _tmpState = __CreationState_stringToState(_tmp);
          final String _tmpResultVideoPath;
          if (_stmt.isNull(_columnIndexOfResultVideoPath)) {
            _tmpResultVideoPath = null;
          } else {
            _tmpResultVideoPath = _stmt.getText(_columnIndexOfResultVideoPath);
          }
          final String _tmpCombinedImagePath;
          if (_stmt.isNull(_columnIndexOfCombinedImagePath)) {
            _tmpCombinedImagePath = null;
          } else {
            _tmpCombinedImagePath = _stmt.getText(_columnIndexOfCombinedImagePath);
          }
          final long _tmpLastModifiedTime;
          _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime);
          _result = new CreationTask(_tmpInputKey,_tmpTaskId,_tmpState,_tmpResultVideoPath,_tmpCombinedImagePath,_tmpLastModifiedTime);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Stores the enum as its exact name text; these strings must stay in step with the cases of
   * __CreationState_stringToState, or saved rows can no longer be read.
   */
  private String __CreationState_stateToString(final CreationState _value) {
    switch (_value) {
      case PROGRESS: return "PROGRESS";
      case SUCCESS: return "SUCCESS";
      case FAILED: return "FAILED";
      // Reached only by a constant not listed above; a null value throws NullPointerException at
      // the switch itself.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of __CreationState_stateToString; matching is case-sensitive, so "progress" would not
   * map to PROGRESS.
   */
  private CreationState __CreationState_stringToState(final String _value) {
    switch (_value) {
      case "PROGRESS": return CreationState.PROGRESS;
      case "SUCCESS": return CreationState.SUCCESS;
      case "FAILED": return CreationState.FAILED;
      // Unknown text fails the whole query that is mapping the row.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
