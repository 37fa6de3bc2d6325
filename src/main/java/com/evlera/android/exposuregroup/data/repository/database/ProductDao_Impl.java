/*
 * Persists Product objects in the Product table through Room. The constructor builds an insert
 * adapter that aborts on a key clash, an insert adapter that replaces, a delete by id, a full-row
 * update by id and a shared whole-table DELETE. Each public write runs one of these inside its own
 * transaction. Eight columns are bound by position, with the Boolean flag stored as 1/0 and null
 * boxed values stored as NULL. getProducts reads the rows back into new Product objects each time
 * its Single is subscribed.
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

import com.evlera.android.exposuregroup.data.entities.Product;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  // Database that every adapter and shared statement is bound to; each write begins and ends its
  // transaction here.
  private final RoomDatabase __db;

  // Used only by insert; OR ABORT makes a duplicate key fail the statement and roll back the
  // surrounding transaction.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  // Used by insertAll, replace and replaceAll; a row with a clashing key is replaced by the new
  // values instead of causing a failure.
  private final EntityInsertionAdapter<Product> __replacementAdapterOfProduct;

  // Matches rows on id alone; the other Product fields play no part in a delete.
  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  // Writes all eight columns, then matches the row through a ninth parameter bound to id.
  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  // Compiled once and reused by deleteAll() through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Product` (`amount`,`defaultUnit`,`generatedId`,`unit`,`updatedAt`,`deleted`,`id`,`name`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Parameter order follows createQuery: 1 amount, 2 defaultUnit, 3 generatedId, 4 unit, 5
        // updatedAt, 6 deleted, 7 id, 8 name. Boxed nulls become SQL NULL, while generatedId and
        // id are bound directly as longs.
        if (value.getAmount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getAmount());
        }
        if (value.getDefaultUnit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDefaultUnit());
        }
        stmt.bindLong(3, value.getGeneratedId());
        if (value.getUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUpdatedAt());
        }
        final Integer _tmp;
        // true becomes 1, false becomes 0 and null stays NULL; getProducts maps any non-zero
        // integer back to true.
        _tmp = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
      }
    };
    this.__replacementAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Product` (`amount`,`defaultUnit`,`generatedId`,`unit`,`updatedAt`,`deleted`,`id`,`name`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Binding is identical to the insert adapter's; only the conflict clause differs.
        if (value.getAmount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getAmount());
        }
        if (value.getDefaultUnit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDefaultUnit());
        }
        stmt.bindLong(3, value.getGeneratedId());
        if (value.getUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUpdatedAt());
        }
        final Integer _tmp;
        _tmp = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Product` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Product` SET `amount` = ?,`defaultUnit` = ?,`generatedId` = ?,`unit` = ?,`updatedAt` = ?,`deleted` = ?,`id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        if (value.getAmount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getAmount());
        }
        if (value.getDefaultUnit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDefaultUnit());
        }
        stmt.bindLong(3, value.getGeneratedId());
        if (value.getUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUpdatedAt());
        }
        final Integer _tmp;
        _tmp = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        // The WHERE key takes the same id as the SET list, so update finds the row by its id and
        // never moves it to another id.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Product";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Product item) {
    // The write commits only if the adapter returns. An exception skips setTransactionSuccessful,
    // and endTransaction in finally then rolls the transaction back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends Product> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the REPLACE adapter, so unlike insert a duplicate id overwrites. The list is
      // written in one transaction, committing all items or none.
      __replacementAdapterOfProduct.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final Product item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replacementAdapterOfProduct.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<? extends Product> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replacementAdapterOfProduct.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Product item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A Product whose id matches no stored row deletes nothing and raises no error.
      __deletionAdapterOfProduct.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends Product> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are removed in one transaction, so a failure on any item rolls back the others.
      __deletionAdapterOfProduct.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Product item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Changes only the row whose id matches; an unknown id leaves the table as it was.
      __updateAdapterOfProduct.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends Product> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProduct.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it in finally, so the shared statement is
    // returned even when the DELETE throws.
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
  public Single<List<Product>> getProducts() {
    final String _sql = "SELECT * FROM Product";
    // Has no arguments to bind; the SELECT runs on each subscription to the returned Single, not
    // when this method is called.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once; a missing column throws before any row is
          // read.
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDefaultUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultUnit");
          final int _cursorIndexOfGeneratedId = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedId");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item = new Product();
            final Double _tmpAmount;
            // Nullable numeric columns are checked with isNull first, so NULL comes back as null
            // rather than as a number.
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            }
            _item.setAmount(_tmpAmount);
            final String _tmpDefaultUnit;
            _tmpDefaultUnit = _cursor.getString(_cursorIndexOfDefaultUnit);
            _item.setDefaultUnit(_tmpDefaultUnit);
            final long _tmpGeneratedId;
            // generatedId and id are read as primitive longs without a NULL check.
            _tmpGeneratedId = _cursor.getLong(_cursorIndexOfGeneratedId);
            _item.setGeneratedId(_tmpGeneratedId);
            final String _tmpUnit;
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            _item.setUnit(_tmpUnit);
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
            // 0 gives false, any other value such as 2 gives true, and NULL gives null.
            _tmpDeleted = _tmp == null ? null : _tmp != 0;
            _item.setDeleted(_tmpDeleted);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query only when the Callable is finalized, so every subscription reuses the
        // same statement.
        _statement.release();
      }
    });
  }

  // No converter classes need to be supplied for Product, since every column here binds through
  // the basic bind and get calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
