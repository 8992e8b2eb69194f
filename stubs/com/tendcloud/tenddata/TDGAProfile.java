package com.tendcloud.tenddata;

/**
 * Stand-in for the analytics SDK's player profile: it keeps what it is given and reports nothing.
 */
public class TDGAProfile {

    public enum ProfileType {
        ANONYMOUS
    }

    private final String profileId;
    private ProfileType profileType;

    private TDGAProfile(String profileId) {
        this.profileId = profileId;
    }

    public static TDGAProfile setProfile(String profileId) {
        return new TDGAProfile(profileId);
    }

    public void setProfileType(ProfileType profileType) {
        this.profileType = profileType;
    }
}
