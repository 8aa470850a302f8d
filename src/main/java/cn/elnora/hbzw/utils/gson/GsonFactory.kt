/*
 * Routes every type Gson asks for through one shared GsonAdapter, wrapped in a tree-based adapter
 * that is built with the Gson given to the constructor rather than the one Gson passes in.
 */
package cn.elnora.hbzw.utils.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken

class GsonFactory(private val originGson: Gson): TypeAdapterFactory {

    private val adapter: GsonAdapter = GsonAdapter(originGson)

    override fun <T : Any?> create(gson: Gson?, token: TypeToken<T>?): TypeAdapter<T>? {
        return TreeTypeAdapter.newFactoryWithMatchRawType(token, adapter).create(originGson, token)
    }
}
