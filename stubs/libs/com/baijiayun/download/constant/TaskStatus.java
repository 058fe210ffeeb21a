// Stand-in for the video SDK's download state (com.baijiayun.download.constant.TaskStatus).
package com.baijiayun.download.constant;

public enum TaskStatus {
    New, Downloading, Pause, Finish, Error
}
