/*
 * Converts a server list of scheme entries into the local list model used for display, and a
 * numeric TYPE picks which source getters fill each local field. The output has one element per
 * input, in the same order. Every local field starts as an empty string, so any field that a TYPE
 * branch does not set is written as "". TYPE values 0, 1, 3, 4 and 5 have branches; any other
 * value still yields one element per input, with every field empty.
 */
package com.telnelio.bnjy.zhifen.util;

import com.telnelio.bnjy.zhifen.bean.gangaotai.LocalSchemeListBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.SchemeListBean;

import java.util.ArrayList;
import java.util.List;

public class GangAoTaiUtils {


    /**
     * stringList must not be null, because the enhanced for loop would throw NullPointerException;
     * an empty list gives an empty result.
     */
    public static List<LocalSchemeListBean.DataBean> HttpSchemeToLocalScheme(int TYPE, List<SchemeListBean.DataBean> stringList) {
        List<LocalSchemeListBean.DataBean> list = new ArrayList<>();
        for (SchemeListBean.DataBean httpBean : stringList) {
            LocalSchemeListBean.DataBean localBean = new LocalSchemeListBean.DataBean();
            String id = "";
            String studentId = "";
            String pdfName = "";
            String createTime = "";
            String createUserId = "";
            String createUserName = "";
            String state = "";
            String stateName = "";
            String pdfUrl = "";
            String schemeType = "";
            String fiveState = "";
            String fiveStateName = "";
            switch (TYPE) {
                // Type 0 takes its name from the report name and its PDF link from remark1, not
                // from the url getter.
                case 0:
                    id = httpBean.getId();
                    studentId = httpBean.getStudentId();
                    pdfName = httpBean.getReportName();
                    createTime = httpBean.getUploadTime();
                    createUserId = httpBean.getUploadUserId();
                    createUserName = httpBean.getUploadUserName();
                    state = httpBean.getState();
                    stateName = httpBean.getStateName();
                    pdfUrl = httpBean.getRemark1();
                    break;
                // Only types 1 and 5 fill schemeType; type 1 reads it from getSchemeType.
                case 1:
                    id = httpBean.getId();
                    studentId = httpBean.getStudentId();
                    pdfName = httpBean.getUniAndSpeName();
                    createTime = httpBean.getSchemeUploadDate();
                    createUserId = httpBean.getUploadUserId();
                    createUserName = httpBean.getUploadUserName();
                    state = httpBean.getState();
                    stateName = httpBean.getStateName();
                    pdfUrl = httpBean.getUrl();
                    schemeType = httpBean.getSchemeType();
                    break;
                case 3:
                    id = httpBean.getId();
                    studentId = httpBean.getStudentId();
                    pdfName = httpBean.getRecommendationName();
                    createTime = httpBean.getSendtime();
                    createUserId = httpBean.getUploadUserId();
                    createUserName = httpBean.getUploadUserName();
                    state = httpBean.getState();
                    // Server state "0" is shown as "已读"; any other value, null included, is shown
                    // as "未读", because "0".equals(null) is false.
                    stateName = "已读";
                    if (!"0".equals(state)) {
                        stateName = "未读";
                    }
                    pdfUrl = httpBean.getUrl();
                    break;
                case 4:
                    // Type 4 identifies entries by uuid rather than by id.
                    id = httpBean.getUuid();
                    studentId = httpBean.getStudentId();
                    pdfName = httpBean.getInstitutionsAndProfessionalNames();
                    createTime = httpBean.getUploadTime();
                    createUserId = httpBean.getUploadUserId();
                    createUserName = httpBean.getUploadUserName();
                    state = httpBean.getState();
                    // The state codes are swapped here. Server "0" becomes local "1" with "未读",
                    // and server "1" becomes local "0" with "已读", so local "0" means read, as in
                    // types 3 and 5. Any other value is kept unchanged with an empty state name.
                    if ("0".equals(state)) {
                        state = "1";
                        stateName = "未读";
                    } else if ("1".equals(state)) {
                        state = "0";
                        stateName = "已读";
                    } else {
                        stateName = "";
                    }
                    // Only type 4 reads remark1 as a second status. "1" is named "已同意" and "2" is
                    // named "已拒绝"; anything else gets an empty name, while fiveState keeps the raw
                    // value.
                    fiveState = httpBean.getRemark1();
                    if ("1".equals(fiveState)) {
                        fiveStateName = "已同意";
                    } else if ("2".equals(fiveState)) {
                        fiveStateName = "已拒绝";
                    } else {
                        fiveStateName = "";
                    }
                    pdfUrl = httpBean.getUrl();
                    break;
                case 5:
                    id = httpBean.getId();
                    studentId = httpBean.getStudentId();
                    // Type 5 never reads an upload user name, so createUserName stays empty, and
                    // its schemeType comes from the guidance type.
                    pdfName = httpBean.getEntryGuidanceName();
                    createTime = httpBean.getUploadTime();
                    createUserId = httpBean.getUploadUserId();
                    state = httpBean.getState();
                    stateName = "已读";
                    if (!"0".equals(state)) {
                        stateName = "未读";
                    }
                    pdfUrl = httpBean.getUrl();
                    schemeType = httpBean.getGuidanceType();
                    break;
            }
            localBean.setId(id);
            localBean.setStudentId(studentId);
            localBean.setPdfName(pdfName);
            localBean.setCreateTime(createTime);
            localBean.setCreateUserId(createUserId);
            localBean.setCreateUserName(createUserName);
            localBean.setState(state);
            localBean.setStateName(stateName);
            localBean.setPdfUrl(pdfUrl);
            localBean.setSchemeType(schemeType);
            localBean.setFiveState(fiveState);
            localBean.setFiveStateName(fiveStateName);
            list.add(localBean);
        }
        return list;
    }
}
