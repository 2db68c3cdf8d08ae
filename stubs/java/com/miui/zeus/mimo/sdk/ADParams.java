// Stand-in for the Xiaomi Mimo ads SDK (com.miui.zeus.mimo.sdk).
package com.miui.zeus.mimo.sdk;

public class ADParams {
    public static class Builder {
        public Builder setUpId(String upId) {
            return this;
        }

        public ADParams build() {
            return new ADParams();
        }
    }
}
