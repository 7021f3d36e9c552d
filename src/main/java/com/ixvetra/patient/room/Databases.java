/*
 * Room database base type that declares no accessor methods.
 */
package com.ixvetra.patient.room;

import androidx.room.RoomDatabase;

public abstract class Databases extends RoomDatabase {
}
