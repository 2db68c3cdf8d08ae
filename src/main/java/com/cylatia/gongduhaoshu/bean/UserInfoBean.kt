/*
 * Bundles user, token and task data; two fields both hold a UserBean.
 */
package com.cylatia.gongduhaoshu.bean

data class UserInfoBean(
    var user_data: UserBean,
    var token_data: TokenData,
    var task_data: TaskData,
    var user_info: UserBean
)
