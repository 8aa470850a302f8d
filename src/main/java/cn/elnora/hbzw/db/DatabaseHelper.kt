package cn.elnora.hbzw.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The protected constructor means instances come only from this class or a subclass.
 */
class DatabaseHelper protected constructor() : SQLiteOpenHelper(null as Context?, null as String?, 0, SQLiteDatabase.OpenParams.Builder().build()) {
    private var create_sql = ""

    /**
     * Runs create_sql once, only when the database file is first created.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(create_sql)
    }

    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    companion object {

    }
}
