/*
 * Builds the Room database of stored events, file agatha.db, for an application context and hands
 * out that one instance through the synchronized getInstance.
 */
package com.torlanix.base.agatha.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.logging.db.AgathaEventEntity

/**
 * The event log's database: the events not uploaded yet. One per application.
 */
@Database(entities = [AgathaEventEntity::class], version = 1, exportSchema = false)
abstract class AgathaDataBase : RoomDatabase() {
    abstract fun agathaEventDao(): AgathaEventDao

    companion object {
        private var instance: AgathaDataBase? = null
        private var owner: Context? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AgathaDataBase {
            val app = context.applicationContext
            // Compares the application context by reference, so the same context reuses the cached
            // instance. A different one builds and caches a new database.
            if (owner !== app) {
                instance = Room.databaseBuilder(app, AgathaDataBase::class.java, "agatha.db").build()
                owner = app
            }
            return instance!!
        }
    }
}
