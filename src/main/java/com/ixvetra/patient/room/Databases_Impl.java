package com.ixvetra.patient.room;

import androidx.room.InvalidationTracker;

import java.util.HashMap;
import java.util.Set;

/**
 * Room watches the three listed tables for changes; no views or shadow tables are tracked.
 */
public final class Databases_Impl extends Databases {
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Table names must match the entity tables exactly or change notifications are missed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "daily_tip", "baby_growth", "article");
  }
}
