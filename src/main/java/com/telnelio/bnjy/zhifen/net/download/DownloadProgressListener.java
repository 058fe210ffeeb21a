package com.telnelio.bnjy.zhifen.net.download;

/**
 * Progress of a DownloadAPI transfer, reported on the main thread.
 */
public interface DownloadProgressListener {

    /**
     * read bytes of count written so far (count is -1 when the server sends no length); done is
     * true once, after the whole body is in the file.
     */
    void update(long read, long count, boolean done);

    /**
     * The server answered with an error.
     */
    void error(String message);

    /**
     * The connection failed.
     */
    void errorNet(String message);
}
