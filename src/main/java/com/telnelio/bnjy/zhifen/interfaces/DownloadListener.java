/*
 * Listener that receives download progress as a long value during loading.
 */
package com.telnelio.bnjy.zhifen.interfaces;

public interface DownloadListener {

    void onLoading(long progress);
}
