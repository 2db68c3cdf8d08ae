/*
 * Two-button dialog callback; confirm receives the dialog to dismiss it.
 */
package com.cylatia.gongduhaoshu.interf

import androidx.fragment.app.DialogFragment

interface DialogClickListener {

    fun commitClick(dialog: DialogFragment)

    fun cancelClick()
}
