/*
 * Maps the User object to and from user_table. saveUser writes the whole entity through an insert
 * adapter that binds ten columns, storing absent optional strings as SQL NULL and passing
 * huggingSettings through MessageConverter. __findUser is the only read path: it reads the first
 * row and either rebuilds a User or returns null. The suspending getUser shares it with the
 * LiveData from observeUser, which runs it again whenever user_table changes.
 */
package app.conversation.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.bridavio.db.converters.MessageConverter;
import com.bridavio.db.model.User;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style DAO for user_table. huggingSettings holds MessageConverter's JSON; the other two
 * settings columns keep the entity's JSON text as it is.
 */
public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<User> __insertAdapterOfUser;

  private final MessageConverter __messageConverter = new MessageConverter();

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUser = new EntityInsertAdapter<User>() {
      @Override
      protected String createQuery() {
        // A row with the same id is replaced, so saving a changed user updates it.
        return "INSERT OR REPLACE INTO `user_table` (`credit`,`deviceId`,`profileImage`,`name`,`huggingSettings`,`fcmToken`,`phoneNumber`,`voiceTranslateSettings`,`tattooSettings`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, User entity) {
        // credit and id are bound as longs and cast back to int when read.
        statement.bindLong(1, entity.getCredit());
        __bindNullable(statement, 2, entity.getDeviceId());
        __bindNullable(statement, 3, entity.getProfileImage());
        __bindNullable(statement, 4, entity.getName());
        // huggingSettings is converted to text here and back with toHuggingSettings on read, so
        // both converter methods must agree on the format.
        statement.bindText(5, __messageConverter.fromHuggingSettings(entity.getHuggingSettings()));
        __bindNullable(statement, 6, entity.getFcmToken());
        __bindNullable(statement, 7, entity.getPhoneNumber());
        // These two settings are already strings on the entity, so they are stored and read
        // without conversion.
        statement.bindText(8, entity.getVoiceTranslateSettings());
        statement.bindText(9, entity.getTattooSettings());
        statement.bindLong(10, entity.getId());
      }
    };
  }

  /**
   * Absent optional fields become SQL NULL here, and __textOrNull turns them back into null on
   * read.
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
   * Column positions are looked up by name before stepping, so a missing column throws even when
   * the table is empty.
   */
  private User __findUser(SQLiteConnection _connection) {
    // There is no ORDER BY, so this relies on the table holding a single user row.
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM user_table LIMIT 1");
    try {
      final int _columnIndexOfCredit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "credit");
      final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceId");
      final int _columnIndexOfProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileImage");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfHuggingSettings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "huggingSettings");
      final int _columnIndexOfFcmToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fcmToken");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
      final int _columnIndexOfVoiceTranslateSettings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voiceTranslateSettings");
      final int _columnIndexOfTattooSettings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tattooSettings");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      // An empty table means there is no user yet, and null goes to both getUser and the observed
      // LiveData.
      if (!_stmt.step()) {
        return null;
      }
      return new User(
          (int) _stmt.getLong(_columnIndexOfCredit),
          __textOrNull(_stmt, _columnIndexOfDeviceId),
          __textOrNull(_stmt, _columnIndexOfProfileImage),
          __textOrNull(_stmt, _columnIndexOfName),
          __messageConverter.toHuggingSettings(_stmt.getText(_columnIndexOfHuggingSettings)),
          __textOrNull(_stmt, _columnIndexOfFcmToken),
          __textOrNull(_stmt, _columnIndexOfPhoneNumber),
          _stmt.getText(_columnIndexOfVoiceTranslateSettings),
          _stmt.getText(_columnIndexOfTattooSettings),
          (int) _stmt.getLong(_columnIndexOfId));
    } finally {
      _stmt.close();
    }
  }

  @Override
  public LiveData<User> observeUser() {
    // The method reference shares exactly the read used by getUser, and any write to user_table
    // triggers a new lookup.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_table"}, false, this::__findUser);
  }

  @Override
  public Object getUser(final Continuation $completion) {
    return DBUtil.performSuspending(__db, true, false, this::__findUser, $completion);
  }

  @Override
  public Object saveUser(final User user, final Continuation $completion) {
    // Runs as a write inside a transaction and completes with Unit, matching the Kotlin suspend
    // fun's return.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfUser.insert(_connection, user);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Empty because MessageConverter comes from this class's own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
