// Stand-in for the WindMill ad SDK (com.windmill.sdk).
package com.windmill.sdk.reward;

public class WMRewardInfo {
}
