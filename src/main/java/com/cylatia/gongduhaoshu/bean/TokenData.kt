/*
 * Pairs a user token with its expiry, both kept as unparsed strings.
 */
package com.cylatia.gongduhaoshu.bean

data class TokenData (
    var user_token: String,
    var token_expire: String
)
