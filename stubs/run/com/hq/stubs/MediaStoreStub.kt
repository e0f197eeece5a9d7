/*
 * Stand-in for the phone's media store, used by the start command and the tests: a content
 * provider that the run registers for authority "media". It answers the queries that
 * pictureselector makes with the audio and video files of one folder (MediaStoreStub.folder),
 * kept in an in-memory SQLite table with the media store's columns, so that their selections,
 * orders and limits are evaluated for real.
 */
package com.hq.stubs

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import java.io.File

/**
 * Builds its table once, on the first query through the lazy db, so folder must be set before
 * then, and later changes to it are not seen. Unlike the phone's media store, every query reads
 * that one table whatever its uri, so an audio collection also answers the videos. Width, height
 * and orientation are always 0, and insert, update, delete and getType change and answer nothing.
 */
class MediaStoreStub : ContentProvider() {
    companion object {
        var folder: File? = null
        private val MIME = mapOf(
            "mp4" to "video/mp4", "mkv" to "video/x-matroska", "webm" to "video/webm", "3gp" to "video/3gpp",
            "mov" to "video/quicktime", "avi" to "video/avi", "mp3" to "audio/mpeg", "wav" to "audio/x-wav",
            "m4a" to "audio/mp4", "aac" to "audio/aac", "ogg" to "audio/ogg", "flac" to "audio/flac"
        )
    }

    private val db by lazy {
        SQLiteDatabase.create(null).apply {
            execSQL(
                "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, media_type INTEGER, width INTEGER," +
                    " height INTEGER, duration INTEGER, _size INTEGER, _display_name TEXT, bucket_id INTEGER," +
                    " bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER, orientation INTEGER)"
            )
            load(this)
        }
    }

    override fun onCreate() = true

    private fun load(db: SQLiteDatabase) {
        val dir = folder ?: return
        dir.listFiles()?.sortedBy { it.name }?.forEach { file ->
            val mime = MIME[file.extension.lowercase()] ?: return@forEach
            db.insert("files", null, ContentValues().apply {
                put("_data", file.absolutePath)
                put("mime_type", mime)
                put("media_type", if (mime.startsWith("video")) 3 else 2)
                put("width", 0)
                put("height", 0)
                put("duration", duration(file))
                put("_size", file.length())
                put("_display_name", file.name)
                put("bucket_id", dir.absolutePath.hashCode())
                put("bucket_display_name", dir.name)
                put("date_added", file.lastModified() / 1000)
                put("date_modified", file.lastModified() / 1000)
                put("orientation", 0)
            })
        }
    }

    /** The file's length in milliseconds, as ffprobe reads it. */
    private fun duration(file: File): Long {
        val process = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path).start()
        val seconds = process.inputStream.bufferedReader().readText().trim().toDoubleOrNull() ?: 0.0
        process.waitFor()
        return (seconds * 1000).toLong()
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor? {
        val args = queryArgs ?: Bundle()
        val limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)
        val order = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER)
        return query(
            uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            if (limit == null) order else "${order ?: "_id"} LIMIT $limit"
        )
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val sql = "SELECT ${projection?.joinToString() ?: "*"} FROM files" +
            (if (selection.isNullOrBlank()) "" else " WHERE $selection") +
            (if (sortOrder.isNullOrBlank()) "" else " ORDER BY $sortOrder")
        return db.rawQuery(sql, selectionArgs)
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
