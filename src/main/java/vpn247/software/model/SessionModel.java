/*
 * Collects one session's figures through setters so the whole object can be posted as JSON to the
 * sessions or feedback endpoint. Most fields have no getter because they are only written out.
 * Only connectedTime, endTime, totalDownload and log can be read back. log starts as "" and getLog
 * also turns a null back into "", while every other text field stays null until set.
 */
package vpn247.software.model;

/**
 * One connection report (or a rating/feedback report built on the last one), sent as JSON.
 */
public class SessionModel {
    private int type;
    private float rating;
    private int reason;
    private String reasonDetail;
    private String log = "";
    /**
     * The three times are plain longs with no unit or ordering enforced: nothing here checks that
     * startTime, connectedTime and endTime rise in that order.
     */
    private long startTime;
    private long connectedTime;
    private long endTime;
    /**
     * The totals are longs, so values above Integer.MAX_VALUE (about 2.1 billion) fit without
     * overflow.
     */
    private long totalDownload;
    private long totalUpload;
    private String sessionId;
    private String userIp;
    private String userLocation;
    private String serverIp;
    private String serverLocation;
    private String deviceInfo;
    private String group;
    /**
     * point, like type, is a bare int the caller chooses; nothing here maps it to an enum or
     * checks its range.
     */
    private int point;

    public SessionModel() {
        super();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setReasonDetail(String reasonDetail) {
        this.reasonDetail = reasonDetail;
    }

    /**
     * Never null: a report read back from JSON without a log gives "".
     */
    public String getLog() {
        return log == null ? "" : log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getConnectedTime() {
        return connectedTime;
    }

    public void setConnectedTime(long connectedTime) {
        this.connectedTime = connectedTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getTotalDownload() {
        return totalDownload;
    }

    public void setTotalDownload(long totalDownload) {
        this.totalDownload = totalDownload;
    }

    public void setTotalUpload(long totalUpload) {
        this.totalUpload = totalUpload;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setServerLocation(String serverLocation) {
        this.serverLocation = serverLocation;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
