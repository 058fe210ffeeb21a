/*
 * Converts between two shapes of a student's university plan: the selection items the app edits,
 * and the request beans sent when a plan is saved or submitted for review. The listToPostData
 * methods copy each kept selection item into a university entry and wrap all entries in a request
 * bean. Identity fields come from SharePreferenceUtil: student code, teacher id, and in one
 * builder the province id. The getPlanInfoToUniversityList methods go the other way, turning
 * fetched plan rows into selection items numbered by list position. All methods are static and
 * build new lists on each call.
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
import com.telnelio.bnjy.zhifen.bean.SelectUniversityProBean;
import com.telnelio.bnjy.zhifen.bean.SelectUniversityPromnBean;
import com.telnelio.bnjy.zhifen.bean.SetPlanPostParam;
import com.telnelio.bnjy.zhifen.bean.newreport.ZJPlanInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A stateless holder of static converters with no fields, so calls never affect one another except
 * through values read from SharePreferenceUtil.
 */
public class NewGbClassToClass {

    /**
     * Builds the cx request from SelectUniversityPromnBean items and stamps each entry with
     * operationType and the reportNo year. Items whose isDisable() is true are built but dropped,
     * so the request lists only enabled universities, in input order. Each kept entry gets an
     * empty speciality list, because this builder does not copy specialities. An empty input list
     * gives a bean with an empty university list. A null list, or an item whose getData() is null,
     * throws a NullPointerException.
     */
    public static GetUniversityInfocxPostBean listToPostDataCx(String schemeNo, String reportNo, String submitScore, String updateTime,
                                                               List<SelectUniversityPromnBean> universityInfotjBeanList, boolean isSZ, String operationType) {

        GetUniversityInfocxPostBean bean = new GetUniversityInfocxPostBean();
        bean.setSchemeNo(schemeNo);
        // Of all the builders here, only this one sets a province id on the request.
        bean.setProvinceId(SharePreferenceUtil.getProvinceId());
        // Concatenating with "" turns the stored student code into a String; the same value also
        // fills studentId below.
        bean.setCreateUserId("" + SharePreferenceUtil.getStudentCode());
        // isSZ picks the send state: true gives "0" and false gives "1". The read state and scheme
        // type are always "1".
        bean.setSendState(isSZ ? "0" : "1");
        bean.setReadState("1");
        bean.setSchemeType("1");
        bean.setStudentId("" + SharePreferenceUtil.getStudentCode());
        bean.setTeacherId(SharePreferenceUtil.getTeacherId());
        bean.setShowYears(reportNo);
        bean.setSubmitScore(submitScore);
        // Collects only the enabled entries; it becomes the request's university list after the
        // loop.
        List<GetUniversityInfocxPostBean.UniversitySelectCxBean> universitySelectCxBeans = new ArrayList<>();
        for (int i = 0; i < universityInfotjBeanList.size(); i++) {
            // A fresh list for each item, so no two entries share a speciality list. It stays
            // empty here and is attached only to kept entries.
            ArrayList<GetUniversityInfocxPostBean.UniversitySelectCxBean.SpecialitySelectTjBean> specialitySelectTjBeans = new ArrayList<>();
            SelectUniversityPromnBean s = universityInfotjBeanList.get(i);
            GetUniversityInfocxPostBean.UniversitySelectCxBean uni = new GetUniversityInfocxPostBean.UniversitySelectCxBean();
            // This entry's subject type comes from the source item's subject code, not its subject
            // type. getPlanInfoToUniversityListGfzj copies subjectType into subjectCode, so the
            // two agree for items that method builds.
            uni.setSubjectType(s.getData().getSubjectCode());
            uni.setSchemeNo(schemeNo);
            uni.setUniversityName(s.getData().getUniversityName() + "");
            uni.setSpecialityName(s.getData().getSpecialityName());
            // A null batch number is sent as an empty string, so the field is always present. Plan
            // number and minimum ranking below follow the same rule.
            if (s.getData().getBatchNum() != null) {
                uni.setBatchNum(s.getData().getBatchNum());
            } else {
                uni.setBatchNum("");
            }
            uni.setYear(reportNo);
            uni.setUniversityCode(s.getData().getUniversityCode());
            uni.setOperationType(operationType);
            // The item's sort value becomes the university number, which keeps the order the user
            // chose.
            uni.setUniversityNo(s.getSort());
            uni.setMinScore(s.getData().getMinScore());
            if (s.getData().getPlanNum() == null) {
                uni.setPlanNum("");
            } else {
                uni.setPlanNum(s.getData().getPlanNum());
            }
            if (s.getData().getMinRanking() == null) {
                uni.setMinRanking("");
            } else {
                uni.setMinRanking(s.getData().getMinRanking());
            }
            uni.setMinDifference(s.getData().getMinDifference());
            uni.setAverageScore(s.getData().getAverageScore());
            uni.setAverageDifference(s.getData().getAverageDifference());
            uni.setAverageRanking(s.getData().getAverageRanking());
            uni.setRemark(s.getData().getRemark());
            // The disable flag becomes an int, 1 for disabled and 0 for enabled, and is stored as
            // typeFlag further down.
            int disable = s.isDisable() ? 1 : 0;
            // TextUtils.isEmpty is true for both null and "", so a missing recommendation flag is
            // sent as "0". remark6 is defaulted the same way.
            if (TextUtils.isEmpty(s.getData().getZhongDianTuiJian())) {
                uni.setZhongDianTuiJian("0");
            }else{
                uni.setZhongDianTuiJian(s.getData().getZhongDianTuiJian());
            }
            if (TextUtils.isEmpty(s.getData().getRemark6())) {
                uni.setRemark6("0");
            }else{
                uni.setRemark6(s.getData().getRemark6());

            }

            uni.setUniversityMinScore(s.getData().getUniversityMinScore());
            uni.setTypeFlag(disable);
            uni.setSpecialityCode(s.getData().getSpecialityCode());
            // Only enabled items reach the request, so every kept entry has typeFlag 0. A disabled
            // item is built and then thrown away.
            if (!s.isDisable()) {
                universitySelectCxBeans.add(uni);
                uni.setSpecialitySelectInfoTj(specialitySelectTjBeans);
            }
        }
        bean.setSetUniversitySelectCx(universitySelectCxBeans);
        return bean;

    }

    /**
     * Builds the gf request. It works like listToPostDataCx but sets a score range from scoreFrom
     * and scoreTo instead of a submit score. It sets no operation type and no province id, and it
     * sends universityCharacteristic, firstLevelDiscipline and specialityCharacteristic. Disabled
     * items are dropped, and each kept entry gets an empty speciality list.
     */
    public static GetUniversityInfogfPostBean listToPostDatagf(String schemeNo, String reportNo, String scoreFrom,
                                                                    String scoreTo, List<SelectUniversityPromnBean> universityInfotjBeanList, boolean isSZ) {

        GetUniversityInfogfPostBean bean = new GetUniversityInfogfPostBean();
        bean.setSchemeNo(schemeNo);
        bean.setCreateUserId("" + SharePreferenceUtil.getStudentCode());
        bean.setSendState(isSZ ? "0" : "1");
        bean.setReadState("1");
        bean.setTeacherId(SharePreferenceUtil.getTeacherId());
        bean.setSchemeType("1");
        bean.setStudentId("" + SharePreferenceUtil.getStudentCode());
        bean.setShowYears(reportNo);
        // Concatenating with "" makes sure a String is passed. scoreTo is handled the same way.
        bean.setScoreFrom(scoreFrom+"");
        bean.setScoreTo(scoreTo+"");
        List<GetUniversityInfogfPostBean.UniversitySelectGfBean> universitySelectGfBeans = new ArrayList<>();
        for (int i = 0; i < universityInfotjBeanList.size(); i++) {
            List<GetUniversityInfogfPostBean.UniversitySelectGfBean.SpecialitySelectGfBean> specialitySelectGfBeans = new ArrayList<>();
            SelectUniversityPromnBean s = universityInfotjBeanList.get(i);
            GetUniversityInfogfPostBean.UniversitySelectGfBean uni = new GetUniversityInfogfPostBean.UniversitySelectGfBean();
            uni.setSchemeNo(schemeNo);
            uni.setUniversityName(s.getData().getUniversityName() + "");
            if (s.getData().getBatchNum() != null) {
                uni.setBatchNum(s.getData().getBatchNum());
            } else {
                uni.setBatchNum("");
            }
            uni.setYear(reportNo);
            uni.setUniversityCharacteristic(s.getData().getUniversityCharacteristic());
            // Here the subject type comes from the item's getSubjectType. The cx and gfSh builders
            // read getSubjectCode instead.
            uni.setSubjectType(s.getData().getSubjectType());
            uni.setUniversityCode(s.getData().getUniversityCode());
            // The item's sort value travels in remark4 in this request, not in a university
            // number.
            uni.setRemark4(s.getSort());
            // The intention flag is sent as the text "true" or "false", because a boolean is
            // concatenated with "".
            uni.setUniAndSpe(s.isIntention()+"");
            uni.setMinScore(s.getData().getMinScore());
            if (s.getData().getPlanNum() == null) {
                uni.setPlanNum("");
            } else {
                uni.setPlanNum(s.getData().getPlanNum());
            }
            if (s.getData().getMinRanking() == null) {
                uni.setMinRanking("");
            } else {
                uni.setMinRanking(s.getData().getMinRanking());
            }
            uni.setUniversityMinScore(s.getData().getUniversityMinScore());
            uni.setMinDifference(s.getData().getMinDifference());
            uni.setAverageScore(s.getData().getAverageScore());
            uni.setAverageDifference(s.getData().getAverageDifference());
            uni.setAverageRanking(s.getData().getAverageRanking());
            uni.setRemark(s.getData().getRemark());
            uni.setFirstLevelDiscipline(s.getData().getFirstLevelDiscipline());
            uni.setSpecialityCharacteristic(s.getData().getSpecialityCharacteristic());
            // The disable flag is stored as 1 or 0. Because only enabled items are added below,
            // kept entries always carry 0.
            uni.setDisable(s.isDisable()?1:0);
            uni.setSpecialityName(s.getData().getSpecialityName());
            // Disabled items are dropped. Enabled ones get an empty speciality list attached after
            // they are added.
            if (!s.isDisable()) {
                universitySelectGfBeans.add(uni);
                uni.setSpecialitySelectInfoGf(specialitySelectGfBeans);
            }
        }
        bean.setUniversitySelectGf(universitySelectGfBeans);
        return bean;

    }

    /**
     * Builds the zf SetPlanPostParam from SelectUniversityProBean items. Unlike the Promn
     * builders, it also sends a creation time, a delete flag of "0", gufen and totalpp, plus a
     * subject-to-adjust flag in remark5. Division, type, characteristic fields and the source
     * speciality list are copied only for entries that are kept. Disabled items are dropped, and
     * each kept entry gets an empty speciality plan list.
     */
    public static SetPlanPostParam listToPostDataZf(String schemeNo, String reportNo, String scoreFrom,
                                                    String scoreTo, List<SelectUniversityProBean> universityInfotjBeanList, boolean isSZ) {

        SetPlanPostParam bean = new SetPlanPostParam();
        bean.setSchemeNo(schemeNo);
        // A timestamp from TimeUtils, converted to a String. Only this builder and
        // listToPostDatazfSh set a creation time and a delete flag.
        bean.setCreateTime(""+ TimeUtils.getCurrentNumDate());
        bean.setCreateUserId("" + SharePreferenceUtil.getStudentCode());
        bean.setSendState(isSZ ? "0" : "1");
        bean.setReadState("1");
        bean.setTeacherId(SharePreferenceUtil.getTeacherId());
        bean.setSchemeType("1");
        bean.setStudentId("" + SharePreferenceUtil.getStudentCode());
        bean.setDelFlag("0");
        bean.setShowYears(reportNo);
        bean.setScoreFrom(scoreFrom+"");
        bean.setScoreTo(scoreTo+"");
        List<SetPlanPostParam.UniversityPlanBean> universityInfoTjBeans = new ArrayList<>();
        for (int i = 0; i < universityInfotjBeanList.size(); i++) {
            List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> specialityInfoTjns = new ArrayList<>();
            SelectUniversityProBean s = universityInfotjBeanList.get(i);
            SetPlanPostParam.UniversityPlanBean uni = new SetPlanPostParam.UniversityPlanBean();
            uni.setSpecialityName(s.getData().getSpecialityName());
            uni.setSchemeNo(schemeNo);
            uni.setUniversityName(s.getData().getUniversityName() + "");
            // The same batch number, with null mapped to "", fills both batch and batchNum on this
            // bean.
            if (s.getData().getBatchNum() != null) {
                uni.setBatch(s.getData().getBatchNum());
            } else {
                uni.setBatch("");
            }
            if (s.getData().getBatchNum() != null) {
                uni.setBatchNum(s.getData().getBatchNum());
            } else {
                uni.setBatchNum("");
            }
            uni.setUniversityCharacteristic(s.getData().getUniversityCharacteristic());
            // subjectType and subjectCode both get the item's subject type. The subject type name
            // is sent separately.
            uni.setSubjectType(s.getData().getSubjectType());
            uni.setSubjectCode(s.getData().getSubjectType());
            uni.setSubjectTypeName(s.getData().getSubjectTypeName());
            uni.setUniversityCode(s.getData().getUniversityCode());
            // remark1 is always "0" in this request.
            uni.setRemark1("0");
            uni.setRemark4(s.getSort());
            // Subject-to-adjust is sent as "true" or "false" text in remark5. uniAndSpe takes the
            // boolean itself, while the gf builders turn it into a string.
            uni.setRemark5(s.isSubjectToAdjust()+"");
            uni.setUniAndSpe(s.isIntention());
            uni.setMinScore(s.getData().getMinScore());
            if (s.getData().getPlanNum() == null) {
                uni.setPlanNum("");
            } else {
                uni.setPlanNum(s.getData().getPlanNum());
            }
            if (s.getData().getMinRanking() == null) {
                uni.setMinRanking("");
            } else {
                uni.setMinRanking(s.getData().getMinRanking());
            }
            uni.setMinDifference(s.getData().getMinDifference());
            uni.setAverageScore(s.getData().getAverageScore());
            uni.setAverageDifference(s.getData().getAverageDifference());
            uni.setAverageRanking(s.getData().getAverageRanking());
            uni.setRemark(s.getData().getRemark());
            uni.setYear(reportNo);
            uni.setGufen(s.getData().getGufen());
            uni.setTotalpp(s.getData().getTotalpp());
            uni.setTypeFlag(s.isDisable() ? 1 : 0);
            // The kept branch also copies minimum university score, division, discipline,
            // characteristic, type and the source speciality list. A disabled item never gets
            // these fields, and it is not sent anyway.
            if (!s.isDisable()) {
                uni.setUniversityMinScore(s.getData().getUniversityMinScore());
                uni.setDivision(s.getData().getDivision());
                uni.setFirstLevelDiscipline(s.getData().getFirstLevelDiscipline());
                uni.setSpecialityCharacteristic(s.getData().getSpecialityCharacteristic());
                uni.setUniversityType(s.getData().getUniversityType());
                uni.setSpecialityName(s.getData().getSpecialityName());
                // Hands the source item's own speciality list to the entry. The speciality plan
                // list attached next is a new, empty list.
                uni.setSpecialityList(universityInfotjBeanList.get(i).getSpecialityList());
                universityInfoTjBeans.add(uni);
                uni.setSpecialityPlan(specialityInfoTjns);
            }
        }
        bean.setUniversityPlan(universityInfoTjBeans);
        return bean;
    }


    /**
     * Builds the review request (GetUniversityInfomnPostBean) from Promn items. Plan number,
     * minimum score, minimum ranking and difference are copied as they are, with no null-to-empty
     * mapping. Years come from the item's data, not from reportNo, and no year is set per entry.
     * Disabled items are dropped. Kept entries get the item's speciality list and an empty
     * SpecialitySelectMn list.
     */
    public static GetUniversityInfomnPostBean listToPostDataReview(String schemeNo, String reportNo, String scoreFrom,
                                                                   String scoreTo, List<SelectUniversityPromnBean> universityInfotjBeanList, boolean isSZ) {

        GetUniversityInfomnPostBean bean = new GetUniversityInfomnPostBean();
        bean.setSchemeNo(schemeNo);
        bean.setCreateUserId("" + SharePreferenceUtil.getStudentCode());
        bean.setSendState(isSZ ? "0" : "1");
        bean.setReadState("1");
        bean.setTeacherId(SharePreferenceUtil.getTeacherId());
        bean.setSchemeType("1");
        bean.setStudentId("" + SharePreferenceUtil.getStudentCode());
        bean.setShowYears(reportNo);
        bean.setScoreFrom(scoreFrom+"");
        bean.setScoreTo(scoreTo+"");
        List<GetUniversityInfomnPostBean.UniversitySelectBean> universitySelectBeans = new ArrayList<>();
        for (int i = 0; i < universityInfotjBeanList.size(); i++) {
            ArrayList<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> specialitySelectMnBeans = new ArrayList<>();
            SelectUniversityPromnBean s = universityInfotjBeanList.get(i);
            GetUniversityInfomnPostBean.UniversitySelectBean uni = new GetUniversityInfomnPostBean.UniversitySelectBean();
            uni.setSchemeNo(schemeNo);
            uni.setUniversityName(s.getData().getUniversityName() + "");
            if (s.getData().getBatchNum() != null) {
                uni.setBatchNum(s.getData().getBatchNum());
            } else {
                uni.setBatchNum("");
            }
            uni.setUniversityCharacteristic(s.getData().getUniversityCharacteristic());
            uni.setSubjectType(s.getData().getSubjectType());
            uni.setUniversityCode(s.getData().getUniversityCode());
            uni.setRemark4(s.getSort());
            uni.setUniAndSpe(s.isIntention()+"");
            uni.setYears(s.getData().getYears());
            // Unlike the cx, gf and zf builders, a null plan number or ranking is passed through
            // unchanged here.
            uni.setPlanNum(s.getData().getPlanNum());
            uni.setMinScore(s.getData().getMinScore());
            uni.setMinRanking(s.getData().getMinRanking());
            uni.setMinDifference(s.getData().getMinDifference());
            // A null or empty recommendation flag is sent as "0". listToPostDataReviewZJ leaves it
            // unset in that case instead.
            if (!TextUtils.isEmpty(s.getData().getZhongDianTuiJian())) {
                uni.setZhongDianTuiJian(s.getData().getZhongDianTuiJian());
            }else{
                uni.setZhongDianTuiJian("0");
            }
            // Disabled maps to 1 and enabled to 0. Only the 0 case survives the filter below.
            if (s.isDisable()) {
                uni.setDisable(1);
            } else {
                uni.setDisable(0);
            }
            uni.setUniversityType(s.getData().getUniversityType());
            uni.setSpecialityName(s.getData().getSpecialityName());
            uni.setSpecialityList(universityInfotjBeanList.get(i).getSpecialityList());
            uni.setSpecialityCode(s.getData().getSpecialityCode());
            // Disabled items are built but never added, so the request holds only enabled
            // universities in input order.
            if (!s.isDisable()) {
                universitySelectBeans.add(uni);
                uni.setSpecialitySelectMn(specialitySelectMnBeans);

            }
        }
        bean.setUniversitySelect(universitySelectBeans);
        return bean;
    }

    /**
     * Works like listToPostDataReview for the ZJ flow. It also sends the subject type name and
     * division. A recommendation flag is set only when the source has one, and no university code
     * is copied per speciality. Disabled items are dropped, and each kept entry gets the item's
     * speciality list plus an empty SpecialitySelectMn list.
     */
    public static GetUniversityInfomnPostBean listToPostDataReviewZJ(String schemeNo, String reportNo, String scoreFrom,
                                                                     String scoreTo, List<SelectUniversityPromnBean> universityInfotjBeanList, boolean isSZ) {

        GetUniversityInfomnPostBean bean = new GetUniversityInfomnPostBean();
        bean.setSchemeNo(schemeNo);
        bean.setCreateUserId("" + SharePreferenceUtil.getStudentCode());
        bean.setSendState(isSZ ? "0" : "1");
        bean.setReadState("1");
        bean.setTeacherId(SharePreferenceUtil.getTeacherId());
        bean.setSchemeType("1");
        bean.setStudentId("" + SharePreferenceUtil.getStudentCode());
        bean.setShowYears(reportNo);
        bean.setScoreFrom(scoreFrom+"");
        bean.setScoreTo(scoreTo+"");
        List<GetUniversityInfomnPostBean.UniversitySelectBean> universitySelectBeans = new ArrayList<>();
        for (int i = 0; i < universityInfotjBeanList.size(); i++) {
            ArrayList<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> specialitySelectMnBeans = new ArrayList<>();
            SelectUniversityPromnBean s = universityInfotjBeanList.get(i);
            GetUniversityInfomnPostBean.UniversitySelectBean uni = new GetUniversityInfomnPostBean.UniversitySelectBean();
            uni.setSchemeNo(schemeNo);
            uni.setUniversityName(s.getData().getUniversityName() + "");
            if (s.getData().getBatchNum() != null) {
                uni.setBatchNum(s.getData().getBatchNum());
            } else {
                uni.setBatchNum("");
            }
            uni.setUniversityCharacteristic(s.getData().getUniversityCharacteristic());
            uni.setSubjectType(s.getData().getSubjectType());
            // Only this review variant sends the subject type name next to the subject type.
            uni.setSubjectTypeName(s.getData().getSubjectTypeName());
            uni.setUniversityCode(s.getData().getUniversityCode());
            uni.setRemark4(s.getSort());
            uni.setUniAndSpe(s.isIntention()+"");
            uni.setYears(s.getData().getYears());
            uni.setPlanNum(s.getData().getPlanNum());
            uni.setMinScore(s.getData().getMinScore());
            uni.setMinRanking(s.getData().getMinRanking());
            uni.setMinDifference(s.getData().getMinDifference());
            // There is no else branch, so an empty or null flag leaves the bean's default in place
            // and does not become "0".
            if (!TextUtils.isEmpty(s.getData().getZhongDianTuiJian())) {
                uni.setZhongDianTuiJian(s.getData().getZhongDianTuiJian());
            }
            if (s.isDisable()) {
                uni.setDisable(1);
            } else {
                uni.setDisable(0);
            }
            uni.setSpecialityName(s.getData().getSpecialityName());
            uni.setUniversityType(s.getData().getUniversityType());
            // Division is copied for every item, but only enabled items are sent.
            uni.setDivision(s.getData().getDivision());
            uni.setSpecialityList(s.getSpecialityList());
            if (!s.isDisable()) {
                universitySelectBeans.add(uni);
                uni.setSpecialitySelectMn(specialitySelectMnBeans);

            }
        }
        bean.setUniversitySelect(universitySelectBeans);
        return bean;
    }

    /**
     * Turns fetched ZJ plan rows into SelectUniversityProBean items, the element type
     * listToPostDataZf reads. Each row becomes one item marked selected, with its list index i and
     * an empty speciality selection list. The item also gets remark3, universityIsObey, a disable
     * flag taken from typeFlag, and the row's basic university info. An empty input gives an empty
     * list. A null list throws.
     */
    public static List<SelectUniversityProBean> getPlanInfoToUniversityListZJ(List<ZJPlanInfoBean.DataBean> dataBeans) {
        List<SelectUniversityProBean> universityInfotjBeanList = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            ZJPlanInfoBean.DataBean d = dataBeans.get(i);
            // Stays empty; speciality choices are not rebuilt from ZJ rows.
            ArrayList<SelectUniversityProBean.SelectProBean> selectProBeans = new ArrayList<>();
            GetUniversityList.DataBean dataBean = new GetUniversityList.DataBean();
            dataBean.setSpecialityName(d.getSpecialityName());
            String subjectPoint;
            // A remark4 that starts with "0" has its zeros removed before use. String.replace
            // strips every '0' character, so "05" becomes "5". Null or empty values skip the check
            // and pass through unchanged.
            if (!TextUtils.isEmpty(d.getRemark4()) && d.getRemark4().startsWith("0")) {
                subjectPoint = d.getRemark4().replace("0", "");
            } else {
                subjectPoint = d.getRemark4();

            }
            dataBean.setUniversityName(d.getUniversityName());
            dataBean.setBatchNum(d.getBatchNum());
            dataBean.setPlanNum(d.getPlanNum());
            // Every rebuilt item is marked as selected.
            dataBean.setSelect(true);

            dataBean.setSubjectType(d.getSubjectType());
            dataBean.setSubjectTypeName(d.getSubjectTypeName());
            dataBean.setUniversityCharacteristic(d.getUniversityCharacteristic());
            dataBean.setUniversityCode(d.getUniversityCode());
            dataBean.setMinScore(d.getMinScore());
            dataBean.setMinRanking(d.getMinRanking());
            dataBean.setUniversityType(d.getUniversityType());

            dataBean.setSpecialityName(d.getSpecialityName());
            dataBean.setFirstLevelDiscipline(d.getFirstLevelDiscipline());
            dataBean.setSpecialityCharacteristic(d.getSpecialityCharacteristic());
            dataBean.setDivision(d.getDivision());

            dataBean.setUniversityMinScore(d.getUniversityMinScore());

            dataBean.setMinDifference(d.getMinDifference());
            dataBean.setAverageDifference(d.getAverageDifference());
            dataBean.setAverageScore(d.getAverageScore());
            dataBean.setAverageRanking(d.getAverageRanking());

            dataBean.setRemark(d.getRemark());
            dataBean.setCityName(d.getCityName());
            dataBean.setGufen(d.getGufen());
            dataBean.setTotalpp(d.getTotalpp());
            // Only typeFlag 1 counts as disabled. For example, 0 or 2 both give false.
            boolean disable = 1 == d.getTypeFlag();
            // The first argument is always true, and i is the item's position in the fetched list.
            // subjectPoint is the zero-stripped remark4 worked out above.
            SelectUniversityProBean selectUniversityInfotjBean = new SelectUniversityProBean(true, i, subjectPoint,
                    selectProBeans, dataBean, d.getRemark3(), d.getUniversityIsObey(), disable, dataBeans.get(i).getBasicUniversityinfo());
            universityInfotjBeanList.add(selectUniversityInfotjBean);
        }
        return universityInfotjBeanList;
    }


    /**
     * Turns fetched ZJ plan rows into SelectUniversityPromnBean items, the element type the cx, gf
     * and review builders read. Each row becomes one selected item with index i, an empty
     * speciality selection list, the stripped remark4, remark3, a typeFlag-based disable flag and
     * the basic university info. Unlike the zf version, it copies zhongDianTuiJian and remark6 and
     * passes no universityIsObey.
     */
    public static List<SelectUniversityPromnBean> getPlanInfoToUniversityListGfzj(List<ZJPlanInfoBean.DataBean> dataBeans) {
        List<SelectUniversityPromnBean> universityInfotjBeanList = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            ZJPlanInfoBean.DataBean d = dataBeans.get(i);
            ArrayList<SelectUniversityPromnBean.SelectProTjBean> selectProTjBeans = new ArrayList<>();
            GetUniversityInfotjBean.DataBean dataBean = new GetUniversityInfotjBean.DataBean();
            dataBean.setUniversityName(d.getUniversityName());
            dataBean.setBatchNum(d.getBatchNum());
            dataBean.setPlanNum(d.getPlanNum());
            dataBean.setMinScore(d.getMinScore());
            dataBean.setMinRanking(d.getMinRanking());
            dataBean.setSelect(true);
            dataBean.setSubjectType(d.getSubjectType());
            // subjectCode is filled from the row's subject type, so builders that read
            // getSubjectCode, such as listToPostDataCx, get that same value.
            dataBean.setSubjectCode(d.getSubjectType());
            dataBean.setSubjectTypeName(d.getSubjectTypeName());
            dataBean.setCityName(d.getCityName());
            dataBean.setDivision(d.getDivision());

            String subjectPoint;
            String remark4 = d.getRemark4();
            // The same zero stripping as in the zf variant: "03" becomes "3", and null or empty
            // values are kept as they are.
            if (!TextUtils.isEmpty(remark4) && remark4.startsWith("0")) {
                subjectPoint = remark4.replace("0", "");
            } else {
                subjectPoint = remark4;
            }
            dataBean.setUniversityType(d.getUniversityType());
            dataBean.setSpecialityName(d.getSpecialityName());
            dataBean.setUniversityMinScore(d.getUniversityMinScore());
            dataBean.setUniversityCharacteristic(d.getUniversityCharacteristic());
            dataBean.setUniversityCode(d.getUniversityCode());

            dataBean.setMinDifference(d.getMinDifference());
            dataBean.setAverageDifference(d.getAverageDifference());
            dataBean.setAverageScore(d.getAverageScore());
            dataBean.setAverageRanking(d.getAverageRanking());

            dataBean.setRemark(d.getRemark());
            dataBean.setCityName(d.getCityName());
            dataBean.setZhongDianTuiJian(d.getZhongDianTuiJian());
            dataBean.setRemark6(d.getRemark6());
            dataBean.setFirstLevelDiscipline(d.getFirstLevelDiscipline());
            dataBean.setSpecialityCharacteristic(d.getSpecialityCharacteristic());
            boolean disable = 1 == d.getTypeFlag();

            // This constructor takes no universityIsObey argument, unlike the
            // SelectUniversityProBean one above. Its disable flag is true only when typeFlag
            // equals 1.
            SelectUniversityPromnBean selectUniversityInfotjBean = new SelectUniversityPromnBean(true, i, subjectPoint, selectProTjBeans, dataBean, d.getRemark3(), disable, dataBeans.get(i).getBasicUniversityinfo());
            universityInfotjBeanList.add(selectUniversityInfotjBean);
        }
        return universityInfotjBeanList;
    }

    /**
     * Turns fetched gf plan rows, each holding a list of specialities, into
     * SelectUniversityPromnBean items with nested SelectProTjBean entries. The output shape is the
     * one listToPostDatagfSh reads back. The university item gets the row's remark5 rather than a
     * stripped remark4. Each speciality gets its own stripped remark4, and remark2 and remark3 are
     * mapped to booleans.
     */
    public static List<SelectUniversityPromnBean> getPlanInfoToUniversityListgfSh(List<GetPlanInfomnBean.DataBean> dataBeans) {
        List<SelectUniversityPromnBean> universityInfotjBeanList = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            GetPlanInfomnBean.DataBean d = dataBeans.get(i);
            List<SelectUniversityPromnBean.SelectProTjBean> selectProTjBeans = new ArrayList<>();
            // getSpecialityNames() must be non-null for every row, since size() is called on it
            // directly.
            for (int j = 0; j < d.getSpecialityNames().size(); j++) {
                GetPlanInfomnBean.DataBean.SpecialityNamesBean sB = d.getSpecialityNames().get(j);
                GetSpecialityBean.DataBean dataBean1 = new GetSpecialityBean.DataBean();

                String subjectPoint;
                String remark4 = sB.getRemark4();
                // Unlike the ZJ converters, there is no null or empty check before startsWith.
                // Each speciality's remark4 must therefore be non-null, or a NullPointerException
                // is thrown.
                if (remark4.startsWith("0")) {
                    subjectPoint = remark4.replace("0", "");

                } else {
                    subjectPoint = remark4;
                }
                dataBean1.setSpecialityName(sB.getSpecialityName());
                // These remarks are ints here: 0 means true and any other value false. A remark2
                // of 0 gives subjectToAdjust true, which listToPostDatagfSh writes back as "0".
                dataBean1.setSubjectToAdjust(sB.getRemark2() == 0);
                dataBean1.setIntention(sB.getRemark3() == 0);
                dataBean1.setBatchNum(sB.getBatchNum());
                dataBean1.setSubjectType(sB.getSubjectType());
                dataBean1.setSpecialityCode(sB.getSpecialityCode());
                dataBean1.setPlanNum(sB.getPlanNum());
                dataBean1.setMinRanking(sB.getMinRanking());
                dataBean1.setMinScore(sB.getMinScore());
                dataBean1.setMinDifference(sB.getMinDifference());
                dataBean1.setAverageDifference(sB.getAverageDifference());
                dataBean1.setAverageScore(sB.getAverageScore());
                dataBean1.setAverageRanking(sB.getAverageRanking());
                dataBean1.setRemark(sB.getRemark());

                // A speciality is disabled only when its disable field equals 1.
                boolean disable = 1 == sB.getDisable();
                // The speciality is given the parent row's index i, not its own position j, along
                // with its stripped remark4 and the two remark-derived flags.
                SelectUniversityPromnBean.SelectProTjBean selectProTjBean = new SelectUniversityPromnBean.SelectProTjBean(dataBean1, i, subjectPoint, sB.getRemark2() == 0, sB.getRemark3() == 0, disable);
                selectProTjBeans.add(selectProTjBean);
            }
            // University-level data is built after the speciality loop. Subject code and plan
            // number are each set twice with the same value.
            GetUniversityInfotjBean.DataBean dataBean = new GetUniversityInfotjBean.DataBean();
            dataBean.setSubjectCode(d.getSubjectCode());
            dataBean.setUniversityName(d.getUniversityName());
            dataBean.setBatchNum(d.getBatchNum());
            dataBean.setPlanNum(d.getPlanNum());
            dataBean.setSelect(true);

            dataBean.setSubjectType(d.getSubjectType());
            dataBean.setSubjectCode(d.getSubjectCode());
            dataBean.setUniversityCharacteristic(d.getUniversityCharacteristic());
            dataBean.setUniversityCode(d.getUniversityCode());

            dataBean.setPlanNum(d.getPlanNum());
            dataBean.setMinRanking(d.getMinRanking());
            dataBean.setMinScore(d.getMinScore());

            dataBean.setMinDifference(d.getMinDifference());
            dataBean.setAverageDifference(d.getAverageDifference());
            dataBean.setAverageScore(d.getAverageScore());
            dataBean.setAverageRanking(d.getAverageRanking());

            dataBean.setRemark(d.getRemark());
            dataBean.setCityName(d.getCityName());
            dataBean.setZhongDianTuiJian(d.getZhongDianTuiJian());
            dataBean.setRemark6(d.getRemark6());
            // Unlike the ZJ rows, this row type carries a disable field instead of typeFlag; only
            // 1 means disabled.
            boolean disable = 1 == d.getDisable();


            // The third argument here is the row's remark5 as is. The stripped subjectPoint is
            // used only for the specialities.
            SelectUniversityPromnBean selectUniversityInfotjBean = new SelectUniversityPromnBean(true, i, dataBeans.get(i).getRemark5(), selectProTjBeans, dataBean, d.getRemark3(), disable);
            universityInfotjBeanList.add(selectUniversityInfotjBean);
        }
        return universityInfotjBeanList;
    }

    /**
     * Builds the gf request together with its specialities. Disabled universities are dropped, and
     * each kept one gets a list made only from its enabled specialities. A kept university whose
     * specialities are all disabled still gets a list, just an empty one. The subject type comes
     * from the item's subject code. Numeric minimum scores are parsed into integers.
     */
    public static GetUniversityInfogfPostBean listToPostDatagfSh(String schemeNo, String reportNo, String scoreFrom,
                                                                 String scoreTo, List<SelectUniversityPromnBean> universityInfotjBeanList, boolean isSZ) {

        GetUniversityInfogfPostBean bean = new GetUniversityInfogfPostBean();
        bean.setSchemeNo(schemeNo);
        bean.setCreateUserId("" + SharePreferenceUtil.getStudentCode());
        bean.setSendState(isSZ ? "0" : "1");
        bean.setReadState("1");
        bean.setTeacherId(SharePreferenceUtil.getTeacherId());
        bean.setSchemeType("1");
        bean.setStudentId("" + SharePreferenceUtil.getStudentCode());
        bean.setShowYears(reportNo);
        bean.setScoreFrom(scoreFrom+"");
        bean.setScoreTo(scoreTo+"");
        List<GetUniversityInfogfPostBean.UniversitySelectGfBean> universitySelectGfBeans = new ArrayList<>();
        for (int i = 0; i < universityInfotjBeanList.size(); i++) {
            List<GetUniversityInfogfPostBean.UniversitySelectGfBean.SpecialitySelectGfBean> specialitySelectGfBeans = new ArrayList<>();
            SelectUniversityPromnBean s = universityInfotjBeanList.get(i);
            GetUniversityInfogfPostBean.UniversitySelectGfBean uni = new GetUniversityInfogfPostBean.UniversitySelectGfBean();
            uni.setSchemeNo(schemeNo);
            uni.setUniversityName(s.getData().getUniversityName() + "");
            if (s.getData().getBatchNum() != null) {
                uni.setBatchNum(s.getData().getBatchNum());
            } else {
                uni.setBatchNum("");
            }
            uni.setYear(reportNo);
            uni.setUniversityCharacteristic(s.getData().getUniversityCharacteristic());
            // Subject type is read from getSubjectCode here, unlike in listToPostDatagf, which
            // reads getSubjectType.
            uni.setSubjectType(s.getData().getSubjectCode());
            uni.setUniversityCode(s.getData().getUniversityCode());
            uni.setRemark4(s.getSort());
            uni.setUniAndSpe(s.isIntention()+"");
            uni.setMinScore(s.getData().getMinScore());
            if (s.getData().getPlanNum() == null) {
                uni.setPlanNum("");
            } else {
                uni.setPlanNum(s.getData().getPlanNum());
            }
            if (s.getData().getMinRanking() == null) {
                uni.setMinRanking("");
            } else {
                uni.setMinRanking(s.getData().getMinRanking());
            }
            uni.setMinDifference(s.getData().getMinDifference());
            uni.setAverageScore(s.getData().getAverageScore());
            uni.setAverageDifference(s.getData().getAverageDifference());
            uni.setAverageRanking(s.getData().getAverageRanking());
            uni.setRemark(s.getData().getRemark());
            uni.setDisable(s.isDisable()?1:0);

            if (!s.isDisable()) {
                universitySelectGfBeans.add(uni);
                // getProBeans() must be non-null for every enabled item. Specialities are visited
                // in stored order, and that order is kept in the output.
                for (int j = 0; j < s.getProBeans().size(); j++) {
                    // Reads the same item as s through the list again, then takes its j-th
                    // speciality.
                    SelectUniversityPromnBean.SelectProTjBean selectProBean = universityInfotjBeanList.get(i).getProBeans().get(j);
                    GetUniversityInfogfPostBean.UniversitySelectGfBean.SpecialitySelectGfBean specialitySelectTjBean =
                            new GetUniversityInfogfPostBean.UniversitySelectGfBean.SpecialitySelectGfBean();
                    specialitySelectTjBean.setSchemeNo(schemeNo);
                    specialitySelectTjBean.setUniversityName(s.getData().getUniversityName());
                    specialitySelectTjBean.setSpecialityName(selectProBean.getData().getSpecialityName());
                    specialitySelectTjBean.setSpecialityCode(selectProBean.getData().getSpecialityCode());
                    // Batch number falls back in three steps: the speciality's own value, then the
                    // university's value, then "". For example, a speciality with no batch under a
                    // university with batch "1" gets "1".
                    if (selectProBean.getData().getBatchNum() != null) {
                        specialitySelectTjBean.setBatchNum(selectProBean.getData().getBatchNum());
                    }else  if (s.getData().getBatchNum()!= null){
                        specialitySelectTjBean.setBatchNum(s.getData().getBatchNum());
                    } else {
                        specialitySelectTjBean.setBatchNum("");
                    }
                    specialitySelectTjBean.setSubjectType(selectProBean.getData().getSubjectType());
                    specialitySelectTjBean.setSpecialityName_2(selectProBean.getData().getSpecialityName());
                    specialitySelectTjBean.setSelectDivision(selectProBean.getSort());
                    // The university code is read from the speciality's data. If it is null, the
                    // code is sent as "".
                    if (selectProBean.getData().getUniversityCode() != null) {
                        specialitySelectTjBean.setUniversityCode(selectProBean.getData().getUniversityCode() + "");

                    }else{
                        specialitySelectTjBean.setUniversityCode("");
                    }

                    // This reverses the mapping in getPlanInfoToUniversityListgfSh: true becomes
                    // "0" and false becomes "1". A fetched remark2 of 0 therefore comes back as
                    // "0".
                    specialitySelectTjBean.setRemark2(selectProBean.isSubjectToAdjust() ? "0" : "1");
                    specialitySelectTjBean.setRemark4(selectProBean.getSort());
                    // An empty or null minimum score becomes 0. Otherwise it is parsed with
                    // Integer.valueOf, so "612" gives 612, and text that is not an integer throws
                    // NumberFormatException.
                    specialitySelectTjBean.setMinScore(!TextUtils.isEmpty(selectProBean.getData().getMinScore()) ? Integer.valueOf(selectProBean.getData().getMinScore()) : 0);
                    if (selectProBean.getData().getPlanNum() == null) {
                        specialitySelectTjBean.setPlanNum("");
                    } else {
                        specialitySelectTjBean.setPlanNum(selectProBean.getData().getPlanNum());
                    }
                    if (selectProBean.getData().getMinRanking() == null) {
                        specialitySelectTjBean.setMinRanking("");
                    } else {
                        specialitySelectTjBean.setMinRanking(selectProBean.getData().getMinRanking());
                    }
                    specialitySelectTjBean.setMinDifference(selectProBean.getData().getMinDifference());
                    specialitySelectTjBean.setAverageScore(selectProBean.getData().getAverageScore());
                    specialitySelectTjBean.setAverageDifference(selectProBean.getData().getAverageDifference());
                    specialitySelectTjBean.setAverageRanking(selectProBean.getData().getAverageRanking());
                    specialitySelectTjBean.setYear(reportNo);
                    specialitySelectTjBean.setRemark(selectProBean.getData().getRemark());
                    specialitySelectTjBean.setDisable(selectProBean.isDisable() ? 1 : 0);
                    // Disabled specialities are built but left out of the list.
                    if (!selectProBean.isDisable()) {
                        specialitySelectGfBeans.add(specialitySelectTjBean);

                    }
                }
                // The speciality list is attached only to enabled universities, after all their
                // specialities have been processed.
                uni.setSpecialitySelectInfoGf(specialitySelectGfBeans);
            }
        }
        bean.setUniversitySelectGf(universitySelectGfBeans);
        return bean;

    }


    /**
     * Turns fetched zf plan rows with nested specialities into SelectUniversityProBean items, the
     * input listToPostDatazfSh reads. Each university and speciality gets index i, and remark2 and
     * remark3 become booleans by comparing them with the string "0". Disabled flags come from
     * typeFlag, where only 1 means disabled. The university item gets the row's remark5, remark3
     * and universityIsObey.
     */
    public static List<SelectUniversityProBean> getPlanInfoToUniversityListzfSh(List<GetPlanInfoBean.DataBean> dataBeans) {
        List<SelectUniversityProBean> universityInfotjBeanList = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            GetPlanInfoBean.DataBean d = dataBeans.get(i);
            List<SelectUniversityProBean.SelectProBean> selectProBeans = new ArrayList<>();
            for (int j = 0; j < d.getSpecialityNames().size(); j++) {
                GetPlanInfoBean.DataBean.SpecialityNamesBean s = d.getSpecialityNames().get(j);
                GetSpecialityBean.DataBean dataBean1 = new GetSpecialityBean.DataBean();
                dataBean1.setSpecialityName(s.getSpecialityName());
                // These remarks are strings here, so "0" gives true and any other text false.
                // Calling equals on them requires remark2 and remark3 to be non-null for every
                // speciality.
                dataBean1.setSubjectToAdjust(s.getRemark2().equals("0"));
                dataBean1.setIntention(s.getRemark3().equals("0"));
                dataBean1.setBatchNum(s.getBatchNum());
                dataBean1.setSubjectType(s.getSubjectType());
                dataBean1.setSpecialityCode(s.getSpecialityCode());
                dataBean1.setPlanNum(s.getPlanNum());
                dataBean1.setMinRanking(s.getMinRanking());
                dataBean1.setMinScore(s.getMinScore());
                dataBean1.setMinDifference(s.getMinDifference());
                dataBean1.setAverageDifference(s.getAverageDifference());
                dataBean1.setAverageScore(s.getAverageScore());
                dataBean1.setAverageRanking(s.getAverageRanking());
                dataBean1.setRemark(s.getRemark());
                // Only a typeFlag of 1 disables the speciality.
                boolean disable = 1 == s.getTypeFlag();
                // remark4 is passed as is. No zero stripping happens in this converter, unlike the
                // gf and ZJ ones.
                SelectUniversityProBean.SelectProBean selectProBean = new SelectUniversityProBean.SelectProBean(dataBean1, i, s.getRemark4(), s.getRemark2().equals("0"), s.getRemark3().equals("0"), disable);
                selectProBeans.add(selectProBean);
            }
            GetUniversityList.DataBean dataBean = new GetUniversityList.DataBean();
            dataBean.setSubjectType(d.getSubjectType());
            dataBean.setSubjectCode(d.getSubjectCode());
            dataBean.setUniversityName(d.getUniversityName());
            dataBean.setBatchNum(d.getBatchNum());

            dataBean.setPlanNum(d.getPlanNum());
            dataBean.setSelect(true);
            dataBean.setSubjectType(d.getSubjectType());
            dataBean.setUniversityCharacteristic(d.getUniversityCharacteristic());
            dataBean.setUniversityCode(d.getUniversityCode());

            dataBean.setMinScore(d.getMinScore());

            dataBean.setMinRanking(d.getMinRanking());

            dataBean.setMinDifference(d.getMinDifference());
            dataBean.setAverageDifference(d.getAverageDifference());
            dataBean.setAverageScore(d.getAverageScore());
            dataBean.setAverageRanking(d.getAverageRanking());
            dataBean.setRemark(d.getRemark());
            dataBean.setCityName(d.getCityName());
            dataBean.setGufen(d.getGufen());
            dataBean.setTotalpp(d.getTotalpp());
            boolean disable = 1 == d.getTypeFlag();
            // A university is disabled only when its typeFlag equals 1. The row's universityIsObey
            // is carried along for later use.
            SelectUniversityProBean selectUniversityInfotjBean = new SelectUniversityProBean(true, i, dataBeans.get(i).getRemark5(), selectProBeans, dataBean, d.getRemark3(), d.getUniversityIsObey(), disable);
            universityInfotjBeanList.add(selectUniversityInfotjBean);
        }
        return universityInfotjBeanList;
    }


    /**
     * Builds the zf SetPlanPostParam with nested speciality plans. Header fields match
     * listToPostDataZf, including a creation time and delFlag "0". Disabled universities are
     * dropped, and each kept one gets only its enabled specialities. Batch values fall back from
     * speciality to university to "". Each speciality's minimum score is parsed to an integer and
     * then turned back into text.
     */
    public static SetPlanPostParam listToPostDatazfSh(String schemeNo, String reportNo, String scoreFrom, String scoreTo, List<SelectUniversityProBean> universityInfotjBeanList, boolean isSZ) {
        SetPlanPostParam bean = new SetPlanPostParam();
        bean.setSchemeNo(schemeNo);
        bean.setCreateTime(""+ TimeUtils.getCurrentNumDate());
        bean.setCreateUserId("" + SharePreferenceUtil.getStudentCode());
        bean.setSendState(isSZ ? "0" : "1");
        bean.setReadState("1");
        bean.setTeacherId(SharePreferenceUtil.getTeacherId());
        bean.setSchemeType("1");
        bean.setStudentId("" + SharePreferenceUtil.getStudentCode());
        bean.setDelFlag("0");
        bean.setShowYears(reportNo);
        bean.setScoreFrom(scoreFrom+"");
        bean.setScoreTo(scoreTo+"");

        List<SetPlanPostParam.UniversityPlanBean> universityInfoTjBeans = new ArrayList<>();
        for (int i = 0; i < universityInfotjBeanList.size(); i++) {
            List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> specialityInfoTjns = new ArrayList<>();
            SelectUniversityProBean s = universityInfotjBeanList.get(i);
            SetPlanPostParam.UniversityPlanBean uni = new SetPlanPostParam.UniversityPlanBean();
            // subjectType takes the item's subject code, while subjectTypeName takes its subject
            // type. listToPostDataZf instead fills both subject fields from getSubjectType.
            uni.setSubjectType(s.getData().getSubjectCode());
            uni.setSubjectTypeName(s.getData().getSubjectType());
            uni.setUniversityCode(s.getData().getUniversityCode());
            uni.setSchemeNo(schemeNo);
            uni.setUniversityName(s.getData().getUniversityName() + "");
            if (s.getData().getBatchNum() != null) {
                uni.setBatch(s.getData().getBatchNum());
            } else {
                uni.setBatch("");
            }
            if (s.getData().getBatchNum() != null) {
                uni.setBatchNum(s.getData().getBatchNum());
            } else {
                uni.setBatchNum("");
            }
            uni.setUniversityCharacteristic(s.getData().getUniversityCharacteristic());
            uni.setUniversityCode(s.getData().getUniversityCode());
            uni.setRemark1("0");
            uni.setRemark4(s.getSort());
            // Subject-to-adjust and intention are sent at university level: the first as
            // "true"/"false" text, the second as a boolean.
            uni.setRemark5(s.isSubjectToAdjust()+"");
            uni.setUniAndSpe(s.isIntention());
            uni.setMinScore(s.getData().getMinScore());
            if (s.getData().getPlanNum() == null) {
                uni.setPlanNum("");
            } else {
                uni.setPlanNum(s.getData().getPlanNum());
            }
            if (s.getData().getMinRanking() == null) {
                uni.setMinRanking("");
            } else {
                uni.setMinRanking(s.getData().getMinRanking());
            }
            uni.setMinDifference(s.getData().getMinDifference());
            uni.setAverageScore(s.getData().getAverageScore());
            uni.setAverageDifference(s.getData().getAverageDifference());
            uni.setAverageRanking(s.getData().getAverageRanking());
            uni.setRemark(s.getData().getRemark());
            uni.setYear(reportNo);
            uni.setGufen(s.getData().getGufen());
            uni.setTotalpp(s.getData().getTotalpp());
            uni.setTypeFlag(s.isDisable() ? 1 : 0);

            if (!s.isDisable()) {
                universityInfoTjBeans.add(uni);
                // getProBeans() must be non-null for every enabled item, since size() is called on
                // it directly.
                for (int j = 0; j < s.getProBeans().size(); j++) {
                    SelectUniversityProBean.SelectProBean selectProBean = universityInfotjBeanList.get(i).getProBeans().get(j);
                    SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean specialityInfoTjn = new SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean();
                    specialityInfoTjn.setSubjectType(selectProBean.getData().getSubjectType());
                    specialityInfoTjn.setSchemeNo(schemeNo);
                    specialityInfoTjn.setUniversityName(s.getData().getUniversityName());
                    specialityInfoTjn.setSpecialityName(selectProBean.getData().getSpecialityName());
                    specialityInfoTjn.setSpecialityCode(selectProBean.getData().getSpecialityCode());
                    // Plan number, ranking and minimum score are set raw here. Later steps
                    // overwrite them with null-mapped or parsed values, so those later values are
                    // what get sent.
                    specialityInfoTjn.setPlanNum(selectProBean.getData().getPlanNum());
                    specialityInfoTjn.setMinRanking(selectProBean.getData().getMinRanking());
                    specialityInfoTjn.setMinScore(selectProBean.getData().getMinScore());
                    // Batch and batchNum use the same fallback: the speciality's batch, then the
                    // university's, then "". For example, nulls at both levels give "".
                    if (selectProBean.getData().getBatchNum() != null) {
                        specialityInfoTjn.setBatch(selectProBean.getData().getBatchNum());
                    } else if (s.getData().getBatchNum() != null) {
                        specialityInfoTjn.setBatch(s.getData().getBatchNum());
                    } else {
                        specialityInfoTjn.setBatch("");
                    }
                    if (selectProBean.getData().getBatchNum() != null) {
                        specialityInfoTjn.setBatchNum(selectProBean.getData().getBatchNum());
                    } else if (s.getData().getBatchNum() != null) {
                        specialityInfoTjn.setBatchNum(s.getData().getBatchNum());
                    } else {
                        specialityInfoTjn.setBatchNum("");
                    }

                    specialityInfoTjn.setSpecialityName_2(selectProBean.getData().getSpecialityName());
                    specialityInfoTjn.setSelectDivision(selectProBean.getSort());
                    if (selectProBean.getData().getUniversityCode() != null) {
                        specialityInfoTjn.setUniversityCode(selectProBean.getData().getUniversityCode() + "");

                    } else {
                        specialityInfoTjn.setUniversityCode("");
                    }
                    // Each flag is written back as "0" for true and "1" for false. This mirrors
                    // how getPlanInfoToUniversityListzfSh read remark2 and remark3, by comparing
                    // them with "0".
                    specialityInfoTjn.setRemark2(selectProBean.isSubjectToAdjust() ? "0" : "1");
                    specialityInfoTjn.setRemark3(selectProBean.isIntention() ? "0" : "1");
                    specialityInfoTjn.setRemark4(selectProBean.getSort());
                    specialityInfoTjn.setYear(reportNo);
                    // An empty or null score becomes "0". A numeric score is parsed and turned
                    // back into text, so "0580" becomes "580", and text that is not an integer
                    // throws NumberFormatException.
                    String minScore = String.valueOf(!TextUtils.isEmpty(selectProBean.getData().getMinScore()) ? Integer.valueOf(selectProBean.getData().getMinScore()) : 0);
                    specialityInfoTjn.setMinScore(minScore);
                    if (selectProBean.getData().getPlanNum() == null) {
                        specialityInfoTjn.setPlanNum("");
                    } else {
                        specialityInfoTjn.setPlanNum(selectProBean.getData().getPlanNum());
                    }
                    if (selectProBean.getData().getMinRanking() == null) {
                        specialityInfoTjn.setMinRanking("");
                    } else {
                        specialityInfoTjn.setMinRanking(selectProBean.getData().getMinRanking());
                    }
                    specialityInfoTjn.setMinDifference(selectProBean.getData().getMinDifference());
                    specialityInfoTjn.setAverageScore(selectProBean.getData().getAverageScore());
                    specialityInfoTjn.setAverageDifference(selectProBean.getData().getAverageDifference());
                    specialityInfoTjn.setAverageRanking(selectProBean.getData().getAverageRanking());
                    specialityInfoTjn.setYear(reportNo);
                    specialityInfoTjn.setRemark(selectProBean.getData().getRemark());
                    specialityInfoTjn.setTypeFlag(selectProBean.isDisable() ? 1 : 0);

                    // Only enabled specialities are added. A disabled one is built and then
                    // discarded.
                    if (!selectProBean.isDisable()) {
                        specialityInfoTjns.add(specialityInfoTjn);
                    }
                }
                // Even when every speciality is disabled, the kept university still gets a list,
                // just an empty one.
                uni.setSpecialityPlan(specialityInfoTjns);
            }
        }
        bean.setUniversityPlan(universityInfoTjBeans);
        return bean;
    }
}
