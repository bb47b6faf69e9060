package app.conversation.dao;

import A3.l_2;

import D3.e_2;

import Zd.f_2;

import app.hugging.CreationState;
import app.hugging.CreationTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import u3.B_2;
import u3.g_2;

/**
 * Room-style DAO for the hugging_history table. Rows map to CreationTask; the "settings" methods
 * of ConfigDao read and watch these tasks.
 */
final public class HuggingHistoryDao implements ConfigDao {
  private final B_2 __db;

  /**
   * Used by insert; its SQL skips rows that conflict with stored ones.
   */
  private final u3.i_2 __insertionAdapterOfCreationTask;

  // Delete adapter; no method of this DAO uses it.
  private final g_2 __deletionAdapterOfCreationTask;

  /**
   * Used by update; matches rows by inputKey.
   */
  private final g_2 __updateAdapterOfCreationTask;

  public HuggingHistoryDao(B_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreationTask = new u3.i_2() {
      @Override
      protected void a(e_2 statement, Object value) {
        bind(statement, (CreationTask) value);
      }

      protected void bind(e_2 statement, CreationTask value) {
        if (value.getInputKey() == null) {
          statement.l(1);
        } else {
          statement.G(1, value.getInputKey());
        }
        if (value.getTaskId() == null) {
          statement.l(2);
        } else {
          statement.G(2, value.getTaskId());
        }
        // State has no null branch. A null state makes the enum switch throw NullPointerException,
        // so every stored task needs a state.
        statement.G(3, __CreationState_stateToString(value.getState()));
        if (value.getResultVideoPath() == null) {
          statement.l(4);
        } else {
          statement.G(4, value.getResultVideoPath());
        }
        if (value.getCombinedImagePath() == null) {
          statement.l(5);
        } else {
          statement.G(5, value.getCombinedImagePath());
        }
        // lastModifiedTime is a primitive, so it is always bound. Both list queries sort on it.
        statement.k(6, value.getLastModifiedTime());
      }

      @Override
      protected String b() {
        // Insert never overwrites: a row that conflicts with a stored one is skipped without
        // error. Use update to change a stored task.
        return "INSERT OR IGNORE INTO `hugging_history` (`inputKey`,`taskId`,`state`,`resultVideoPath`,`combinedImagePath`,`lastModifiedTime`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfCreationTask = new g_2() {
      @Override
      protected void a(e_2 statement, Object value) {
        bind(statement, (CreationTask) value);
      }

      protected void bind(e_2 statement, CreationTask value) {
        if (value.getInputKey() == null) {
          statement.l(1);
        } else {
          statement.G(1, value.getInputKey());
        }
      }

      @Override
      protected String b() {
        return "DELETE FROM `hugging_history` WHERE `inputKey` = ?";
      }
    };
    this.__updateAdapterOfCreationTask = new g_2() {
      @Override
      protected void a(e_2 statement, Object value) {
        bind(statement, (CreationTask) value);
      }

      protected void bind(e_2 statement, CreationTask value) {
        if (value.getInputKey() == null) {
          statement.l(1);
        } else {
          statement.G(1, value.getInputKey());
        }
        if (value.getTaskId() == null) {
          statement.l(2);
        } else {
          statement.G(2, value.getTaskId());
        }
        statement.G(3, __CreationState_stateToString(value.getState()));
        if (value.getResultVideoPath() == null) {
          statement.l(4);
        } else {
          statement.G(4, value.getResultVideoPath());
        }
        if (value.getCombinedImagePath() == null) {
          statement.l(5);
        } else {
          statement.G(5, value.getCombinedImagePath());
        }
        statement.k(6, value.getLastModifiedTime());
        // Placeholder 7 is the WHERE key. Parameter positions must follow the column order in the
        // SQL text above.
        if (value.getInputKey() == null) {
          statement.l(7);
        } else {
          statement.G(7, value.getInputKey());
        }
      }

      @Override
      protected String b() {
        // The key is bound both as the new inputKey and in the WHERE clause, so an update never
        // moves a row to another key. A task whose key matches no row changes nothing.
        return "UPDATE OR ABORT `hugging_history` SET `inputKey` = ?,`taskId` = ?,`state` = ?,`resultVideoPath` = ?,`combinedImagePath` = ?,`lastModifiedTime` = ? WHERE `inputKey` = ?";
      }
    };
  }

  @Override
  public void insert(CreationTask... objects) {
    A3.b_2.d(__db, false, true, (_connection) -> {
      __insertionAdapterOfCreationTask.c((D3.b_2) _connection, objects);
      return null;
    });
  }

  @Override
  public void update(CreationTask... objects) {
    A3.b_2.d(__db, false, true, (_connection) -> {
      __updateAdapterOfCreationTask.c((D3.b_2) _connection, objects);
      return null;
    });
  }

  @Override
  public androidx.lifecycle.F_2 observeSettings() {
    // Newest first. Rows with equal lastModifiedTime come back in no fixed order.
    final String _sql = "SELECT * FROM hugging_history ORDER BY lastModifiedTime DESC";
    // The table list decides which writes make this observable re-run the query.
    return __db.y().n(new String[]{"hugging_history"}, false, (_connection) -> {
      final e_2 _stmt = ((D3.b_2) _connection).m1(_sql);
      try {
        final int _columnIndexOfInputKey = l_2.c(_stmt, "inputKey");
        final int _columnIndexOfTaskId = l_2.c(_stmt, "taskId");
        final int _columnIndexOfState = l_2.c(_stmt, "state");
        final int _columnIndexOfResultVideoPath = l_2.c(_stmt, "resultVideoPath");
        final int _columnIndexOfCombinedImagePath = l_2.c(_stmt, "combinedImagePath");
        final int _columnIndexOfLastModifiedTime = l_2.c(_stmt, "lastModifiedTime");
        // An empty table yields an empty list, never null.
        final List<CreationTask> _result = new ArrayList<CreationTask>();
        while (_stmt.i1()) {
          final CreationTask _item;
          final String _tmpInputKey;
          if (_stmt.isNull(_columnIndexOfInputKey)) {
            _tmpInputKey = null;
          } else {
            _tmpInputKey = _stmt.S0(_columnIndexOfInputKey);
          }
          final String _tmpTaskId;
          if (_stmt.isNull(_columnIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _stmt.S0(_columnIndexOfTaskId);
          }
          final CreationState _tmpState;
          final String _tmp;
          // State is read without a null check. A NULL or unknown text in the column makes the
          // conversion throw and fails the whole query.
          _tmp = _stmt.S0(_columnIndexOfState);
          _tmpState = __CreationState_stringToState(_tmp);
          final String _tmpResultVideoPath;
          if (_stmt.isNull(_columnIndexOfResultVideoPath)) {
            _tmpResultVideoPath = null;
          } else {
            _tmpResultVideoPath = _stmt.S0(_columnIndexOfResultVideoPath);
          }
          final String _tmpCombinedImagePath;
          if (_stmt.isNull(_columnIndexOfCombinedImagePath)) {
            _tmpCombinedImagePath = null;
          } else {
            _tmpCombinedImagePath = _stmt.S0(_columnIndexOfCombinedImagePath);
          }
          final long _tmpLastModifiedTime;
          _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime);
          // Arguments must follow the CreationTask constructor's parameter order; the four strings
          // can be swapped without a compile error.
          _item = new CreationTask(_tmpInputKey,_tmpTaskId,_tmpState,_tmpResultVideoPath,_tmpCombinedImagePath,_tmpLastModifiedTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object loadSettings(final f_2 $completion) {
    final String _sql = "SELECT * FROM hugging_history ORDER BY lastModifiedTime DESC";
    return A3.b_2.e(__db, true, false, (_connection) -> {
      final e_2 _stmt = ((D3.b_2) _connection).m1(_sql);
      try {
        final int _columnIndexOfInputKey = l_2.c(_stmt, "inputKey");
        final int _columnIndexOfTaskId = l_2.c(_stmt, "taskId");
        final int _columnIndexOfState = l_2.c(_stmt, "state");
        final int _columnIndexOfResultVideoPath = l_2.c(_stmt, "resultVideoPath");
        final int _columnIndexOfCombinedImagePath = l_2.c(_stmt, "combinedImagePath");
        final int _columnIndexOfLastModifiedTime = l_2.c(_stmt, "lastModifiedTime");
        final List<CreationTask> _result = new ArrayList<CreationTask>();
        while (_stmt.i1()) {
          final CreationTask _item;
          final String _tmpInputKey;
          if (_stmt.isNull(_columnIndexOfInputKey)) {
            _tmpInputKey = null;
          } else {
            _tmpInputKey = _stmt.S0(_columnIndexOfInputKey);
          }
          final String _tmpTaskId;
          if (_stmt.isNull(_columnIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _stmt.S0(_columnIndexOfTaskId);
          }
          final CreationState _tmpState;
          final String _tmp;
          _tmp = _stmt.S0(_columnIndexOfState);
          _tmpState = __CreationState_stringToState(_tmp);
          final String _tmpResultVideoPath;
          if (_stmt.isNull(_columnIndexOfResultVideoPath)) {
            _tmpResultVideoPath = null;
          } else {
            _tmpResultVideoPath = _stmt.S0(_columnIndexOfResultVideoPath);
          }
          final String _tmpCombinedImagePath;
          if (_stmt.isNull(_columnIndexOfCombinedImagePath)) {
            _tmpCombinedImagePath = null;
          } else {
            _tmpCombinedImagePath = _stmt.S0(_columnIndexOfCombinedImagePath);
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
  public androidx.lifecycle.F_2 observeSetting(final String id) {
    final String _sql = "SELECT * FROM hugging_history WHERE inputKey = ?";
    return __db.y().n(new String[]{"hugging_history"}, false, (_connection) -> {
      final e_2 _stmt = ((D3.b_2) _connection).m1(_sql);
      try {
        // A null id binds SQL NULL. Since "inputKey = NULL" matches no row, the result is then
        // null.
        int _argIndex = 1;
        if (id == null) {
          _stmt.l(_argIndex);
        } else {
          _stmt.G(_argIndex, id);
        }
        final int _columnIndexOfInputKey = l_2.c(_stmt, "inputKey");
        final int _columnIndexOfTaskId = l_2.c(_stmt, "taskId");
        final int _columnIndexOfState = l_2.c(_stmt, "state");
        final int _columnIndexOfResultVideoPath = l_2.c(_stmt, "resultVideoPath");
        final int _columnIndexOfCombinedImagePath = l_2.c(_stmt, "combinedImagePath");
        final int _columnIndexOfLastModifiedTime = l_2.c(_stmt, "lastModifiedTime");
        final CreationTask _result;
        // Only the first matching row is read. When nothing matches, the result is null.
        if (_stmt.i1()) {
          final String _tmpInputKey;
          if (_stmt.isNull(_columnIndexOfInputKey)) {
            _tmpInputKey = null;
          } else {
            _tmpInputKey = _stmt.S0(_columnIndexOfInputKey);
          }
          final String _tmpTaskId;
          if (_stmt.isNull(_columnIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _stmt.S0(_columnIndexOfTaskId);
          }
          final CreationState _tmpState;
          final String _tmp;
          _tmp = _stmt.S0(_columnIndexOfState);
          _tmpState = __CreationState_stringToState(_tmp);
          final String _tmpResultVideoPath;
          if (_stmt.isNull(_columnIndexOfResultVideoPath)) {
            _tmpResultVideoPath = null;
          } else {
            _tmpResultVideoPath = _stmt.S0(_columnIndexOfResultVideoPath);
          }
          final String _tmpCombinedImagePath;
          if (_stmt.isNull(_columnIndexOfCombinedImagePath)) {
            _tmpCombinedImagePath = null;
          } else {
            _tmpCombinedImagePath = _stmt.S0(_columnIndexOfCombinedImagePath);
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
    });
  }

  @Override
  public Object loadSettingByKey(final String id, final f_2 $completion) {
    final String _sql = "SELECT * FROM hugging_history WHERE inputKey = ?";
    return A3.b_2.e(__db, true, false, (_connection) -> {
      final e_2 _stmt = ((D3.b_2) _connection).m1(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.l(_argIndex);
        } else {
          _stmt.G(_argIndex, id);
        }
        final int _columnIndexOfInputKey = l_2.c(_stmt, "inputKey");
        final int _columnIndexOfTaskId = l_2.c(_stmt, "taskId");
        final int _columnIndexOfState = l_2.c(_stmt, "state");
        final int _columnIndexOfResultVideoPath = l_2.c(_stmt, "resultVideoPath");
        final int _columnIndexOfCombinedImagePath = l_2.c(_stmt, "combinedImagePath");
        final int _columnIndexOfLastModifiedTime = l_2.c(_stmt, "lastModifiedTime");
        final CreationTask _result;
        if (_stmt.i1()) {
          final String _tmpInputKey;
          if (_stmt.isNull(_columnIndexOfInputKey)) {
            _tmpInputKey = null;
          } else {
            _tmpInputKey = _stmt.S0(_columnIndexOfInputKey);
          }
          final String _tmpTaskId;
          if (_stmt.isNull(_columnIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _stmt.S0(_columnIndexOfTaskId);
          }
          final CreationState _tmpState;
          final String _tmp;
          _tmp = _stmt.S0(_columnIndexOfState);
          _tmpState = __CreationState_stringToState(_tmp);
          final String _tmpResultVideoPath;
          if (_stmt.isNull(_columnIndexOfResultVideoPath)) {
            _tmpResultVideoPath = null;
          } else {
            _tmpResultVideoPath = _stmt.S0(_columnIndexOfResultVideoPath);
          }
          final String _tmpCombinedImagePath;
          if (_stmt.isNull(_columnIndexOfCombinedImagePath)) {
            _tmpCombinedImagePath = null;
          } else {
            _tmpCombinedImagePath = _stmt.S0(_columnIndexOfCombinedImagePath);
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
   * These names are what gets stored. Renaming an enum constant makes older rows fail to load
   * unless stringToState still accepts the old text.
   */
  private String __CreationState_stateToString(final CreationState _value) {
    switch (_value) {
      case PROGRESS: return "PROGRESS";
      case SUCCESS: return "SUCCESS";
      case FAILED: return "FAILED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Must accept every name stateToString writes. Anything else throws IllegalArgumentException.
   */
  private CreationState __CreationState_stringToState(final String _value) {
    switch (_value) {
      case "PROGRESS": return CreationState.PROGRESS;
      case "SUCCESS": return CreationState.SUCCESS;
      case "FAILED": return CreationState.FAILED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
