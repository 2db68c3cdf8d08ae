/*
 * Popup that shows a list of permission explanations from PermissionBean items. Call setExplain
 * after construction to fill the list inflated in init.
 */
package com.ralsanex.newhouse.agent.view.permission

import android.content.Context
import android.widget.ListView
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.permission.PermissionAdapter
import com.cylatia.gongduhaoshu.permission.PermissionBean
import razerdp.basepopup.BasePopupWindow

class PermissionExplainPop(context: Context) :
    BasePopupWindow(context) {
    var listview: ListView? = null
    var adapter: PermissionAdapter? = null

    init {
        setContentView(R.layout.layout_permission_explain)
        listview = findViewById(R.id.listview)
    }

    /**
     * Each call builds a new adapter on the application context and replaces the list's adapter;
     * if the ListView was not found, the data is set but not shown.
     */
    fun setExplain(data: List<PermissionBean>){
        adapter = PermissionAdapter(App.context)
        adapter!!.setList(data)
        listview?.adapter = adapter
    }
}
