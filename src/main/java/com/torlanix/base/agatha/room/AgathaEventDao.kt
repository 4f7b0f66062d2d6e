package com.torlanix.base.agatha.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import app.logging.db.AgathaEventEntity

/**
 * The stored events of the event log.
 */
@Dao
interface AgathaEventDao {
    @Insert
    fun insert(event: AgathaEventEntity)

    /** The oldest events, at most [limit]. */
    @Query("SELECT * FROM agatha_event ORDER BY id LIMIT :limit")
    fun oldest(limit: Int): List<AgathaEventEntity>

    @Delete
    fun delete(events: List<AgathaEventEntity>)
}
