/*
 * Holds the values of one storage credential response as Strings, plus an int StatusCode, each
 * behind a get/set pair with no checks.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class OSSBean {

    private String SecurityToken;
    private String AccessKeyId;
    private String AccessKeySecret;
    /**
     * Kept as a String; nothing in this class parses it or compares it with the current time.
     */
    private String Expiration;
    /**
     * An int that reads 0 until set.
     */
    private int StatusCode;
    private String domain;
    private String bucket;

    public String getSecurityToken() {
        return SecurityToken;
    }

    /**
     * The parameter name differs from the field only in case, so the plain assignment reaches the
     * field without using this.
     */
    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }
}
