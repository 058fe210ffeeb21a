/*
 * Converts plan and university records from the server into selection beans for the app, and turns
 * edited selection lists back into request beans for saving a plan. The read-side methods wrap
 * each record with its list index as id, mark it selected, and carry a sort value and flags
 * decoded from remark fields. The write-side methods fill header fields from the current time and
 * SharePreferenceUtil, then walk each university and its specialities in list order. The read
 * methods return the types that the write methods take, so the flag encodings on both sides must
 * stay in step. In most builders a null batch, plan count or ranking is sent as an empty string,
 * and several builders leave disabled entries out of the payload.
 */
package com.telnelio.bnjy.zhifen.util;

import android.text.TextUtils;

import com.telnelio.bnjy.zhifen.bean.GetPlanInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfomnBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfocxPostBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfogfPostBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfomnPostBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfotjBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityList;
import com.telnelio.bnjy.zhifen.bean.PostUniversityAndSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.SelectUniversityProBean;
import com.telnelio.bnjy.zhifen.bean.SelectUniversityPromnBean;
import com.telnelio.bnjy.zhifen.bean.SetPlanPostParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so calls share no state inside the class. The only
 * outside state read is the current time and whatever SharePreferenceUtil returns at call time.
 */
public class ClassToClass {
    
    /**
     * Wraps each university record in a selection bean whose id is the record's index in the
     * input, with an empty sort string and its own empty speciality list. Order is kept, so three
     * records yield ids 0, 1 and 2 in input order. An empty input gives an empty list. Because the
     * loop calls list.size() first, a null input throws NullPointerException.
     */
    public static List<SelectUniversityProBean> getNetUniversitysToList(List<GetUniversityList.DataBean> list) {
        List<SelectUniversityProBean> listObject = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // A fresh list per university keeps specialities added later to one entry from showing
            // up under another entry.
            ArrayList<SelectUniversityProBean.SelectProBean> proBeanList = new ArrayList<>();
            SelectUniversityProBean bean = new SelectUniversityProBean(i, list.get(i), "", proBeanList);
            listObject.add(bean);
        }
        return listObject;
    }

    /**
     * Wraps each speciality record in a SelectProBean, passing its index as the second argument,
     * an empty sort string, and false for both boolean arguments. The result is a flat list in
     * input order. Attaching it to a university is left to the caller.
     */
    public static List<SelectUniversityProBean.SelectProBean> getNetSpecialitysToList(List<GetSpecialityBean.DataBean> list) {
        List<SelectUniversityProBean.SelectProBean> listObject = new ArrayList<>();
        // The index i counts specialities here, unlike getPlanInfoToUniversityList, where
        // specialities get their university's index.
        for (int i = 0; i < list.size(); i++) {
            SelectUniversityProBean.SelectProBean bean1 = new SelectUniversityProBean.SelectProBean(list.get(i), i, "", false, false);
            listObject.add(bean1);
        }
        return listObject;
    }

    /**
     * 通过计划获取到的大学数据转换成选择列表
     */
    public static List<SelectUniversityProBean> getPlanInfoToUniversityList(List<GetPlanInfoBean.DataBean> list) {
        List<SelectUniversityProBean> listObject = new ArrayList<>();
        // The outer index i becomes the university's id and is also given to every speciality
        // built inside. Specialities therefore carry their university's position, not their own.
        for (int i = 0; i < list.size(); i++) {
            GetPlanInfoBean.DataBean dataBean = list.get(i);
            List<SelectUniversityProBean.SelectProBean> proBeanList = new ArrayList<>();
            // Each plan speciality is copied field by field into a fresh
            // GetSpecialityBean.DataBean, the same type that getNetSpecialitysToList wraps. Loaded
            // plans and fresh server lists therefore end up in the same SelectProBean shape.
            for (int k = 0; k < dataBean.getSpecialityNames().size(); k++) {
                GetPlanInfoBean.DataBean.SpecialityNamesBean planBean = dataBean.getSpecialityNames().get(k);
                GetSpecialityBean.DataBean bean = new GetSpecialityBean.DataBean();
                bean.setSpecialityName(planBean.getSpecialityName());
                // Remark strings are decoded by exact match: "0" gives true and any other value
                // gives false. A null remark2 or remark3 makes equals throw NullPointerException.
                // listToPostData writes these fields back with the matching mapping, true to "0",
                // so a load followed by a save keeps the flags.
                bean.setSubjectToAdjust(planBean.getRemark2().equals("0"));
                bean.setIntention(planBean.getRemark3().equals("0"));
                bean.setBatchNum(planBean.getBatchNum());
                bean.setSubjectType(planBean.getSubjectType());
                bean.setSpecialityCode(planBean.getSpecialityCode());
                bean.setPlanNum(planBean.getPlanNum());
                bean.setMinRanking(planBean.getMinRanking());
                bean.setMinScore(planBean.getMinScore());
                bean.setMinDifference(planBean.getMinDifference());
                bean.setAverageDifference(planBean.getAverageDifference());
                bean.setAverageScore(planBean.getAverageScore());
                bean.setAverageRanking(planBean.getAverageRanking());
                bean.setRemark(planBean.getRemark());
                // Besides the speciality bean and the university index, the constructor receives
                // remark4 as the sort text, the two decoded remark flags, and whether typeFlag
                // equals exactly 1. Any other typeFlag value gives false for that last argument.
                SelectUniversityProBean.SelectProBean proBean = new SelectUniversityProBean.SelectProBean(bean, i,
                        planBean.getRemark4(), planBean.getRemark2().equals("0"), planBean.getRemark3().equals("0"), planBean.getTypeFlag() == 1);
                proBeanList.add(proBean);
            }
            // The university part is rebuilt as a GetUniversityList.DataBean, the type that
            // getNetUniversitysToList wraps. The returned list therefore has the same shape as one
            // built from a fresh university list and matches the input type of listToPostData.
            GetUniversityList.DataBean dataBean1 = new GetUniversityList.DataBean();
            dataBean1.setUniversityName(dataBean.getUniversityName());
            dataBean1.setBatchNum(dataBean.getBatchNum());
            dataBean1.setPlanNum(dataBean.getPlanNum());
            // Every university coming from a saved plan is marked selected, whatever its state was
            // when saved.
            dataBean1.setSelect(true);
            dataBean1.setSubjectType(dataBean.getSubjectType());
            dataBean1.setUniversityCharacteristic(dataBean.getUniversityCharacteristic());
            dataBean1.setUniversityCode(dataBean.getUniversityCode());
            dataBean1.setMinScore(dataBean.getMinScore());
            dataBean1.setMinRanking(dataBean.getMinRanking());
            dataBean1.setMinDifference(dataBean.getMinDifference());
            dataBean1.setAverageDifference(dataBean.getAverageDifference());
            dataBean1.setAverageScore(dataBean.getAverageScore());
            dataBean1.setAverageRanking(dataBean.getAverageRanking());
            dataBean1.setRemark(dataBean.getRemark());
            dataBean1.setCityName(dataBean.getCityName());
            // gufen, totalpp and designName are copied here so that listToPostData can send them
            // back. The design name of the first university becomes the plan's design name.
            dataBean1.setGufen(dataBean.getGufen());
            dataBean1.setTotalpp(dataBean.getTotalpp());
            dataBean1.setDesignName(dataBean.getDesignName());
            // remark5 of the record becomes the sort text. The university-level remark3 and
            // universityIsObey pass through unchanged. The last argument is true only when
            // typeFlag is exactly 1.
            SelectUniversityProBean selectUniversityProBean = new SelectUniversityProBean(true, i,
                    list.get(i).getRemark5(), proBeanList, dataBean1, dataBean.getRemark3(),
                    dataBean.getUniversityIsObey(), dataBean.getTypeFlag() == 1);
            listObject.add(selectUniversityProBean);
        }
        return listObject;
    }

    /**
     * 发送服务器的数据
     */
    public static SetPlanPostParam listToPostData(String strNo, String showYears, String submitScore, String scoreTo, List<SelectUniversityProBean> listData, boolean isSend) {
        // Builds the plan payload: header fields first, then one UniversityPlanBean per enabled
        // university, each holding its enabled specialities. strNo is copied to the header and to
        // every university and speciality row, so all rows carry the same scheme number.
        // submitScore and scoreTo are stored through string concatenation, so a null argument
        // becomes the text "null".
        SetPlanPostParam setPlanPostParam = new SetPlanPostParam();
        setPlanPostParam.setSchemeNo(strNo);
        // The creation time is the value TimeUtils.getCurrentNumDate returns, turned into text by
        // concatenation. Each call stamps its own time.
        setPlanPostParam.setCreateTime(TimeUtils.getCurrentNumDate() + "");
        // The stored student code fills both the creator field and the student field, so the two
        // are equal in every payload built here.
        setPlanPostParam.setCreateUserId(SharePreferenceUtil.getStudentCode() + "");
        // isSend true is sent as "0" and false as "1". Every builder in this class uses the same
        // mapping.
        setPlanPostParam.setSendState(isSend ? "0" : "1");
        setPlanPostParam.setReadState("1");
        setPlanPostParam.setTeacherId(SharePreferenceUtil.getTeacherId());
        setPlanPostParam.setSchemeType("1");
        setPlanPostParam.setStudentId(SharePreferenceUtil.getStudentCode() + "");
        setPlanPostParam.setDelFlag("0");
        setPlanPostParam.setShowYears(showYears);
        setPlanPostParam.setScoreFrom(submitScore + "");
        setPlanPostParam.setScoreTo(scoreTo + "");
        //院校数据
        List<SetPlanPostParam.UniversityPlanBean> universityPlanBeenList = new ArrayList<>();


        // The design name comes from the first university only. An empty list leaves it unset and
        // sends an empty university list.
        if (null != listData && listData.size() > 0){
            setPlanPostParam.setDesignName(listData.get(0).getData().getDesignName());
        }


        // Universities are visited in list order, and each gets its own speciality list, created
        // before the enabled check.
        for (int i = 0; i < listData.size(); i++) {
            List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> specialityPlanBeanList = new ArrayList<>();
            SelectUniversityProBean selectUniversityProBean1 = listData.get(i);

            SetPlanPostParam.UniversityPlanBean universityPlanBeen = new SetPlanPostParam.UniversityPlanBean();

            universityPlanBeen.setSchemeNo(strNo);
            universityPlanBeen.setUniversityName(selectUniversityProBean1.getData().getUniversityName() + "");
            // batch and batchNum both receive the university's batchNum, with null turned into an
            // empty string. The two checks test the same value, so the fields always agree.
            if (selectUniversityProBean1.getData().getBatchNum() != null) {
                universityPlanBeen.setBatch(selectUniversityProBean1.getData().getBatchNum());
            } else {
                universityPlanBeen.setBatch("");
            }
            if (selectUniversityProBean1.getData().getBatchNum() != null) {
                universityPlanBeen.setBatchNum(selectUniversityProBean1.getData().getBatchNum());
            } else {
                universityPlanBeen.setBatchNum("");
            }
            universityPlanBeen.setUniversityCharacteristic(selectUniversityProBean1.getData().getUniversityCharacteristic());
            universityPlanBeen.setSubjectType(selectUniversityProBean1.getData().getSubjectType());
            universityPlanBeen.setUniversityCode(selectUniversityProBean1.getData().getUniversityCode());
            // remark1 is fixed at "0" on every university row built by this method.
            universityPlanBeen.setRemark1("0");
            universityPlanBeen.setRemark4(selectUniversityProBean1.getSort());
            // remark5 holds the adjustment flag as the text "true" or "false". The speciality
            // remark2 below uses "0" and "1" instead.
            universityPlanBeen.setRemark5(selectUniversityProBean1.isSubjectToAdjust() + "");
            // uniAndSpe receives the intention flag as a boolean, while the gf and mn builders
            // send it as text.
            universityPlanBeen.setUniAndSpe(selectUniversityProBean1.isIntention());

            universityPlanBeen.setMinScore(selectUniversityProBean1.getData().getMinScore());
            // A null plan count or minimum ranking is sent as an empty string. minScore and the
            // difference and average fields are copied as they are, nulls included.
            if (null == selectUniversityProBean1.getData().getPlanNum()) {
                universityPlanBeen.setPlanNum("");
            } else {
                universityPlanBeen.setPlanNum(selectUniversityProBean1.getData().getPlanNum());
            }
            if (null == selectUniversityProBean1.getData().getMinRanking()) {
                universityPlanBeen.setMinRanking("");
            } else {
                universityPlanBeen.setMinRanking(selectUniversityProBean1.getData().getMinRanking());
            }
            universityPlanBeen.setMinDifference(selectUniversityProBean1.getData().getMinDifference());
            universityPlanBeen.setAverageScore(selectUniversityProBean1.getData().getAverageScore());
            universityPlanBeen.setAverageDifference(selectUniversityProBean1.getData().getAverageDifference());
            universityPlanBeen.setAverageRanking(selectUniversityProBean1.getData().getAverageRanking());
            universityPlanBeen.setRemark(selectUniversityProBean1.getData().getRemark());
            universityPlanBeen.setYear(showYears);

            // gufen and totalpp are copied from the university data, where
            // getPlanInfoToUniversityList put them when the plan was loaded.
            universityPlanBeen.setGufen(selectUniversityProBean1.getData().getGufen());
            universityPlanBeen.setTotalpp(selectUniversityProBean1.getData().getTotalpp());
            // typeFlag is 1 for a disabled university and 0 otherwise. Disabled universities are
            // never added below, so every university row that reaches the payload carries typeFlag
            // 0.
            int typeFlag = 0;
            if (selectUniversityProBean1.isDisable()) {
                typeFlag = 1;
            }
            universityPlanBeen.setTypeFlag(typeFlag);

            // 被禁用的院校及专业不上传
            if (!selectUniversityProBean1.isDisable()) {
                // The inner loop runs only inside this branch, so a disabled university's
                // specialities are skipped even when they are enabled themselves.
                universityPlanBeenList.add(universityPlanBeen);

                for (int j = 0; j < selectUniversityProBean1.getProBeans().size(); j++) {
                    // listData.get(i) is the same object as selectUniversityProBean1, so the
                    // speciality always comes from the university currently being built.
                    SelectUniversityProBean.SelectProBean selectProBean = listData.get(i).getProBeans().get(j);


                    SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean specialityPlanBean = new SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean();
                    specialityPlanBean.setSchemeNo(strNo);
                    specialityPlanBean.setUniversityName(selectUniversityProBean1.getData().getUniversityName());

                    specialityPlanBean.setSpecialityName(selectProBean.getData().getSpecialityName());
                    specialityPlanBean.setSpecialityCode(selectProBean.getData().getSpecialityCode());
                    // planNum, minRanking and minScore are set again further down. The later
                    // null-checked and normalised values are the ones the payload holds.
                    specialityPlanBean.setPlanNum(selectProBean.getData().getPlanNum());
                    specialityPlanBean.setMinRanking(selectProBean.getData().getMinRanking());
                    specialityPlanBean.setMinScore(selectProBean.getData().getMinScore());
                    // Batch falls back in three steps: the speciality's own batchNum, else the
                    // university's, else an empty string. For example, a speciality with a null
                    // batchNum under a university with batchNum "1" is sent with batch "1".
                    // batchNum below repeats the same chain.
                    if (selectProBean.getData().getBatchNum() != null) {
                        specialityPlanBean.setBatch(selectProBean.getData().getBatchNum());
                    } else if (selectUniversityProBean1.getData().getBatchNum() != null) {
                        specialityPlanBean.setBatch(selectUniversityProBean1.getData().getBatchNum());
                    } else {
                        specialityPlanBean.setBatch("");
                    }
                    if (selectProBean.getData().getBatchNum() != null) {
                        specialityPlanBean.setBatchNum(selectProBean.getData().getBatchNum());
                    } else if (selectUniversityProBean1.getData().getBatchNum() != null) {
                        specialityPlanBean.setBatchNum(selectUniversityProBean1.getData().getBatchNum());
                    } else {
                        specialityPlanBean.setBatchNum("");
                    }
                    // This builder sends the speciality's own subjectType. listToPostDataReview
                    // sends the stored preference value instead.
                    specialityPlanBean.setSubjectType(selectProBean.getData().getSubjectType());
                    specialityPlanBean.setSpecialityName_2(selectProBean.getData().getSpecialityName());
                    specialityPlanBean.setSelectDivision(selectProBean.getSort());
                    // The university code on a speciality row comes from the speciality data, not
                    // from the parent university. When it is null, it is sent empty rather than
                    // taken from the parent.
                    if (selectProBean.getData().getUniversityCode() != null) {
                        specialityPlanBean.setUniversityCode(selectProBean.getData().getUniversityCode() + "");
                    } else {
                        specialityPlanBean.setUniversityCode("");
                    }

                    // Flags are encoded as "0" for true and "1" for false, matching the decoding
                    // in getPlanInfoToUniversityList. A plan loaded there and saved here keeps its
                    // flags.
                    specialityPlanBean.setRemark2(selectProBean.isSubjectToAdjust() ? "0" : "1");
                    specialityPlanBean.setRemark3(selectProBean.isIntention() ? "0" : "1");
                    // The speciality's sort text goes to both remark4 and selectDivision.
                    specialityPlanBean.setRemark4(selectProBean.getSort());
                    specialityPlanBean.setYear(showYears);
                    // An empty or null minScore is sent as "0". Any other value is parsed with
                    // Integer.valueOf and turned back into text, which strips leading zeros, so
                    // "0580" becomes "580". A value that is not a whole number, such as "580.5",
                    // throws NumberFormatException and aborts the whole build.
                    specialityPlanBean.setMinScore(TextUtils.isEmpty(selectProBean.getData().getMinScore()) ? "0" : Integer.valueOf(selectProBean.getData().getMinScore()) + "");
                    if (null == selectProBean.getData().getPlanNum()) {
                        specialityPlanBean.setPlanNum("");
                    } else {
                        specialityPlanBean.setPlanNum(selectProBean.getData().getPlanNum());
                    }
                    if (null == selectProBean.getData().getMinRanking()) {
                        specialityPlanBean.setMinRanking("");
                    } else {
                        specialityPlanBean.setMinRanking(selectProBean.getData().getMinRanking());
                    }
                    specialityPlanBean.setMinDifference(selectProBean.getData().getMinDifference());
                    specialityPlanBean.setAverageScore(selectProBean.getData().getAverageScore());
                    specialityPlanBean.setAverageDifference(selectProBean.getData().getAverageDifference());
                    specialityPlanBean.setAverageRanking(selectProBean.getData().getAverageRanking());
                    specialityPlanBean.setYear(showYears);
                    specialityPlanBean.setRemark(selectProBean.getData().getRemark());

                    // Disabled specialities get typeFlag 1 but are not added, so every speciality
                    // that is sent carries 0.
                    int typeFlag1 = 0;
                    if (selectProBean.isDisable()) {
                        typeFlag1 = 1;
                    }
                    specialityPlanBean.setTypeFlag(typeFlag1);

                    if (!selectProBean.isDisable()) {
                        specialityPlanBeanList.add(specialityPlanBean);
                    }
                }
                // The speciality list is attached only to enabled universities. It is empty when
                // all their specialities are disabled or when none were chosen.
                universityPlanBeen.setSpecialityPlan(specialityPlanBeanList);

            }
        }
        // universityPlan is set even when no university survives, so the payload always holds a
        // list, possibly empty.
        setPlanPostParam.setUniversityPlan(universityPlanBeenList);
        return setPlanPostParam;
    }


    /**
     * 发送服务器的数据
     */
    public static SetPlanPostParam listToPostDataReview(String strNo, String showYears, String submitScore, String scoreTo, List<SelectUniversityProBean> listData, boolean isSend) {
        // Builds the same SetPlanPostParam as listToPostData, with three differences. Every
        // university and speciality is kept, disabled ones included, and typeFlag carries the
        // disabled state. The subject type on both levels comes from SharePreferenceUtil instead
        // of the data. The university minScore is passed through string concatenation.
        SetPlanPostParam setPlanPostParam = new SetPlanPostParam();
        setPlanPostParam.setSchemeNo(strNo);
        setPlanPostParam.setCreateTime(TimeUtils.getCurrentNumDate() + "");
        setPlanPostParam.setCreateUserId(SharePreferenceUtil.getStudentCode() + "");
        setPlanPostParam.setSendState(isSend ? "0" : "1");
        setPlanPostParam.setReadState("1");
        setPlanPostParam.setTeacherId(SharePreferenceUtil.getTeacherId());
        setPlanPostParam.setSchemeType("1");
        setPlanPostParam.setStudentId(SharePreferenceUtil.getStudentCode() + "");
        setPlanPostParam.setDelFlag("0");
        setPlanPostParam.setShowYears(showYears);
        setPlanPostParam.setScoreFrom(submitScore + "");
        setPlanPostParam.setScoreTo(scoreTo + "");
        //院校数据
        List<SetPlanPostParam.UniversityPlanBean> universityPlanBeenList = new ArrayList<>();


        if (null != listData && listData.size() > 0){
            setPlanPostParam.setDesignName(listData.get(0).getData().getDesignName());
        }


        for (int i = 0; i < listData.size(); i++) {
            List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> specialityPlanBeanList = new ArrayList<>();
            SelectUniversityProBean selectUniversityProBean1 = listData.get(i);

            SetPlanPostParam.UniversityPlanBean universityPlanBeen = new SetPlanPostParam.UniversityPlanBean();

            universityPlanBeen.setSchemeNo(strNo);
            universityPlanBeen.setUniversityName(selectUniversityProBean1.getData().getUniversityName() + "");
            if (selectUniversityProBean1.getData().getBatchNum() != null) {
                universityPlanBeen.setBatch(selectUniversityProBean1.getData().getBatchNum());
            } else {
                universityPlanBeen.setBatch("");
            }
            if (selectUniversityProBean1.getData().getBatchNum() != null) {
                universityPlanBeen.setBatchNum(selectUniversityProBean1.getData().getBatchNum());
            } else {
                universityPlanBeen.setBatchNum("");
            }
            universityPlanBeen.setUniversityCharacteristic(selectUniversityProBean1.getData().getUniversityCharacteristic());
            // The subject type is the stored preference value, so every university row in one
            // payload has the same subject type whatever the data holds.
            universityPlanBeen.setSubjectType(SharePreferenceUtil.getSubjectType());
            universityPlanBeen.setUniversityCode(selectUniversityProBean1.getData().getUniversityCode());
            universityPlanBeen.setRemark1("0");
            universityPlanBeen.setRemark4(selectUniversityProBean1.getSort());
            universityPlanBeen.setRemark5(selectUniversityProBean1.isSubjectToAdjust() + "");
            universityPlanBeen.setUniAndSpe(selectUniversityProBean1.isIntention());

            // Concatenation turns the minimum score into text. If getMinScore returns null, the
            // result is the text "null", not an empty string.
            universityPlanBeen.setMinScore(selectUniversityProBean1.getData().getMinScore() + "");
            if (null == selectUniversityProBean1.getData().getPlanNum()) {
                universityPlanBeen.setPlanNum("");
            } else {
                universityPlanBeen.setPlanNum(selectUniversityProBean1.getData().getPlanNum());
            }
            if (null == selectUniversityProBean1.getData().getMinRanking()) {
                universityPlanBeen.setMinRanking("");
            } else {
                universityPlanBeen.setMinRanking(selectUniversityProBean1.getData().getMinRanking());
            }
            universityPlanBeen.setMinDifference(selectUniversityProBean1.getData().getMinDifference());
            universityPlanBeen.setAverageScore(selectUniversityProBean1.getData().getAverageScore());
            universityPlanBeen.setAverageDifference(selectUniversityProBean1.getData().getAverageDifference());
            universityPlanBeen.setAverageRanking(selectUniversityProBean1.getData().getAverageRanking());
            universityPlanBeen.setRemark(selectUniversityProBean1.getData().getRemark());
            universityPlanBeen.setYear(showYears);


            // typeFlag is 1 for a disabled university. Unlike listToPostData, the row is kept, so
            // the receiver sees the flag.
            int typeFlag = 0;
            if (selectUniversityProBean1.isDisable()) {
                typeFlag = 1;
            }


            universityPlanBeen.setGufen(selectUniversityProBean1.getData().getGufen());
            universityPlanBeen.setTotalpp(selectUniversityProBean1.getData().getTotalpp());
            universityPlanBeen.setTypeFlag(typeFlag);

            // Rows are added unconditionally, so the output has one row per input university, in
            // input order.
            universityPlanBeenList.add(universityPlanBeen);

            // Every speciality of the university is visited, with no check on the university's
            // disabled state.
            for (int j = 0; j < selectUniversityProBean1.getProBeans().size(); j++) {
                SelectUniversityProBean.SelectProBean selectProBean = listData.get(i).getProBeans().get(j);


                SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean specialityPlanBean = new SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean();
                specialityPlanBean.setSchemeNo(strNo);
                specialityPlanBean.setUniversityName(selectUniversityProBean1.getData().getUniversityName());

                specialityPlanBean.setSpecialityName(selectProBean.getData().getSpecialityName());
                specialityPlanBean.setSpecialityCode(selectProBean.getData().getSpecialityCode());
                specialityPlanBean.setPlanNum(selectProBean.getData().getPlanNum());
                specialityPlanBean.setMinRanking(selectProBean.getData().getMinRanking());
                specialityPlanBean.setMinScore(selectProBean.getData().getMinScore());
                if (selectProBean.getData().getBatchNum() != null) {
                    specialityPlanBean.setBatch(selectProBean.getData().getBatchNum());
                } else if (selectUniversityProBean1.getData().getBatchNum() != null) {
                    specialityPlanBean.setBatch(selectUniversityProBean1.getData().getBatchNum());
                } else {
                    specialityPlanBean.setBatch("");
                }
                if (selectProBean.getData().getBatchNum() != null) {
                    specialityPlanBean.setBatchNum(selectProBean.getData().getBatchNum());
                } else if (selectUniversityProBean1.getData().getBatchNum() != null) {
                    specialityPlanBean.setBatchNum(selectUniversityProBean1.getData().getBatchNum());
                } else {
                    specialityPlanBean.setBatchNum("");
                }
                // As on the university row, the subject type for every speciality comes from
                // preferences.
                specialityPlanBean.setSubjectType(SharePreferenceUtil.getSubjectType());
                specialityPlanBean.setSpecialityName_2(selectProBean.getData().getSpecialityName());
                specialityPlanBean.setSelectDivision(selectProBean.getSort());
                if (selectProBean.getData().getUniversityCode() != null) {
                    specialityPlanBean.setUniversityCode(selectProBean.getData().getUniversityCode() + "");
                } else {
                    specialityPlanBean.setUniversityCode("");
                }

                specialityPlanBean.setRemark2(selectProBean.isSubjectToAdjust() ? "0" : "1");
                specialityPlanBean.setRemark3(selectProBean.isIntention() ? "0" : "1");
                specialityPlanBean.setRemark4(selectProBean.getSort());
                specialityPlanBean.setYear(showYears);
                // The same minScore normalisation as in listToPostData applies: empty gives "0",
                // "0580" gives "580", and non-numeric text throws NumberFormatException.
                specialityPlanBean.setMinScore(TextUtils.isEmpty(selectProBean.getData().getMinScore()) ? "0" : Integer.valueOf(selectProBean.getData().getMinScore()) + "");
                if (null == selectProBean.getData().getPlanNum()) {
                    specialityPlanBean.setPlanNum("");
                } else {
                    specialityPlanBean.setPlanNum(selectProBean.getData().getPlanNum());
                }
                if (null == selectProBean.getData().getMinRanking()) {
                    specialityPlanBean.setMinRanking("");
                } else {
                    specialityPlanBean.setMinRanking(selectProBean.getData().getMinRanking());
                }
                specialityPlanBean.setMinDifference(selectProBean.getData().getMinDifference());
                specialityPlanBean.setAverageScore(selectProBean.getData().getAverageScore());
                specialityPlanBean.setAverageDifference(selectProBean.getData().getAverageDifference());
                specialityPlanBean.setAverageRanking(selectProBean.getData().getAverageRanking());
                specialityPlanBean.setYear(showYears);
                specialityPlanBean.setRemark(selectProBean.getData().getRemark());

                int typeFlag1 = 0;
                if (selectProBean.isDisable()) {
                    typeFlag1 = 1;
                }
                specialityPlanBean.setTypeFlag(typeFlag1);

                // Every speciality is kept. Disabled ones are marked only by typeFlag 1.
                specialityPlanBeanList.add(specialityPlanBean);
            }
            universityPlanBeen.setSpecialityPlan(specialityPlanBeanList);
        }
        setPlanPostParam.setUniversityPlan(universityPlanBeenList);
        return setPlanPostParam;
    }











    /**
     * Builds selection beans from plan records without any specialities, since proBeanList is
     * created but never filled. The university bean also takes the record's speciality name,
     * speciality code and universityMinScore. The constructor receives a literal 0 in the position
     * where getPlanInfoToUniversityListTj passes remark3, then disABLE and the record's basic
     * university info.
     */
    public static List<SelectUniversityPromnBean>getPlanInfoToUniversityListNewTj(List<GetPlanInfomnBean.DataBean> list){
        List<SelectUniversityPromnBean>listObject=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            GetPlanInfomnBean.DataBean dataBean=list.get(i);
            List<SelectUniversityPromnBean.SelectProTjBean> proBeanList=new ArrayList<>();


            // A new GetUniversityInfotjBean.DataBean is filled from the record, so each selection
            // bean holds its own data object rather than the response record.
            GetUniversityInfotjBean.DataBean dataBean1=new GetUniversityInfotjBean.DataBean();
            dataBean1.setUniversityName(dataBean.getUniversityName());
            dataBean1.setBatchNum(dataBean.getBatchNum());
            dataBean1.setPlanNum(dataBean.getPlanNum());
            dataBean1.setSelect(true);
            dataBean1.setSubjectType(dataBean.getSubjectType());
            dataBean1.setSubjectCode(dataBean.getSubjectCode());
            dataBean1.setUniversityCharacteristic(dataBean.getUniversityCharacteristic());
            dataBean1.setUniversityCode(dataBean.getUniversityCode());
            dataBean1.setMinRanking(dataBean.getMinRanking());
            dataBean1.setZhongDianTuiJian(dataBean.getZhongDianTuiJian());
            dataBean1.setMinDifference(dataBean.getMinDifference());
            dataBean1.setUniversityType(dataBean.getUniversityType());
            dataBean1.setSpecialityName(dataBean.getSpecialityName());
            dataBean1.setSpecialityCode(dataBean.getSpecialityCode());
            dataBean1.setUniversityMinScore(dataBean.getUniversityMinScore());
            dataBean1.setMinScore(dataBean.getMinScore());
            dataBean1.setAverageDifference(dataBean.getAverageDifference());
            dataBean1.setAverageScore(dataBean.getAverageScore());
            dataBean1.setAverageRanking(dataBean.getAverageRanking());
            dataBean1.setRemark(dataBean.getRemark());
            // Only a disable value of exactly 1 marks the university disabled. 0 and any other
            // value leave it enabled.
            boolean disABLE=dataBean.getDisable()==1;
            SelectUniversityPromnBean selectUniversityProBean=new SelectUniversityPromnBean(true,i,
                    list.get(i).getRemark5(),proBeanList,dataBean1,0,disABLE,dataBean.getBasicUniversityinfo());
            listObject.add(selectUniversityProBean);
        }
        return listObject;
    }


    /**
     * Has the same shape as getPlanInfoToUniversityList but produces SelectUniversityPromnBean.
     * Every record gets its specialities decoded, the remark fields are numbers compared with 0,
     * and the disabled state on both levels comes from getDisable() being 1. The returned type is
     * the input type of listToPostDatagf, listToPostDatamn and the two cx builders.
     */
    public static List<SelectUniversityPromnBean>getPlanInfoToUniversityListTj(List<GetPlanInfomnBean.DataBean> list){
        List<SelectUniversityPromnBean>listObject=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            GetPlanInfomnBean.DataBean dataBean=list.get(i);
            List<SelectUniversityPromnBean.SelectProTjBean> proBeanList=new ArrayList<>();

            for (int k=0;k<dataBean.getSpecialityNames().size();k++){
                GetPlanInfomnBean.DataBean.SpecialityNamesBean planBean=dataBean.getSpecialityNames().get(k);
                GetSpecialityBean.DataBean bean=new GetSpecialityBean.DataBean();
                bean.setSpecialityName(planBean.getSpecialityName());
                // remark2 and remark3 are numeric here, so 0 means true and any other number means
                // false. This matches the "0"/"1" text that the gf, mn and cx builders write back.
                bean.setSubjectToAdjust(planBean.getRemark2()==0);
                bean.setIntention(planBean.getRemark3()==0);
                bean.setBatchNum(planBean.getBatchNum());
                bean.setSubjectType(planBean.getSubjectType());
                bean.setSpecialityCode(planBean.getSpecialityCode());
                bean.setPlanNum(planBean.getPlanNum());
                bean.setMinRanking(planBean.getMinRanking());
                bean.setMinScore(planBean.getMinScore());
                bean.setMinDifference(planBean.getMinDifference());
                bean.setAverageDifference(planBean.getAverageDifference());
                bean.setAverageScore(planBean.getAverageScore());
                bean.setAverageRanking(planBean.getAverageRanking());
                bean.setRemark(planBean.getRemark());
                boolean disABLE=planBean.getDisable()==1;
                // Each speciality gets the university index i as its id, remark4 as sort, the two
                // decoded flags, and its own disABLE value.
                SelectUniversityPromnBean.SelectProTjBean proBean=new SelectUniversityPromnBean.SelectProTjBean(bean,i,
                        planBean.getRemark4(),planBean.getRemark2()==0,planBean.getRemark3()==0,disABLE);
                proBeanList.add(proBean);
            }

            // The university data also carries cityName, remark6, zhongDianTuiJian and designName.
            // listToPostDatacx reads all of these except cityName back when saving, and
            // listToPostDatagf reads designName.
            GetUniversityInfotjBean.DataBean dataBean1=new GetUniversityInfotjBean.DataBean();
            dataBean1.setUniversityName(dataBean.getUniversityName());
            dataBean1.setBatchNum(dataBean.getBatchNum());
            dataBean1.setPlanNum(dataBean.getPlanNum());
            dataBean1.setSelect(true);
            dataBean1.setSubjectType(dataBean.getSubjectType());
            dataBean1.setSubjectCode(dataBean.getSubjectCode());
            dataBean1.setUniversityCharacteristic(dataBean.getUniversityCharacteristic());
            dataBean1.setUniversityCode(dataBean.getUniversityCode());
            dataBean1.setPlanNum(dataBean.getPlanNum());
            dataBean1.setMinRanking(dataBean.getMinRanking());
            dataBean1.setMinScore(dataBean.getMinScore());
            dataBean1.setMinDifference(dataBean.getMinDifference());
            dataBean1.setAverageDifference(dataBean.getAverageDifference());
            dataBean1.setAverageScore(dataBean.getAverageScore());
            dataBean1.setAverageRanking(dataBean.getAverageRanking());
            dataBean1.setRemark(dataBean.getRemark());
            dataBean1.setCityName(dataBean.getCityName());
            dataBean1.setZhongDianTuiJian(dataBean.getZhongDianTuiJian());
            dataBean1.setRemark6(dataBean.getRemark6());
            dataBean1.setDesignName(dataBean.getDesignName());
            boolean disABLE=dataBean.getDisable()==1;
            // The record's remark3 and basic university info are passed to the constructor
            // alongside the university's disABLE value.
            SelectUniversityPromnBean selectUniversityProBean=new SelectUniversityPromnBean(true,i,
                    list.get(i).getRemark5(),proBeanList,dataBean1,dataBean.getRemark3(),disABLE,dataBean.getBasicUniversityinfo());
            listObject.add(selectUniversityProBean);
        }
        return listObject;
    }














    /**
     * 发送服务器数据
     */
    public static GetUniversityInfogfPostBean listToPostDatagf(String strNo, String showYears, String submitScore, String scoreTo, List<SelectUniversityPromnBean>list, boolean isSend){
        // Builds the gf payload: the header, then one university row per enabled university with
        // its enabled specialities. Unlike listToPostData, it sets no creation time or delete
        // flag. It also puts the disabled state in a disable field (1 or 0) instead of typeFlag,
        // and sends the intention flag as "true"/"false" text.
        GetUniversityInfogfPostBean getUniversityInfogfPostBean=new GetUniversityInfogfPostBean();
        getUniversityInfogfPostBean.setSchemeNo(strNo);
        getUniversityInfogfPostBean.setCreateUserId(SharePreferenceUtil.getStudentCode()+"");
        getUniversityInfogfPostBean.setSendState(isSend ? "0" : "1");
        getUniversityInfogfPostBean.setReadState("1");
        getUniversityInfogfPostBean.setTeacherId(SharePreferenceUtil.getTeacherId());//老师ID
        getUniversityInfogfPostBean.setSchemeType("1");
        getUniversityInfogfPostBean.setStudentId(SharePreferenceUtil.getStudentCode()+"");//学生ID
        getUniversityInfogfPostBean.setShowYears(showYears);//学年份
        getUniversityInfogfPostBean.setScoreFrom(submitScore+"");
        getUniversityInfogfPostBean.setScoreTo(scoreTo+"");
        List<GetUniversityInfogfPostBean.UniversitySelectGfBean>listUniversity=new ArrayList<>();


        // Only the first university's designName is used. An empty list leaves it unset.
        if (null != list && list.size() > 0){
            getUniversityInfogfPostBean.setDesignName(list.get(0).getData().getDesignName());
        }


        for (int i=0;i<list.size();i++){
            // Each university starts a fresh speciality list, so rows never share specialities.
            List<GetUniversityInfogfPostBean.UniversitySelectGfBean.SpecialitySelectGfBean> listSpecilitySelect=new ArrayList<>();//专业列表
            SelectUniversityPromnBean selectUniversityProBean1=list.get(i);//选中院校数据

            GetUniversityInfogfPostBean.UniversitySelectGfBean universitySelectGfBean=new GetUniversityInfogfPostBean.UniversitySelectGfBean();
            universitySelectGfBean.setSchemeNo(strNo);
            universitySelectGfBean.setUniversityName(selectUniversityProBean1.getData().getUniversityName()+"");
            // A null university batchNum is sent as an empty string. This method sets no separate
            // batch field.
            if (selectUniversityProBean1.getData().getBatchNum()!=null){
                universitySelectGfBean.setBatchNum(selectUniversityProBean1.getData().getBatchNum());
            }else {
                universitySelectGfBean.setBatchNum("");
            }
            universitySelectGfBean.setYear(showYears);//学年份
            universitySelectGfBean.setUniversityCharacteristic(selectUniversityProBean1.getData().getUniversityCharacteristic());
            universitySelectGfBean.setSubjectType(selectUniversityProBean1.getData().getSubjectType());
            universitySelectGfBean.setUniversityCode(selectUniversityProBean1.getData().getUniversityCode());
            universitySelectGfBean.setRemark4(selectUniversityProBean1.getSort());//序号
            universitySelectGfBean.setUniAndSpe(selectUniversityProBean1.isIntention()+"");//是否按院校还是专业
            universitySelectGfBean.setMinScore(selectUniversityProBean1.getData().getMinScore());//最低分
            if (null==selectUniversityProBean1.getData().getPlanNum()){
                universitySelectGfBean.setPlanNum("");
            }else {
                universitySelectGfBean.setPlanNum(selectUniversityProBean1.getData().getPlanNum());//招生人数
            }

            if (null==selectUniversityProBean1.getData().getMinRanking()){
                universitySelectGfBean.setMinRanking("");
            }else {
                universitySelectGfBean.setMinRanking(selectUniversityProBean1.getData().getMinRanking());//最低分位次
            }
            universitySelectGfBean.setMinDifference(selectUniversityProBean1.getData().getMinDifference());//最低分分差
            universitySelectGfBean.setAverageScore(selectUniversityProBean1.getData().getAverageScore());//平均分
            universitySelectGfBean.setAverageDifference(selectUniversityProBean1.getData().getAverageDifference());//平均分分差
            universitySelectGfBean.setAverageRanking(selectUniversityProBean1.getData().getAverageRanking());//平均分位次
            universitySelectGfBean.setRemark(selectUniversityProBean1.getData().getRemark());//备注
            // disable is 1 for a disabled university and 0 otherwise. The branch below drops
            // disabled rows, so every row sent carries 0.
            universitySelectGfBean.setDisable(selectUniversityProBean1.isDisable()?1:0);

            // 被禁用的院校及专业不上传
            if (!selectUniversityProBean1.isDisable()){
                listUniversity.add(universitySelectGfBean);
                // Specialities are read only for enabled universities, in proBeans order.
                for (int j=0;j<selectUniversityProBean1.getProBeans().size();j++){
                    SelectUniversityPromnBean.SelectProTjBean selectProBean=list.get(i).getProBeans().get(j);
                    //专业列表
                    GetUniversityInfogfPostBean.UniversitySelectGfBean.SpecialitySelectGfBean universitySpecialitySelectBean=new
                            GetUniversityInfogfPostBean.UniversitySelectGfBean.SpecialitySelectGfBean();
                    universitySpecialitySelectBean.setSchemeNo(strNo);
                    universitySpecialitySelectBean.setUniversityName(selectUniversityProBean1.getData().getUniversityName());
                    universitySpecialitySelectBean.setSpecialityName(selectProBean.getData().getSpecialityName());//专业名称
                    universitySpecialitySelectBean.setSpecialityCode(selectProBean.getData().getSpecialityCode());
                    // The same fallback as the plan builders applies: the speciality batch, then
                    // the university batch, then an empty string.
                    if (selectProBean.getData().getBatchNum()!=null){
                        universitySpecialitySelectBean.setBatchNum(selectProBean.getData().getBatchNum());
                    }else if (selectUniversityProBean1.getData().getBatchNum()!=null){
                        universitySpecialitySelectBean.setBatchNum(selectUniversityProBean1.getData().getBatchNum());
                    }else {
                        universitySpecialitySelectBean.setBatchNum("");
                    }

                    // The second call overwrites the first, so the speciality row ends up with the
                    // subject type from SharePreferenceUtil, not the speciality's own.
                    universitySpecialitySelectBean.setSubjectType(selectProBean.getData().getSubjectType());
                    universitySpecialitySelectBean.setSubjectType(SharePreferenceUtil.getSubjectType());
                    universitySpecialitySelectBean.setSpecialityName_2(selectProBean.getData().getSpecialityName());

                    universitySpecialitySelectBean.setSelectDivision(selectProBean.getSort());//选中专业排序号
                    if (selectProBean.getData().getUniversityCode()!=null){
                        universitySpecialitySelectBean.setUniversityCode(selectProBean.getData().getUniversityCode()+"");
                    }else {
                        universitySpecialitySelectBean.setUniversityCode("");
                    }

                    universitySpecialitySelectBean.setRemark2(selectProBean.isSubjectToAdjust()?"0":"1");//是否服从调剂
                    universitySpecialitySelectBean.setRemark4(selectProBean.getSort());//序号
                    // The minimum score is stored as an int here. Empty or null gives 0, and other
                    // text is parsed, so "0580" gives 580. Non-numeric text throws
                    // NumberFormatException and aborts the build.
                    universitySpecialitySelectBean.setMinScore(TextUtils.isEmpty(selectProBean.getData().getMinScore())?0:Integer.valueOf(selectProBean.getData().getMinScore()));//最低分
                    if (null==selectProBean.getData().getPlanNum()){
                        universitySpecialitySelectBean.setPlanNum("");
                    }else {
                        universitySpecialitySelectBean.setPlanNum(selectProBean.getData().getPlanNum());//招生人数
                    }
                    if (null==selectProBean.getData().getMinRanking()){
                        universitySpecialitySelectBean.setMinRanking("");
                    }else {
                        universitySpecialitySelectBean.setMinRanking(selectProBean.getData().getMinRanking());//最低分位次
                    }
                    universitySpecialitySelectBean.setMinDifference(selectProBean.getData().getMinDifference());//最低分分差
                    universitySpecialitySelectBean.setAverageScore(selectProBean.getData().getAverageScore());//平均分
                    universitySpecialitySelectBean.setAverageDifference(selectProBean.getData().getAverageDifference());//平均分分差
                    universitySpecialitySelectBean.setAverageRanking(selectProBean.getData().getAverageRanking());//平均分位次
                    universitySpecialitySelectBean.setYear(showYears);//年份
                    universitySpecialitySelectBean.setRemark(selectProBean.getData().getRemark());//备注
                    // As with universities, disabled specialities are built with disable 1 but not
                    // added, so every speciality sent has disable 0.
                    universitySpecialitySelectBean.setDisable(selectProBean.isDisable()?1:0);
                    if (!selectProBean.isDisable()){
                        listSpecilitySelect.add(universitySpecialitySelectBean);
                    }
                }
                // Speciality rows are attached only to enabled universities, possibly as an empty
                // list.
                universitySelectGfBean.setSpecialitySelectInfoGf(listSpecilitySelect);
            }
        }
        getUniversityInfogfPostBean.setUniversitySelectGf(listUniversity);
        return getUniversityInfogfPostBean;
    }


    /**
     * Builds the mn payload and keeps every university and speciality, marking disabled ones with
     * disable 1. University rows copy years, planNum, minScore and minRanking straight from the
     * data, without turning null into an empty string, and set no average or remark fields. Each
     * university also carries the speciality list stored on its selection bean, next to the rows
     * built from its chosen specialities.
     */
    public static GetUniversityInfomnPostBean listToPostDatamn(String strNo, String showYears, String submitScore, String scoreTo, List<SelectUniversityPromnBean>list, boolean isSend){
        GetUniversityInfomnPostBean getUniversityInfomnPostBean=new GetUniversityInfomnPostBean();
        getUniversityInfomnPostBean.setSchemeNo(strNo);
        getUniversityInfomnPostBean.setCreateUserId(SharePreferenceUtil.getStudentCode()+"");
        getUniversityInfomnPostBean.setSendState(isSend ? "0" : "1");
        getUniversityInfomnPostBean.setReadState("1");
        getUniversityInfomnPostBean.setTeacherId(SharePreferenceUtil.getTeacherId());//老师ID
        getUniversityInfomnPostBean.setSchemeType("1");
        getUniversityInfomnPostBean.setStudentId(SharePreferenceUtil.getStudentCode()+"");//学生ID
        getUniversityInfomnPostBean.setShowYears(showYears);//学年份
        getUniversityInfomnPostBean.setScoreFrom(submitScore+"");
        getUniversityInfomnPostBean.setScoreTo(scoreTo+"");
        List<GetUniversityInfomnPostBean.UniversitySelectBean>listUniversity=new ArrayList<>();




        if (null != list && list.size() > 0){
            getUniversityInfomnPostBean.setDesignName(list.get(0).getData().getDesignName());
        }



        // Every university is processed in list order, with no enabled check, so the output rows
        // match the input one to one.
        for (int i=0;i<list.size();i++){
            List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> listSpecilitySelect=new ArrayList<>();//专业列表
            SelectUniversityPromnBean selectUniversityProBean1=list.get(i);//选中院校数据

            GetUniversityInfomnPostBean.UniversitySelectBean universitySelectBean=new GetUniversityInfomnPostBean.UniversitySelectBean();
            universitySelectBean.setSchemeNo(strNo);
            universitySelectBean.setUniversityName(selectUniversityProBean1.getData().getUniversityName()+"");
            if (selectUniversityProBean1.getData().getBatchNum()!=null){
                universitySelectBean.setBatchNum(selectUniversityProBean1.getData().getBatchNum());
            }else {
                universitySelectBean.setBatchNum("");
            }

            universitySelectBean.setUniversityCharacteristic(selectUniversityProBean1.getData().getUniversityCharacteristic());
            universitySelectBean.setSubjectType(selectUniversityProBean1.getData().getSubjectType());
            universitySelectBean.setUniversityCode(selectUniversityProBean1.getData().getUniversityCode());
            universitySelectBean.setRemark4(selectUniversityProBean1.getSort());//序号
            universitySelectBean.setUniAndSpe(selectUniversityProBean1.isIntention()+"");//是否按院校还是专业
            // Years comes from the university data, not from showYears, so a row's year can differ
            // from the header's showYears.
            universitySelectBean.setYears(selectUniversityProBean1.getData().getYears());//年份
            universitySelectBean.setPlanNum(selectUniversityProBean1.getData().getPlanNum());//招生人数
            universitySelectBean.setMinScore(selectUniversityProBean1.getData().getMinScore());//最低分
            universitySelectBean.setMinRanking(selectUniversityProBean1.getData().getMinRanking());//最低分位次
            universitySelectBean.setMinDifference(selectUniversityProBean1.getData().getMinDifference());//最低分分差
            // zhongDianTuiJian is set only when it is non-empty. Otherwise the field keeps the new
            // bean's default, whereas the cx builders send "0".
            if (!TextUtils.isEmpty(selectUniversityProBean1.getData().getZhongDianTuiJian())){
                universitySelectBean.setZhongDianTuiJian(selectUniversityProBean1.getData().getZhongDianTuiJian());
            }
            // disable is 1 for a disabled university and 0 otherwise. The row is added right after
            // in either case.
            if (selectUniversityProBean1.isDisable()){
                universitySelectBean.setDisable(1);
            }else {
                universitySelectBean.setDisable(0);
            }

            listUniversity.add(universitySelectBean);
            // The specialities of each university are copied whatever the university's disabled
            // state.
            for (int j=0;j<selectUniversityProBean1.getProBeans().size();j++){
                SelectUniversityPromnBean.SelectProTjBean selectProBean=list.get(i).getProBeans().get(j);
                //专业列表
                GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean universitySpecialitySelectBean=new GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean();
                universitySpecialitySelectBean.setSchemeNo(strNo);
                universitySpecialitySelectBean.setUniversityName(selectUniversityProBean1.getData().getUniversityName());
                universitySpecialitySelectBean.setSpecialityName(selectProBean.getData().getSpecialityName());//专业名称
                universitySpecialitySelectBean.setSpecialityCode(selectProBean.getData().getSpecialityCode());
                // Speciality rows copy ranking, score and plan count as they are, with no
                // null-to-empty handling or numeric parsing. They carry no difference, average or
                // remark fields.
                universitySpecialitySelectBean.setMinRanking(selectProBean.getData().getMinRanking());//最低分位次
                universitySpecialitySelectBean.setMinScore(selectProBean.getData().getMinScore());//最低分
                universitySpecialitySelectBean.setPlanNum(selectProBean.getData().getPlanNum());//招生人数
                if (selectProBean.getData().getBatchNum()!=null){
                    universitySpecialitySelectBean.setBatchNum(selectProBean.getData().getBatchNum());
                }else if (selectUniversityProBean1.getData().getBatchNum()!=null){
                    universitySpecialitySelectBean.setBatchNum(selectUniversityProBean1.getData().getBatchNum());
                }else {
                    universitySpecialitySelectBean.setBatchNum("");
                }

                // The subject type on each speciality row comes from SharePreferenceUtil.
                universitySpecialitySelectBean.setSubjectType(SharePreferenceUtil.getSubjectType());
                universitySpecialitySelectBean.setSpecialityName_2(selectProBean.getData().getSpecialityName());

                universitySpecialitySelectBean.setSelectDivision(selectProBean.getSort());//选中专业排序号
                if (selectProBean.getData().getUniversityCode()!=null){
                    universitySpecialitySelectBean.setUniversityCode(selectProBean.getData().getUniversityCode()+"");
                }else {
                    universitySpecialitySelectBean.setUniversityCode("");
                }

                universitySpecialitySelectBean.setRemark2(selectProBean.isSubjectToAdjust() ? "0" : "1");//是否服从调剂
                universitySpecialitySelectBean.setRemark4(selectProBean.getSort());//序号
                // Disabled specialities stay in the list and are told apart only by disable 1.
                if (selectProBean.isDisable()){
                    universitySpecialitySelectBean.setDisable(1);
                }else {
                    universitySpecialitySelectBean.setDisable(0);
                }

                listSpecilitySelect.add(universitySpecialitySelectBean);

            }
            // The selection bean's specialityList, which getHttpDataToDest fills from the record's
            // basic university info, is passed on unchanged next to the built rows.
            universitySelectBean.setSpecialityList(list.get(i).getSpecialityList());
            universitySelectBean.setSpecialitySelectMn(listSpecilitySelect);

        }
        getUniversityInfomnPostBean.setUniversitySelect(listUniversity);
        return getUniversityInfomnPostBean;
    }


    /**
     * Builds the cx payload for enabled universities and their enabled specialities, and stamps
     * operationType on every row. The header carries the province id and submitScore and sets no
     * scoreFrom or scoreTo. Universities are numbered by their sort text through universityNo. An
     * empty zhongDianTuiJian or remark6 is sent as "0".
     */
    public static GetUniversityInfocxPostBean listToPostDatacx(String strNo, String showYears, String submitScore, String scoreTo, List<SelectUniversityPromnBean>list, boolean isSend, String operationType){
        GetUniversityInfocxPostBean getUniversityInfocxPostBean=new GetUniversityInfocxPostBean();
        getUniversityInfocxPostBean.setSchemeNo(strNo);
        getUniversityInfocxPostBean.setProvinceId(SharePreferenceUtil.getProvinceId());
        getUniversityInfocxPostBean.setCreateUserId(SharePreferenceUtil.getStudentCode()+"");
        getUniversityInfocxPostBean.setSendState(isSend ? "0" : "1");
        getUniversityInfocxPostBean.setReadState("1");
        getUniversityInfocxPostBean.setSchemeType("1");
        getUniversityInfocxPostBean.setStudentId(SharePreferenceUtil.getStudentCode()+"");//学生ID
        getUniversityInfocxPostBean.setTeacherId(SharePreferenceUtil.getTeacherId());//老师ID
        getUniversityInfocxPostBean.setShowYears(showYears);//学年份
        getUniversityInfocxPostBean.setSubmitScore(submitScore);//考生总分
        List<GetUniversityInfocxPostBean.UniversitySelectCxBean>listUniversity=new ArrayList<>();


        if (null != list && list.size() > 0){
            getUniversityInfocxPostBean.setDesignName(list.get(0).getData().getDesignName());
        }


        // Each university starts a fresh speciality list before the enabled check, so dropped
        // universities leave no rows behind.
        for (int i=0;i<list.size();i++){
            List<GetUniversityInfocxPostBean.UniversitySelectCxBean.SpecialitySelectTjBean> listSpecilitySelect=new ArrayList<>();//专业列表
            SelectUniversityPromnBean selectUniversityProBean1=list.get(i);//选中院校数据

            GetUniversityInfocxPostBean.UniversitySelectCxBean universitySelectCxBean=new GetUniversityInfocxPostBean.UniversitySelectCxBean();
            universitySelectCxBean.setSchemeNo(strNo);
            universitySelectCxBean.setUniversityName(selectUniversityProBean1.getData().getUniversityName()+"");
            if (selectUniversityProBean1.getData().getBatchNum()!=null){
                universitySelectCxBean.setBatchNum(selectUniversityProBean1.getData().getBatchNum());
            }else {
                universitySelectCxBean.setBatchNum("");
            }

            universitySelectCxBean.setYear(showYears);//学年份
            universitySelectCxBean.setSubjectType(selectUniversityProBean1.getData().getSubjectType());
            universitySelectCxBean.setUniversityCode(selectUniversityProBean1.getData().getUniversityCode());
            universitySelectCxBean.setOperationType(operationType);
            universitySelectCxBean.setUniversityNo(selectUniversityProBean1.getSort());//序号
            universitySelectCxBean.setMinScore(selectUniversityProBean1.getData().getMinScore());//最低分
            if (null==selectUniversityProBean1.getData().getPlanNum()){
                universitySelectCxBean.setPlanNum("");
            }else {
                universitySelectCxBean.setPlanNum(selectUniversityProBean1.getData().getPlanNum());//招生人数
            }

            if (null==selectUniversityProBean1.getData().getMinRanking()){
                universitySelectCxBean.setMinRanking("");
            }else {
                universitySelectCxBean.setMinRanking(selectUniversityProBean1.getData().getMinRanking());//最低分位次
            }
            universitySelectCxBean.setMinDifference(selectUniversityProBean1.getData().getMinDifference());//最低分分差
            universitySelectCxBean.setAverageScore(selectUniversityProBean1.getData().getAverageScore());//平均分
            universitySelectCxBean.setAverageDifference(selectUniversityProBean1.getData().getAverageDifference());//平均分分差
            universitySelectCxBean.setAverageRanking(selectUniversityProBean1.getData().getAverageRanking());//平均分位次
            universitySelectCxBean.setRemark(selectUniversityProBean1.getData().getRemark());//备注
            // typeFlag is computed before the filter below, so only enabled rows, all with
            // typeFlag 0, are sent.
            int typeFlag = 0;
            if (selectUniversityProBean1.isDisable()) {
                typeFlag = 1;
            }
            // An empty or null zhongDianTuiJian is sent as "0", so this field is never empty in
            // the payload. remark6 below follows the same rule.
            if (TextUtils.isEmpty(selectUniversityProBean1.getData().getZhongDianTuiJian())){
                universitySelectCxBean.setZhongDianTuiJian("0");
            }else {
                universitySelectCxBean.setZhongDianTuiJian(selectUniversityProBean1.getData().getZhongDianTuiJian());
            }

            if (TextUtils.isEmpty(selectUniversityProBean1.getData().getRemark6())){
                universitySelectCxBean.setRemark6("0");
            }else {
                universitySelectCxBean.setRemark6(selectUniversityProBean1.getData().getRemark6());
            }

            universitySelectCxBean.setTypeFlag(typeFlag);



            // 被禁用的院校及专业不上传
            if (!selectUniversityProBean1.isDisable()){
                listUniversity.add(universitySelectCxBean);
                // Specialities are visited only for enabled universities, in proBeans order.
                for (int j=0;j<selectUniversityProBean1.getProBeans().size();j++){
                    SelectUniversityPromnBean.SelectProTjBean selectProBean=list.get(i).getProBeans().get(j);
                    //专业列表
                    GetUniversityInfocxPostBean.UniversitySelectCxBean.SpecialitySelectTjBean universitySpecialitySelectBean=new
                            GetUniversityInfocxPostBean.UniversitySelectCxBean.SpecialitySelectTjBean();
                    universitySpecialitySelectBean.setSchemeNo(strNo);
                    universitySpecialitySelectBean.setUniversityName(selectUniversityProBean1.getData().getUniversityName());
                    universitySpecialitySelectBean.setSpecialityName(selectProBean.getData().getSpecialityName());//专业名称
                    if (selectProBean.getData().getBatchNum()!=null){
                        universitySpecialitySelectBean.setBatchNum(selectProBean.getData().getBatchNum());
                    }else if (selectUniversityProBean1.getData().getBatchNum()!=null){
                        universitySpecialitySelectBean.setBatchNum(selectUniversityProBean1.getData().getBatchNum());
                    }else {
                        universitySpecialitySelectBean.setBatchNum("");
                    }

                    // Speciality rows take the subject type from preferences and the same
                    // operationType as their university.
                    universitySpecialitySelectBean.setSubjectType(SharePreferenceUtil.getSubjectType());
                    universitySpecialitySelectBean.setSpecialityName_2(selectProBean.getData().getSpecialityName());
                    universitySpecialitySelectBean.setOperationType(operationType);
                    if (selectProBean.getData().getUniversityCode()!=null){
                        universitySpecialitySelectBean.setUniversityCode(selectProBean.getData().getUniversityCode()+"");
                    }else {
                        universitySpecialitySelectBean.setUniversityCode("");
                    }

                    universitySpecialitySelectBean.setSpecialityCode(selectProBean.getData().getSpecialityCode());//专业代码
                    // specialityNo is the sort text. isObey and isIntention use "0" for true and
                    // "1" for false, the same coding as the remark2 and remark3 fields in the
                    // other builders.
                    universitySpecialitySelectBean.setSpecialityNo(selectProBean.getSort());//序号
                    universitySpecialitySelectBean.setIsObey(selectProBean.isSubjectToAdjust()?"0":"1");//是否服从调剂
                    universitySpecialitySelectBean.setIsIntention(selectProBean.isIntention()?"0":"1");//是否专业志愿 0是 1否
                    // minScore is normalised to text through an int: empty or null gives "0", and
                    // "0580" gives "580". Non-numeric text throws NumberFormatException.
                    universitySpecialitySelectBean.setMinScore(String.valueOf(TextUtils.isEmpty(selectProBean.getData().getMinScore())?0:Integer.valueOf(selectProBean.getData().getMinScore())));//最低分
                    if (null==selectProBean.getData().getPlanNum()){
                        universitySpecialitySelectBean.setPlanNum("");
                    }else {
                        universitySpecialitySelectBean.setPlanNum(selectProBean.getData().getPlanNum());//招生人数
                    }
                    if (null==selectProBean.getData().getMinRanking()){
                        universitySpecialitySelectBean.setMinRanking("");
                    }else {
                        universitySpecialitySelectBean.setMinRanking(selectProBean.getData().getMinRanking());//最低分位次
                    }
                    universitySpecialitySelectBean.setMinDifference(selectProBean.getData().getMinDifference());//最低分分差
                    universitySpecialitySelectBean.setAverageScore(selectProBean.getData().getAverageScore());//平均分
                    universitySpecialitySelectBean.setAverageDifference(selectProBean.getData().getAverageDifference());//平均分分差
                    universitySpecialitySelectBean.setAverageRanking(selectProBean.getData().getAverageRanking());//平均分位次
                    universitySpecialitySelectBean.setYear(showYears);
                    universitySpecialitySelectBean.setRemark(selectProBean.getData().getRemark());//备注


                    int typeFlag1 = 0;
                    if (selectProBean.isDisable()) {
                        typeFlag1 = 1;
                    }
                    universitySpecialitySelectBean.setTypeFlag(typeFlag1);







                    // Disabled specialities are dropped here after being filled, so every
                    // speciality sent has typeFlag 0.
                    if (!selectProBean.isDisable()){
                        listSpecilitySelect.add(universitySpecialitySelectBean);
                    }
                }
                universitySelectCxBean.setSpecialitySelectInfoTj(listSpecilitySelect);

            }
        }

        // An empty input still sets an empty university list on the payload.
        getUniversityInfocxPostBean.setSetUniversitySelectCx(listUniversity);
        return getUniversityInfocxPostBean;
    }


    /**
     * Builds a lighter cx payload in which every university and speciality is sent, disabled or
     * not, with no typeFlag, scores, rankings, averages or design name. Each university row
     * carries name, zhongDianTuiJian (empty sent as "0"), batch, subject, code, operationType and
     * universityNo. Each speciality row carries name, batch, subject type, operationType, codes,
     * number and the two "0"/"1" flags.
     */
    public static GetUniversityInfocxPostBean listToPostDataNewcx(String strNo, String showYears, String submitScore, String scoreTo, List<SelectUniversityPromnBean>list, boolean isSend, String operationType){
        GetUniversityInfocxPostBean getUniversityInfocxPostBean=new GetUniversityInfocxPostBean();
        getUniversityInfocxPostBean.setSchemeNo(strNo);
        getUniversityInfocxPostBean.setProvinceId(SharePreferenceUtil.getProvinceId());
        getUniversityInfocxPostBean.setCreateUserId(SharePreferenceUtil.getStudentCode()+"");
        getUniversityInfocxPostBean.setSendState(isSend ? "0" : "1");
        getUniversityInfocxPostBean.setReadState("1");
        getUniversityInfocxPostBean.setSchemeType("1");
        getUniversityInfocxPostBean.setStudentId(SharePreferenceUtil.getStudentCode()+"");//学生ID
        getUniversityInfocxPostBean.setTeacherId(SharePreferenceUtil.getTeacherId());//老师ID
        getUniversityInfocxPostBean.setShowYears(showYears);//学年份
        getUniversityInfocxPostBean.setSubmitScore(submitScore);//考生总分
        List<GetUniversityInfocxPostBean.UniversitySelectCxBean>listUniversity=new ArrayList<>();
        // Universities are processed in list order, and each is added right after its fields are
        // set.
        for (int i=0;i<list.size();i++){
            List<GetUniversityInfocxPostBean.UniversitySelectCxBean.SpecialitySelectTjBean> listSpecilitySelect=new ArrayList<>();//专业列表
            SelectUniversityPromnBean selectUniversityProBean1=list.get(i);//选中院校数据

            GetUniversityInfocxPostBean.UniversitySelectCxBean universitySelectCxBean=new GetUniversityInfocxPostBean.UniversitySelectCxBean();
            universitySelectCxBean.setSchemeNo(strNo);
            universitySelectCxBean.setUniversityName(selectUniversityProBean1.getData().getUniversityName()+"");
            if (!TextUtils.isEmpty(selectUniversityProBean1.getData().getZhongDianTuiJian())){
                universitySelectCxBean.setZhongDianTuiJian(selectUniversityProBean1.getData().getZhongDianTuiJian());
            }else {
                universitySelectCxBean.setZhongDianTuiJian("0");
            }

            if (selectUniversityProBean1.getData().getBatchNum()!=null){
                universitySelectCxBean.setBatchNum(selectUniversityProBean1.getData().getBatchNum());
            }else {
                universitySelectCxBean.setBatchNum("");
            }


            // The university's subject type field is filled from the data's subjectCode, not its
            // subjectType. A null code is sent as an empty string.
            if (selectUniversityProBean1.getData().getSubjectCode()!=null){
                universitySelectCxBean.setSubjectType(selectUniversityProBean1.getData().getSubjectCode());
            }else {
                universitySelectCxBean.setSubjectType("");
            }




            universitySelectCxBean.setUniversityCode(selectUniversityProBean1.getData().getUniversityCode());
            universitySelectCxBean.setOperationType(operationType);
            universitySelectCxBean.setUniversityNo(selectUniversityProBean1.getSort());//序号
            listUniversity.add(universitySelectCxBean);
            for (int j=0;j<selectUniversityProBean1.getProBeans().size();j++){
                SelectUniversityPromnBean.SelectProTjBean selectProBean=list.get(i).getProBeans().get(j);
                //专业列表
                GetUniversityInfocxPostBean.UniversitySelectCxBean.SpecialitySelectTjBean universitySpecialitySelectBean=new
                        GetUniversityInfocxPostBean.UniversitySelectCxBean.SpecialitySelectTjBean();
                universitySpecialitySelectBean.setSchemeNo(strNo);
                universitySpecialitySelectBean.setUniversityName(selectUniversityProBean1.getData().getUniversityName());
                universitySpecialitySelectBean.setSpecialityName(selectProBean.getData().getSpecialityName());//专业名称
                // Batch falls back from the speciality to its university, then to an empty string,
                // as in listToPostDatacx.
                if (selectProBean.getData().getBatchNum()!=null){
                    universitySpecialitySelectBean.setBatchNum(selectProBean.getData().getBatchNum());
                }else if (selectUniversityProBean1.getData().getBatchNum()!=null){
                    universitySpecialitySelectBean.setBatchNum(selectUniversityProBean1.getData().getBatchNum());
                }else {
                    universitySpecialitySelectBean.setBatchNum("");
                }

                universitySpecialitySelectBean.setSubjectType(SharePreferenceUtil.getSubjectType());
                universitySpecialitySelectBean.setSpecialityName_2(selectProBean.getData().getSpecialityName());
                universitySpecialitySelectBean.setOperationType(operationType);
                if (selectProBean.getData().getUniversityCode()!=null){
                    universitySpecialitySelectBean.setUniversityCode(selectProBean.getData().getUniversityCode()+"");
                }else {
                    universitySpecialitySelectBean.setUniversityCode("");
                }

                universitySpecialitySelectBean.setSpecialityCode(selectProBean.getData().getSpecialityCode());//专业代码
                universitySpecialitySelectBean.setSpecialityNo(selectProBean.getSort());//序号
                universitySpecialitySelectBean.setIsObey(selectProBean.isSubjectToAdjust()?"0":"1");//是否服从调剂
                universitySpecialitySelectBean.setIsIntention(selectProBean.isIntention()?"0":"1");//是否专业志愿 0是 1否




                // Specialities are added without a disabled check, so this list matches proBeans
                // one to one and in order.
                listSpecilitySelect.add(universitySpecialitySelectBean);
            }
            universitySelectCxBean.setSpecialitySelectInfoTj(listSpecilitySelect);
        }

        getUniversityInfocxPostBean.setSetUniversitySelectCx(listUniversity);
        return getUniversityInfocxPostBean;
    }





    //服务器获取的数据转换成程序需要的对象
   public static  List <SelectUniversityPromnBean>getHttpDataToDest(List <GetPlanInfomnBean.DataBean> list){
       List <SelectUniversityPromnBean>listData=new ArrayList<>();

       // Output order and ids follow input order, so the third record gets id 2.
       for (int i=0;i<list.size();i++){
           GetPlanInfomnBean.DataBean dataBean=list.get(i);
           GetUniversityInfotjBean.DataBean bean=new GetUniversityInfotjBean.DataBean();
           bean.setUniversityName(dataBean.getUniversityName());
           bean.setBatchNum(dataBean.getBatchNum());
           bean.setSelect(true);
           bean.setSubjectType(dataBean.getSubjectType());
           bean.setUniversityCharacteristic(dataBean.getUniversityCharacteristic());
           bean.setUniversityCode(dataBean.getUniversityCode());
           bean.setPlanNum(dataBean.getPlanNum());
           bean.setMinRanking(dataBean.getMinRanking());
           bean.setMinScore(dataBean.getMinScore());
           bean.setMinDifference(dataBean.getMinDifference());
           bean.setAverageDifference(dataBean.getAverageDifference());
           bean.setAverageScore(dataBean.getAverageScore());
           bean.setAverageRanking(dataBean.getAverageRanking());
           bean.setRemark(dataBean.getRemark());
           bean.setCityName(dataBean.getCityName());
           bean.setZhongDianTuiJian(dataBean.getZhongDianTuiJian());
           bean.setRemark6(dataBean.getRemark6());
           boolean disABLE=dataBean.getDisable()==1;

           // The no-argument constructor is used and fields are set one by one. proBeans is never
           // set here, so it keeps whatever value the bean starts with.
           SelectUniversityPromnBean universityPromnBean =new SelectUniversityPromnBean();
           universityPromnBean.setSelect(true);
           universityPromnBean.setId(i);
           universityPromnBean.setSort(list.get(i).getRemark5());
           universityPromnBean.setData(bean);
           universityPromnBean.setDisable(disABLE);
           universityPromnBean.setSpecialityList(dataBean.getBasicUniversityinfo());
           listData.add(universityPromnBean);
       }

       return listData;
   }


   //转成上传服务器的数据
    public static PostUniversityAndSpecialityBean postDestToHttp(String strNo, String showYears, String submitScore, String scoreTo, List<SelectUniversityPromnBean>list, boolean isSend, String operationType){
        PostUniversityAndSpecialityBean postUniversityAndSpecialityBean=new PostUniversityAndSpecialityBean();
        postUniversityAndSpecialityBean.setSchemeNo(strNo);
        postUniversityAndSpecialityBean.setProvinceId(SharePreferenceUtil.getProvinceId());
        postUniversityAndSpecialityBean.setCreateUserId(SharePreferenceUtil.getStudentCode()+"");
        postUniversityAndSpecialityBean.setSendState(isSend ? "0" : "1");
        postUniversityAndSpecialityBean.setReadState("1");
        postUniversityAndSpecialityBean.setSchemeType("1");
        postUniversityAndSpecialityBean.setStudentId(SharePreferenceUtil.getStudentCode()+"");//学生ID
        postUniversityAndSpecialityBean.setTeacherId(SharePreferenceUtil.getTeacherId());//老师ID
        postUniversityAndSpecialityBean.setShowYears(showYears);
        postUniversityAndSpecialityBean.setSubmitScore(submitScore);//考生总分
        List<PostUniversityAndSpecialityBean.PostUniversityBean>listUniversity=new ArrayList<>();
        // Universities are visited in list order. A null list throws NullPointerException at
        // size().
        for (int i=0;i<list.size();i++){
            SelectUniversityPromnBean selectUniversityProBean1=list.get(i);//选中院校数据
            // data is the same object as selectUniversityProBean1.getData(), which the batch check
            // below reads again.
            GetUniversityInfotjBean.DataBean data=selectUniversityProBean1.getData();



            PostUniversityAndSpecialityBean.PostUniversityBean postUniversityBean=new PostUniversityAndSpecialityBean.PostUniversityBean();
            postUniversityBean.setSchemeNo(strNo);
            postUniversityBean.setOperationType(operationType);
            postUniversityBean.setYear(showYears);
            postUniversityBean.setSubjectType(SharePreferenceUtil.getSubjectType());
            postUniversityBean.setUniversityNo(selectUniversityProBean1.getSort());//序号

            // typeFlag is 1 for a disabled university, but such rows are dropped at the end, so
            // every row sent carries typeFlag 0.
            int typeFlag = 0;
            if (selectUniversityProBean1.isDisable()) {
                typeFlag = 1;
            }
            postUniversityBean.setUniversityCode(data.getUniversityCode());
            postUniversityBean.setUniversityName(data.getUniversityName()+"");
            if (selectUniversityProBean1.getData().getBatchNum()!=null){
                postUniversityBean.setBatchNum(data.getBatchNum());
            }else {
                postUniversityBean.setBatchNum("");
            }


            // minScore is copied as is, while a null plan count or ranking becomes an empty
            // string.
            postUniversityBean.setMinScore(data.getMinScore());//最低分
            if (null==data.getPlanNum()){
                postUniversityBean.setPlanNum("");
            }else {
                postUniversityBean.setPlanNum(data.getPlanNum());//招生人数
            }

            if (null==data.getMinRanking()){
                postUniversityBean.setMinRanking("");
            }else {
                postUniversityBean.setMinRanking(data.getMinRanking());//最低分位次
            }
            postUniversityBean.setMinDifference(data.getMinDifference());//最低分分差
            postUniversityBean.setAverageScore(data.getAverageScore());//平均分
            postUniversityBean.setAverageDifference(data.getAverageDifference());//平均分分差
            postUniversityBean.setAverageRanking(data.getAverageRanking());//平均分位次

            postUniversityBean.setRemark(data.getRemark());//备注
            // An empty or null zhongDianTuiJian or remark6 is sent as "0", the same rule as
            // listToPostDatacx.
            if (TextUtils.isEmpty(data.getZhongDianTuiJian())){
                postUniversityBean.setZhongDianTuiJian("0");
            }else {
                postUniversityBean.setZhongDianTuiJian(data.getZhongDianTuiJian());
            }

            if (TextUtils.isEmpty(data.getRemark6())){
                postUniversityBean.setRemark6("0");
            }else {
                postUniversityBean.setRemark6(data.getRemark6());
            }



            postUniversityBean.setTypeFlag(typeFlag);


            // 被禁用的院校不上传
            if (!selectUniversityProBean1.isDisable()){
                // Rows are added in input order, so the output follows the list order with
                // disabled universities removed.
                listUniversity.add(postUniversityBean);
            }
        }

        postUniversityAndSpecialityBean.setSetUniversitySelectCx(listUniversity);
        return postUniversityAndSpecialityBean;
    }
}
