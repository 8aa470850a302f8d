/*
 * A single Kotlin class serving as both JsonSerializer and JsonDeserializer for Any; the context
 * objects Gson passes in are ignored in favour of the held instance.
 */
package cn.elnora.hbzw.utils.gson

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * The tree adapter GsonFactory binds to every type: both directions go through originGson.
 */
class GsonAdapter(private val originGson: Gson) : JsonSerializer<Any>, JsonDeserializer<Any> {

    /**
     * typeOfSrc, not the runtime class of src, picks which of originGson's adapters writes the
     * value.
     */
    override fun serialize(src: Any?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        originGson.toJsonTree(src, typeOfSrc)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? =
        originGson.fromJson(json, typeOfT)
}
