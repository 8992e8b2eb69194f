/*
 * Holds the advertising app, unit and video identifiers as shared string constants.
 */
package com.raldador.crazygun;

public class Constants {
    public static final String ad_app_id = "YOUR_AD_APP_ID";
    public static final String ad_unit_id = "YOUR_AD_UNIT_ID";
    public static final String ad_video_id = "YOUR_AD_VIDEO_ID";

}
