package app.logging.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored event of the event log, waiting for upload.
 */
@Entity(tableName = "agatha_event")
data class AgathaEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val eventName: String,
    val device: String,
    val timeTag: Long,
    val json: String,
    val gitVersion: String,
    val buyerId: String,
    val clientVersion: String,
    val network: String,
    val env: String,
    val userId: String,
    val guid: String,
    val platform: String,
    val gitVersion2: String,
    val systemVersion: String,
    val systemModel: String,
)
