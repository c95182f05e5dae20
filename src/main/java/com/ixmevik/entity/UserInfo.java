/*
 * The user that the channel signed in.
 */
package com.ixmevik.entity;

/**
 * Immutable: all five fields are final and set once in the constructor, so a UserInfo passed to a
 * LoginNotifier or SwitchAccountNotifier cannot be changed by the receiver.
 */
public class UserInfo {
    private final String uid;
    private final String token;
    private final String platformUid;
    private final String platformUsername;
    private final String platformPassword;

    /**
     * No argument is checked; a null is stored and returned by the matching getter.
     */
    public UserInfo(String uid, String token, String platformUid, String platformUsername, String platformPassword) {
        this.uid = uid;
        this.token = token;
        this.platformUid = platformUid;
        this.platformUsername = platformUsername;
        this.platformPassword = platformPassword;
    }

    /**
     * Getter named getUID while the field is uid.
     */
    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getPlatformUid() {
        return platformUid;
    }

    public String getPlatformUsername() {
        return platformUsername;
    }

    public String getPlatformPassword() {
        return platformPassword;
    }
}
