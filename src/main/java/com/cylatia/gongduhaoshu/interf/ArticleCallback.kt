/*
 * Receives the ArticleInfoBean delivered by an article info request.
 */
package com.cylatia.gongduhaoshu.interf

import com.cylatia.gongduhaoshu.bean.ArticleInfoBean

/**获取文章接口*/
interface ArticleCallback {
    fun getArticleInfo(bean: ArticleInfoBean)
}
