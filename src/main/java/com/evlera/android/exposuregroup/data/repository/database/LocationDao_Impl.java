/*
 * Persists Location objects in the Location table through Room. The constructor builds one
 * statement adapter per kind of write: an insert that aborts on a key clash, an insert that
 * replaces, a delete by id, a full-row update by id and a shared whole-table DELETE. Each public
 * write method runs one adapter call inside its own transaction. Writes bind the Location fields
 * by position, storing the Boolean flag as 1/0, idClients as text and GPS as two nullable columns.
 * getLocations reverses that mapping row by row when its Single is subscribed.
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
import com.evlera.android.exposuregroup.data.entities.Location;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps Location to its table. idClients is stored as text through DatabaseTypeConverters and
 * the nested GPS is flattened into gps_lat and gps_lng.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl implements LocationDao {
  // Database that every adapter and shared statement is bound to; every transaction in this class
  // begins and ends on it.
  private final RoomDatabase __db;

  // Used only by insert; OR ABORT makes a clashing key fail the statement, which skips
  // setTransactionSuccessful and so rolls the transaction back.
  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

  // Shared by insertAll, replace and replaceAll; OR REPLACE drops any existing row with a clashing
  // key and writes the new values, so a duplicate id overwrites instead of aborting.
  private final EntityInsertionAdapter<Location> __replacementAdapterOfLocation;

  // One converter instance serves both directions, so text written by longListToString when
  // binding is parsed by longListFromString of the same object when reading.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  // Matches on id alone; every other field of the passed Location is ignored when deleting.
  private final EntityDeletionOrUpdateAdapter<Location> __deletionAdapterOfLocation;

  // Rewrites all seven columns of the row whose id matches, with id bound once as a SET value and
  // again as the WHERE key.
  private final EntityDeletionOrUpdateAdapter<Location> __updateAdapterOfLocation;

  // Compiled once and handed out through acquire and release, so deleteAll() reuses one statement
  // rather than preparing the DELETE on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Location` (`updatedAt`,`deleted`,`idClients`,`id`,`name`,`gps_lat`,`gps_lng`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        // Positions follow the column list in createQuery: 1 updatedAt, 2 deleted, 3 idClients, 4
        // id, 5 name, 6 gps_lat, 7 gps_lng. A null boxed value is bound as SQL NULL instead of
        // being unboxed.
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUpdatedAt());
        }
        final Integer _tmp;
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null stays
        // NULL.
        _tmp = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final String _tmp_1;
        // A null result from the converter is stored as NULL; otherwise the whole list is kept as
        // one text value in a single column.
        _tmp_1 = __databaseTypeConverters.longListToString(value.getIdClients());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // A missing GPS fills both coordinate columns with NULL, while a GPS with only one null
        // coordinate still stores the other one.
        final GPS _tmpGps = value.getGps();
        if (_tmpGps != null) {
          if (_tmpGps.getLat() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindDouble(6, _tmpGps.getLat());
          }
          if (_tmpGps.getLng() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindDouble(7, _tmpGps.getLng());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__replacementAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Location` (`updatedAt`,`deleted`,`idClients`,`id`,`name`,`gps_lat`,`gps_lng`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        // Binding is identical to the plain insert adapter; only the conflict clause in the query
        // differs.
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUpdatedAt());
        }
        final Integer _tmp;
        _tmp = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __databaseTypeConverters.longListToString(value.getIdClients());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final GPS _tmpGps = value.getGps();
        if (_tmpGps != null) {
          if (_tmpGps.getLat() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindDouble(6, _tmpGps.getLat());
          }
          if (_tmpGps.getLng() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindDouble(7, _tmpGps.getLng());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__deletionAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Location` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Location` SET `updatedAt` = ?,`deleted` = ?,`idClients` = ?,`id` = ?,`name` = ?,`gps_lat` = ?,`gps_lng` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUpdatedAt());
        }
        final Integer _tmp;
        _tmp = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __databaseTypeConverters.longListToString(value.getIdClients());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final GPS _tmpGps = value.getGps();
        if (_tmpGps != null) {
          if (_tmpGps.getLat() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindDouble(6, _tmpGps.getLat());
          }
          if (_tmpGps.getLng() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindDouble(7, _tmpGps.getLng());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // Parameter 8 is the WHERE key and takes the same id as the SET list, so the row is found
        // by its current id and update cannot change the id.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Location";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Location item) {
    // Rejects this blocking call while a suspending transaction is in progress. The transaction
    // then lets the write commit only if the adapter returns; an exception skips
    // setTransactionSuccessful, and endTransaction in finally rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocation.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends Location> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the REPLACE adapter, so unlike insert a clashing id overwrites the stored
      // row. The whole list is written in this one transaction, so a failure part-way through
      // commits none of it.
      __replacementAdapterOfLocation.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final Location item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replacementAdapterOfLocation.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<? extends Location> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replacementAdapterOfLocation.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Location item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a Location whose id matches no row changes nothing and raises no error.
      __deletionAdapterOfLocation.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends Location> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions run in one transaction, so they commit together or not at all.
      __deletionAdapterOfLocation.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Location item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id with no stored row updates nothing; OR ABORT makes a constraint clash fail the
      // statement and roll the transaction back.
      __updateAdapterOfLocation.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends Location> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocation.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even if the DELETE throws.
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
  public Single<List<Location>> getLocations() {
    final String _sql = "SELECT * FROM Location";
    // Takes zero bind arguments. The query object is created here, but the SELECT runs only when
    // the returned Single is subscribed, once per subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Location>>() {
      @Override
      public List<Location> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query; a missing column throws before
          // any row is read.
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfIdClients = CursorUtil.getColumnIndexOrThrow(_cursor, "idClients");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGpsLat = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_lat");
          final int _cursorIndexOfGpsLng = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_lng");
          // Sized from the row count so the list does not grow while rows are added.
          final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GPS _tmpGps;
            // GPS is rebuilt only when at least one coordinate is present. A stored GPS(null,
            // null) therefore comes back as a null GPS, while lat 1.5 with a NULL lng gives
            // GPS(1.5, null).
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
            final Location _item = new Location();
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(_tmpUpdatedAt);
            final Boolean _tmpDeleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            }
            // Reverses the write mapping: NULL gives null, 0 gives false and any other integer,
            // such as 2, gives true.
            _tmpDeleted = _tmp == null ? null : _tmp != 0;
            _item.setDeleted(_tmpDeleted);
            final Long[] _tmpIdClients;
            final String _tmp_1;
            // Unlike the numeric columns, this one has no isNull check, so a NULL idClients
            // reaches longListFromString as null.
            _tmp_1 = _cursor.getString(_cursorIndexOfIdClients);
            _tmpIdClients = __databaseTypeConverters.longListFromString(_tmp_1);
            _item.setIdClients(_tmpIdClients);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _item.setGps(_tmpGps);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup or the converter
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this Callable is finalized, not after each call, so the
        // same statement serves every subscription to the Single.
        _statement.release();
      }
    });
  }

  // Reports no converter classes to be supplied from outside; the converter this class uses comes
  // from its own field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
