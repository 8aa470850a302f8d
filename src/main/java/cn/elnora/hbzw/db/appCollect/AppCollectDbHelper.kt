/*
 * Opens the SQLite file app_msg_collect.db at version 1 through one shared helper, and creates the
 * collect_data table of auto-numbered rows, each with one required text column. getOrCreate hands
 * that single instance to every caller on any thread.
 */
package cn.elnora.hbzw.db.appCollect

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AppCollectDbHelper private constructor(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory? = null,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("CREATE TABLE IF NOT EXISTS collect_data ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "column_data TEXT NOT NULL" + ")")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        //Not need to do
    }

    companion object {
        @Volatile
        private var instance: AppCollectDbHelper? = null

        fun getOrCreate(context: Context): AppCollectDbHelper {
            // Double-checked locking: the volatile read skips the lock once the helper exists, and
            // the second check inside synchronized keeps two threads that both saw null from
            // building two helpers.
            return instance ?: synchronized(this) {
                instance ?: AppCollectDbHelper(
                    context, "app_msg_collect.db", version = 1
                ).also {
                    instance = it
                }
            }
        }

    }
}
