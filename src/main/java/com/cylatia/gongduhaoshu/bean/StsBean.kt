/*
 * Holds an access key pair, a security token, an expiration string and a region; being
 * Serializable lets Java serialization write it out whole.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class StsBean(
    var access_key_id: String,      // 账号
    var access_key_secret: String,  // 验证信息
    var expiration: String,         // 账号验证时间
    var security_token: String,     // 账号验证签名
    var region: String              // oss识别cdn区域
) : Serializable
