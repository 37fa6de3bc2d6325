/*
 * Stores and reads TestEntity rows in the TestEntity table through Room. The constructor builds
 * four statement adapters and one shared delete statement, all tied to one database. Each write
 * method runs a single adapter call inside a transaction, which commits only if
 * setTransactionSuccessful runs before endTransaction. Reads rebuild a TestEntity from the id,
 * accessToken and data_id columns, and recreate TestData only when data_id is not NULL. The
 * LiveData queries run again after any write to the table, and the Single waits for a subscriber
 * before it queries and fails on an empty table.
 */
package com.evlera.android.exposuregroup.data.repository.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evlera.android.exposuregroup.data.entities.TestEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps TestEntity to its table. The nested TestData is flattened into data_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestEntityDao_Impl implements TestEntityDao {
  // Every adapter, shared statement and query in this class runs against this database, and each
  // write opens its transaction here.
  private final RoomDatabase __db;

  // Plain insert: with ABORT, a row that breaks a constraint, such as an id already in use, fails
  // and only that statement is rolled back.
  private final EntityInsertionAdapter<TestEntity> __insertionAdapterOfTestEntity;

  // Insert that replaces any conflicting row; insertAll, replace and replaceAll all use it.
  private final EntityInsertionAdapter<TestEntity> __replacementAdapterOfTestEntity;

  // Matches on id alone, so the other fields of the entity passed in have no effect on which row
  // is deleted.
  private final EntityDeletionOrUpdateAdapter<TestEntity> __deletionAdapterOfTestEntity;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<TestEntity> __updateAdapterOfTestEntity;

  // Reusable statement that clears the table; each deleteAll() acquires it and then releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TestEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestEntity = new EntityInsertionAdapter<TestEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TestEntity` (`id`,`accessToken`,`data_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestEntity value) {
        // Placeholders are 1-based and follow the column list: 1 is id, 2 is accessToken, 3 is
        // data_id.
        stmt.bindLong(1, value.getId());
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        // A null TestData stores NULL in data_id; otherwise only its id is kept, so data with id 7
        // stores 7.
        final TestEntity.TestData _tmpData = value.getData();
        if (_tmpData != null) {
          stmt.bindLong(3, _tmpData.getId());
        } else {
          stmt.bindNull(3);
        }
      }
    };
    this.__replacementAdapterOfTestEntity = new EntityInsertionAdapter<TestEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TestEntity` (`id`,`accessToken`,`data_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestEntity value) {
        // Binds exactly as the insert adapter does; only the conflict clause in the SQL differs.
        stmt.bindLong(1, value.getId());
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        final TestEntity.TestData _tmpData = value.getData();
        if (_tmpData != null) {
          stmt.bindLong(3, _tmpData.getId());
        } else {
          stmt.bindNull(3);
        }
      }
    };
    this.__deletionAdapterOfTestEntity = new EntityDeletionOrUpdateAdapter<TestEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TestEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTestEntity = new EntityDeletionOrUpdateAdapter<TestEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TestEntity` SET `id` = ?,`accessToken` = ?,`data_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestEntity value) {
        // Placeholders 1 to 3 hold the new values for the SET clause.
        stmt.bindLong(1, value.getId());
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        final TestEntity.TestData _tmpData = value.getData();
        if (_tmpData != null) {
          stmt.bindLong(3, _tmpData.getId());
        } else {
          stmt.bindNull(3);
        }
        // The WHERE placeholder also takes getId(), so the row keeps its id, and an entity with no
        // matching row updates nothing.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in the table is removed.
        final String _query = "DELETE FROM TestEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TestEntity item) {
    // Room throws here if the call is made inside a suspending transaction, because this method
    // blocks the thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTestEntity.insert(item);
      // Skipped if insert throws, and endTransaction then rolls the work back instead of
      // committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends TestEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replacing adapter, so unlike insert() a duplicate id overwrites the existing row
      // instead of failing; the effect is the same as replaceAll.
      __replacementAdapterOfTestEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final TestEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replacementAdapterOfTestEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<? extends TestEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replacementAdapterOfTestEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TestEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is dropped here; an entity with no
      // matching id deletes nothing and raises no error.
      __deletionAdapterOfTestEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends TestEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are deleted in one transaction: if one fails, none of the deletes are committed.
      __deletionAdapterOfTestEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TestEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // ABORT means a constraint violation throws, and this transaction is then rolled back.
      __updateAdapterOfTestEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TestEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTestEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveTestEntity(final TestEntity testEntity) {
    // Passes this DAO to the interface's default method, so DAO calls made inside it open nested
    // transactions that join this one and commit only when this one ends.
    __db.beginTransaction();
    try {
      TestEntityDao.DefaultImpls.saveTestEntity(TestEntityDao_Impl.this, testEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so it returns
    // for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TestEntity>> listAll() {
    final String _sql = "SELECT * FROM TestEntity";
    // The query takes no bind arguments, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the tables to watch: each write to TestEntity makes the LiveData run call()
    // again. The false flag means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TestEntity"}, false, new Callable<List<TestEntity>>() {
      @Override
      public List<TestEntity> call() throws Exception {
        // Opens a fresh cursor on each run and closes it in finally; the statement itself is
        // reused across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<TestEntity> _result = new ArrayList<TestEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestEntity.TestData _tmpData;
            // Checked first because getLong on a NULL column reads 0, which would otherwise build
            // TestData(0) instead of null.
            if (_cursor.isNull(_cursorIndexOfDataId)) {
              _tmpData = null;
            } else {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfDataId);
              _tmpData = new TestEntity.TestData(_tmpId_1);
            }
            final TestEntity _item = new TestEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAccessToken;
            // getString returns null for a NULL column, so a missing token stays null.
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            _item.setAccessToken(_tmpAccessToken);
            _item.setData(_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is finalized, because each rerun of the
        // LiveData uses it again.
        _statement.release();
      }
    });
  }

  @Override
  public TestEntity getTestEntity(final int id) {
    // LIMIT 1 stops after the first matching row.
    final String _sql = "SELECT * FROM TestEntity WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    // Runs synchronously on the calling thread, so it is a blocking call.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
      final TestEntity _result;
      if(_cursor.moveToFirst()) {
        final TestEntity.TestData _tmpData;
        if (_cursor.isNull(_cursorIndexOfDataId)) {
          _tmpData = null;
        } else {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfDataId);
          _tmpData = new TestEntity.TestData(_tmpId_1);
        }
        _result = new TestEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpAccessToken;
        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        _result.setAccessToken(_tmpAccessToken);
        _result.setData(_tmpData);
      } else {
        // When no row matches, the result is null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away, because this statement is used only once.
      _statement.release();
    }
  }

  @Override
  public LiveData<TestEntity> getTestEntityLiveData() {
    // There is no WHERE or ORDER BY, so with several rows SQLite decides which single row comes
    // back.
    final String _sql = "SELECT * FROM TestEntity LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"TestEntity"}, false, new Callable<TestEntity>() {
      @Override
      public TestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
          final TestEntity _result;
          if(_cursor.moveToFirst()) {
            final TestEntity.TestData _tmpData;
            if (_cursor.isNull(_cursorIndexOfDataId)) {
              _tmpData = null;
            } else {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfDataId);
              _tmpData = new TestEntity.TestData(_tmpId_1);
            }
            _result = new TestEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            _result.setAccessToken(_tmpAccessToken);
            _result.setData(_tmpData);
          } else {
            // On an empty table the LiveData emits null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<TestEntity> getTestEntitySingle() {
    final String _sql = "SELECT * FROM TestEntity LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable when a subscriber arrives, not when this method is called.
    return RxRoom.createSingle(new Callable<TestEntity>() {
      @Override
      public TestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
          final TestEntity _result;
          if(_cursor.moveToFirst()) {
            final TestEntity.TestData _tmpData;
            if (_cursor.isNull(_cursorIndexOfDataId)) {
              _tmpData = null;
            } else {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfDataId);
              _tmpData = new TestEntity.TestData(_tmpId_1);
            }
            _result = new TestEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            _result.setAccessToken(_tmpAccessToken);
            _result.setData(_tmpData);
          } else {
            _result = null;
          }
          // A Single cannot carry null, so an empty table ends in an error whose message includes
          // this SQL.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The list is empty because every column maps directly to a long or a String, so no type
  // converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
