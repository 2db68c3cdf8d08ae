// Stand-in for the XZB task-wall SDK (com.qlkj.xiaozhuanbang).
package com.qlkj.xiaozhuanbang;

public class XZBConfig {
    private String oaid = "";

    public void refreshOAID(String oaid) {
        this.oaid = oaid;
    }

    /** The OAID last handed to the config. */
    public String getOaid() {
        return oaid;
    }

    public void refreshMediaUserId(String userId) {
    }

    public void refreshMediaUserNickName(String nickName) {
    }

    public void refreshMediaUserHeadImageUrl(String url) {
    }

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setMediaId(String mediaId) {
            return this;
        }

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setMediaUserId(String userId) {
            return this;
        }

        public Builder setOaid(String oaid) {
            return this;
        }

        public Builder setMediaUserNickName(String nickName) {
            return this;
        }

        public Builder setMediaUserHeadImageUrl(String url) {
            return this;
        }

        public Builder setFontScale(String fontScale) {
            return this;
        }

        /**
         * Every builder value is dropped, setOaid included, so only refreshOAID sets the OAID.
         */
        public XZBConfig build() {
            return new XZBConfig();
        }
    }
}
