package com.cylatia.gongduhaoshu.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object GsonUtils {
    private val gson = Gson()

    /**
     * Maps JSON text to clazz. For String the text itself is returned unparsed, so callers can
     * read it with JSONObject.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getObj(clazz: Class<T>, json: String): T =
        if (clazz == String::class.java) json as T else gson.fromJson(json, clazz)

    fun <T> jsonToObject(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    /**
     * The list is an ArrayList, so callers may cast it to MutableList.
     */
    fun <T> jsonToObjectList(json: String?, clazz: Class<T>): List<T> =
        gson.fromJson(json, TypeToken.getParameterized(List::class.java, clazz).type)

    fun objectToJson(obj: Any?): String = gson.toJson(obj)

    fun listToJsonArray(list: List<*>): String = gson.toJson(list)
}
