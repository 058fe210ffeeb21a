/*
 * Holds an int code, a message and a data object listing entries, each with a name, a logo, a
 * discount and a list of child options. Entries and children are both Parcelable: an entry writes
 * its three plain fields and then the child list, whose items go through their own writeToParcel
 * and come back through ChildBean.CREATOR. Read order must match write order at both levels.
 */
package com.telnelio.bnjy.zhifen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppVipListBean {

    private int code;
    private String msg;
    /**
     * Null until set; the entry list sits in it.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Only the entries are Parcelable, not this holder.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Parcelable {

            private String classify_name;
            private String vip_logo;
            private int course_discount;
            private List<ChildBean> child;

            /**
             * Explicit because declaring the parcel constructor removes the implicit no-arg one.
             */
            public ListBean() {
            }

            /**
             * Reads in the order written below; the child list comes last and is rebuilt with
             * ChildBean.CREATOR. A null child list comes back null, since writeTypedList marks it
             * with a negative length.
             */
            protected ListBean(Parcel in) {
                classify_name = in.readString();
                vip_logo = in.readString();
                course_discount = in.readInt();
                child = in.createTypedArrayList(ChildBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(classify_name);
                dest.writeString(vip_logo);
                dest.writeInt(course_discount);
                // Each child goes through ChildBean.writeToParcel, so a new ChildBean field must
                // be added there and in its parcel constructor.
                dest.writeTypedList(child);
            }

            /**
             * 0 because no written field, nested children included, is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The platform finds this public static field by name to rebuild entries.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public String getClassify_name() {
                return classify_name;
            }

            public void setClassify_name(String classify_name) {
                this.classify_name = classify_name;
            }

            public String getVip_logo() {
                return vip_logo;
            }

            public void setVip_logo(String vip_logo) {
                this.vip_logo = vip_logo;
            }

            public int getCourse_discount() {
                return course_discount;
            }

            public void setCourse_discount(int course_discount) {
                this.course_discount = course_discount;
            }

            /**
             * Returns the stored list itself, which may be null.
             */
            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * Nested static and Parcelable on its own, so the parent can write it as a typed list.
             */
            public static class ChildBean implements Parcelable {

                /**
                 * Ints read 0 and Strings null until set.
                 */
                private int id;
                private String classify_name;
                private int price;
                private String end_at;

                public ChildBean() {
                }

                /**
                 * Order: id, classify_name, price, end_at, the same as writeToParcel below; the
                 * two must change together.
                 */
                protected ChildBean(Parcel in) {
                    id = in.readInt();
                    classify_name = in.readString();
                    price = in.readInt();
                    end_at = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                    dest.writeString(classify_name);
                    dest.writeInt(price);
                    dest.writeString(end_at);
                }

                /**
                 * 0 since no written field is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Used by createTypedArrayList in the parent's parcel constructor to rebuild each
                 * child.
                 */
                public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
                    @Override
                    public ChildBean createFromParcel(Parcel in) {
                        return new ChildBean(in);
                    }

                    @Override
                    public ChildBean[] newArray(int size) {
                        return new ChildBean[size];
                    }
                };

                public int getId() {
                    return id;
                }

                public String getClassify_name() {
                    return classify_name;
                }

                public void setClassify_name(String classify_name) {
                    this.classify_name = classify_name;
                }

                public int getPrice() {
                    return price;
                }

                /**
                 * Stored as given; price is an int, so no fractional part is kept.
                 */
                public void setPrice(int price) {
                    this.price = price;
                }

                /**
                 * Returned as the raw String; nothing here parses it as a date.
                 */
                public String getEnd_at() {
                    return end_at;
                }

                public void setEnd_at(String end_at) {
                    this.end_at = end_at;
                }
            }
        }
    }
}
