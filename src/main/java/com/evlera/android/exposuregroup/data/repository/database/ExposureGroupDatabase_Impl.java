/*
 * Implements the app's Room database over eight tables: TestEntity, User, Client, Location,
 * OfflineReport, Product, UnloadingLocation and Vehicle. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates, drops and validates exactly these tables for schema version 12. It also
 * notifies registered callbacks and starts the invalidation tracker when the database opens. DAO
 * accessors create one DAO per type on first use and share it afterwards. clearAllTables empties
 * every table in one transaction and then compacts the file.
 */
package com.evlera.android.exposuregroup.data.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExposureGroupDatabase_Impl extends ExposureGroupDatabase {
  // These fields are volatile so that the unlocked first check in each accessor sees a fully built
  // DAO published by another thread.
  private volatile TestEntityDao _testEntityDao;

  private volatile UserDao _userDao;

  private volatile ClientDao _clientDao;

  private volatile LocationDao _locationDao;

  private volatile OfflineReportDao _offlineReportDao;

  private volatile ProductDao _productDao;

  private volatile UnloadingLocationDao _unloadingLocationDao;

  private volatile VehicleDao _vehicleDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 12 is compared with the version stored in the file. When they differ, RoomOpenHelper
    // runs the migrations from the configuration, or drops and recreates the tables through this
    // delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TestEntity` (`id` INTEGER NOT NULL, `accessToken` TEXT NOT NULL, `data_id` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `email` TEXT NOT NULL, `name` TEXT NOT NULL, `newUser` INTEGER, `avatar` TEXT, `accessToken_token` TEXT, `accessToken_expiration` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Client` (`updatedAt` INTEGER, `deleted` INTEGER, `id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`updatedAt` INTEGER, `deleted` INTEGER, `idClients` TEXT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `gps_lat` REAL, `gps_lng` REAL, PRIMARY KEY(`id`))");
        // loadedAt is the only key of OfflineReport, so two reports with the same loadedAt value
        // occupy one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineReport` (`loadedAt` INTEGER NOT NULL, `driverId` INTEGER, `driverName` TEXT, `vehicleId` INTEGER, `vehiclePlate` TEXT, `locationId` INTEGER, `locationName` TEXT, `unloadingLocationId` INTEGER, `unloadingLocationName` TEXT, `locIdsAtClient` TEXT NOT NULL, `clientId` INTEGER, `clientName` TEXT, `idProducts` TEXT NOT NULL, `generatedIdProducts` TEXT NOT NULL, `productAmounts` TEXT NOT NULL, `noteValue` TEXT, `photos` TEXT NOT NULL, PRIMARY KEY(`loadedAt`))");
        // generatedId is NOT NULL but plays no part in the key. Product rows are identified by id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`amount` REAL, `defaultUnit` TEXT, `generatedId` INTEGER NOT NULL, `unit` TEXT, `updatedAt` INTEGER, `deleted` INTEGER, `id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UnloadingLocation` (`deleted` INTEGER, `updatedAt` INTEGER, `id` INTEGER NOT NULL, `name` TEXT, `gps_lat` REAL, `gps_lng` REAL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Vehicle` (`plateNumber` TEXT, `deleted` INTEGER, `updatedAt` INTEGER, `id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // A single row, with id 42, holds the schema's identity string. RoomOpenHelper compares
        // this stored value with the one passed to it below and refuses to open on a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This string is identical to the first string given to RoomOpenHelper, so any schema
        // change here has to change both together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '949058c865b51e141c276bc3a5702304')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // There are no foreign keys between these tables, so the order of the drops does not
        // matter.
        _db.execSQL("DROP TABLE IF EXISTS `TestEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Client`");
        _db.execSQL("DROP TABLE IF EXISTS `Location`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineReport`");
        _db.execSQL("DROP TABLE IF EXISTS `Product`");
        _db.execSQL("DROP TABLE IF EXISTS `UnloadingLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `Vehicle`");
        // mCallbacks is null when no callback was registered, so every loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // This runs only for a newly created file, after createAllTables has built the schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts because the tracker works on
        // this open database. Callbacks run last, so they see it ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS content sync triggers are dropped before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Tables are checked in creation order, and the first table that differs is reported with
      // both the expected and the found description. For example, a migration that left
      // Client.name as NOT NULL would fail here, and the message would name Client.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTestEntity = new HashMap<String, TableInfo.Column>(3);
        // The arguments are name, type, notNull, primary key position, default and origin.
        // Position 1 means the first key column, and 0 means the column is not in the key.
        _columnsTestEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestEntity.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestEntity.put("data_id", new TableInfo.Column("data_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestEntity = new TableInfo("TestEntity", _columnsTestEntity, _foreignKeysTestEntity, _indicesTestEntity);
        final TableInfo _existingTestEntity = TableInfo.read(_db, "TestEntity");
        // Any extra, missing or differently typed column makes the stored table unequal to this
        // description.
        if (! _infoTestEntity.equals(_existingTestEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TestEntity(com.evlera.android.exposuregroup.data.entities.TestEntity).\n"
                  + " Expected:\n" + _infoTestEntity + "\n"
                  + " Found:\n" + _existingTestEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(7);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("newUser", new TableInfo.Column("newUser", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("accessToken_token", new TableInfo.Column("accessToken_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("accessToken_expiration", new TableInfo.Column("accessToken_expiration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        // User's check is the same, over its seven expected columns.
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.evlera.android.exposuregroup.data.entities.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsClient = new HashMap<String, TableInfo.Column>(4);
        _columnsClient.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClient = new TableInfo("Client", _columnsClient, _foreignKeysClient, _indicesClient);
        final TableInfo _existingClient = TableInfo.read(_db, "Client");
        // Client must have exactly these four columns, with only id as NOT NULL and as the key.
        if (! _infoClient.equals(_existingClient)) {
          return new RoomOpenHelper.ValidationResult(false, "Client(com.evlera.android.exposuregroup.data.entities.Client).\n"
                  + " Expected:\n" + _infoClient + "\n"
                  + " Found:\n" + _existingClient);
        }
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(7);
        _columnsLocation.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("idClients", new TableInfo.Column("idClients", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("gps_lat", new TableInfo.Column("gps_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("gps_lng", new TableInfo.Column("gps_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "Location");
        // idClients is the only NOT NULL column besides id in Location.
        if (! _infoLocation.equals(_existingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "Location(com.evlera.android.exposuregroup.data.entities.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineReport = new HashMap<String, TableInfo.Column>(17);
        _columnsOfflineReport.put("loadedAt", new TableInfo.Column("loadedAt", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("driverId", new TableInfo.Column("driverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("driverName", new TableInfo.Column("driverName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("vehicleId", new TableInfo.Column("vehicleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("vehiclePlate", new TableInfo.Column("vehiclePlate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("unloadingLocationId", new TableInfo.Column("unloadingLocationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("unloadingLocationName", new TableInfo.Column("unloadingLocationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("locIdsAtClient", new TableInfo.Column("locIdsAtClient", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("clientId", new TableInfo.Column("clientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("idProducts", new TableInfo.Column("idProducts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("generatedIdProducts", new TableInfo.Column("generatedIdProducts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("productAmounts", new TableInfo.Column("productAmounts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("noteValue", new TableInfo.Column("noteValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineReport.put("photos", new TableInfo.Column("photos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineReport = new TableInfo("OfflineReport", _columnsOfflineReport, _foreignKeysOfflineReport, _indicesOfflineReport);
        final TableInfo _existingOfflineReport = TableInfo.read(_db, "OfflineReport");
        // OfflineReport's seventeen columns are compared, keyed on loadedAt.
        if (! _infoOfflineReport.equals(_existingOfflineReport)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineReport(com.evlera.android.exposuregroup.data.entities.OfflineReport).\n"
                  + " Expected:\n" + _infoOfflineReport + "\n"
                  + " Found:\n" + _existingOfflineReport);
        }
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(8);
        _columnsProduct.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("defaultUnit", new TableInfo.Column("defaultUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This entry checks NOT NULL with key position 0, which matches the CREATE statement for
        // generatedId.
        _columnsProduct.put("generatedId", new TableInfo.Column("generatedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "Product");
        if (! _infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "Product(com.evlera.android.exposuregroup.data.entities.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsUnloadingLocation = new HashMap<String, TableInfo.Column>(6);
        _columnsUnloadingLocation.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnloadingLocation.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnloadingLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnloadingLocation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnloadingLocation.put("gps_lat", new TableInfo.Column("gps_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnloadingLocation.put("gps_lng", new TableInfo.Column("gps_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnloadingLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnloadingLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnloadingLocation = new TableInfo("UnloadingLocation", _columnsUnloadingLocation, _foreignKeysUnloadingLocation, _indicesUnloadingLocation);
        final TableInfo _existingUnloadingLocation = TableInfo.read(_db, "UnloadingLocation");
        // UnloadingLocation has the same columns as Location apart from idClients.
        if (! _infoUnloadingLocation.equals(_existingUnloadingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "UnloadingLocation(com.evlera.android.exposuregroup.data.entities.UnloadingLocation).\n"
                  + " Expected:\n" + _infoUnloadingLocation + "\n"
                  + " Found:\n" + _existingUnloadingLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsVehicle = new HashMap<String, TableInfo.Column>(5);
        _columnsVehicle.put("plateNumber", new TableInfo.Column("plateNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicle = new TableInfo("Vehicle", _columnsVehicle, _foreignKeysVehicle, _indicesVehicle);
        final TableInfo _existingVehicle = TableInfo.read(_db, "Vehicle");
        // Vehicle is the last table checked. A mismatch here stops validation just as the earlier
        // ones do.
        if (! _infoVehicle.equals(_existingVehicle)) {
          return new RoomOpenHelper.ValidationResult(false, "Vehicle(com.evlera.android.exposuregroup.data.entities.Vehicle).\n"
                  + " Expected:\n" + _infoVehicle + "\n"
                  + " Found:\n" + _existingVehicle);
        }
        // All eight tables matched their descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "949058c865b51e141c276bc3a5702304", "3dac3e15a2e25459399892b1c3376eb1");
    // The file name comes from the configuration. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper does not open the file here. Opening happens on the first request for a readable
    // or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty. The table list must
    // name every created table so that changes to any of them notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TestEntity","User","Client","Location","OfflineReport","Product","UnloadingLocation","Vehicle");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the builder allowed main thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight DELETEs share one transaction, so a failure leaves every table untouched.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TestEntity`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Client`");
      _db.execSQL("DELETE FROM `Location`");
      _db.execSQL("DELETE FROM `OfflineReport`");
      _db.execSQL("DELETE FROM `Product`");
      _db.execSQL("DELETE FROM `UnloadingLocation`");
      _db.execSQL("DELETE FROM `Vehicle`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint pushes the deletions into the main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When a caller's outer transaction is still open,
      // the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO is mapped to the converter classes it needs from the builder. ClientDao needs none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TestEntityDao.class, TestEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClientDao.class, ClientDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
    // OfflineReportDao_Impl has no getRequiredConverters(); it needs no provided converter.
    _typeConvertersMap.put(OfflineReportDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    // UnloadingLocationDao_Impl has no getRequiredConverters(); it needs no provided converter.
    _typeConvertersMap.put(UnloadingLocationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VehicleDao.class, VehicleDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so this set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so version changes rely only on the migrations in the
    // configuration.
    return Arrays.asList();
  }

  @Override
  public TestEntityDao testEntityDao() {
    // The fast path reads the volatile field without locking. The second check inside the lock
    // keeps two racing threads from creating two instances.
    if (_testEntityDao != null) {
      return _testEntityDao;
    } else {
      synchronized(this) {
        if(_testEntityDao == null) {
          _testEntityDao = new TestEntityDao_Impl(this);
        }
        return _testEntityDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // This uses the same double-checked pattern, giving one UserDao_Impl per database.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public ClientDao clientDao() {
    // One ClientDao_Impl per database is shared, so its prepared adapters are also shared by all
    // callers.
    if (_clientDao != null) {
      return _clientDao;
    } else {
      synchronized(this) {
        if(_clientDao == null) {
          _clientDao = new ClientDao_Impl(this);
        }
        return _clientDao;
      }
    }
  }

  @Override
  public LocationDao locationDao() {
    // A LocationDao_Impl is created lazily on the first call and reused after that.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public OfflineReportDao offlineReportDao() {
    // This follows the same lazy, locked creation for OfflineReportDao.
    if (_offlineReportDao != null) {
      return _offlineReportDao;
    } else {
      synchronized(this) {
        if(_offlineReportDao == null) {
          _offlineReportDao = new OfflineReportDao_Impl(this);
        }
        return _offlineReportDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    // This follows the same lazy, locked creation for ProductDao.
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public UnloadingLocationDao unloadingLocationDao() {
    // This follows the same lazy, locked creation for UnloadingLocationDao.
    if (_unloadingLocationDao != null) {
      return _unloadingLocationDao;
    } else {
      synchronized(this) {
        if(_unloadingLocationDao == null) {
          _unloadingLocationDao = new UnloadingLocationDao_Impl(this);
        }
        return _unloadingLocationDao;
      }
    }
  }

  @Override
  public VehicleDao vehicleDao() {
    // This follows the same lazy, locked creation for VehicleDao. The instance is tied to this
    // database.
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDao_Impl(this);
        }
        return _vehicleDao;
      }
    }
  }
}
