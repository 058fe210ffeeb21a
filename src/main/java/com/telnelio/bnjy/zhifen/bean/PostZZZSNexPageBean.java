/*
 * Holds a string code, an int page and a list of AnwserInfo objects, exposed through plain
 * accessors with no parcelling or validation.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.module.home.cp.zzzs.AnwserInfo;

import java.util.List;

public class PostZZZSNexPageBean {

    private String stringCode;
    /**
     * Stays 0 until setPage is called.
     */
    private int page;
    private List<AnwserInfo> anwserInfo;

    public String getStringCode() {
        return stringCode;
    }

    public void setStringCode(String stringCode) {
        this.stringCode = stringCode;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<AnwserInfo> getAnwserInfo() {
        return anwserInfo;
    }

    public void setAnwserInfo(List<AnwserInfo> anwserInfo) {
        this.anwserInfo = anwserInfo;
    }
}
