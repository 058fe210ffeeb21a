/*
 * Groups scheme entries into four lists: three of SchemeBean.DataBean and one of
 * LocalSchemeListBean.DataBean. This lets two different entry types travel together in one
 * Serializable object.
 */
package com.telnelio.bnjy.zhifen.bean.im;

import com.telnelio.bnjy.zhifen.bean.gangaotai.LocalSchemeListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchemeMainBean implements Serializable {

    /**
     * Each list starts as an empty ArrayList, so the getters return a non-null list until a setter
     * replaces it. Passing null to a setter makes the matching getter return null again.
     */
    private List<SchemeBean.DataBean> primarySchemeList = new ArrayList<>();
    private List<SchemeBean.DataBean> estimationSchemeList = new ArrayList<>();
    private List<SchemeBean.DataBean> zhiFenSchemeList = new ArrayList<>();
    private List<LocalSchemeListBean.DataBean> gangAoTaiSchemeList = new ArrayList<>();

    public List<SchemeBean.DataBean> getPrimarySchemeList() {
        return primarySchemeList;
    }

    public void setPrimarySchemeList(List<SchemeBean.DataBean> primarySchemeList) {
        // Replaces the list with the caller's reference instead of copying into the existing one.
        // Lists obtained earlier from the getter therefore no longer reflect this bean.
        this.primarySchemeList = primarySchemeList;
    }

    public List<SchemeBean.DataBean> getEstimationSchemeList() {
        return estimationSchemeList;
    }

    public void setEstimationSchemeList(List<SchemeBean.DataBean> estimationSchemeList) {
        this.estimationSchemeList = estimationSchemeList;
    }

    public List<SchemeBean.DataBean> getZhiFenSchemeList() {
        return zhiFenSchemeList;
    }

    public void setZhiFenSchemeList(List<SchemeBean.DataBean> zhiFenSchemeList) {
        this.zhiFenSchemeList = zhiFenSchemeList;
    }

    public List<LocalSchemeListBean.DataBean> getGangAoTaiSchemeList() {
        return gangAoTaiSchemeList;
    }

    public void setGangAoTaiSchemeList(List<LocalSchemeListBean.DataBean> gangAoTaiSchemeList) {
        this.gangAoTaiSchemeList = gangAoTaiSchemeList;
    }
}
