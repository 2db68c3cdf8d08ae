/*
 * Wraps the app's playback screen network calls and one list-scroll check as static companion
 * functions, so callers need no instance. Each request builds a fresh parameter map from a bean or
 * plain arguments, posts it to a relative API path through HttpTaskManager.doPost, and receives
 * the response parsed into the given class through the caller's ResponseCallback. addCollectNum
 * and reportProgress pass no callback of their own and handle the reply internally. No state is
 * kept between calls, so any call order works.
 */
package com.cylatia.gongduhaoshu.ui.model

import androidx.recyclerview.widget.RecyclerView

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.BookInfoBean
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.bean.CommentListBean
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.VideoBean
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils

class VideoPlayModel : BaseVM() {
    companion object {
        //获取书籍详情
        fun getBookVideoList(bean: VideoBean, callBack: ResponseCallback<BookInfoBean>) {
            // Key names are the server's form field names; the four values are copied straight
            // from the VideoBean.
            val params = mutableMapOf<String, Any>().apply {
                put("business_type", bean.business_type)
                put("business_id", bean.business_id)//书籍id
                put("collection_id", bean.collection_id)
                put("chapter_id", bean.chapter_id)
            }
            HttpTaskManager.doPost(
                "/api/v1/Index/BookVideoList",
                params,
                BookInfoBean::class.java,
                callBack
            )
        }

        //获取书籍详情
        fun getBookVideoList2(bean: CollectItemBean, callBack: ResponseCallback<BookInfoBean>) {
            // Hits the same endpoint as getBookVideoList but takes a CollectItemBean, whose field
            // names differ.
            val params = mutableMapOf<String, Any>().apply {
                put("business_type", bean.business_type)
                put("business_id", bean.business_id)//书籍id
                // The collected item's book_id is sent under the collection_id key.
                put("collection_id", bean.book_id)
                put("chapter_id", bean.chapter_id)
            }
            HttpTaskManager.doPost(
                "/api/v1/Index/BookVideoList",
                params,
                BookInfoBean::class.java,
                callBack
            )
        }

        /**
         * 喜欢/取消喜欢
         * @param chapterId 视频id
         * @param status 1 点赞，2 取消点赞
         */
        fun clickLikeRequest(chapterId: String, status: Int, callback: ResponseCallback<String>) {
            // status is forwarded unchecked, so values other than 1 or 2 reach the server as
            // given.
            val params = mutableMapOf<String, Any>().apply {
                put("chapter_id", chapterId)
                put("status", status)
            }
            // The reply is parsed as a plain String rather than a bean.
            HttpTaskManager.doPost("/api/v1/Chapter/Like", params, String::class.java, callback)
        }

        /**
         * status  1 收藏  2 取消收藏
         */
        fun clickCollectRequest(
            item: VideoBean,
            status: Int,
            callback: ResponseCallback<String>
        ) {
            val params = mutableMapOf<String, Any>().apply {
                put("business_id", item.business_id)
                put("collection_id", item.collection_id)
                put("chapter_id", item.chapter_id)
                // status is passed through unchecked, as in clickLikeRequest.
                put("status", status)//1 收藏 2 取消
            }
            HttpTaskManager.doPost("/api/v1/Chapter/Collect", params, String::class.java, callback)
        }

        fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
            if (recyclerView == null) return false
            // Bottom means the visible height plus the scrolled distance covers the full content
            // height. For example, extent 800 + offset 1200 >= range 2000 gives true, while offset
            // 1199 gives false. A list shorter than the view has extent equal to range and offset
            // 0, so it also counts as at the bottom.
            return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                    recyclerView.computeVerticalScrollRange()
        }

        //获取评论列表
        fun getCommentList(
            objectId: String,
            objectType: String,
            page: Int,
            callback: ResponseCallback<CommentListBean>
        ) {
            val params = mutableMapOf<String, Any>().apply {
                put("object_id", objectId)
                put("object_type", objectType)
                // page is forwarded as given; paging is left to the caller.
                put("page", page)
            }
            HttpTaskManager.doPost(
                "/api/v1/Comment/GetCommentList",
                params,
                CommentListBean::class.java,
                callback
            )
        }

        //评论点赞  status 1：点赞 2：取消
        fun getCommentLike(commentId: String, status: Int, callback: ResponseCallback<ResultBean>) {
            val params = mutableMapOf<String, Any>().apply {
                put("comment_id", commentId)
                put("status", status)
            }
            HttpTaskManager.doPost(
                "/api/v1/Comment/Like",
                params,
                ResultBean::class.java,
                callback
            )
        }

        //删除评论
        fun delComment(commentId: String, callback: ResponseCallback<ResultBean>) {
            val params = mutableMapOf<String, Any>().apply {
                put("comment_id", commentId)
            }
            HttpTaskManager.doPost(
                "/api/v1/Comment/DelComment",
                params,
                ResultBean::class.java,
                callback
            )
        }

        //评论举报
        fun reportComment(objectId: String, callback: ResponseCallback<ResultBean>) {
            val params = mutableMapOf<String, Any>().apply {
                put("object_id", objectId)
                // The type is a constant here, so callers can't choose another object type through
                // this method.
                put("object_type", 1)//1：评论 2：回复  3：问答 4：课程章节评论,5 书籍评论
            }
            HttpTaskManager.doPost(
                "/api/v1/Comment/ReportComment",
                params,
                ResultBean::class.java,
                callback
            )
        }

        //评论视频
        fun addComment(objectId: String, content: String, callback: ResponseCallback<String>) {
            val params = mutableMapOf<String, Any>().apply {
                put("object_id", objectId)
                put("object_type", 1)//1：评论 2：回复 3 问答 4：课程章节评论,5 书籍评论
                put("source_from", 1)//1 快捷评论 2 自己评论
                put("content", content)
            }
            HttpTaskManager.doPost("/api/v1/Comment/AddComment", params, String::class.java, callback)
        }

        //1评论数 2收藏 3喜欢 4分享 5播放数
        fun addCollectNum(item: VideoBean, num: Int, num_type: Int) {
            // There is no callback parameter, so the caller never learns the outcome; num and
            // num_type are forwarded unchanged.
            val params = mutableMapOf<String, Any>().apply {
                put("business_id", item.business_id)
                put("collection_id", item.collection_id)
                put("chapter_id", item.chapter_id)
                put("num", num)
                put("num_type", num_type)
            }
            HttpTaskManager.doPost(
                "/api/v1/Chapter/AddNum",
                params,
                ResultBean::class.java,
                object : ResponseCallback<ResultBean> {
                    override fun success(clazz: ResultBean) {
                        // The reply is only logged; nothing is updated locally.
                        LogUtils.e("addCollectNum:${clazz.result}")
                    }

                    override fun fail(code: Int, msg: String) {
                        LogUtils.e("addCollectNum fail:$msg")
                    }
                })
        }

        // 1=图文  2=视频
        fun reportProgress(packTime: String, type: Int = 2) {
            val params = mutableMapOf<String, Any>().apply {
                // Callers that omit type get 2.
                put("type", type)
                put("pack_time", packTime)
            }
            HttpTaskManager.doPost(
                "/api/v1/Chapter/RecordProgress",
                params,
                ResultBean::class.java,
                object : ResponseCallback<ResultBean> {
                    override fun success(clazz: ResultBean) {
                        //刷新播放历史记录
                        SharedPUtils.delValue(App.uid)
                        LogUtils.e("reportProgress:${clazz.result}")
                    }

                    override fun fail(code: Int, msg: String) {
                        LogUtils.e("reportProgress fail:$msg")
                    }
                })
        }

        fun getSts(callback: ResponseCallback<BookInfoBean>) {
            // The map is empty because this endpoint takes no input; the reply is parsed into
            // BookInfoBean.
            val params= mutableMapOf<String,Any>()
            HttpTaskManager.doPost("/api/v1/Common/GetStsConfig", params, BookInfoBean::class.java,callback)
        }

        /**
         * 新手权益
         */
        fun getNewUserBenefitData(callback: ResponseCallback<NewUserBenefitDataBean>) {
            val params= mutableMapOf<String,Any>()
            HttpTaskManager.doPost("/api/v1/Task/NoviceModule", params, NewUserBenefitDataBean::class.java, callback)
        }

        /**
         * 完成任务
         */
        fun finishTask( taskId:String,callback: ResponseCallback<ResultBean>) {
            val params= mutableMapOf<String,Any>()
            // task_id is the only field sent.
            params.put("task_id",taskId)
            HttpTaskManager.doPost("/api/v1/Task/FinishTask", params, ResultBean::class.java, callback)
        }
    }


}
