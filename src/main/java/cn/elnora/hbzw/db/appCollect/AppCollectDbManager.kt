/*
 * Stores text entries in the collect_data table and reads them back as a row count or as one JSON
 * array string. The first access to instance fetches the application object and sets the shared
 * helper before it builds the manager. Every method then works through that helper's writable
 * database.
 */
package cn.elnora.hbzw.db.appCollect

import android.content.ContentValues
import android.database.Cursor
import cn.elnora.hbzw.app.CtyApplication

class AppCollectDbManager private constructor() {

    companion object {

        val instance: AppCollectDbManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            val app = CtyApplication.getInstance()
            helper = AppCollectDbHelper.getOrCreate(app)
            AppCollectDbManager()
        }

        private var helper: AppCollectDbHelper? = null
    }

    fun clear() {
        // A null where clause deletes every row.
        helper?.writableDatabase?.delete("collect_data", null, null)
    }

    /**
     * Counts by querying every column_data row and taking the cursor's size, and closes the cursor
     * before returning.
     */
    fun getCount(): Int {
        val cursor: Cursor? = helper?.writableDatabase?.query(
            "collect_data",
            arrayOf("column_data"), null, null, null, null, null
        )
        cursor?.let {
            val count: Int = it.count
            it.close()
            return count
        }
        return 0
    }

    fun insert(json: String) {
        val values = ContentValues()
        values.put("column_data", json)
        helper?.writableDatabase?.insert("collect_data", null, values)
    }

    /**
     * Appends each stored string unchanged, with commas between them, so rows {"a":1} and {"b":2}
     * give [{"a":1},{"b":2}] and an empty table gives [].
     */
    fun toJsonArray(): String {
        val jsonArray = StringBuilder("[")
        val cursor: Cursor? = helper?.writableDatabase?.query(
            "collect_data",
            arrayOf("column_data"), null, null, null, null, null
        )
        cursor?.let {
            while (it.moveToNext()) {
                val index: Int =
                    it.getColumnIndex("column_data").coerceAtLeast(0)
                jsonArray.append(it.getString(index))
                if (!it.isLast) {
                    jsonArray.append(",")
                }
            }
            jsonArray.append("]")
            it.close()
            return jsonArray.toString()
        }
        return jsonArray.toString()
    }

}
