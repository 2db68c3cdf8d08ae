package com.cylatia.gongduhaoshu.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Registered for CONNECTIVITY_ACTION. Each broadcast reports whether a validated network is up
 * and, when one is, its type: 1 for Wi-Fi, 0 for any other.
 */
class NetworkChangeReceiver : BroadcastReceiver() {
    private var listener: NetworkChangeListener? = null

    fun setNetChangListener(listener: NetworkChangeListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        val isConnected = GdhsUtils.isNetSystemUsable(context)
        listener?.onNetworkChanged(isConnected)
        if (isConnected) {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isWifi = manager.getNetworkCapabilities(manager.activeNetwork)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            listener?.onNetworkType(if (isWifi) 1 else 0)
        }
    }

    interface NetworkChangeListener {
        fun onNetworkChanged(isConnected: Boolean)
        fun onNetworkType(type: Int)
    }
}
