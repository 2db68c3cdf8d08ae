/*
 * Receives one request's outcome: the parsed object, or an error code and message.
 */
package com.cylatia.gongduhaoshu.http

interface ResponseCallback<T:Any?>{
    fun success(clazz: T)

    fun fail(code:Int,msg:String)
}
