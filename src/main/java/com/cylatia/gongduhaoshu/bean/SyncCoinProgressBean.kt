/*
 * Keeps one process-wide record of sync progress: last sync time, duration, summed coin, coin to
 * display, type and task id. getInstance creates the single instance on first use, and the private
 * constructor stops other code from making more. setData writes all six values at once, while only
 * the summed coin and the last time have setters of their own. Each getter reads one field under
 * the same lock, so two getter calls in a row may straddle a setData call.
 */
package com.cylatia.gongduhaoshu.bean

/**
 * 同步收益进度单例
 */
class SyncCoinProgressBean private constructor(){
    @Volatile
    private var lastTime = 0//最后一次同步时间

    @Volatile
    private var time = 0//同步时长

    @Volatile
    private var getCoin = 0//收益总和

    @Volatile
    private var coin = 0//应显示收益

    private var type = ""

    private var taskId = ""

    /**
     * Shared by every setter and getter, so no getter runs while setData is partway through its
     * six writes.
     */
    private val lock = Any()
    /**
     * The only way time, coin, type and taskId ever change.
     */
    fun setData(lastTime1: Int,time1:Int,getCoin1:Int,coin1: Int,type1: String,taskId1: String){
        synchronized(lock) {
            this.lastTime = lastTime1
            this.time = time1
            this.getCoin = getCoin1
            this.coin = coin1
            this.type = type1
            this.taskId = taskId1
        }
    }
    fun setGetCoin(getCoin1: Int){
        synchronized(lock) {
            this.getCoin = getCoin1
        }

    }
    fun getGetCoin(): Int{
        synchronized(lock){
            return getCoin
        }
    }
    fun setLastTime(lastTime1: Int){
        synchronized(lock){
            this.lastTime = lastTime1
        }
    }
    fun getLastTime(): Int{
        synchronized(lock){
            return lastTime
        }
    }
    fun getTime(): Int {
        synchronized(lock){
            return time
        }
    }
    /**
     * Returns coin, the value to display, not getCoin; the sum is read through getGetCoin.
     */
    fun getCoin(): Int{
        synchronized(lock){
            return coin
        }
    }
    fun getType(): String{
        synchronized(lock){
            return type
        }
    }
    fun getTaskId(): String{
        synchronized(lock){
            return taskId
        }
    }
    companion object{
        @Volatile
        private var instance:SyncCoinProgressBean?=null
        /**
         * The unlocked null test skips the monitor once the instance exists; the second test
         * inside stops two threads that both saw null from each building one.
         */
        fun getInstance(): SyncCoinProgressBean {
            if(instance==null){
                synchronized(this){
                    if(instance==null){
                        instance= SyncCoinProgressBean()
                    }
                }
            }
            return instance!!
        }
    }
}
