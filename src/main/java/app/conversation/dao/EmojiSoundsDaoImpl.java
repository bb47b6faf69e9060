/*
 * Maps ImageHistory objects to and from image_history_table through Room's connection API. Writes
 * go through one insert adapter that binds nine fields, storing enums as their names and absent
 * optional strings as SQL NULL. Reads share two helpers: __findHistory runs the by-id query, and
 * __readHistory rebuilds an ImageHistory from the current row. The suspending methods run through
 * DBUtil. The observe methods give the same reading code to the invalidation tracker, so their
 * LiveData queries again when the table changes.
 */
package app.conversation.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.state.CreationState;

import com.bridavio.db.model.CreationType;
import com.bridavio.db.model.ImageHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style DAO for image_history_table, whose rows are ImageHistory entries.
 * creationType and state hold enum names.
 */
public final class EmojiSoundsDaoImpl implements EmojiSoundsDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every saveHistory call; the column list in
   * createQuery and the slot numbers in bind must stay in the same order.
   */
  private final EntityInsertAdapter<ImageHistory> __insertAdapterOfImageHistory;

  public EmojiSoundsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfImageHistory = new EntityInsertAdapter<ImageHistory>() {
      @Override
      protected String createQuery() {
        // Saving a creation again under its id replaces the stored row.
        return "INSERT OR REPLACE INTO `image_history_table` (`id`,`style`,`creationType`,`prompt`,`imageCreationResponse`,`state`,`lastModifiedTime`,`imageSrc`,`imageCreation`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, ImageHistory entity) {
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getStyle());
        // Stored as the enum's name and read back with valueOf, which throws for an unknown name,
        // so renaming a CreationType or CreationState constant makes existing rows unreadable.
        statement.bindText(3, entity.getCreationType().name());
        statement.bindText(4, entity.getPrompt());
        __bindNullable(statement, 5, entity.getImageCreationResponse());
        statement.bindText(6, entity.getState().name());
        statement.bindLong(7, entity.getLastModifiedTime());
        __bindNullable(statement, 8, entity.getImageSrc());
        __bindNullable(statement, 9, entity.getImageCreation());
      }
    };
  }

  /**
   * Binds NULL instead of passing null to bindText; __textOrNull turns such columns back into null
   * on read.
   */
  private static void __bindNullable(SQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindText(index, value);
    }
  }

  private static String __textOrNull(SQLiteStatement statement, int index) {
    return statement.isNull(index) ? null : statement.getText(index);
  }

  /**
   * Returns the first row whose id matches, or null when none does; the finally block closes the
   * statement even if building the row throws.
   */
  private ImageHistory __findHistory(SQLiteConnection _connection, String id) {
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM image_history_table WHERE id = ?");
    try {
      _stmt.bindText(1, id);
      return _stmt.step() ? __readHistory(_stmt) : null;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Reads only the row the caller has already stepped to. Column positions are looked up by name,
   * so the table's column order does not matter, but a missing column throws.
   */
  private static ImageHistory __readHistory(SQLiteStatement _stmt) {
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
    final int _columnIndexOfCreationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationType");
    final int _columnIndexOfPrompt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prompt");
    final int _columnIndexOfImageCreationResponse = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageCreationResponse");
    final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
    final int _columnIndexOfLastModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModifiedTime");
    final int _columnIndexOfImageSrc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageSrc");
    final int _columnIndexOfImageCreation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageCreation");
    return new ImageHistory(
        _stmt.getText(_columnIndexOfId),
        _stmt.getText(_columnIndexOfStyle),
        CreationType.valueOf(_stmt.getText(_columnIndexOfCreationType)),
        _stmt.getText(_columnIndexOfPrompt),
        __textOrNull(_stmt, _columnIndexOfImageCreationResponse),
        CreationState.valueOf(_stmt.getText(_columnIndexOfState)),
        _stmt.getLong(_columnIndexOfLastModifiedTime),
        __textOrNull(_stmt, _columnIndexOfImageSrc),
        __textOrNull(_stmt, _columnIndexOfImageCreation));
  }

  @Override
  public Object saveHistory(final ImageHistory history, final Continuation $completion) {
    // Runs as a write, not read-only, inside a transaction, and returns Unit so the suspending
    // Kotlin signature completes with no value.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfImageHistory.insert(_connection, history);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object loadHistory(final String id, final Continuation $completion) {
    // Read-only and outside a transaction; the coroutine gets null when no row has this id.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> __findHistory(_connection, id), $completion);
  }

  @Override
  public LiveData<ImageHistory> observeHistory(final String id) {
    // Watches the whole image_history_table, so a write to any row, not only this id, makes the
    // LiveData run the lookup again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"image_history_table"}, false,
        (_connection) -> __findHistory(_connection, id));
  }

  @Override
  public LiveData<List<ImageHistory>> observeAllHistory() {
    return __db.getInvalidationTracker().createLiveData(new String[]{"image_history_table"}, false, (_connection) -> {
      // Builds a fresh list on each recompute; an empty table gives an empty list, never null.
      final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM image_history_table ORDER BY lastModifiedTime DESC");
      try {
        final List<ImageHistory> _result = new ArrayList<>();
        while (_stmt.step()) {
          _result.add(__readHistory(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Empty because this DAO uses no converter classes; enum columns are mapped by name in the code
   * above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
