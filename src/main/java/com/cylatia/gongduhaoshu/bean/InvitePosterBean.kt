/*
 * Holds invite-poster data: two string lists, the user's invite details, a share URL and invite
 * code.
 */
package com.cylatia.gongduhaoshu.bean

data class InvitePosterBean(var poster_list: List<String>,
                            var posters: List<String>,
                            var user_info: InviteUserInfoBean,
                            var share_url: String, var invite_code: String)
