// Stand-in for the video SDK's download record (com.baijiayun.download.DownloadModel): what a
// download task shows, and how far it has come.
package com.baijiayun.download;

public class DownloadModel {
    /** The chapter (session) that the video belongs to. */
    public long sessionId;
    public String videoName;
    public String coverUrl;
    public long downloadLength;
    /** 0 until the server has told the size. */
    public long totalLength;
}
