package com.cylatia.gongduhaoshu.http

import com.cylatia.gongduhaoshu.utils.GdhsConstants

/**
 * Server endpoints. Each host getter picks the test or production host from
 * GdhsConstants.debugMode (or the local server named by the system property gdhs.server), read on every call rather than cached, so changing the flag affects
 * URLs built afterwards.
 */
class UrlConstants {

    /**
     * Members are reached as UrlConstants.URL without an instance. The const vals are compile-time
     * constants inlined at each use site, so a changed path reaches callers only when they are
     * recompiled.
     */
    companion object {
        val URL: String get() {
            // The return inside let leaves the getter, so the debugMode branch below runs only
            // when the property is null.
            System.getProperty("gdhs.server")?.let { return it }
            if (GdhsConstants.debugMode) {
                return "https://apitest.bookapp.example"
            } else {
                return "https://api.bookapp.example"
            }
        }

        /**
         * Unlike the other two getters, this one already ends in the /api/log path. A property
         * value S gives S/api/log, so logs go to the same server as URL.
         */
        val xLogUrl: String get() {
            System.getProperty("gdhs.server")?.let { return "$it/api/log" }
            if (GdhsConstants.debugMode) {
                return "https://xlogtest.bookapp.example/api/log"
            } else {
                return "https://xlog.bookapp.example/api/log"
            }
        }

        /**
         * Third host getter. When the property is set it equals URL, so a single server answers
         * both.
         */
        val h5URL: String get() {
            System.getProperty("gdhs.server")?.let { return it }
            if (GdhsConstants.debugMode) {
                return "https://mtest.bookapp.example"
            } else {
                return "https://m.bookapp.example"
            }
        }


        //拿到key
         const val getSts = "/api/v1/Common/GetStsConfig"

        //app配置
        const val appConfig = "/api/v1/Common/GetAppConfig"

        //站内消息
        const val message = "/siteMessage"

        //查广告
         const val getAdList = "/api/v1/Ad/GetAdList"
        //上报广告播放数据
         const val reportAd = "/api/v1/Ad/ReportPlayData"
        //广告奖励
         const val adReward = "/api/v1/Ad/GetAdAward"
        //广告奖励v2
         const val adRewardV2 = "/api/v2/Ad/GetAdAward"

        //图片上传
        const val uploadImg = "/api/v1/Common/UploadImg"

        //获取用户信息
         const val getUserInfo = "/api/v1/User/Info"

        //修改用户信息
         const val updateInfo = "/api/v1/User/UpdateInfo"

        //添加实名认证
         const val addRealAuth = "/api/v1/User/AddRealAuth"

        //检查实名认证
         const val findRealAuth = "/api/v1/User/FinRealAuth"

        //填写邀请码
         const val bindInviteCode = "/api/v1/User/BindInviteCode"

        //我的邀请人
         const val myInvite = "/api/v1/User/MyInviter"

        //微信登录
         const val wxLogin = "/api/v1/Login/Wechat"

        /**绑定微信*/
         const val bindWX = "/api/app/user/wx_bind"

        //短信登录
         const val phoneCodeLogin = "/api/v1/Login/PhoneCodeLogin"

        //手机号登录
         const val phoneLogin = "/api/v1/Login/PhoneLogin"

        //任务信息
         const val taskInfo = "/api/v1/Task/TaskInfo"

        //新手模块
         const val newUserBenefit = "/api/v1/Task/NoviceModule"

        //读书模块
         const val readBookBenefit = "/api/v1/Task/BookModule"

        //日常模块
         const val dailyBenefit = "/api/v1/Task/DailyModule"

        //完成任务
         const val finishTask = "/api/v1/Task/FinishTask"

        //发送验证码
         const val sendCode = "/api/v1/Common/SendCode"

        //验证验证码
         const val verifySmsCode = "/api/v1/Common/VerifySmsCode"

        //绑定手机号
         const val bindMobile = "/api/v1/User/BindMobile"

        //首页banner
         const val bannerList = "/api/v1/Common/GetBannerList"

        //绑定支付宝
         const val bindZfb = "/api/v1/Reward/BandAccount"

        //支付宝授权信息
         const val zfbAuthInfo = "/api/v1/Reward/AliFullAuthInfo"

        //标签列表
         const val tagList = "/api/v1/Book/TagList"

        //标签下数据列表
         const val tagDataList = "/api/v1/Book/TagBookList"

        //增加次数
         const val addCollectNum = "/api/v1/Chapter/AddNum"

        //首页推荐视频
         const val recommendVideoList = "/api/v1/Index/RecommendVideoList"

        //书籍视频列表
         const val bookVideoList = "/api/v1/Index/BookVideoList"

        //创建设备
         const val createEquipment = "/api/v1/App/CreateEquipment"

        //城市信息
         const val getArea = "/api/v1/Common/GetCityAreaList"

        //更新用户城市信息
         const val updateCity = "/api/v1/User/UpdateCity"

        //更新用户城市信息和绑定邀请码
         const val UpdateCityAndBindInvite = "/api/v1/User/UpdateCityAndBindInvite"

        //记录进度
         const val recordProcess = "/api/v1/Chapter/RecordProgress"

        //目录点赞
         const val like = "/api/v1/Chapter/Like"

        //章节解锁
         const val unlockChapter = "/api/v1/Chapter/Unlock"

        //收藏
         const val collect = "/api/v1/Chapter/Collect"

        //支付信息
         const val getPayInfo = "/api/v1/Vip/BuyVip"

        //商品详情
         const val goodsInfo = "/api/v1/Goods/GoodsInfo"

        //邀请列表
         const val inviteList = "/api/v1/User/InviteList"

        //VIP邀请列表
         const val vipInviteList = "/api/v1/User/VipInviteList"

        //vip收益记录
         const val vipIncomeLog = "/api/v1/Vip/VipIncomeLog"
        //vip收益
         const val vipIncomeData = "/api/v1/Vip/UserVipIncomeData"
        //vip提现
         const val vipWithdraw = "/api/v1/Reward/ApplyVipWithdraw"
        //vip提现记录
         const val vipApplyList = "/api/v1/Reward/GetVipApplyList"
        //收益数据
         const val incomeData = "/api/v1/User/IncomeData"

        //收益记录
         const val incomeLog = "/api/v1/User/IncomeLog"

        //申请提现
         const val applyWithDrawV2 = "/api/v2/Reward/ApplyWithdraw"

        //提现记录
         const val getApplyList = "/api/v1/Reward/GetApplyList"

        //提现记录v2
         const val getApplyListV2 = "/api/v2/Reward/GetApplyList"

        //生成分享海报
         const val invitePoster = "/api/v1/User/InvitePoster"

        //生成分享海报v2
         const val invitePosterV2 = "/api/v2/User/InvitePoster"

        //计算大众值
         const val calDpValue = "/api/v1/DpValue/DpValueCalc"

        //大众值列表
         const val dpValueList = "/api/v1/DpValue/DpValueList"

        //确认大众值
         const val dpValueConfirm = "/api/v1/DpValue/DpValueConfirm"

        //我的大众值
         const val myDpValue = "/api/v1/DpValue/MyDpValue"

        //获取客服信息
         const val getCustomerService = "/api/v1/Common/GetCustomerService"

        //账号注销接口
         const val destroy = "/api/v1/User/Destroy"

        //退出登录接口
         const val logout = "/api/v1/User/Logout"

        //收藏记录接口
         const val collectList = "/api/v1/User/CollectList"

        //意见反馈接口
         const val feedBack = "/api/v1/User/Feedback"

        //评论列表
         const val commentList = "/api/v1/Comment/GetCommentList"

        //添加评论
         const val addComment = "/api/v1/Comment/AddComment"

        //删除评论
         const val delComment = "/api/v1/Comment/DelComment"

        //点赞评论
         const val commentLike = "/api/v1/Comment/Like"

        //举报评论
         const val reportComment = "/api/v1/Comment/ReportComment"

        //签到列表接口
         const val checkInList = "/api/v1/CheckIn/CheckinList"

        //修改提醒接口
         const val changeRemind = "/api/v1/CheckIn/ChangeRemind"

        //签到接口
         const val checkAdd = "/api/v1/CheckIn/CheckAdd"

        //根据经纬度获取省市区接口
         const val getAreaByItude = "/api/v1/Common/GetAreaByItude"

        //获取文章接口
         const val getArticleInfo = "/api/v1/Common/GetArticleInfo"

        //获取APP版本信息接口
         const val getAppVersion = "/api/v1/Common/GetAppVersion"

        //领取红包金额接口
         const val getRedPackage = "/api/v1/Task/GetRedPkgMoney"


        /**
         * These paths already carry a query string, so any further parameter must be joined with &
         * rather than ?.
         */
        const val incomeAgreement = "/article?article_id=11"
        const val secretAgreement = "/article?article_type=2"
        const val userAgreement = "/article?article_type=1"
        const val buyAgreement = "/article?article_id=10"
        const val childRole = "/article?article_id=7"
        const val buyH5 = "/goods?goods_id=1"


        /**
         * Teenager password endpoints under /api/v1/Teenager, for a forgotten password, verifying
         * one and setting one.
         */
        const val forgetPassword = "/api/v1/Teenager/ForgetPassword"
        const val verifyYoungPassword = "/api/v1/Teenager/VerifyPassword"
        const val setYoungPassword = "/api/v1/Teenager/SetPassword"
        
        // 新手引导接口
        const val guideTask = "/api/v1/User/BeginnerSGuide"

        const val receiveBenefit = "/api/v1/Reward/Receive"//领取奖励

    }
}
