/*
 * Groups a video domain name and app port with a VMVideoJsessionInfo session record; the port is
 * kept as a String and must be parsed before use as a number, and baseJsession is null until set.
 */
package lgwl.tms.models.viewmodel.login;

public class VMVideoInfo {

    private VMVideoJsessionInfo baseJsession;
    private String videoAppPort;
    private String videoDomainName;

    public VMVideoJsessionInfo getBaseJsession() {
        return baseJsession;
    }

    public String getVideoAppPort() {
        return videoAppPort;
    }

    public String getVideoDomainName() {
        return videoDomainName;
    }

    public void setBaseJsession(VMVideoJsessionInfo baseJsession) {
        this.baseJsession = baseJsession;
    }

    public void setVideoAppPort(String videoAppPort) {
        this.videoAppPort = videoAppPort;
    }

    public void setVideoDomainName(String videoDomainName) {
        this.videoDomainName = videoDomainName;
    }
}
