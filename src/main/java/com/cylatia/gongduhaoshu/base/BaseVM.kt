/*
 * Empty ViewModel base required by BaseDialogFragment's type bound.
 */
package com.cylatia.gongduhaoshu.base

import androidx.lifecycle.ViewModel

open class BaseVM : ViewModel()
