/*
 * Holds device and package identifiers, platform, project, channel sort id, sbxx and a gray flag,
 * plus a nested ClientBean, with plain getters and setters for each.
 */
package com.torrevan.baselib.https.bean;

public class CommonBean {
    public String deviceId;
    public String packageName;
    public String projectId;
    public ClientBean client;

    public String channelSortId;

    public String sbxx;
    public boolean gray;

    /**
     * Parameter order differs from field order: platform comes third here, and gray comes before
     * channelSortId and sbxx, so check positions when adding arguments.
     */
    public CommonBean(String deviceId, String packageName, String platform, String projectId, ClientBean client, boolean gray, String channelSortId, String sbxx) {
        this.deviceId = deviceId;
        this.packageName = packageName;
        this.platform = platform;
        this.projectId = projectId;
        // Stores the caller's ClientBean reference itself, so later changes to that object show
        // through this bean.
        this.client = client;
        this.gray = gray;
        this.channelSortId = channelSortId;
        this.sbxx = sbxx;
    }

    /**
     * Declared after the constructor but still an ordinary instance field, so the constructor sets
     * it like the others.
     */
    public String platform;



    public String getChannelSortId() {
        return channelSortId;
    }

    public ClientBean getClient() {
        return client;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSbxx() {
        return sbxx;
    }


    public boolean isGray() {
        return gray;
    }

    public void setChannelSortId(String channelSortId) {
        this.channelSortId = channelSortId;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setGray(boolean gray) {
        this.gray = gray;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSbxx(String sbxx) {
        this.sbxx = sbxx;
    }
}
