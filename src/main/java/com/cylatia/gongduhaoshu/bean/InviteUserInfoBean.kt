/*
 * Holds one user's id, nickname, invite code and two QR-code strings.
 */
package com.cylatia.gongduhaoshu.bean

data class InviteUserInfoBean(var user_id: String, var nickname: String, var invite_qrcode: String, var invite_code: String, var qrcode: String)
