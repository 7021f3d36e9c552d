/*
 * Room implementation of the database that reports change notifications for the daily_tip,
 * baby_growth and article tables and can empty all three at once.
 */
package com.ixvetra.patient.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class Databases_Impl extends Databases {
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so invalidation covers only the three table names
    // passed below.
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "daily_tip", "baby_growth", "article");
  }

  /**
   * Opens the database file the builder names, version 1. The tables come with that file (the
   * prebuilt content database), so nothing is created or migrated here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
      }
    };
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build());
  }

  @Override
  public void clearAllTables() {
    // This throws if called on the main thread, so callers must run it on a background thread.
    super.assertNotMainThread();
    SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction. If any execSQL throws, setTransactionSuccessful
      // is skipped and endTransaction in the finally block rolls every delete back.
      super.beginTransaction();
      db.execSQL("DELETE FROM `daily_tip`");
      db.execSQL("DELETE FROM `baby_growth`");
      db.execSQL("DELETE FROM `article`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }
}
