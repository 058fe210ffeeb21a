/*
 * Holds a list of EvaluateBean.DataBean items together with a student id and a service id.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class PostHttpEvaluteBean {

    //newFeedbackQuestion
    private List<EvaluateBean.DataBean> newFeedbackQuestion;
    //studentId
    private String studentId;
    //serviceId
    private String serviceId;

    /**
     * These list accessors are named newFeedbackResult while the field is newFeedbackQuestion, so
     * property-based access and field-based access see different names.
     */
    public List<EvaluateBean.DataBean> getNewFeedbackResult() {
        return newFeedbackQuestion;
    }

    public void setNewFeedbackResult(List<EvaluateBean.DataBean> newFeedbackQuestion) {
        this.newFeedbackQuestion = newFeedbackQuestion;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
