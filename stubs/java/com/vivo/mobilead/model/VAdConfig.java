// Stand-in for the Vivo ads SDK (com.vivo.mobilead).
package com.vivo.mobilead.model;

public class VAdConfig {
    public static class Builder {
        public Builder setMediaId(String mediaId) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setCustomController(VCustomController controller) {
            return this;
        }

        /**
         * All builder values, the controller included, are dropped.
         */
        public VAdConfig build() {
            return new VAdConfig();
        }
    }
}
