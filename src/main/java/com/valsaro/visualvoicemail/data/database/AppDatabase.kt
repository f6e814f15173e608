/*
 * Defines the Room database for voicemail, greetings, sync info, operations and sync state, builds
 * one database file per MSISDN, and carries stored schemas from version 33 up to the current
 * version. The 33 and 34 migrations rebuild every table, seed a temporary message table from the
 * legacy messages and attachments tables, then fill each temporary row by temp_id from legacy
 * columns, audio read through a content resolver, and transcript attachments. The rows are then
 * copied into vm_messages_table and the legacy tables are dropped. Later migrations add columns
 * only when missing, deduplicate message ids, rewrite greeting names and move inline Base64 audio
 * into files. The companion context must be set by a factory method before Room opens the
 * database, because the migrations read content and storage through it.
 */
package com.valsaro.visualvoicemail.data.database

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.data.AudioStatus
import com.valsaro.visualvoicemail.data.Flags
import com.valsaro.visualvoicemail.data.TranscriptionResult
import com.valsaro.visualvoicemail.data.TranscriptionStatus
import com.valsaro.visualvoicemail.data.daos.GreetingDao
import com.valsaro.visualvoicemail.data.daos.MessageDao
import com.valsaro.visualvoicemail.data.daos.OperationDao
import com.valsaro.visualvoicemail.data.daos.SyncInfoDao
import com.valsaro.visualvoicemail.data.daos.SyncStateDao
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.data.model.Operation
import com.valsaro.visualvoicemail.data.model.SyncInfo
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.model.preferences.LegacyPrefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.DEFAULT_DB_VERSION
import com.valsaro.visualvoicemail.utils.FileUtil
import com.valsaro.visualvoicemail.utils.UtilityImpl
import com.valsaro.visualvoicemail.utils.ValidationUtil
import com.valsaro.visualvoicemail.utils.isBase64
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID

/**
 * Room generates the implementation from this annotation and compares DEFAULT_DB_VERSION with the
 * version stored in the file on open; the migrations registered in the factory methods must form a
 * chain ending at that version.
 */
@Database(
        entities = [
            Greetings::class,
            Message::class,
            SyncInfo::class,
            Operation::class,
            SyncState::class
        ], version = DEFAULT_DB_VERSION, exportSchema = true
)
/**
 * Each abstract DAO accessor is implemented by Room's generated subclass and returns the DAO for
 * one of the five entities listed above.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun greetingDao(): GreetingDao
    abstract fun messageDao(): MessageDao
    abstract fun syncInfoDao(): SyncInfoDao
    abstract fun operationDao(): OperationDao
    abstract fun syncStateDao(): SyncStateDao

    /**
     * Mirrors the integer status column of the legacy attachments table; doMigrateTranscripts
     * compares against FINISHED and skips any other status.
     */
    enum class AttachmentStatus(val value: Int) {
        STARTED(0),
        FINISHED(1),
        FAILED(2)
    }

    companion object {

        /**
         * Static holder for the Context passed to getInstance or getInstanceWithPrepopulatedData;
         * the migrations that open attachment streams or write audio files read it, and reading it
         * before either factory has run throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context

        /**
         * CONTENT_URI is built from this name, and the migrations swap that prefix for the
         * attachmentprovider authority built from the same name.
         */
        private const val PROVIDER_NAME = "com.valsaro.vvm.application"
        private const val CONTENT_URI = "content://$PROVIDER_NAME.provider"
        /**
         * Compared with the legacy messages.flags value to mark imported messages as read.
         */
        private const val IMPORTED = "IMPORTED"

        /**
         * Only logs on create and open; it is registered in getInstance but not in
         * getInstanceWithPrepopulatedData.
         */
        private val roomCallback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                Timber.tag("AppDatabase").d("Creating database version 40")
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                Timber.tag("AppDatabase").d("Opening database version 40")
            }
        }

        /**
         * Registered for a stored version of 33; after it Room continues with MIGRATION_36_37
         * through MIGRATION_39_40. All new tables are recreated empty and only voicemail messages
         * are carried over from the legacy schema.
         */
        private val MIGRATION_33_36 = object : Migration(33, 36) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Timber.tag("AppDatabase").d("MIGRATION_33_36")
                // region 1.1 drop old *_table, we will recreate them as new tables
                db.execSQL("DROP TABLE IF EXISTS temp_vm_messages_table")
                // The temporary table matches vm_messages_table plus temp_id, which keeps the
                // legacy messages.id so the per-row updates can find each row; dropping it first
                // lets a rerun start from a clean table.
                db.execSQL(
                        "CREATE TABLE temp_vm_messages_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                                "temp_id INTEGER, " +
                                "resource_uri TEXT, " +
                                "utcTimestamp TEXT, " +
                                "flag INTEGER NOT NULL, " +
                                "`from` TEXT NOT NULL, " +
                                "c_name TEXT, " +
                                "audio_content_type TEXT, " +
                                "audio_local_file TEXT, " +
                                "transcription TEXT, " +
                                "transcription_result INTEGER, " +
                                "transcription_status TEXT, " +
                                "vm_sync_status INTEGER, " +
                                "vm_local_content_status INTEGER, " +
                                "message_id TEXT NOT NULL, " +
                                "duration INTEGER, " +
                                "delete_pending INTEGER NOT NULL, " +
                                "audio_checksum TEXT NOT NULL)"
                )

                // Greetings start empty after this migration; no greeting rows are copied from the
                // legacy tables.
                db.execSQL("DROP TABLE IF EXISTS vm_greetings_table")
                db.execSQL(
                        "CREATE TABLE vm_greetings_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "resource_uri TEXT, " +
                                "name TEXT NOT NULL, " +
                                "utcTimestamp TEXT, " +
                                "audio_content_type TEXT NOT NULL, " +
                                "audio_local_file TEXT NOT NULL, " +
                                "greeting_id TEXT NOT NULL, " +
                                "duration INTEGER, " +
                                "delete_pending INTEGER NOT NULL, " +
                                "type TEXT, " +
                                "flag TEXT, " +
                                "local_default INTEGER NOT NULL)"
                )

                // Any existing rows in vm_messages_table are discarded here; the data to keep at
                // this version lives in the legacy messages and attachments tables.
                db.execSQL("DROP TABLE IF EXISTS vm_messages_table")
                db.execSQL(
                        "CREATE TABLE vm_messages_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "resource_uri TEXT, " +
                                "utcTimestamp TEXT, " +
                                "flag INTEGER NOT NULL, " +
                                "`from` TEXT NOT NULL, " +
                                "c_name TEXT, " +
                                "audio_content_type TEXT, " +
                                "audio_local_file TEXT, " +
                                "transcription TEXT, " +
                                "transcription_result INTEGER, " +
                                "transcription_status TEXT, " +
                                "vm_sync_status INTEGER, " +
                                "vm_local_content_status INTEGER, " +
                                "message_id TEXT NOT NULL, " +
                                "duration INTEGER, " +
                                "delete_pending INTEGER NOT NULL, " +
                                "audio_checksum TEXT NOT NULL)"
                )

                // Sync info and the operation queue are recreated empty, so nothing pending
                // survives this migration.
                db.execSQL("DROP TABLE IF EXISTS sync_info_table")
                db.execSQL(
                        "CREATE TABLE sync_info_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "resource_uri TEXT, " +
                                "last_synced_timestamp TEXT)"
                )

                db.execSQL("DROP TABLE IF EXISTS operation")
                db.execSQL(
                        "CREATE TABLE operation (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`action` INTEGER NOT NULL, " +
                                "arg1 INTEGER NOT NULL, " +
                                "arg2 INTEGER NOT NULL)"
                )
                // endregion

                //region 1.2 migrate voicemail messages from old table
                db.execSQL(
                        "INSERT INTO temp_vm_messages_table(temp_id, resource_uri, flag, `from`, c_name, " +
                                "audio_content_type, transcription_result, vm_sync_status, vm_local_content_status, " +
                                "message_id, duration, delete_pending, audio_checksum) select m.id, '' AS resource_uri, " +
                                "m.flag_seen, IFNULL(m.sender_list,''), '' AS c_name, " +
                                "a.mime_type,1 AS transcription_result, case when m.flags = 'IMPORTED' then 2 else 1 end as vm_sync_status," +
                                "1 AS vm_local_content_status, m.uid AS message_id, " +
                                "m.length AS duration, m.delete_pending, '' AS audio_checksum " +
                                "FROM messages m INNER JOIN attachments a ON a.message_id = m.id " +
                                "WHERE NOT a.mime_type = 'text/plain' AND NOT m.uid = 'welcome-voicemail' " +
                                "AND (m.subject = 'voice-message' OR m.subject = 'Voice message' OR m.flags = 'IMPORTED')"
                )

                // The INSERT above seeds one temporary row per legacy message joined to each
                // attachment that is not text/plain, skipping the welcome message; vm_sync_status
                // is 2 when flags is IMPORTED, else 1. This call then overwrites message_id,
                // timestamp, transcription, audio and status columns by temp_id.
                doMigrateComplexMessageColumns(db)

                // Copies every column except temp_id, so the final rows get fresh AUTOINCREMENT
                // ids instead of the legacy message ids.
                db.execSQL(
                        "INSERT INTO vm_messages_table(resource_uri, utcTimestamp, flag, `from`, c_name, " +
                                "audio_content_type, audio_local_file, transcription, transcription_result, " +
                                "transcription_status, vm_sync_status, vm_local_content_status, message_id, " +
                                "duration, delete_pending, audio_checksum) " +
                                "SELECT resource_uri, utcTimestamp, flag, `from`, c_name, " +
                                "audio_content_type, audio_local_file, transcription, transcription_result, " +
                                "transcription_status, vm_sync_status, vm_local_content_status, message_id, " +
                                "duration, delete_pending, audio_checksum " +
                                "FROM temp_vm_messages_table"
                )
                // Dropped only after the copy, since temp_id is the only link to the legacy rows
                // while they are being filled.
                db.execSQL("DROP TABLE temp_vm_messages_table")
                //endregion

                db.execSQL("DROP TABLE IF EXISTS messages")
                // The legacy tables, messages included, are dropped last because
                // doMigrateComplexMessageColumns reads messages and attachments while filling the
                // temporary rows.
                db.execSQL("DROP TABLE IF EXISTS attachments")
                db.execSQL("DROP TABLE IF EXISTS folders")
                db.execSQL("DROP TABLE IF EXISTS pending_commands")
                db.execSQL("DROP TABLE IF EXISTS remote_store_data")
                db.execSQL("DROP TABLE IF EXISTS senders")
            }

        }

        /**
         * Same steps as MIGRATION_33_36, except that vm_sync_status comes from the legacy
         * flag_imported column as 1 + flag_imported: a flag of 0 gives 1 and a flag of 1 gives 2,
         * the same values the 33 path derives from flags = 'IMPORTED'.
         */
        val MIGRATION_34_36 = object : Migration(34, 36) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Timber.tag("AppDatabase").d("MIGRATION_34_36")
                // region 1.1 drop old *_table, we will recreate them as new tables
                db.execSQL("DROP TABLE IF EXISTS temp_vm_messages_table")
                // The table shapes repeat those in MIGRATION_33_36; a schema change made in one
                // migration has to be made in the other as well.
                db.execSQL(
                        "CREATE TABLE temp_vm_messages_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                                "temp_id INTEGER, " +
                                "resource_uri TEXT, " +
                                "utcTimestamp TEXT, " +
                                "flag INTEGER NOT NULL, " +
                                "`from` TEXT NOT NULL, " +
                                "c_name TEXT, " +
                                "audio_content_type TEXT, " +
                                "audio_local_file TEXT, " +
                                "transcription TEXT, " +
                                "transcription_result INTEGER, " +
                                "transcription_status TEXT, " +
                                "vm_sync_status INTEGER, " +
                                "vm_local_content_status INTEGER, " +
                                "message_id TEXT NOT NULL, " +
                                "duration INTEGER, " +
                                "delete_pending INTEGER NOT NULL, " +
                                "audio_checksum TEXT NOT NULL)"
                )

                db.execSQL("DROP TABLE IF EXISTS vm_greetings_table")
                db.execSQL(
                        "CREATE TABLE vm_greetings_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "resource_uri TEXT, " +
                                "name TEXT NOT NULL, " +
                                "utcTimestamp TEXT, " +
                                "audio_content_type TEXT NOT NULL, " +
                                "audio_local_file TEXT NOT NULL, " +
                                "greeting_id TEXT NOT NULL, " +
                                "duration INTEGER, " +
                                "delete_pending INTEGER NOT NULL, " +
                                "type TEXT, " +
                                "flag TEXT, " +
                                "local_default INTEGER NOT NULL)"
                )

                db.execSQL("DROP TABLE IF EXISTS vm_messages_table")
                db.execSQL(
                        "CREATE TABLE vm_messages_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "resource_uri TEXT, " +
                                "utcTimestamp TEXT, " +
                                "flag INTEGER NOT NULL, " +
                                "`from` TEXT NOT NULL, " +
                                "c_name TEXT, " +
                                "audio_content_type TEXT, " +
                                "audio_local_file TEXT, " +
                                "transcription TEXT, " +
                                "transcription_result INTEGER, " +
                                "transcription_status TEXT, " +
                                "vm_sync_status INTEGER, " +
                                "vm_local_content_status INTEGER, " +
                                "message_id TEXT NOT NULL, " +
                                "duration INTEGER, " +
                                "delete_pending INTEGER NOT NULL, " +
                                "audio_checksum TEXT NOT NULL)"
                )

                db.execSQL("DROP TABLE IF EXISTS sync_info_table")
                db.execSQL(
                        "CREATE TABLE sync_info_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "resource_uri TEXT, " +
                                "last_synced_timestamp TEXT)"
                )

                db.execSQL("DROP TABLE IF EXISTS operation")
                db.execSQL(
                        "CREATE TABLE operation (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`action` INTEGER NOT NULL, " +
                                "arg1 INTEGER NOT NULL, " +
                                "arg2 INTEGER NOT NULL)"
                )
                // endregion

                //region 1.2 migrate voicemail messages from old table
                db.execSQL(
                        "INSERT INTO temp_vm_messages_table(temp_id, resource_uri, flag, `from`, c_name, " +
                                "audio_content_type, transcription_result, vm_sync_status, vm_local_content_status, " +
                                "message_id, duration, delete_pending, audio_checksum) select m.id, '' AS resource_uri, " +
                                "m.flag_seen, IFNULL(m.sender_list,''), '' AS c_name, " +
                                "a.mime_type,1 AS transcription_result, 1+m.flag_imported AS vm_sync_status," +
                                "1 AS vm_local_content_status, m.uid AS message_id, " +
                                "m.length AS duration, m.delete_pending, '' AS audio_checksum " +
                                "FROM messages m INNER JOIN attachments a ON a.message_id = m.id " +
                                "WHERE NOT a.mime_type = 'text/plain' AND NOT m.uid = 'welcome-voicemail' " +
                                "AND (m.subject = 'voice-message' OR m.subject = 'Voice message' OR m.flags = 'IMPORTED')"
                )

                // Runs the same legacy column, audio and transcript fill as the version 33 path,
                // matching temporary rows by temp_id.
                doMigrateComplexMessageColumns(db)

                db.execSQL(
                        "INSERT INTO vm_messages_table(resource_uri, utcTimestamp, flag, `from`, c_name, " +
                                "audio_content_type, audio_local_file, transcription, transcription_result, " +
                                "transcription_status, vm_sync_status, vm_local_content_status, message_id, " +
                                "duration, delete_pending, audio_checksum) " +
                                "SELECT resource_uri, utcTimestamp, flag, `from`, c_name, " +
                                "audio_content_type, audio_local_file, transcription, transcription_result, " +
                                "transcription_status, vm_sync_status, vm_local_content_status, message_id, " +
                                "duration, delete_pending, audio_checksum " +
                                "FROM temp_vm_messages_table"
                )
                db.execSQL("DROP TABLE temp_vm_messages_table")
                //endregion

                db.execSQL("DROP TABLE IF EXISTS messages")
                db.execSQL("DROP TABLE IF EXISTS attachments")
                db.execSQL("DROP TABLE IF EXISTS folders")
                db.execSQL("DROP TABLE IF EXISTS pending_commands")
                db.execSQL("DROP TABLE IF EXISTS remote_store_data")
                db.execSQL("DROP TABLE IF EXISTS senders")
            }

        }

        /**
         * Adds audio_checksum only when the column is absent, so running it on a table that
         * already has the column does not fail on a duplicate ADD COLUMN.
         */
        val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Timber.tag("AppDatabase").d("MIGRATION_35_36")

                // The cursor is opened only to read its column names and is never iterated.
                db.query("SELECT * FROM vm_messages_table").use { vmMessageCursor ->
                    if (!vmMessageCursor.columnNames.contains("audio_checksum"))
                        // SQLite needs a non-null default when ADD COLUMN declares NOT NULL;
                        // existing rows receive the empty string.
                        db.execSQL("ALTER TABLE vm_messages_table ADD COLUMN audio_checksum TEXT NOT NULL DEFAULT ''")
                }
            }
        }

        /**
         * Creates sync_state_table, gives every message a non-empty message_id, removes
         * duplicates, then adds a unique index. The order matters: creating the unique index fails
         * while duplicate ids remain.
         */
        val MIGRATION_36_37 = object : Migration(36, 37) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Timber.tag("AppDatabase").d("MIGRATION_36_37")
                db.execSQL("CREATE TABLE IF NOT EXISTS sync_state_table (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sync_type` TEXT, `status` TEXT, `last_sync_time` TEXT)")
                db.query("SELECT * FROM vm_messages_table").use { vmMessageCursor ->
                    var rowIdIndex = vmMessageCursor.getColumnIndex("id")
                    var messageIdIndex = vmMessageCursor.getColumnIndex("message_id")
                    while (vmMessageCursor.moveToNext()) {
                        var id: Int = vmMessageCursor.getInt(rowIdIndex)
                        var messageId: String? = vmMessageCursor.getString(messageIdIndex)
                        // Empty and NULL ids each get a distinct "UNKNOWN_" plus random UUID
                        // value, so the deduplication below does not merge all id-less messages
                        // into a single row.
                        if (null == messageId || messageId.isEmpty()) {
                            var insertTempVoiceMessage = ContentValues()
                            insertTempVoiceMessage.put("message_id", "UNKNOWN_" + UUID.randomUUID())
                            // A conflict algorithm of 0 is SQLiteDatabase.CONFLICT_NONE, so a
                            // plain UPDATE is issued for the one row matched by id.
                            db.update("vm_messages_table", 0, insertTempVoiceMessage, "id=$id", null)
                        }
                    }
                }
                // Keeps the lowest id for each message_id; for example rows 3 and 7 both holding
                // "m1" give MIN(id) = 3, so row 7 is deleted.
                db.execSQL("DELETE FROM vm_messages_table WHERE id NOT IN (SELECT MIN(id) FROM vm_messages_table GROUP BY message_id)")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_vm_messages_table_message_id ON vm_messages_table(message_id)")

            }
        }

        /**
         * Rewrites each greeting name to the value from ValidationUtil.decodeGreetingName; a null
         * result leaves that name unchanged.
         */
        val MIGRATION_37_38 = object : Migration(37, 38) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Timber.tag("AppDatabase").i("MIGRATION_37_38")

                db.query("SELECT * FROM vm_greetings_table").use { greetingCursor ->
                    var rowIdIndex = greetingCursor.getColumnIndex("id")
                    var nameIndex = greetingCursor.getColumnIndex("name")
                    while (greetingCursor.moveToNext()) {
                        var id: Int = greetingCursor.getInt(rowIdIndex)
                        // name is read as a non-null String; the name column is created NOT NULL
                        // in the version 36 schema.
                        var name: String = greetingCursor.getString(nameIndex)
                        var decoredName: String? = ValidationUtil.decodeGreetingName(name)
                        if (decoredName != null) {
                            var insertTempVoiceMessage = ContentValues()
                            insertTempVoiceMessage.put("name", decoredName)
                            db.update("vm_greetings_table", 0, insertTempVoiceMessage, "id=$id", null)
                        }
                    }
                }
            }
        }

        /**
         * Moves inline Base64 audio out of both tables into files; each helper first adds
         * audio_payload_url and audio_status when they are missing, messages before greetings.
         */
        val MIGRATION_38_39 = object : Migration(38, 39) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Timber.tag("AppDatabase").d("MIGRATION_38_39")
                doMigrateVoicemailAudioPayload(db)
                doMigrateGreetingsAudioPayload(db)
            }
        }

        /**
         * Adds two nullable columns to vm_messages_table only when they are missing, so existing
         * rows read NULL for both.
         */
        val MIGRATION_39_40 = object : Migration(39, 40) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Timber.tag("AppDatabase").d("MIGRATION_39_40")
                db.query("SELECT * FROM vm_messages_table").use { vmMessageCursor ->
                    //region 1.1 add new columns to vm_messages_table
                    if (!vmMessageCursor.columnNames.contains("transcription_lang_code"))
                        db.execSQL("ALTER TABLE vm_messages_table ADD COLUMN transcription_lang_code TEXT DEFAULT NULL")
                    if (!vmMessageCursor.columnNames.contains("expiry_date_time"))
                        db.execSQL("ALTER TABLE vm_messages_table ADD COLUMN expiry_date_time TEXT DEFAULT NULL")
                }
            }
        }

        /**
         * The file name comes from UtilityImpl.getDatabaseName applied to the MSISDN without
         * prefix. When LegacyPrefs holds a different legacy id and the saved legacy MSISDN
         * matches, the old "<id>.db" file is registered through createFromFile, which Room copies
         * only when it first creates the target file.
         */
        fun getInstance(context: Context, msisdn: MSISDN): AppDatabase {
            AppDatabase.context = context
            val builder = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    UtilityImpl.getDatabaseName(msisdn.withoutPrefix())
            )
            val prefs = LegacyPrefs(context)
            val legacyDatabaseId = prefs.legacyDatabaseId
            Timber.tag("AppDatabase").d("LegacyPrefs", Jargs.string("legacyDbName", legacyDatabaseId), Jargs.string("msisdn", msisdn.withoutPrefix()), Jargs.string("legacyMsisdnPrefs", prefs.legacyMsisdn))
            // Example: legacy id "abc", current MSISDN "555" and saved legacy MSISDN "555" take
            // this branch; saved legacy MSISDN "777" skips it.
            if (legacyDatabaseId.isNotEmpty() && legacyDatabaseId != msisdn.withoutPrefix() && prefs.legacyMsisdn == msisdn.withoutPrefix()) {
                Timber.tag("AppDatabase").d("Legacy database exists with generated UUID name. Attempting to copy database with MSISDN as name.")
                try {
                    try {
                        val databasePath = context.getDatabasePath(legacyDatabaseId + ".db")
                        if (databasePath != null && databasePath.exists()) {
                            // Only the copy source is registered here; the file copy itself
                            // happens when Room first opens the database, after build().
                            builder.createFromFile(databasePath)
                        }
                    } catch (e: Exception) {
                        Timber.tag("AppDatabase").e("Legacy database renaming from UUID to MSISDN failed. Falling back.", Jargs.exception("error", e))
                    }
                } finally {
                    // The legacy id is cleared in finally, so the copy is attempted on this call
                    // only, whether or not registering the source threw.
                    prefs.legacyDatabaseId = ""
                }
            } else if (legacyDatabaseId.isEmpty() || legacyDatabaseId != msisdn.withoutPrefix() || prefs.legacyMsisdn != msisdn.withoutPrefix()) {
                // Reached when the legacy id is empty, or when the first branch failed and either
                // the id differs from the MSISDN or the saved legacy MSISDN differs; the prefs are
                // left unchanged.
                Timber.tag("AppDatabase").d("Legacy database not found.")
            } else {
                // Only an id equal to the MSISDN with a matching saved legacy MSISDN gets here;
                // the database already carries the target name, so the id is simply cleared.
                Timber.tag("AppDatabase").d("Legacy database has msisdn as db name.")
                prefs.legacyDatabaseId = ""
            }
            builder.addCallback(roomCallback)
            // Room chains these by version, for example a stored 35 runs 35→36, 36→37, 37→38,
            // 38→39 and 39→40 in order.
            builder.addMigrations(MIGRATION_33_36, MIGRATION_34_36, MIGRATION_35_36, MIGRATION_36_37, MIGRATION_37_38, MIGRATION_38_39, MIGRATION_39_40)
            // A stored version with no registered path, such as anything below 33, makes Room drop
            // and recreate all tables, losing their data.
            builder.fallbackToDestructiveMigration()
            return builder.build()
        }

        /**
         * Seeds the MSISDN-named database from an existing file whose name comes from
         * getDatabaseName(oldDatabaseName); unlike getInstance it reads no legacy prefs and adds
         * no callback, but registers the same migrations.
         */
        fun getInstanceWithPrepopulatedData(context: Context, oldDatabaseName: String, databaseName: MSISDN): AppDatabase {
            AppDatabase.context = context
            val builder = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    UtilityImpl.getDatabaseName(databaseName.withoutPrefix())
            )
            val databasePath = context.getDatabasePath(UtilityImpl.getDatabaseName(oldDatabaseName))
            if (databasePath != null && databasePath.exists()) {
                builder.createFromFile(databasePath)
            }
            builder.addMigrations(MIGRATION_33_36, MIGRATION_34_36, MIGRATION_35_36, MIGRATION_36_37, MIGRATION_37_38, MIGRATION_38_39, MIGRATION_39_40)
            builder.fallbackToDestructiveMigration()
            return builder.build()
        }

        /**
         * All three fill temp_vm_messages_table by temp_id. Transcripts run last, so text read
         * from a finished transcript attachment overwrites the text_content value written by
         * doMigrateGeneralParts.
         */
        private fun doMigrateComplexMessageColumns(db: SupportSQLiteDatabase) {
            doMigrateGeneralParts(db)
            doMigrateVoiceMailAudios(db)
            doMigrateTranscripts(db)
        }

        /**
         * For each legacy messages row, derives message_id from uid, a UTC timestamp from date,
         * transcription fields and local content status, and marks imported rows as read.
         */
        private fun doMigrateGeneralParts(db: SupportSQLiteDatabase) {
            db.query("SELECT * FROM messages").use { generalCursor ->
                Timber.tag("AppDatabase").d("GeneralCount:", Jargs.type("rows:", generalCursor.count), Jargs.int("col:", generalCursor.columnCount), Jargs.type("names:", generalCursor.columnNames))
                var rowIdIndex = generalCursor.getColumnIndex("id")
                var dateIndex = generalCursor.getColumnIndex("date")
                var uidIndex = generalCursor.getColumnIndex("uid")
                var transcribeStatusIndex = generalCursor.getColumnIndex("transcription_state")
                var downloadFullIndex = generalCursor.getColumnIndex("flag_downloaded_full")
                var transcribedTextIndex = generalCursor.getColumnIndex("text_content")
                var importedFlagsIndex = generalCursor.getColumnIndex("flags")
                var senderListIndex = generalCursor.getColumnIndex("sender_list")
                var subjectIndex = generalCursor.getColumnIndex("subject")

                // Only these columns are required; sender_list and subject are read for logging
                // only. On return the temporary rows keep the values set by the seeding INSERT.
                if (rowIdIndex == -1
                        || dateIndex == -1
                        || uidIndex == -1
                        || transcribeStatusIndex == -1
                        || downloadFullIndex == -1
                        || transcribedTextIndex == -1
                        || importedFlagsIndex == -1
                ) {
                    Timber.tag("AppDatabase").d("One or more columns index is nonexistent", Jargs.int("idIndex", rowIdIndex), Jargs.int("dateIndex", dateIndex), Jargs.int("uidIndex", uidIndex), Jargs.int("transcriptionStateIndex", transcribeStatusIndex), Jargs.int("flagDownloadedFullIndex", downloadFullIndex), Jargs.int("importedFlagsIndex", importedFlagsIndex))
                    return
                }

                // Uses the trailing digits after an encoded ':' ("%3a") as the id when they form a number
                fun suffixNumber(value: String): String {
                    // Example: "x%3a123" gives "123" when "123".toIntOrNull() is non-null. "x123" has no
                    // marker, and "x%3A123" has an upper-case 'A', so both are returned unchanged.
                    var result = ""
                    var endingLetterIndex = -1
                    // Walks backwards, prepending digits to result until a non-digit or the
                    // lower-case "%3a" marker appears. Example: "a%3a" finds the marker with
                    // result "", so toIntOrNull() is null and the value is returned unchanged; a
                    // digit run too large for Int is returned unchanged too.
                    for (i in value.length - 1 downTo 0) {
                        if (value[i] == 'a' && i-2 >= 0 && value.subSequence(i-2,i+1) == "%3a") {
                            endingLetterIndex = i
                            break
                        }
                        if (value[i] !in '0'..'9')
                            break
                        result = "${value[i]}$result"
                    }


                    return if (endingLetterIndex != -1 && result.toIntOrNull() != null) result else value
                }

                while (generalCursor.moveToNext()) {
                    var id: Int? = generalCursor.getInt(rowIdIndex)
                    var date: Long = generalCursor.getLong(dateIndex)
                    var uid: String? = generalCursor.getString(uidIndex)

                    // Each nullable column is checked with isNull first, so a SQL NULL stays null
                    // instead of being read as whatever getInt or getString gives for it.
                    var transcribeStatus: Int? = if (generalCursor.isNull(transcribeStatusIndex)) null else generalCursor.getInt(transcribeStatusIndex)
                    var downloadFull: Int? = if (generalCursor.isNull(downloadFullIndex)) null else generalCursor.getInt(downloadFullIndex)
                    var transcribedText: String? = if (generalCursor.isNull(transcribedTextIndex)) null else generalCursor.getString(transcribedTextIndex)
                    var importedFlags: String? = if (generalCursor.isNull(importedFlagsIndex)) null else generalCursor.getString(importedFlagsIndex)
                    var sngIdFull: String? = uid
                    var sender: String? = if (generalCursor.isNull(senderListIndex)) null else generalCursor.getString(senderListIndex)
                    var subject: String? = if (generalCursor.isNull(subjectIndex)) null else generalCursor.getString(subjectIndex)

                    Timber.tag("AppDatabase").d("msg row:", Jargs.int("id:", id), Jargs.type("sender", sender), Jargs.string("subject", subject), Jargs.string("uid", sngIdFull), Jargs.string("flags", importedFlags))

                    // uid is asserted non-null; a NULL uid throws NullPointerException, which
                    // aborts the migration.
                    var msgMessageId: String = suffixNumber(sngIdFull!!)

                    // date is taken as epoch milliseconds and stored as an ISO-8601 string with a
                    // Z offset.
                    var utcTimeStamp = OffsetDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneOffset.UTC).toString()

                    // A NULL transcription_state gives Blank; a state of 0 gives Ready only when
                    // text_content has text; any other state, for example 2 with empty text, gives
                    // Ready.
                    var msgTranscriptionStatus: String = when {
                        transcribeStatus == null -> TranscriptionStatus.Blank.value
                        transcribeStatus == 0 -> if (transcribedText.isNullOrEmpty()) TranscriptionStatus.Blank.value else TranscriptionStatus.Ready.value
                        else -> TranscriptionStatus.Ready.value
                    }

                    // A NULL flag_downloaded_full becomes 0; any stored value is copied as is.
                    var msgAudioLocalContentStatus = downloadFull ?: 0

                    var insertTempVoiceMessage = ContentValues()

                    // Only imported messages are forced to Read; the others keep the flag_seen
                    // value from the seeding INSERT.
                    if (importedFlags == IMPORTED) {
                        insertTempVoiceMessage.put("flag", Flags.Read.value)
                    }

                    // With empty text_content the transcription stays NULL and
                    // transcription_result keeps the 1 written by the seeding INSERT.
                    if (!transcribedText.isNullOrEmpty()) {
                        insertTempVoiceMessage.put("transcription", transcribedText)
                        insertTempVoiceMessage.put("transcription_result", TranscriptionResult.Success.value)
                    }

                    insertTempVoiceMessage.put("message_id", msgMessageId)
                    insertTempVoiceMessage.put("utcTimestamp", utcTimeStamp)
                    insertTempVoiceMessage.put("transcription_status", msgTranscriptionStatus)
                    insertTempVoiceMessage.put("vm_local_content_status", msgAudioLocalContentStatus)
                    // temp_id holds the legacy messages.id, so every temporary row joined from the
                    // same message receives the same values.
                    db.update("temp_vm_messages_table", 0, insertTempVoiceMessage, "temp_id=$id", null)

                }
            }
        }

        /**
         * Adds the payload columns when they are missing, then gives every greeting audio_status
         * Downloaded, writing inline Base64 audio to a file first. It passes false to
         * getFullPathTraditionalStorage where the message helper passes true.
         */
        private fun doMigrateGreetingsAudioPayload(db: SupportSQLiteDatabase) {
            db.query("SELECT * FROM vm_greetings_table").use { greetingCursor ->
                //region 1.1 add new columns to vm_greetings_table
                if (!greetingCursor.columnNames.contains("audio_payload_url"))
                    db.execSQL("ALTER TABLE vm_greetings_table ADD COLUMN audio_payload_url TEXT DEFAULT NULL")
                if (!greetingCursor.columnNames.contains("audio_status"))
                    db.execSQL("ALTER TABLE vm_greetings_table ADD COLUMN audio_status INTEGER NOT NULL DEFAULT 0")
            }

            // Queried again after the ALTER statements so that audio_status exists in this cursor;
            // newly added columns read their default of 0.
            db.query("SELECT id, audio_local_file, greeting_id, audio_content_type, audio_status FROM vm_greetings_table").use { greetingCursor ->
                //region 1.2 fetch greetings with audio_local_file row and convert into file, then update data with file location and set audio_payload_url and flag
                var rowIdIndex = greetingCursor.getColumnIndex("id")
                var audioFileIndex = greetingCursor.getColumnIndex("audio_local_file")
                var greetingIdIndex = greetingCursor.getColumnIndex("greeting_id")
                var audioContentTypeIndex = greetingCursor.getColumnIndex("audio_content_type")
                var audioStatusIndex = greetingCursor.getColumnIndex("audio_status")
                val fileUtil = FileUtil()
                var audioCacheFolder = FileUtil.getFullPathTraditionalStorage(context, false)

                while (greetingCursor.moveToNext()) {
                    var id: Int = greetingCursor.getInt(rowIdIndex)
                    var audioLocalFile: String? = greetingCursor.getString(audioFileIndex)
                    var greetingId: String? = greetingCursor.getString(greetingIdIndex)
                    var audioContentType: String? = greetingCursor.getString(audioContentTypeIndex)
                    var audioStatus: Int = greetingCursor.getInt(audioStatusIndex)
                    var audioFile: String? = null
                    var insertTempVoiceMessage = ContentValues()
                    Timber.tag("AppDatabase").d("DB gretting Data:", Jargs.string("greetingId:", greetingId), Jargs.string("audioContentType:", audioContentType))
                    // A file is written only for a non-empty value that is not yet Downloaded and
                    // passes isBase64; otherwise the stored value is written back as it is.
                    // greetingId and audioContentType are asserted non-null for the write.
                    if (!audioLocalFile.isNullOrEmpty() && audioStatus != AudioStatus.Downloaded.value && audioLocalFile.isBase64()) {
                        audioFile = fileUtil.saveAndGetAudioFileLocation(audioCacheFolder, greetingId!!, audioContentType!!, audioLocalFile)
                    } else {
                        audioFile = audioLocalFile
                    }
                    insertTempVoiceMessage.put("audio_local_file", audioFile)
                    // Set for every greeting, including those with an empty or NULL
                    // audio_local_file.
                    insertTempVoiceMessage.put("audio_status", AudioStatus.Downloaded.value)

                    db.update("vm_greetings_table", 0, insertTempVoiceMessage, "id=$id", null)
                }
            }
        }

        /**
         * Reads the text/plain attachments of migrated messages, grouped by message_id, skips
         * those not FINISHED, reads each through the attachment provider and stores the text,
         * Base64-decoding it when the whole text matches the pattern below.
         */
        private fun doMigrateTranscripts(db: SupportSQLiteDatabase) {
            Timber.tag("AppDatabase").d("doMigrateTranscripts")
            db.query("SELECT * FROM attachments WHERE message_id in (SELECT temp_id FROM temp_vm_messages_table) AND mime_type='text/plain' GROUP BY message_id HAVING max(id)").use { transcriptCursor ->
                Timber.tag("AppDatabase").d("TranscriptsCount=", Jargs.int("rows:", transcriptCursor.count), Jargs.int("cols", transcriptCursor.columnCount), Jargs.type("names:", transcriptCursor.columnNames))

                var messageIdIndex = transcriptCursor.getColumnIndex("message_id")
                var uriIndex = transcriptCursor.getColumnIndex("content_uri")
                var statusIndex = transcriptCursor.getColumnIndex("status")

                if (messageIdIndex == -1
                        || uriIndex == -1
                        || statusIndex == -1
                ) {
                    Timber.tag("AppDatabase").d("One or more columns index is nonexistent", Jargs.int("messageIdIndex", messageIdIndex), Jargs.int("uriIndex", uriIndex), Jargs.int("statusIndex", statusIndex))
                    return
                }

                // Declared once for the loop, but each branch below assigns it before it is read,
                // so no text carries over from the previous row.
                var text = ""
                while (transcriptCursor.moveToNext()) {
                    var messageId: Int = transcriptCursor.getInt(messageIdIndex)
                    var uri: String? = transcriptCursor.getString(uriIndex)
                    var status: Int = transcriptCursor.getInt(statusIndex)

                    if (status != AttachmentStatus.FINISHED.value) {
                        continue
                    }
                    if (uri == null) {
                        Timber.tag("AppDatabase").d("Could not find transcription for message", Jargs.int("messageId", messageId))
                        continue
                    } else {
                        var transcriptInputStrea: InputStream? = null
                        try {
                            Timber.tag("AppDatabase").d("contentURI from db", Jargs.string("contentUri", uri))
                            val contentUri = uri.replace(CONTENT_URI, "content://$PROVIDER_NAME.attachmentprovider")
                            Timber.tag("AppDatabase").d("contentURI from replaced", Jargs.string("contentUri", contentUri))
                            transcriptInputStrea = context.contentResolver.openInputStream(Uri.parse(contentUri))
                            if (transcriptInputStrea != null) {
                                text = transcriptInputStrea.bufferedReader().use {
                                    it.readText()
                                }
                                // Matches text made only of Base64 groups of four characters, with
                                // an optional padded tail; text such as "Call me back" contains
                                // spaces, fails the match and is stored as read.
                                var base64Regex = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?\$"
                                if (text.matches(base64Regex.toRegex())) {
                                    Timber.tag("AppDatabase").d("transcription is base64 encoded", Jargs.string("string to be decoded", text))
                                    text = UtilityImpl.getBase64Decoded(text)
                                } else {
                                    Timber.tag("AppDatabase").d("transcription is already decoded", Jargs.string("string already decoded", text))
                                }
                            } else {
                                // A null stream from the resolver leaves the text empty, so the
                                // row is recorded as a failed transcription below.
                                text = ""
                            }
                        } catch (e: FileNotFoundException) {
                            // Read failures are logged and leave the text empty, so one bad
                            // attachment marks its row as failed rather than aborting the
                            // migration.
                            text = ""
                            Timber.tag("AppDatabase").e(e, "Could not find transcription for message", Jargs.int("messageId", messageId))
                        } catch (e: IOException) {
                            text = ""
                            Timber.tag("AppDatabase").e(e, "Could not read transcription for message", Jargs.int("messageId", messageId))
                        } finally {
                            try {
                                transcriptInputStrea?.close()
                            } catch (e: IOException) {
                                Timber.tag("AppDatabase").d(e, "Read Transcribed Text")
                            }
                        }

                        var msgTranscribedText: String = text
                        var msgTranscriptionStatus: TranscriptionStatus
                        var insertTempVoiceMessage = ContentValues()
                        Timber.tag("AppDatabase").d("transcription fetched:", Jargs.string("transcription", msgTranscribedText))

                        // Whitespace-only text counts as blank. The failed branch does not touch
                        // the transcription column, so text stored by doMigrateGeneralParts stays
                        // while the result becomes Failed and the status Blank.
                        if (msgTranscribedText.isNotBlank()) {
                            insertTempVoiceMessage.put("transcription", msgTranscribedText)
                            insertTempVoiceMessage.put("transcription_result", TranscriptionResult.Success.value)
                            msgTranscriptionStatus = TranscriptionStatus.Ready
                        } else {
                            insertTempVoiceMessage.put("transcription_result", TranscriptionResult.Failed.value)
                            msgTranscriptionStatus = TranscriptionStatus.Blank
                        }
                        insertTempVoiceMessage.put("transcription_status", msgTranscriptionStatus.value)
                        db.update("temp_vm_messages_table", 0, insertTempVoiceMessage, "temp_id=$messageId", null)
                    }
                }
            }
        }

        /**
         * Reads the audio/amr attachment of each migrated message through the attachment provider
         * and stores its bytes Base64-encoded in audio_local_file with a checksum. Rows without
         * such an attachment keep a NULL audio_local_file and the empty checksum from the seeding
         * INSERT.
         */
        private fun doMigrateVoiceMailAudios(db: SupportSQLiteDatabase) {
            Timber.tag("AppDatabase").d("doMigrateVoiceMailAudios")
            db.query("SELECT * FROM attachments WHERE message_id in (SELECT temp_id FROM temp_vm_messages_table) AND mime_type='audio/amr' GROUP BY message_id HAVING max(id)").use { audioCursor ->
                Timber.tag("AppDatabase").d("AudiosCount=", Jargs.int("rows:", audioCursor.count), Jargs.int("cols:", audioCursor.columnCount), Jargs.type("names:", audioCursor.columnNames))

                var messageIdIndex = audioCursor.getColumnIndex("message_id")
                var uriIndex = audioCursor.getColumnIndex("content_uri")

                if (messageIdIndex == -1
                        || uriIndex == -1
                ) {
                    Timber.tag("AppDatabase").d("One or more columns index is nonexistent", Jargs.int("messageIdIndex", messageIdIndex), Jargs.int("uriIndex", uriIndex))
                    return
                }

                // Every branch that reaches the update assigns localFile first, so a previous
                // row's audio never leaks into the next one.
                var localFile = ""
                while (audioCursor.moveToNext()) {
                    var messageId: Int = audioCursor.getInt(messageIdIndex)
                    var uri: String? = audioCursor.getString(uriIndex)

                    if (uri == null) {
                        Timber.tag("AppDatabase").d("Could not find voicemail audio for message", Jargs.int("messageId", messageId))
                    } else {
                        var ins: InputStream? = null
                        try {
                            Timber.tag("AppDatabase").v("contentURI from db", Jargs.string("contentUri", uri))
                            val contentUri = uri.replace(CONTENT_URI, "content://$PROVIDER_NAME.attachmentprovider")
                            Timber.tag("AppDatabase").v("contentURI from replaced", Jargs.string("contentUri", contentUri))
                            ins = context.contentResolver.openInputStream(Uri.parse(contentUri))
                            // A null stream gives an empty string, which takes the empty branch
                            // below.
                            localFile = ins?.readBytes()?.let { UtilityImpl.getBase64String(it) } ?: ""
                        } catch (e: FileNotFoundException) {
                            Timber.tag("AppDatabase").e("Could not find audio file for message", Jargs.int("messageId", messageId), Jargs.exception("e", e))
                            localFile = ""
                        } catch (e: IOException) {
                            Timber.tag("AppDatabase").e("Could not read audio for message", Jargs.int("messageId", messageId), Jargs.exception("e", e))
                            localFile = ""
                        } finally {
                            try {
                                if(ins != null) {
                                    ins?.close()
                                }
                            } catch (e: IOException) {
                                Timber.tag("AppDatabase").d(e, "Read Audio file raw")
                            }
                        }

                        var msgAudioLocalFile: String? = null
                        var msgAudioLocalContentCheckSum: String? = null
                        var insertTempVoiceMessage = ContentValues()

                        if (localFile.isNotBlank()) {
                            msgAudioLocalFile = localFile
                            // The MD5 is computed over the bytes of the Base64 text, not over the
                            // raw audio bytes.
                            msgAudioLocalContentCheckSum = UtilityImpl.md5Checksum(msgAudioLocalFile.toByteArray())
                            insertTempVoiceMessage.put("audio_local_file", msgAudioLocalFile)
                            insertTempVoiceMessage.put("audio_checksum", msgAudioLocalContentCheckSum)
                            db.update("temp_vm_messages_table", 0, insertTempVoiceMessage, "temp_id=$messageId", null)
                        } else {
                            // Empty strings are written instead of NULL because audio_checksum is
                            // declared NOT NULL in the temporary table.
                            msgAudioLocalFile = ""
                            msgAudioLocalContentCheckSum = ""
                            insertTempVoiceMessage.put("audio_local_file", msgAudioLocalFile)
                            insertTempVoiceMessage.put("audio_checksum", msgAudioLocalContentCheckSum)
                            db.update("temp_vm_messages_table", 0, insertTempVoiceMessage, "temp_id=$messageId", null)
                        }
                    }
                }
            }
        }

        /**
         * Adds the payload columns when they are missing, then writes inline Base64 message audio
         * to files. Rows already Downloaded or whose value fails isBase64 are left untouched, with
         * audio_status unchanged; empty or NULL rows are only marked Downloaded.
         */
        private fun doMigrateVoicemailAudioPayload(db: SupportSQLiteDatabase) {
            db.query("SELECT * FROM vm_messages_table").use { vmMessageCursor ->
                //region 1.1 add new columns to vm_messages_table
                if (!vmMessageCursor.columnNames.contains("audio_payload_url"))
                    db.execSQL("ALTER TABLE vm_messages_table ADD COLUMN audio_payload_url TEXT DEFAULT NULL")
                if (!vmMessageCursor.columnNames.contains("audio_status"))
                    db.execSQL("ALTER TABLE vm_messages_table ADD COLUMN audio_status INTEGER  NOT NULL DEFAULT 0")
            }

            // Queried again after the ALTER statements so that audio_status is present; a newly
            // added column reads 0 for every row.
            db.query("SELECT id, audio_local_file, message_id, audio_content_type, audio_status FROM vm_messages_table").use { vmMessageCursor ->
                //region 1.2 fetch messages with audio_local_file row and convert into file, then update data with file location and set audio_payload_url and flag
                var rowIdIndex = vmMessageCursor.getColumnIndex("id")
                var audioFileIndex = vmMessageCursor.getColumnIndex("audio_local_file")
                var messageIdIndex = vmMessageCursor.getColumnIndex("message_id")
                var audioContentTypeIndex = vmMessageCursor.getColumnIndex("audio_content_type")
                var audioStatusIndex = vmMessageCursor.getColumnIndex("audio_status")

                val fileUtil = FileUtil()

                // Passes true, where the greeting helper passes false, when resolving the audio
                // folder.
                var audioCacheFolder = FileUtil.getFullPathTraditionalStorage(context, true)
                while (vmMessageCursor.moveToNext()) {

                    var id: Int = vmMessageCursor.getInt(rowIdIndex)
                    var audioLocalFile: String? = vmMessageCursor.getString(audioFileIndex)
                    var messageId: String? = vmMessageCursor.getString(messageIdIndex)
                    var audioContentType: String? = vmMessageCursor.getString(audioContentTypeIndex)
                    var audioStatus: Int = vmMessageCursor.getInt(audioStatusIndex)

                    if (audioLocalFile != null && audioLocalFile.isNotEmpty()) {
                        if (audioStatus == AudioStatus.Downloaded.value || !audioLocalFile.isBase64()) {
                            // no operation required
                        } else {
                            var audioFileLocation =
                                fileUtil.saveAndGetAudioFileLocation(audioCacheFolder, messageId!!, audioContentType!!, audioLocalFile)
                            var insertTempVoiceMessage = ContentValues()
                            insertTempVoiceMessage.put("audio_local_file", audioFileLocation)
                            insertTempVoiceMessage.put("audio_status", AudioStatus.Downloaded.value)
                            db.update("vm_messages_table", 0, insertTempVoiceMessage, "id=$id", null)
                        }
                    } else {
                        var insertTempVoiceMessage = ContentValues()
                        insertTempVoiceMessage.put("audio_local_file", audioLocalFile)
                        // Status is set to Downloaded even though there is no audio, and
                        // audio_local_file is written back with the same empty or NULL value.
                        insertTempVoiceMessage.put("audio_status", AudioStatus.Downloaded.value)
                        db.update("vm_messages_table", 0, insertTempVoiceMessage, "id=$id", null)
                    }
                }
            }
        }
    }
}
