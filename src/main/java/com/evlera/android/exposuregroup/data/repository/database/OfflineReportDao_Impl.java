/*
 * Stores, edits and reads OfflineReport rows in a Room-managed SQLite table, turning each report
 * field into a statement parameter on the way in and back out of a cursor on the way out. The
 * constructor builds four entity adapters and one shared statement over the same RoomDatabase.
 * Each write method wraps a single adapter call in its own transaction, so a list is written
 * all-or-nothing. List and photo fields pass through one DatabaseTypeConverters instance, which
 * gives a string for storage and turns the stored string back into the entity's types on read.
 * Both read methods return RxJava Singles whose query runs on each subscription and which signal
 * EmptyResultSetException when no row comes back.
 */
package com.evlera.android.exposuregroup.data.repository.database;

import android.database.Cursor;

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

import com.evlera.android.exposuregroup.data.entities.OfflineReport;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Delete and update find a row by the loadedAt column alone, so two reports with equal loadedAt
 * values cannot be told apart by these statements.
 */
@SuppressWarnings("unchecked")
public final class OfflineReportDao_Impl implements OfflineReportDao {
  /**
   * All adapters are bound to this database, and every write opens and closes its transaction on
   * it; the read Callables query it directly.
   */
  private final RoomDatabase db;

  /**
   * Used only by insert; under OR ABORT a constraint conflict makes the statement throw, the
   * transaction rolls back and the exception reaches the caller.
   */
  private final EntityInsertionAdapter<OfflineReport> insertAdapter;

  /**
   * Shared by insertAll, replace and replaceAll; on a conflict SQLite removes the clashing row and
   * writes the new one in its place.
   */
  private final EntityInsertionAdapter<OfflineReport> insertOrReplaceAdapter;

  /**
   * Binds only loadedAt, so every other field of the passed report is ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<OfflineReport> deletionAdapter;

  /**
   * Overwrites every column of the row whose loadedAt matches the report.
   */
  private final EntityDeletionOrUpdateAdapter<OfflineReport> updateAdapter;

  /**
   * Compiled once and reused; clearReports must acquire it before executing and release it
   * afterwards.
   */
  private final SharedSQLiteStatement clearReportsStatement;

  /**
   * One converter instance is shared by the three binding blocks and by the read path, so stored
   * strings and decoded arrays go through the same methods in both directions.
   */
  private final DatabaseTypeConverters databaseTypeConverters = new DatabaseTypeConverters();

  public OfflineReportDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<OfflineReport>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the index each bind call below uses: loadedAt is
        // parameter 1 and photos is parameter 17.
        return "INSERT OR ABORT INTO `OfflineReport` (`loadedAt`,`driverId`,`driverName`,`vehicleId`,`vehiclePlate`,`locationId`,`locationName`,`unloadingLocationId`,`unloadingLocationName`,`locIdsAtClient`,`clientId`,`clientName`,`idProducts`,`generatedIdProducts`,`productAmounts`,`noteValue`,`photos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineReport value) {
        // loadedAt has no null branch and is always bound as a 64-bit integer, so every row
        // written through this adapter carries a key value.
        stmt.bindLong(1, value.getLoadedAt());
        // Nullable ids and texts bind SQL NULL explicitly rather than a default such as 0 or an
        // empty string, and the read path turns that NULL back into null.
        if (value.getDriverId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDriverId());
        }
        if (value.getDriverName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDriverName());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVehicleId());
        }
        if (value.getVehiclePlate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVehiclePlate());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationName());
        }
        if (value.getUnloadingLocationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getUnloadingLocationId());
        }
        if (value.getUnloadingLocationName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUnloadingLocationName());
        }
        final String _tmp;
        // The array field becomes one text column; when the converter returns null the column is
        // stored as NULL instead.
        _tmp = databaseTypeConverters.longListToString(value.getLocIdsAtClient());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getClientId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getClientId());
        }
        if (value.getClientName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientName());
        }
        final String _tmp_1;
        // Product ids and generated product ids are stored in two separate columns, 13 and 14,
        // each converted on its own.
        _tmp_1 = databaseTypeConverters.longListToString(value.getIdProducts());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = databaseTypeConverters.longListToString(value.getGeneratedIdProducts());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        final String _tmp_3;
        // The amounts array uses the double converter, not the long one, so its stored string is
        // decoded with doubleListFromString on read.
        _tmp_3 = databaseTypeConverters.doubleListToString(value.getProductAmounts());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        if (value.getNoteValue() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNoteValue());
        }
        final String _tmp_4;
        // Photos go through their own converter pair; parameter 17 is the last column of the
        // insert.
        _tmp_4 = databaseTypeConverters.photosListToString(value.getPhotos());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<OfflineReport>(__db) {
      @Override
      public String createQuery() {
        // The column list and binding match the plain insert; only the conflict clause differs, so
        // a column change must be made in all three binding blocks alike.
        return "INSERT OR REPLACE INTO `OfflineReport` (`loadedAt`,`driverId`,`driverName`,`vehicleId`,`vehiclePlate`,`locationId`,`locationName`,`unloadingLocationId`,`unloadingLocationName`,`locIdsAtClient`,`clientId`,`clientName`,`idProducts`,`generatedIdProducts`,`productAmounts`,`noteValue`,`photos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineReport value) {
        stmt.bindLong(1, value.getLoadedAt());
        if (value.getDriverId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDriverId());
        }
        if (value.getDriverName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDriverName());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVehicleId());
        }
        if (value.getVehiclePlate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVehiclePlate());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationName());
        }
        if (value.getUnloadingLocationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getUnloadingLocationId());
        }
        if (value.getUnloadingLocationName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUnloadingLocationName());
        }
        final String _tmp;
        _tmp = databaseTypeConverters.longListToString(value.getLocIdsAtClient());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getClientId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getClientId());
        }
        if (value.getClientName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientName());
        }
        final String _tmp_1;
        _tmp_1 = databaseTypeConverters.longListToString(value.getIdProducts());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = databaseTypeConverters.longListToString(value.getGeneratedIdProducts());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = databaseTypeConverters.doubleListToString(value.getProductAmounts());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        if (value.getNoteValue() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNoteValue());
        }
        final String _tmp_4;
        _tmp_4 = databaseTypeConverters.photosListToString(value.getPhotos());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<OfflineReport>(__db) {
      @Override
      public String createQuery() {
        // A report with no matching row deletes nothing and raises no error.
        return "DELETE FROM `OfflineReport` WHERE `loadedAt` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineReport value) {
        stmt.bindLong(1, value.getLoadedAt());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<OfflineReport>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 17 set every column and parameter 18 selects the row. Both carry the
        // same loadedAt, so the key is rewritten to its own value; for loadedAt 1700 the statement
        // ends SET loadedAt = 1700, ... WHERE loadedAt = 1700.
        return "UPDATE OR ABORT `OfflineReport` SET `loadedAt` = ?,`driverId` = ?,`driverName` = ?,`vehicleId` = ?,`vehiclePlate` = ?,`locationId` = ?,`locationName` = ?,`unloadingLocationId` = ?,`unloadingLocationName` = ?,`locIdsAtClient` = ?,`clientId` = ?,`clientName` = ?,`idProducts` = ?,`generatedIdProducts` = ?,`productAmounts` = ?,`noteValue` = ?,`photos` = ? WHERE `loadedAt` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineReport value) {
        stmt.bindLong(1, value.getLoadedAt());
        if (value.getDriverId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDriverId());
        }
        if (value.getDriverName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDriverName());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVehicleId());
        }
        if (value.getVehiclePlate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVehiclePlate());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationName());
        }
        if (value.getUnloadingLocationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getUnloadingLocationId());
        }
        if (value.getUnloadingLocationName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUnloadingLocationName());
        }
        final String _tmp;
        _tmp = databaseTypeConverters.longListToString(value.getLocIdsAtClient());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getClientId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getClientId());
        }
        if (value.getClientName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientName());
        }
        final String _tmp_1;
        _tmp_1 = databaseTypeConverters.longListToString(value.getIdProducts());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = databaseTypeConverters.longListToString(value.getGeneratedIdProducts());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = databaseTypeConverters.doubleListToString(value.getProductAmounts());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        if (value.getNoteValue() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNoteValue());
        }
        final String _tmp_4;
        _tmp_4 = databaseTypeConverters.photosListToString(value.getPhotos());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        // The WHERE key is read from the report again, so a report whose loadedAt was changed in
        // memory updates the row holding the new value, or nothing if there is none.
        stmt.bindLong(18, value.getLoadedAt());
      }
    };
    this.clearReportsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every stored report is removed at once.
        final String _query = "DELETE FROM OfflineReport";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OfflineReport offlineReport) {
    // Throws if called from inside a suspending Room transaction, before any transaction is opened
    // here.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(offlineReport);
      // Success is marked only after the adapter returns; an exception skips this line, and
      // endTransaction then rolls back.
      db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, whether it commits or rolls back.
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends OfflineReport> offlineReports) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Goes through the OR REPLACE adapter, so insertAll behaves like replaceAll rather than
      // aborting like insert. All reports run in one transaction, and a failure partway leaves
      // none of them written.
      insertOrReplaceAdapter.insert(offlineReports);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void replace(final OfflineReport offlineReport) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Replaces by conflict, so if a conflicting row exists it is removed before this report is
      // inserted.
      insertOrReplaceAdapter.insert(offlineReport);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<? extends OfflineReport> offlineReports) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // An empty list runs no statement, and the transaction commits with no change.
      insertOrReplaceAdapter.insert(offlineReports);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final OfflineReport offlineReport) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Runs the DELETE once for this report, keyed by its loadedAt.
      deletionAdapter.handle(offlineReport);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends OfflineReport> offlineReports) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Runs the bound DELETE once for each element in list order; if the list repeats a key, the
      // repeat finds no row and changes nothing.
      deletionAdapter.handleMultiple(offlineReports);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final OfflineReport offlineReport) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Zero matching rows is not an error here; the UPDATE simply changes nothing.
      updateAdapter.handle(offlineReport);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends OfflineReport> offlineReports) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each element is bound and executed in turn inside the one transaction, so a failing
      // element rolls back the earlier updates as well.
      updateAdapter.handleMultiple(offlineReports);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearReports() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the compiled statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = clearReportsStatement.acquire();
    db.beginTransaction();
    try {
      // The number of deleted rows that executeUpdateDelete returns is not used.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearReportsStatement.release(_stmt);
    }
  }

  @Override
  public Single<OfflineReport> getUnsentReport() {
    // No ORDER BY, so SQL does not fix which row LIMIT 1 returns when several reports are stored.
    final String _sql = "SELECT * FROM OfflineReport LIMIT 1";
    // Zero bind arguments. The query object comes from Room's pool and goes back only in finalize
    // below, so the same Single can be subscribed many times, and each run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle defers the Callable, so nothing touches the database until subscription, and
    // each subscription runs the query again.
    return RxRoom.createSingle(new Callable<OfflineReport>() {
      @Override
      public OfflineReport call() throws Exception {
        // The cursor is closed in the finally block whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indices are looked up by column name; a missing column throws IllegalArgumentException
          // rather than reading the wrong field.
          final int _cursorIndexOfLoadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "loadedAt");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfVehiclePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclePlate");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfUnloadingLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "unloadingLocationId");
          final int _cursorIndexOfUnloadingLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "unloadingLocationName");
          final int _cursorIndexOfLocIdsAtClient = CursorUtil.getColumnIndexOrThrow(_cursor, "locIdsAtClient");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfIdProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "idProducts");
          final int _cursorIndexOfGeneratedIdProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedIdProducts");
          final int _cursorIndexOfProductAmounts = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmounts");
          final int _cursorIndexOfNoteValue = CursorUtil.getColumnIndexOrThrow(_cursor, "noteValue");
          final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final OfflineReport _result;
          // moveToFirst is false on an empty table; _result then stays null, and the check below
          // turns that into an error.
          if(_cursor.moveToFirst()) {
            // Declared early because it holds the raw locIdsAtClient string further down.
            final String _tmp;
            _result = new OfflineReport();
            final long _tmpLoadedAt;
            _tmpLoadedAt = _cursor.getLong(_cursorIndexOfLoadedAt);
            _result.setLoadedAt(_tmpLoadedAt);
            final Long _tmpDriverId;
            // getLong cannot return null, so isNull is checked first to keep a stored NULL as a
            // null id rather than a number.
            if (_cursor.isNull(_cursorIndexOfDriverId)) {
              _tmpDriverId = null;
            } else {
              _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
            }
            _result.setDriverId(_tmpDriverId);
            final String _tmpDriverName;
            // Text columns need no check, because getString returns null for a NULL cell.
            _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            _result.setDriverName(_tmpDriverName);
            final Long _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
            }
            _result.setVehicleId(_tmpVehicleId);
            final String _tmpVehiclePlate;
            _tmpVehiclePlate = _cursor.getString(_cursorIndexOfVehiclePlate);
            _result.setVehiclePlate(_tmpVehiclePlate);
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            _result.setLocationId(_tmpLocationId);
            final String _tmpLocationName;
            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            _result.setLocationName(_tmpLocationName);
            final Long _tmpUnloadingLocationId;
            if (_cursor.isNull(_cursorIndexOfUnloadingLocationId)) {
              _tmpUnloadingLocationId = null;
            } else {
              _tmpUnloadingLocationId = _cursor.getLong(_cursorIndexOfUnloadingLocationId);
            }
            _result.setUnloadingLocationId(_tmpUnloadingLocationId);
            final String _tmpUnloadingLocationName;
            _tmpUnloadingLocationName = _cursor.getString(_cursorIndexOfUnloadingLocationName);
            _result.setUnloadingLocationName(_tmpUnloadingLocationName);
            final Long[] _tmpLocIdsAtClient;
            // The stored string, null included, is passed to the converter unchanged; what null
            // decodes to is up to longListFromString.
            _tmp = _cursor.getString(_cursorIndexOfLocIdsAtClient);
            _tmpLocIdsAtClient = databaseTypeConverters.longListFromString(_tmp);
            _result.setLocIdsAtClient(_tmpLocIdsAtClient);
            final Long _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final String _tmpClientName;
            _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            _result.setClientName(_tmpClientName);
            final Long[] _tmpIdProducts;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfIdProducts);
            _tmpIdProducts = databaseTypeConverters.longListFromString(_tmp_1);
            _result.setIdProducts(_tmpIdProducts);
            final Long[] _tmpGeneratedIdProducts;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfGeneratedIdProducts);
            _tmpGeneratedIdProducts = databaseTypeConverters.longListFromString(_tmp_2);
            _result.setGeneratedIdProducts(_tmpGeneratedIdProducts);
            final Double[] _tmpProductAmounts;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProductAmounts);
            // Amounts come back as a Double array through the converter that matches
            // doubleListToString on the write side.
            _tmpProductAmounts = databaseTypeConverters.doubleListFromString(_tmp_3);
            _result.setProductAmounts(_tmpProductAmounts);
            final String _tmpNoteValue;
            _tmpNoteValue = _cursor.getString(_cursorIndexOfNoteValue);
            _result.setNoteValue(_tmpNoteValue);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPhotos);
            // The photos column is decoded and set in one step, with no temporary for the decoded
            // value.
            _result.setPhotos(databaseTypeConverters.photosListFromString(_tmp_4));
          } else {
            _result = null;
          }
          // An empty result becomes EmptyResultSetException, which the Single delivers to the
          // subscriber as an error instead of emitting null.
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
        // Returns the query object to Room's pool only when this Callable is garbage-collected,
        // not after each run.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getRowCount() {
    // COUNT of loadedAt skips NULL values; rows written through this class always bind loadedAt,
    // so the count equals the number of stored reports. An empty table still yields one row,
    // holding 0.
    final String _sql = "SELECT COUNT(loadedAt) FROM OfflineReport";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // COUNT always yields a non-NULL value, so with rows present or not the Single emits a
            // number, 0 included.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // Column 0 is the only column the query selects, so no name lookup is needed.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            // Reached only if no row or a NULL came back; the Single then signals the error to its
            // subscriber.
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
}
