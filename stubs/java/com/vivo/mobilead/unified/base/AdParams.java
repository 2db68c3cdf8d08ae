// Stand-in for the Vivo ads SDK (com.vivo.mobilead).
package com.vivo.mobilead.unified.base;

public class AdParams {
    public static class Builder {
        public Builder(String posId) {
        }

        public Builder setWxAppid(String wxAppId) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
