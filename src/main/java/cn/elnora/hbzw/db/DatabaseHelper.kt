package cn.elnora.hbzw.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The protected constructor means instances come only from this class or a subclass.
 */
class DatabaseHelper protected constructor() : SQLiteOpenHelper(null, null, 0, SQLiteDatabase.OpenParams.Builder().build()) {
    private var createSql = ""

    /**
     * Runs createSql once, only when the database file is first created.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createSql)
    }

    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    companion object {

    }
}
