// Stand-in for the AnyThink ad SDK (com.anythink).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
