package com.cylatia.gongduhaoshu.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.Locale
import kotlin.concurrent.thread

/**
 * One location fix through LocationManager, turned into an area by Geocoder. The listener gets a
 * JSONObject with province, city, subLocality and districtCode, on the main thread; an empty
 * object means no location.
 */
class LocationUtils {
    private val locationManager =
        App.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listener: ((JSONObject) -> Unit)? = null
    private val updateListener = LocationListener { location -> removeGPS(); onLocation(location) }

    fun setLocationListener(listener: (JSONObject) -> Unit) {
        this.listener = listener
    }

    /**
     * Uses the last known fix when there is one, else waits for the next update. With no enabled
     * provider, or without the location permission, the listener gets an empty object at once.
     */
    @SuppressLint("MissingPermission")
    fun getLocation() {
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { locationManager.isProviderEnabled(it) }
        if (provider == null) {
            listener?.invoke(JSONObject())
            return
        }
        try {
            val last = locationManager.getLastKnownLocation(provider)
            if (last != null) {
                onLocation(last)
            } else {
                locationManager.requestLocationUpdates(provider, 0L, 0f, updateListener, Looper.getMainLooper())
            }
        } catch (e: SecurityException) {
            listener?.invoke(JSONObject())
        }
    }

    fun removeGPS() {
        locationManager.removeUpdates(updateListener)
    }

    /**
     * Geocoder blocks on the network, so it runs on a worker thread.
     */
    private fun onLocation(location: Location) {
        val handler = Handler(Looper.getMainLooper())
        thread {
            val json = JSONObject()
            try {
                val address = Geocoder(App.context, Locale.SIMPLIFIED_CHINESE)
                    .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
                if (address != null) {
                    json.put("province", address.adminArea ?: "")
                    json.put("city", address.locality ?: "")
                    json.put("subLocality", address.subLocality ?: "")
                }
            } catch (e: IOException) {
                LogUtils.e("geocoder:${e.message}")
            }
            handler.post { if (json.length() == 0) listener?.invoke(json) else putDistrictCode(json) }
        }
    }

    /**
     * Geocoder gives no area code: the district's code comes from the app's area list, matched by
     * province, city and district names ("" when none matches or the list can't be had).
     */
    private fun putDistrictCode(json: JSONObject) {
        HttpTaskManager.doPost("/api/v1/Common/GetCityAreaList", mutableMapOf(), String::class.java, object : ResponseCallback<String> {
            override fun success(clazz: String) {
                val district = JSONObject(clazz).optJSONArray("list").named(json.optString("province"))
                    ?.optJSONArray("city_list").named(json.optString("city"))
                    ?.optJSONArray("city_list").named(json.optString("subLocality"))
                listener?.invoke(json.put("districtCode", district?.optString("code") ?: ""))
            }

            override fun fail(code: Int, msg: String) {
                listener?.invoke(json.put("districtCode", ""))
            }
        })
    }

    private fun JSONArray?.named(name: String): JSONObject? =
        this?.let { a -> (0 until a.length()).mapNotNull { a.optJSONObject(it) }.firstOrNull { it.optString("name") == name } }
}
