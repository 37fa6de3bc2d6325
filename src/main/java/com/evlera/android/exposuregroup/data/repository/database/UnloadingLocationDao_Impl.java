/*
 * Persists UnloadingLocation entities in a SQLite table through Room and reads them back. Each
 * entity's nullable Boolean, Long, String and embedded GPS pair are mapped to six columns. The
 * constructor builds one statement adapter per kind of write over the shared RoomDatabase. Each
 * public write method runs its adapter inside its own transaction and commits only if the adapter
 * returns without throwing. The single read query is wrapped in an RxJava Single, so rows are
 * loaded when it is subscribed and rebuilt into entities column by column.
 */
package com.evlera.android.exposuregroup.data.repository.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evlera.android.exposuregroup.data.entities.GPS;
import com.evlera.android.exposuregroup.data.entities.UnloadingLocation;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnloadingLocationDao_Impl implements UnloadingLocationDao {
  // Database shared by every adapter and method. Each write first asserts that the caller is not
  // inside a suspending transaction, so these blocking methods must not be called from
  // coroutine-based Room transactions.
  private final RoomDatabase __db;

  // Used only by insert. With OR ABORT, a constraint conflict makes SQLite abort the statement and
  // raise an error. That error skips setTransactionSuccessful, so nothing is committed.
  private final EntityInsertionAdapter<UnloadingLocation> __insertionAdapterOfUnloadingLocation;

  // Shared by insertAll, replace and replaceAll, so all three write the same way. On a conflict,
  // SQLite deletes the existing row and writes the new one instead of failing.
  private final EntityInsertionAdapter<UnloadingLocation> __replacementAdapterOfUnloadingLocation;

  // Binds only the id, so a delete matches rows by id alone, whatever the entity's other fields
  // hold.
  private final EntityDeletionOrUpdateAdapter<UnloadingLocation> __deletionAdapterOfUnloadingLocation;

  private final EntityDeletionOrUpdateAdapter<UnloadingLocation> __updateAdapterOfUnloadingLocation;

  // One reusable compiled statement for deleteAll(). Callers must acquire it and release it again
  // after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UnloadingLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnloadingLocation = new EntityInsertionAdapter<UnloadingLocation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `UnloadingLocation` (`deleted`,`updatedAt`,`id`,`name`,`gps_lat`,`gps_lng`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnloadingLocation value) {
        final Integer _tmp;
        // Booleans are stored as INTEGER: true is 1, false is 0 and null is NULL. The read path
        // maps any nonzero value back to true.
        _tmp = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUpdatedAt());
        }
        // The id is a primitive long, so it is always bound and is never NULL.
        stmt.bindLong(3, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // A null GPS writes NULL to both columns. Because the reader turns two NULLs back into a
        // null GPS, a GPS whose lat and lng are both null comes back as null rather than as an
        // empty GPS.
        final GPS _tmpGps = value.getGps();
        if (_tmpGps != null) {
          if (_tmpGps.getLat() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindDouble(5, _tmpGps.getLat());
          }
          if (_tmpGps.getLng() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindDouble(6, _tmpGps.getLng());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    this.__replacementAdapterOfUnloadingLocation = new EntityInsertionAdapter<UnloadingLocation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UnloadingLocation` (`deleted`,`updatedAt`,`id`,`name`,`gps_lat`,`gps_lng`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnloadingLocation value) {
        final Integer _tmp;
        _tmp = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUpdatedAt());
        }
        stmt.bindLong(3, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final GPS _tmpGps = value.getGps();
        if (_tmpGps != null) {
          if (_tmpGps.getLat() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindDouble(5, _tmpGps.getLat());
          }
          if (_tmpGps.getLng() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindDouble(6, _tmpGps.getLng());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    this.__deletionAdapterOfUnloadingLocation = new EntityDeletionOrUpdateAdapter<UnloadingLocation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UnloadingLocation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnloadingLocation value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUnloadingLocation = new EntityDeletionOrUpdateAdapter<UnloadingLocation>(__db) {
      @Override
      public String createQuery() {
        // `id` is also SET, but it is bound at parameter 3 to the same value used in the WHERE
        // clause, so it never actually changes.
        return "UPDATE OR ABORT `UnloadingLocation` SET `deleted` = ?,`updatedAt` = ?,`id` = ?,`name` = ?,`gps_lat` = ?,`gps_lng` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnloadingLocation value) {
        final Integer _tmp;
        _tmp = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUpdatedAt());
        }
        stmt.bindLong(3, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final GPS _tmpGps = value.getGps();
        if (_tmpGps != null) {
          if (_tmpGps.getLat() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindDouble(5, _tmpGps.getLat());
          }
          if (_tmpGps.getLng() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindDouble(6, _tmpGps.getLng());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
        // Parameter 7 feeds the WHERE clause. If no row has this id, the update affects zero rows
        // and raises no error.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UnloadingLocation";
        return _query;
      }
    };
  }

  @Override
  public void insert(UnloadingLocation landTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds the entity, executes the statement and releases
      // it. If it throws, control skips straight to endTransaction and the write is rolled back.
      __insertionAdapterOfUnloadingLocation.insert(landTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends UnloadingLocation> landTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike insert, this goes through the OR REPLACE adapter. Every element runs in one
      // transaction, so a failure on any element rolls back the whole list. An empty list commits
      // without writing anything.
      __replacementAdapterOfUnloadingLocation.insert(landTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(UnloadingLocation landTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replacementAdapterOfUnloadingLocation.insert(landTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(List<? extends UnloadingLocation> landTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replacementAdapterOfUnloadingLocation.insert(landTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UnloadingLocation landTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this method ignores it. A row that is
      // already gone is not an error.
      __deletionAdapterOfUnloadingLocation.handle(landTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<? extends UnloadingLocation> landTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each element by its id inside the single surrounding transaction.
      __deletionAdapterOfUnloadingLocation.handleMultiple(landTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UnloadingLocation landTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUnloadingLocation.handle(landTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends UnloadingLocation> landTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each element in turn. All updates commit together or not at all.
      __updateAdapterOfUnloadingLocation.handleMultiple(landTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. The affected-row count is discarded, and an empty table simply deletes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<List<UnloadingLocation>> getUnloadingLocations() {
    final String _sql = "SELECT * FROM UnloadingLocation";
    // Acquires a pooled query with zero bind arguments. It is created once per call to this
    // method, and every subscription to the returned Single reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs only when the Single is subscribed, and each subscription queries again.
    // It never returns null, so the Single emits a list, which may be empty.
    return RxRoom.createSingle(new Callable<List<UnloadingLocation>>() {
      @Override
      public List<UnloadingLocation> call() throws Exception {
        // false means the rows are read straight from the live cursor rather than from a copy.
        // null means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop. A column missing from the result
          // throws instead of reading the wrong position.
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGpsLat = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_lat");
          final int _cursorIndexOfGpsLng = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_lng");
          // Sized to the row count so the list does not need to grow while rows are added.
          final List<UnloadingLocation> _result = new ArrayList<UnloadingLocation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GPS _tmpGps;
            // The GPS is rebuilt only if at least one coordinate is non-NULL. For example, lat
            // 12.5 with lng NULL gives GPS(12.5, null), while NULL with NULL gives a null GPS.
            if (_cursor.isNull(_cursorIndexOfGpsLat) && _cursor.isNull(_cursorIndexOfGpsLng)) {
              _tmpGps = null;
            } else {
              final Double _tmpLat;
              if (_cursor.isNull(_cursorIndexOfGpsLat)) {
                _tmpLat = null;
              } else {
                _tmpLat = _cursor.getDouble(_cursorIndexOfGpsLat);
              }
              final Double _tmpLng;
              if (_cursor.isNull(_cursorIndexOfGpsLng)) {
                _tmpLng = null;
              } else {
                _tmpLng = _cursor.getDouble(_cursorIndexOfGpsLng);
              }
              _tmpGps = new GPS(_tmpLat,_tmpLng);
            }
            final UnloadingLocation _item = new UnloadingLocation();
            final Boolean _tmpDeleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            }
            // A stored 1, or any other nonzero value such as 2, becomes true. A stored 0 becomes
            // false and NULL stays null.
            _tmpDeleted = _tmp == null ? null : _tmp != 0;
            _item.setDeleted(_tmpDeleted);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(_tmpUpdatedAt);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            // The name is read without a NULL check and assigned as returned, so a NULL column is
            // passed to setName as whatever the cursor yields for it.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _item.setGps(_tmpGps);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in the finally block, so it is released even if mapping a row
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this callable is garbage-collected, not after each
        // run. That is why repeated subscriptions can keep using it.
        _statement.release();
      }
    });
  }
}
