package com.cylatia.gongduhaoshu.event

import com.cylatia.gongduhaoshu.bean.UserBean

/**
 *登录或修改用户信息成功
 */
class LoginEvent(var bean: UserBean)
