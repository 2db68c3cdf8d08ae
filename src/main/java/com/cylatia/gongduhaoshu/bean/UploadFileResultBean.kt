package com.cylatia.gongduhaoshu.bean

/**
 *  图片返回
 */
data class UploadFileResultBean(var num:String, var list:List<OssUrlBean>)
