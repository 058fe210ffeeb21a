/*
 * Converts scheme detail rows from the server into local list items (HttpToLocalUniversityProBean)
 * and turns edited local items back into a PostUniversityBean upload payload, in two pairs: a flat
 * pair where each row is one university entry, and an SH pair where each university also carries
 * nested specialities. In both post builders the scheme number decides a type (0, 1 or 2) by
 * prefix, and that type picks the subject mapping, the extra header fields and the list setter
 * that receives the rows. Disabled items are kept only when the scheme number is exactly "NTJ",
 * "NGF" or "NZF". Header ids come from SharePreferenceUtil, and the creation time comes from
 * TimeUtils. All methods are static and share no state; each read method is meant to feed the
 * matching post method.
 */
package com.telnelio.bnjy.zhifen.util;

import android.text.TextUtils;

import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.report.GetSchemeDetailsBean;
import com.telnelio.bnjy.zhifen.bean.report.GetUniversityBean;
import com.telnelio.bnjy.zhifen.bean.report.HttpToLocalUniversityProBean;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;

import java.util.ArrayList;
import java.util.List;

public class ReportUtils {


    /**
     * Makes one local item per row, in input order, copying the university-level fields and
     * marking every item selected. The row index i becomes the item's sort, which listToPostData
     * later sends as universityNo. An empty list gives an empty result; a null list throws
     * NullPointerException at size().
     */
    public static List<HttpToLocalUniversityProBean> getUniversityListToLocal(List<GetSchemeDetailsBean.DataBean> data) {
        List<HttpToLocalUniversityProBean> universityListData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            final GetSchemeDetailsBean.DataBean bean = data.get(i);
            GetUniversityBean.DataBean universityBean = new GetUniversityBean.DataBean();
            universityBean.setUniversityName(bean.getUniversityName());
            universityBean.setBatchNum(bean.getBatchNum());
            universityBean.setPlanNum(bean.getPlanNum());
            universityBean.setSelect(true);
            universityBean.setSubjectType(bean.getSubjectType());
            universityBean.setSubjectCode(bean.getSubjectCode());
            universityBean.setSubjectTypeName(bean.getSubjectTypeName());
            universityBean.setUniversityCharacteristic(bean.getUniversityCharacteristic());
            universityBean.setUniversityCode(bean.getUniversityCode());
            universityBean.setMinRanking(bean.getMinRanking());
            universityBean.setZhongDianTuiJian(bean.getZhongDianTuiJian());
            universityBean.setMinDifference(bean.getMinDifference());
            universityBean.setMinScore(bean.getMinScore());
            universityBean.setAverageDifference(bean.getAverageDifference());
            universityBean.setAverageScore(bean.getAverageScore());
            universityBean.setAverageRanking(bean.getAverageRanking());
            universityBean.setRemark(bean.getRemark());
            // Only a typeFlag of exactly 1 marks the item disabled; 0, 2 or any other value leaves
            // it enabled.
            boolean isDisable = 1 == bean.getTypeFlag() ? true : false;
            universityBean.setUniversityType(bean.getUniversityType());
            universityBean.setSpecialityName(bean.getSpecialityName());
            universityBean.setSpecialityCode(bean.getSpecialityCode());
            universityBean.setUniversityMinScore(bean.getUniversityMinScore());
            universityBean.setCityName(bean.getCityName());
            universityBean.setDivision(bean.getDivision());
            universityBean.setRemark6(bean.getRemark6());
            universityBean.setFirstLevelDiscipline(bean.getFirstLevelDiscipline());
            universityBean.setSpecialityCharacteristic(bean.getSpecialityCharacteristic());
            universityBean.setGufen(bean.getGufen());
            universityBean.setTotalpp(bean.getTotalpp());
            universityBean.setDesignName(bean.getDesignName());

            // The position i, the disabled flag, the filled bean, the row's remark5 and its basic
            // university info go to the constructor; data.get(i) is the same row as bean.
            HttpToLocalUniversityProBean localBean = new HttpToLocalUniversityProBean(i, isDisable, universityBean, data.get(i).getRemark5(), bean.getBasicUniversityinfo());
            universityListData.add(localBean);
        }

        return universityListData;
    }

    /**
     * Builds the header from the arguments and stored preferences, then one UniversitySelectCxBean
     * per local item, with each item's speciality list passed through unchanged. sendState true is
     * sent as "0" and false as "1". grade fills both submitScore and scoreFrom, and rank fills
     * scoreTo.
     */
    public static PostUniversityBean listToPostData(String schemeNo, String schemeName,
                                                    String grade, String rank, List<HttpToLocalUniversityProBean> universityListData,
                                                    boolean sendState, String operationType) {
        // This is an exact match, while the type below uses a prefix. "NTJ" keeps disabled items,
        // but "NTJ01" gives false here, so its disabled items are dropped even though its type is
        // still 0.
        boolean isShowDisabled = schemeNo.equals("NTJ") || schemeNo.equals("NGF") || schemeNo.equals("NZF") ? true : false;


        // "NTJ..." gives 0 and "NGF..." gives 1. Every other value gives 2, including "NZF", an
        // empty string and any lowercase prefix.
        int type = schemeNo.startsWith("NTJ") ? 0 : schemeNo.startsWith("NGF") ? 1 : 2;

        PostUniversityBean postBean = new PostUniversityBean();
        postBean.setSchemeNo(schemeNo);                   //方案编号
        postBean.setProvinceId(SharePreferenceUtil.getProvinceId());              //省份编号
        // The student code fills both createUserId and studentId; appending "" turns it into a
        // String.
        postBean.setCreateUserId(SharePreferenceUtil.getStudentCode() + ""); //创建人
        postBean.setSendState(sendState ? "0" : "1");               //发送状态
        postBean.setReadState("1");               //阅读
        postBean.setSchemeType("1");               //方案类别
        postBean.setStudentId(SharePreferenceUtil.getStudentCode() + "");                //学生编号
        postBean.setTeacherId(SharePreferenceUtil.getTeacherId());               //老师编号
        postBean.setShowYears(schemeName);             //选择的年份
        postBean.setSubmitScore(grade);            //有效成绩
        postBean.setScoreFrom(grade + "");          //分数从 (成绩位次)
        postBean.setScoreTo(rank + "");              //分数至  (成绩位次)
        // Only type 2 payloads get a creation time and a delFlag of "0"; types 0 and 1 leave both
        // unset.
        if (2 == type) {
            postBean.setCreateTime(TimeUtils.getCurrentNumDate() + "");              //创建时间
            postBean.setDelFlag("0");
        }
        List<PostUniversityBean.UniversitySelectCxBean> listCx = new ArrayList<>();

        // designName comes only from the first item. When the list is empty, designName stays
        // unset.
        if (universityListData != null && universityListData.size() > 0) {
            postBean.setDesignName(universityListData.get(0).getData().getDesignName()); //取第一个院校的值
        }


        // Each local item yields at most one entry, and its sort is sent as universityNo
        // unchanged. After skipped items the numbers keep gaps, e.g. 0, 2, 3 when item 1 is
        // disabled.
        for (int i = 0; i < universityListData.size(); i++) {
            List<PostUniversityBean.UniversitySelectCxBean.SpecialitySelectTjBean> specialityList = new ArrayList<>();
            HttpToLocalUniversityProBean localProBean = universityListData.get(i);

            PostUniversityBean.UniversitySelectCxBean cxBean = new PostUniversityBean.UniversitySelectCxBean();
            // For type 0 the subjectType field receives the item's subjectCode and subjectTypeName
            // receives its subjectType. Types 1 and 2 copy each field to its namesake.
            if (type == 0) {
                cxBean.setSubjectType(localProBean.getData().getSubjectCode());
                cxBean.setSubjectTypeName(localProBean.getData().getSubjectType());
            } else {
                cxBean.setSubjectType(localProBean.getData().getSubjectType());
                cxBean.setSubjectTypeName(localProBean.getData().getSubjectTypeName());
            }
            cxBean.setDivision(localProBean.getData().getDivision());
            cxBean.setUniversityType(localProBean.getData().getUniversityType());

            cxBean.setSchemeNo(schemeNo); //方案编码
            cxBean.setUniversityName(localProBean.getData().getUniversityName() + "");
            cxBean.setSpecialityName(localProBean.getData().getSpecialityName());
            cxBean.setBatchNum(localProBean.getData().getBatchNum());
            // batchNum and batch both receive the same batch number.
            cxBean.setBatch(localProBean.getData().getBatchNum());
            cxBean.setYear(schemeName);
            cxBean.setUniversityCode(localProBean.getData().getUniversityCode());
            cxBean.setOperationType(operationType);
            cxBean.setUniversityNo(localProBean.getSort());
            cxBean.setMinScore(localProBean.getData().getMinScore());
            cxBean.setPlanNum(localProBean.getData().getPlanNum());
            cxBean.setMinRanking(localProBean.getData().getMinRanking());
            cxBean.setMinDifference(localProBean.getData().getMinDifference());
            cxBean.setAverageScore(localProBean.getData().getAverageScore());
            cxBean.setAverageDifference(localProBean.getData().getAverageDifference());
            cxBean.setAverageRanking(localProBean.getData().getAverageRanking());
            cxBean.setRemark(localProBean.getData().getRemark());
            // The mapping is the reverse of the read side: a disabled item is sent with typeFlag
            // 1, and any other item with 0.
            int typeFlag = localProBean.isDisable() ? 1 : 0;
            // TextUtils.isEmpty is true for both null and "", so either one is sent as "0";
            // remark6 below follows the same rule.
            if (TextUtils.isEmpty(localProBean.getData().getZhongDianTuiJian())) {
                cxBean.setZhongDianTuiJian("0");
            } else {
                cxBean.setZhongDianTuiJian(localProBean.getData().getZhongDianTuiJian());
            }
            if (TextUtils.isEmpty(localProBean.getData().getRemark6())) {
                cxBean.setRemark6("0");
            } else {
                cxBean.setRemark6(localProBean.getData().getRemark6());
            }
           cxBean.setUniversityMinScore(localProBean.getData().getUniversityMinScore());

            cxBean.setTypeFlag(typeFlag);
            cxBean.setSpecialityCode(localProBean.getData().getSpecialityCode());
            cxBean.setUniversityCharacteristic(localProBean.getData().getUniversityCharacteristic());
            // The boolean flags are sent through string concatenation, so uniAndSpe and remark5
            // carry "true" or "false", not "0" or "1".
            cxBean.setUniAndSpe(localProBean.isIntention() + "");
            cxBean.setFirstLevelDiscipline(localProBean.getData().getFirstLevelDiscipline());
            cxBean.setSpecialityCharacteristic(localProBean.getData().getSpecialityCharacteristic());
            cxBean.setRemark1("0");
            cxBean.setRemark5(localProBean.isSubjectToAdjust() + "");
            cxBean.setGufen(localProBean.getData().getGufen());
            cxBean.setTotalpp(localProBean.getData().getTotalpp());


            // The skip comes after the bean is fully filled, so a dropped item costs the work
            // without reaching listCx. An item is dropped when it is disabled and the scheme
            // number is not one of the three exact codes.
            if (localProBean.isDisable()) {
                if (!isShowDisabled) {
                    continue;
                }
            }

            // The speciality list stored on the local item is attached as it is, with no
            // conversion to SpecialitySelectTjBean.
            cxBean.setSpecialityList(universityListData.get(i).getSpecialityList());

            listCx.add(cxBean);
            // The bean is already in listCx, but it is the same object, so this call still applies
            // to the sent entry. The list is always empty in this method.
            cxBean.setSpecialitySelectInfoTj(specialityList);
        }

        // type is always 0, 1 or 2, so exactly one of these setters receives listCx.
        if (type == 0) {
            postBean.setSetUniversitySelectCx(listCx);
        } else if (type == 1) {
            postBean.setUniversitySelectGf(listCx);
        } else if (type == 2) {
            postBean.setUniversityPlan(listCx);
        }

        return postBean;
    }

    /**
     * SH variant of the read step. For each row it first turns the row's specialityNames into
     * SelectProBean entries, then builds a smaller university bean and wraps both in one local
     * item. Fields such as subjectTypeName, division and specialityName are not copied here, so
     * listToPostDataSH does not depend on them.
     */
    public static List<HttpToLocalUniversityProBean> getUniversityListToLocalSH(List<GetSchemeDetailsBean.DataBean> data) {
        List<HttpToLocalUniversityProBean> universityListData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            final GetSchemeDetailsBean.DataBean bean = data.get(i);

            List<HttpToLocalUniversityProBean.SelectProBean> selectProBean = new ArrayList<>();
            List<GetSchemeDetailsBean.DataBean.SpecialityNamesBean> profession = bean.getSpecialityNames();
            // When specialityNames is null the university still gets an item, but with an empty
            // speciality list.
            if (profession != null) {
                for (int j = 0; j < data.get(i).getSpecialityNames().size(); j++) {
                    GetSchemeDetailsBean.DataBean.SpecialityNamesBean specialityNamesBean = data.get(i).getSpecialityNames().get(j);
                    //配置专业
                    GetSpecialityBean.DataBean proBean = new GetSpecialityBean.DataBean();
                    proBean.setSpecialityName(specialityNamesBean.getSpecialityName());
                    // remark2 and remark3 use 0 for true: remark2 0 gives subjectToAdjust true,
                    // while 1, or any other value such as 2, gives false. The same tests are
                    // repeated for the SelectProBean constructor below.
                    proBean.setSubjectToAdjust(0 == specialityNamesBean.getRemark2());
                    proBean.setIntention(0 == specialityNamesBean.getRemark3());
                    proBean.setBatchNum(specialityNamesBean.getBatchNum());
                    proBean.setSubjectType(specialityNamesBean.getSubjectType());
                    proBean.setSpecialityCode(specialityNamesBean.getSpecialityCode());
                    proBean.setPlanNum(specialityNamesBean.getPlanNum());
                    proBean.setMinRanking(specialityNamesBean.getMinRanking());
                    proBean.setMinScore(specialityNamesBean.getMinScore());
                    proBean.setMinDifference(specialityNamesBean.getMinDifference());
                    proBean.setAverageDifference(specialityNamesBean.getAverageDifference());
                    proBean.setAverageScore(specialityNamesBean.getAverageScore());
                    proBean.setAverageRanking(specialityNamesBean.getAverageRanking());
                    proBean.setRemark(specialityNamesBean.getRemark());
                    // The speciality is disabled only when its disable value is exactly 1.
                    boolean isDisable = 1 == specialityNamesBean.getDisable() ? true : false;
                    // The num passed here is i, the university's position, not j: every
                    // speciality of one university shares it. The sort is the speciality's own
                    // remark4, which later becomes its specialityNo, remark4 and selectDivision.
                    HttpToLocalUniversityProBean.SelectProBean cxBean = new HttpToLocalUniversityProBean.SelectProBean(proBean, i, specialityNamesBean.getRemark4(), 0 == specialityNamesBean.getRemark2() ? true : false, 0 == specialityNamesBean.getRemark3() ? true : false, isDisable);

                    selectProBean.add(cxBean);
                }
            }
            GetUniversityBean.DataBean universityBean = new GetUniversityBean.DataBean();
            universityBean.setUniversityName(bean.getUniversityName());
            universityBean.setBatchNum(bean.getBatchNum());
            universityBean.setSelect(true);
            universityBean.setSubjectType(bean.getSubjectType());
            universityBean.setSubjectCode(bean.getSubjectCode());
            universityBean.setUniversityCharacteristic(bean.getUniversityCharacteristic());
            universityBean.setUniversityCode(bean.getUniversityCode());
            universityBean.setPlanNum(bean.getPlanNum());
            universityBean.setMinRanking(bean.getMinRanking());
            universityBean.setMinScore(bean.getMinScore());
            universityBean.setMinDifference(bean.getMinDifference());
            universityBean.setAverageDifference(bean.getAverageDifference());
            universityBean.setAverageScore(bean.getAverageScore());
            universityBean.setAverageRanking(bean.getAverageRanking());
            universityBean.setRemark(bean.getRemark());
            universityBean.setCityName(bean.getCityName());
            universityBean.setZhongDianTuiJian(bean.getZhongDianTuiJian());
            universityBean.setRemark6(bean.getRemark6());
            universityBean.setGufen(bean.getGufen());
            universityBean.setTotalpp(bean.getTotalpp());

            boolean isDisable = 1 == bean.getTypeFlag() ? true : false;

            // The constructor receives true, the row index as sort, remark5, the speciality list,
            // the university bean, remark3, universityIsObey, the disabled flag and the basic
            // info, in that order.
            HttpToLocalUniversityProBean localBean = new HttpToLocalUniversityProBean(true, i, data.get(i).getRemark5(), selectProBean, universityBean, bean.getRemark3(), bean.getUniversityIsObey(), isDisable,bean.getBasicUniversityinfo());
            universityListData.add(localBean);
        }

        return universityListData;
    }

    /**
     * Builds the same header as listToPostData but sets no designName. Per university it replaces
     * a null batch, plan number or minimum ranking with "", and nests one SpecialitySelectTjBean
     * per speciality. The speciality list is attached to the type-specific field, not to a
     * pass-through list.
     */
    public static PostUniversityBean listToPostDataSH(String schemeNo, String schemeName,
                                                      String grade, String rank, List<HttpToLocalUniversityProBean> universityListData,
                                                      boolean sendState, String operationType) {

        // As in listToPostData, only an exact "NTJ", "NGF" or "NZF" keeps disabled universities
        // and specialities.
        boolean isShowDisabled = schemeNo.equals("NTJ") || schemeNo.equals("NGF") || schemeNo.equals("NZF") ? true : false;

        int type = schemeNo.startsWith("NTJ") ? 0 : schemeNo.startsWith("NGF") ? 1 : 2;

        PostUniversityBean postBean = new PostUniversityBean();
        postBean.setSchemeNo(schemeNo);                   //方案编号
        postBean.setProvinceId(SharePreferenceUtil.getProvinceId());              //省份编号
        postBean.setCreateUserId(SharePreferenceUtil.getStudentCode() + ""); //创建人
        postBean.setSendState(sendState ? "0" : "1");               //发送状态
        postBean.setReadState("1");               //阅读
        postBean.setSchemeType("1");               //方案类别
        postBean.setStudentId(SharePreferenceUtil.getStudentCode() + "");                //学生编号
        postBean.setTeacherId(SharePreferenceUtil.getTeacherId());               //老师编号
        postBean.setShowYears(schemeName);             //选择的年份
        postBean.setSubmitScore(grade);            //有效成绩
        postBean.setScoreFrom(grade + "");          //分数从 (成绩位次)
        postBean.setScoreTo(rank + "");              //分数至  (成绩位次)
        if (2 == type) {
            postBean.setCreateTime(TimeUtils.getCurrentNumDate() + "");              //创建时间
            postBean.setDelFlag("0");
        }


        List<PostUniversityBean.UniversitySelectCxBean> listCx = new ArrayList<>();

        // universityListData must be non-null here; there is no guard before size().
        for (int i = 0; i < universityListData.size(); i++) {
            List<PostUniversityBean.UniversitySelectCxBean.SpecialitySelectTjBean> specialityList = new ArrayList<>();
            HttpToLocalUniversityProBean localProBean = universityListData.get(i);

            PostUniversityBean.UniversitySelectCxBean cxBean = new PostUniversityBean.UniversitySelectCxBean();

            cxBean.setSchemeNo(schemeNo); //方案编码
            cxBean.setUniversityName(localProBean.getData().getUniversityName() + "");

            // A null batch number becomes "" so the field is never null; an empty string passes
            // through as it is.
            if (localProBean.getData().getBatchNum() != null) {
                cxBean.setBatchNum(localProBean.getData().getBatchNum());
            } else {
                cxBean.setBatchNum("");
            }

            cxBean.setYear(schemeName);
            // Both subject fields receive subjectType for every type, because the SH read step
            // stores no subjectTypeName.
            cxBean.setSubjectType(localProBean.getData().getSubjectType());
            cxBean.setSubjectTypeName(localProBean.getData().getSubjectType());


            cxBean.setUniversityCode(localProBean.getData().getUniversityCode());
            cxBean.setOperationType(operationType);
            // The sort is sent both as universityNo and, below, as remark4. Items from
            // getUniversityListToLocalSH carry their original row index here.
            cxBean.setUniversityNo(localProBean.getSort());
            cxBean.setMinScore(localProBean.getData().getMinScore());

            if (localProBean.getData().getPlanNum() == null) {
                cxBean.setPlanNum("");
            } else {
                cxBean.setPlanNum(localProBean.getData().getPlanNum());
            }

            if (localProBean.getData().getMinRanking() == null) {
                cxBean.setMinRanking("");
            } else {
                cxBean.setMinRanking(localProBean.getData().getMinRanking());
            }
            cxBean.setMinDifference(localProBean.getData().getMinDifference());
            cxBean.setAverageScore(localProBean.getData().getAverageScore());
            cxBean.setAverageDifference(localProBean.getData().getAverageDifference());
            cxBean.setAverageRanking(localProBean.getData().getAverageRanking());
            cxBean.setRemark(localProBean.getData().getRemark());
            int typeFlag = localProBean.isDisable() ? 1 : 0;
            if (TextUtils.isEmpty(localProBean.getData().getZhongDianTuiJian())) {
                cxBean.setZhongDianTuiJian("0");
            } else {
                cxBean.setZhongDianTuiJian(localProBean.getData().getZhongDianTuiJian());
            }
            if (TextUtils.isEmpty(localProBean.getData().getRemark6())) {
                cxBean.setRemark6("0");
            } else {
                cxBean.setRemark6(localProBean.getData().getRemark6());
            }
            cxBean.setTypeFlag(typeFlag);
            cxBean.setUniAndSpe(localProBean.isIntention() + "");
            cxBean.setRemark4(localProBean.getSort());
            cxBean.setUniversityCharacteristic(localProBean.getData().getUniversityCharacteristic());
            cxBean.setSchemeNo(schemeNo); //方案编码

            cxBean.setUniversityName(localProBean.getData().getUniversityName() + "");
            if (localProBean.getData().getBatchNum() != null) {
                cxBean.setBatch(localProBean.getData().getBatchNum());
            } else {
                cxBean.setBatch("");
            }
            cxBean.setRemark1("0");
            cxBean.setRemark4(localProBean.getSort());
            cxBean.setRemark5(localProBean.isSubjectToAdjust() + "");
            cxBean.setGufen(localProBean.getData().getGufen());
            cxBean.setTotalpp(localProBean.getData().getTotalpp());



            // A disabled university is dropped together with all its specialities, since the
            // continue comes before the inner loop.
            if (localProBean.isDisable()) {
                if (!isShowDisabled) {
                    continue;
                }
            }

            // The entry is added before its specialities are built; the list attached after the
            // loop still reaches it because listCx holds the same object.
            listCx.add(cxBean);

            // getProBeans must be non-null. Items from getUniversityListToLocalSH always carry a
            // list, possibly empty.
            for (int j = 0; j < localProBean.getProBeans().size(); j++) {
                HttpToLocalUniversityProBean.SelectProBean localPro = universityListData.get(i).getProBeans().get(j);
                PostUniversityBean.UniversitySelectCxBean.SpecialitySelectTjBean tjBean = new PostUniversityBean.UniversitySelectCxBean.SpecialitySelectTjBean();
                tjBean.setSchemeNo(schemeNo);
                tjBean.setUniversityName(localProBean.getData().getUniversityName());
                tjBean.setSpecialityName(localPro.getData().getSpecialityName());
                // Batch falls back in order: the speciality's own batch, then the university's,
                // then "". For example, speciality null and university "2" gives "2".
                if (localPro.getData().getBatchNum() != null) {
                    tjBean.setBatchNum(localPro.getData().getBatchNum());
                } else {
                    if (localProBean.getData().getBatchNum() != null) {
                        tjBean.setBatchNum(localProBean.getData().getBatchNum());
                    } else {
                        tjBean.setBatchNum("");
                    }

                }
                tjBean.setSpecialityName_2(localPro.getData().getSpecialityName());

                tjBean.setOperationType(operationType);
                // A null university code on the speciality becomes "". A non-null value is sent as
                // its string form.
                if (localPro.getData().getUniversityCode() != null) {
                    tjBean.setUniversityCode(localPro.getData().getUniversityCode() + "");
                } else {
                    tjBean.setUniversityCode("");
                }

                tjBean.setSpecialityCode(localPro.getData().getSpecialityCode());

                // The speciality's sort, its remark4 at read time, is reused as specialityNo,
                // selectDivision and remark4.
                tjBean.setSpecialityNo(localPro.getSort());
                // true is sent as "0" and false as "1", reversing the 0 == remark2 test of the
                // read step, so read values 0 and 1 survive a round trip. A read value of 2 comes
                // back as "1".
                tjBean.setIsObey(localPro.isSubjectToAdjust() ? "0" : "1");
                tjBean.setIsIntention(localPro.isIntention() ? "0" : "1");

                // Empty or null gives "0"; otherwise the text is parsed with Integer.valueOf and
                // printed again, so "085" becomes "85". Text that is not an integer, such as
                // "85.5", throws NumberFormatException.
                tjBean.setMinScore(TextUtils.isEmpty(localPro.getData().getMinScore()) ? 0 + "" : Integer.valueOf(localPro.getData().getMinScore()) + "");

                if (localPro.getData().getPlanNum() == null) {
                    tjBean.setPlanNum("");
                } else {
                    tjBean.setPlanNum(localPro.getData().getPlanNum());
                }
                if (localPro.getData().getMinRanking() == null) {
                    tjBean.setMinRanking("");
                } else {
                    tjBean.setMinRanking(localPro.getData().getMinRanking());
                }
                tjBean.setMinDifference(localPro.getData().getMinDifference());
                tjBean.setAverageScore(localPro.getData().getAverageScore());
                tjBean.setAverageDifference(localPro.getData().getAverageDifference());
                tjBean.setAverageRanking(localPro.getData().getAverageRanking());
                tjBean.setYear(schemeName);
                tjBean.setRemark(localPro.getData().getRemark());
                tjBean.setTypeFlag(localPro.isDisable() ? 1 : 0);
                tjBean.setSubjectType(localPro.getData().getSubjectType());
                tjBean.setSelectDivision(localPro.getSort());
                tjBean.setRemark2(localPro.isSubjectToAdjust() ? "0" : "1");           //0 服从 1 不服从
                tjBean.setRemark4(localPro.getSort());        //专业排序编号
                // Batch uses the same fallback chain as batchNum above.
                if (localPro.getData().getBatchNum() != null) {
                    tjBean.setBatch(localPro.getData().getBatchNum());
                } else {
                    if (localProBean.getData().getBatchNum() != null) {
                        tjBean.setBatch(localProBean.getData().getBatchNum());
                    } else {
                        tjBean.setBatch("");
                    }
                }
                tjBean.setRemark3(localPro.isIntention() ? "0" : "1");

                //判断是否需要移除"专业“
                if (localPro.isDisable()) {
                    if (!isShowDisabled) {
                        continue;
                    }
                }
                specialityList.add(tjBean);
            }

            // Type 0 fills the Tj list and type 1 the Gf list; every other type, that is type 2,
            // fills the plan list.
            if (type == 0) {
                cxBean.setSpecialitySelectInfoTj(specialityList);
            } else if (1 == type) {
                cxBean.setSpecialitySelectInfoGf(specialityList);
            } else {
                cxBean.setSpecialityPlan(specialityList);
            }
        }


        // The university entries go to the list setter matching the type, as in listToPostData.
        if (type == 0) {
            postBean.setSetUniversitySelectCx(listCx);
        } else if (type == 1) {
            postBean.setUniversitySelectGf(listCx);
        } else if (type == 2) {
            postBean.setUniversityPlan(listCx);
        }

        return postBean;
    }


}
