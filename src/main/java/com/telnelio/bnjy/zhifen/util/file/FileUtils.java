/*
 * Makes sure that a directory or a file exists, creating it and any missing parent directories
 * when it is absent.
 */
package com.telnelio.bnjy.zhifen.util.file;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 目录存在或创建成功时返回true
     */
    public static boolean createOrExistsDir(String dirPath) {
        File file = new File(dirPath);
        // An existing path that is a plain file gives false instead of an attempt to create a
        // directory over it.
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }

    /**
     * 文件存在或创建成功时返回true, 会先创建上级目录
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        // An existing directory at this path gives false.
        if (file.exists()) return file.isFile();
        if (!createOrExistsDir(file.getParent())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            // An I/O failure is printed and reported as false instead of being thrown.
            e.printStackTrace();
            return false;
        }
    }
}
