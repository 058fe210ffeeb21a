// Stand-in for the video SDK's network error (com.baijiahulian.common.networkv2.HttpException):
// the failure that the stand-in player and download tasks report.
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
