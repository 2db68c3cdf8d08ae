// Stand-in for the Aliyun player SDK (com.aliyun.player.source.VidSts).
package com.aliyun.player.source;

/**
 * Values given to the setters are kept, but setQuality ignores both arguments here, whereas the
 * SDK's VidSts stores the quality and force flag.
 */
public class VidSts {
    private String vid;
    private String accessKeyId;
    private String securityToken;
    private String accessKeySecret;
    private String region;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    // The media server keeps one rendition per video, so there is no quality to pick.
    public void setQuality(String quality, boolean forceQuality) {
    }
}
