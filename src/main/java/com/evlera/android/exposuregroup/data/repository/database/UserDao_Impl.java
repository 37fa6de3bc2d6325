/*
 * Stores and reads User rows in the User table through Room. It follows the same pattern as the
 * other DAO: adapters are built once in the constructor, each write runs inside a transaction, and
 * reads rebuild User objects column by column. A User has three mapped shapes: the nullable
 * Boolean newUser is stored as an integer, the nested AccessToken fills two columns, and the
 * remaining fields are plain values. listAll runs its query again after any write to User, while
 * getUser queries once per subscription and yields the whole table as a list.
 */
package com.evlera.android.exposuregroup.data.repository.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evlera.android.exposuregroup.data.entities.User;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps User to its table. The nested access token is flattened into accessToken_token and
 * accessToken_expiration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every adapter, shared statement and query in this class runs against this database.
  private final RoomDatabase __db;

  // With ABORT, a row that breaks a constraint, such as an id already in use, fails the insert.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Replaces any conflicting row; insertAll, replace and replaceAll use it.
  private final EntityInsertionAdapter<User> __replacementAdapterOfUser;

  // Deletes by id alone, so the other fields of the User passed in have no effect.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Overwrites all seven columns of the row whose id matches.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Reusable statement that empties the User table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `User` (`id`,`email`,`name`,`newUser`,`avatar`,`accessToken_token`,`accessToken_expiration`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Placeholders follow the column list: id, email, name, newUser, avatar,
        // accessToken_token, accessToken_expiration.
        stmt.bindLong(1, value.getId());
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final Integer _tmp;
        // A Boolean is stored as an integer: true becomes 1, false becomes 0, and null becomes
        // NULL.
        _tmp = value.getNewUser() == null ? null : (value.getNewUser() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        // A null AccessToken stores NULL in both columns. A token object with a null string still
        // stores its expiration, so token null with expiration 500 stores NULL and 500.
        final User.AccessToken _tmpAccessToken = value.getAccessToken();
        if (_tmpAccessToken != null) {
          if (_tmpAccessToken.getToken() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAccessToken.getToken());
          }
          stmt.bindLong(7, _tmpAccessToken.getExpiration());
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__replacementAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`id`,`email`,`name`,`newUser`,`avatar`,`accessToken_token`,`accessToken_expiration`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Binds exactly as the insert adapter does; only the conflict clause in the SQL differs.
        stmt.bindLong(1, value.getId());
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final Integer _tmp;
        _tmp = value.getNewUser() == null ? null : (value.getNewUser() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        final User.AccessToken _tmpAccessToken = value.getAccessToken();
        if (_tmpAccessToken != null) {
          if (_tmpAccessToken.getToken() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAccessToken.getToken());
          }
          stmt.bindLong(7, _tmpAccessToken.getExpiration());
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `User` SET `id` = ?,`email` = ?,`name` = ?,`newUser` = ?,`avatar` = ?,`accessToken_token` = ?,`accessToken_expiration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final Integer _tmp;
        _tmp = value.getNewUser() == null ? null : (value.getNewUser() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        final User.AccessToken _tmpAccessToken = value.getAccessToken();
        if (_tmpAccessToken != null) {
          if (_tmpAccessToken.getToken() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAccessToken.getToken());
          }
          stmt.bindLong(7, _tmpAccessToken.getExpiration());
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // The WHERE placeholder reuses getId(), so the id never changes, and a User with no
        // matching row updates nothing.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every User row is removed.
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
  }

  @Override
  public void insert(final User item) {
    // Room throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(item);
      // Reached only if the insert succeeded; otherwise endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends User> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replacing adapter, so a duplicate id overwrites the existing row; the effect is
      // the same as replaceAll.
      __replacementAdapterOfUser.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final User item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replacementAdapterOfUser.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<? extends User> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replacementAdapterOfUser.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows is dropped; a User with no matching id deletes nothing and
      // raises no error.
      __deletionAdapterOfUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends User> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes share one transaction, so either all of them are committed or none are.
      __deletionAdapterOfUser.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint violation throws here, and the transaction is then rolled back.
      __updateAdapterOfUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends User> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveUser(final User user) {
    __db.beginTransaction();
    try {
      // Runs the interface's default method with this DAO, so DAO calls inside it open nested
      // transactions that join this one.
      UserDao.DefaultImpls.saveUser(UserDao_Impl.this, user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released in finally after endTransaction, so the statement is returned even when the delete
    // fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<User>> listAll() {
    final String _sql = "SELECT * FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each write to the User table makes the LiveData run call() again, and every run uses the
    // same statement.
    return __db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNewUser = CursorUtil.getColumnIndexOrThrow(_cursor, "newUser");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAccessTokenToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken_token");
          final int _cursorIndexOfAccessTokenExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken_expiration");
          // Sized to the row count; an empty table gives an empty list.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User.AccessToken _tmpAccessToken;
            // The AccessToken is null only when both columns are NULL. If only the token is NULL,
            // an AccessToken with a null token is built. If only the expiration is NULL, getLong
            // reads it as 0.
            if (_cursor.isNull(_cursorIndexOfAccessTokenToken) && _cursor.isNull(_cursorIndexOfAccessTokenExpiration)) {
              _tmpAccessToken = null;
            } else {
              final String _tmpToken;
              _tmpToken = _cursor.getString(_cursorIndexOfAccessTokenToken);
              final long _tmpExpiration;
              _tmpExpiration = _cursor.getLong(_cursorIndexOfAccessTokenExpiration);
              _tmpAccessToken = new User.AccessToken(_tmpToken,_tmpExpiration);
            }
            final User _item = new User();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Boolean _tmpNewUser;
            final Integer _tmp;
            // Checked first because getInt reads NULL as 0, which would turn an unknown value into
            // false.
            if (_cursor.isNull(_cursorIndexOfNewUser)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfNewUser);
            }
            // Any nonzero value is true, so a stored 2 becomes true, 0 becomes false and NULL
            // stays null.
            _tmpNewUser = _tmp == null ? null : _tmp != 0;
            _item.setNewUser(_tmpNewUser);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            _item.setAccessToken(_tmpAccessToken);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is finalized, because every rerun of the LiveData uses
        // this statement again.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<User>> getUser() {
    final String _sql = "SELECT * FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Queries when a subscriber arrives. A list is never null, so an empty table gives an empty
    // list rather than an error.
    return RxRoom.createSingle(new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNewUser = CursorUtil.getColumnIndexOrThrow(_cursor, "newUser");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAccessTokenToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken_token");
          final int _cursorIndexOfAccessTokenExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken_expiration");
          // Every row becomes one User, and the row order comes from SQLite because there is no
          // ORDER BY.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User.AccessToken _tmpAccessToken;
            // Follows the same rule as listAll: only two NULL columns give a null AccessToken.
            if (_cursor.isNull(_cursorIndexOfAccessTokenToken) && _cursor.isNull(_cursorIndexOfAccessTokenExpiration)) {
              _tmpAccessToken = null;
            } else {
              final String _tmpToken;
              _tmpToken = _cursor.getString(_cursorIndexOfAccessTokenToken);
              final long _tmpExpiration;
              _tmpExpiration = _cursor.getLong(_cursorIndexOfAccessTokenExpiration);
              _tmpAccessToken = new User.AccessToken(_tmpToken,_tmpExpiration);
            }
            final User _item = new User();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Boolean _tmpNewUser;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfNewUser)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfNewUser);
            }
            // A nonzero integer becomes true and NULL stays null.
            _tmpNewUser = _tmp == null ? null : _tmp != 0;
            _item.setNewUser(_tmpNewUser);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            _item.setAccessToken(_tmpAccessToken);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released when the callable is finalized, after the Single no longer needs it.
        _statement.release();
      }
    });
  }

  // The list is empty because the Boolean-to-integer mapping is handled inline and every other
  // column is a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
