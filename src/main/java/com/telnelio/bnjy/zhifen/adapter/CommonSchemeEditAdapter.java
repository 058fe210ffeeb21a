/*
 * Defines a generic list adapter base whose subclasses hold school, school-pro and speciality data
 * of caller-chosen types and report row actions through OnSchemeSearchSchoolListener. Only the
 * UniversityPro list is stored here; setting it replaces the reference and redraws the list.
 */
package com.telnelio.bnjy.zhifen.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonSchemeEditAdapter<University,UniversityPro,Speciality> extends BaseAdapter {

    /**
     * Callbacks that a subclass fires for row actions, each carrying the row position.
     */
    public interface OnSchemeSearchSchoolListener<University,Speciality>  {
        void onSchoolDetails(int position,University dataBean);
        void openSelectLayout(int position,int type,int planNum,University dataBean);

        void done(int position,boolean isAll);
        void openSpecialitydetails(int position,Speciality dataBean,String specialityGroupCode);


        void openUniversitydetails(int position,String universityId,String universityName);
    }

    public abstract void setSpecialityList(List<Speciality> specialityTitlesBeanList);
    public abstract void setUniversityBeans(List<University> specialityTitlesBeanList);
    public List<UniversityPro> universityProBeans = new ArrayList<>();
    public void  setUniversityProBeans(List<UniversityPro> universityProBeans){
        this.universityProBeans=universityProBeans;
        notifyDataSetChanged();
    }

    public abstract List<UniversityPro> getUniversityProBeans();


    public abstract void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener listener);


}
