// Stand-in for the Aliyun number auth SDK (com.mobile.auth.gatewayauth.AuthUIConfig).
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

// The stand-in shows no auth page, so the look set here is not kept.
public class AuthUIConfig {
    public static class Builder {
        public Builder setNavHidden(boolean value) { return this; }
        public Builder setLightColor(boolean value) { return this; }
        public Builder setNavReturnHidden(boolean value) { return this; }
        public Builder setSwitchAccHidden(boolean value) { return this; }
        public Builder setPrivacyState(boolean value) { return this; }
        public Builder setLogoHidden(boolean value) { return this; }
        public Builder setSloganHidden(boolean value) { return this; }
        public Builder setStatusBarColor(int value) { return this; }
        public Builder setBottomNavColor(int value) { return this; }
        public Builder setNavColor(int value) { return this; }
        public Builder setNumberColor(int value) { return this; }
        public Builder setNumberSizeDp(int value) { return this; }
        public Builder setNumberLayoutGravity(int value) { return this; }
        public Builder setNumFieldOffsetY(int value) { return this; }
        public Builder setLogBtnTextSizeDp(int value) { return this; }
        public Builder setLogBtnTextColor(int value) { return this; }
        public Builder setLogBtnHeight(int value) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int value) { return this; }
        public Builder setLogBtnLayoutGravity(int value) { return this; }
        public Builder setLogBtnOffsetY(int value) { return this; }
        public Builder setSwitchAccTextSizeDp(int value) { return this; }
        public Builder setSwitchAccTextColor(int value) { return this; }
        public Builder setSwitchOffsetY(int value) { return this; }
        public Builder setPrivacyOperatorIndex(int value) { return this; }
        public Builder setPrivacyOperatorColor(int value) { return this; }
        public Builder protocolLineSpaceDp(int value) { return this; }
        public Builder setPrivacyTextSizeDp(int value) { return this; }
        public Builder setProtocolLayoutGravity(int value) { return this; }
        public Builder setPrivacyMargin(int value) { return this; }
        public Builder setCheckBoxWidth(int value) { return this; }
        public Builder setCheckBoxHeight(int value) { return this; }
        public Builder setPrivacyOffsetY_B(int value) { return this; }
        public Builder setNavText(String value) { return this; }
        public Builder setLogBtnText(String value) { return this; }
        public Builder setSwitchAccText(String value) { return this; }
        public Builder setPrivacyBefore(String value) { return this; }
        public Builder setPrivacyEnd(String value) { return this; }
        public Builder setVendorPrivacyPrefix(String value) { return this; }
        public Builder setVendorPrivacySuffix(String value) { return this; }
        public Builder setNavReturnImgDrawable(Drawable value) { return this; }
        public Builder setLogBtnBackgroundDrawable(Drawable value) { return this; }
        public Builder setCheckedImgDrawable(Drawable value) { return this; }
        public Builder setUncheckedImgDrawable(Drawable value) { return this; }
        public Builder setPageBackgroundDrawable(Drawable value) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return this; }
        public Builder setPrivacyConectTexts(String[] texts) { return this; }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
