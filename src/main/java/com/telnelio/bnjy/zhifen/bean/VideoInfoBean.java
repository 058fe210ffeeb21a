/*
 * Models a course result: an int code and msg, then a DataBean holding one InfoBean for the course
 * and a list of ListBean sections, each with its own list of ChildBean items. The three innermost
 * types implement Android's Parcelable so they can be written to and rebuilt from a Parcel, while
 * VideoInfoBean and DataBean are not Parcelable. In each Parcelable type, the protected Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, because a Parcel
 * stores values in sequence with no field names. ListBean carries its ChildBean list through
 * writeTypedList and createTypedArrayList, which depend on ChildBean.CREATOR.
 */
package com.telnelio.bnjy.zhifen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoInfoBean {

    private int code;
    private String msg;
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

    /**
     * DataBean is not Parcelable, so sending the whole payload through a Parcel means writing the
     * info object and the list entries separately.
     */
    public static class DataBean {

        private InfoBean info;
        /**
         * Null until setList runs; each entry is one section whose child list holds that section's
         * items.
         */
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Holds five ints and five Strings, all of them parcelled; price, is_buy and is_free are
         * plain ints with no range check, so any int survives a round trip unchanged.
         */
        public static class InfoBean implements Parcelable {

            private int id;
            private String title;
            private String classify_title;
            private String teacher;
            private String course_cover;
            private String course_details;
            private int course_type;
            private int price;
            private int is_buy;
            private int is_free;

            /**
             * The no-argument constructor leaves every int at 0 and every String null; use it when
             * an instance is filled through setters.
             */
            public InfoBean() {
            }

            /**
             * Reads the ten fields in the order writeToParcel wrote them: id, title,
             * classify_title, teacher, course_cover, course_details, course_type, price, is_buy,
             * is_free. A new field must go at the same position in both methods, or every later
             * value is read from the wrong slot; for example, an extra writeString after title
             * with no matching read would make classify_title receive that new text and teacher
             * receive classify_title.
             */
            protected InfoBean(Parcel in) {
                id = in.readInt();
                // readString returns null when null was written, so an unset String field is still
                // null after a round trip.
                title = in.readString();
                classify_title = in.readString();
                teacher = in.readString();
                course_cover = in.readString();
                course_details = in.readString();
                course_type = in.readInt();
                price = in.readInt();
                is_buy = in.readInt();
                is_free = in.readInt();
            }

            /**
             * flags is ignored because every field is a primitive or a String.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(title);
                dest.writeString(classify_title);
                dest.writeString(teacher);
                dest.writeString(course_cover);
                dest.writeString(course_details);
                dest.writeInt(course_type);
                dest.writeInt(price);
                dest.writeInt(is_buy);
                dest.writeInt(is_free);
            }

            /**
             * Returning 0 declares that the parcelled contents include no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks for a public static field named CREATOR to rebuild the object, so its
             * name and modifiers must stay as they are; newArray only allocates an array of the
             * requested size.
             */
            public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
                @Override
                public InfoBean createFromParcel(Parcel in) {
                    return new InfoBean(in);
                }

                @Override
                public InfoBean[] newArray(int size) {
                    return new InfoBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getClassify_title() {
                return classify_title;
            }

            public void setClassify_title(String classify_title) {
                this.classify_title = classify_title;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getCourse_cover() {
                return course_cover;
            }

            public void setCourse_cover(String course_cover) {
                this.course_cover = course_cover;
            }

            public String getCourse_details() {
                return course_details;
            }

            public void setCourse_details(String course_details) {
                this.course_details = course_details;
            }

            public int getCourse_type() {
                return course_type;
            }

            public void setCourse_type(int course_type) {
                this.course_type = course_type;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getIs_buy() {
                return is_buy;
            }

            public void setIs_buy(int is_buy) {
                this.is_buy = is_buy;
            }

            public int getIs_free() {
                return is_free;
            }

            public void setIs_free(int is_free) {
                this.is_free = is_free;
            }
        }

        /**
         * One section: a title plus a list of ChildBean items, parcelled as a typed list.
         */
        public static class ListBean implements Parcelable {

            private String title;
            private List<ChildBean> child;

            public ListBean() {
            }

            /**
             * title is read first and then the list, matching writeToParcel. createTypedArrayList
             * rebuilds each element with ChildBean.CREATOR and returns null when a null list was
             * written, so a null child list comes back null, not empty.
             */
            protected ListBean(Parcel in) {
                title = in.readString();
                child = in.createTypedArrayList(ChildBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                // writeTypedList writes the size first and then each element through its own
                // writeToParcel, so a list of three items produces a count of 3 followed by three
                // ChildBean records.
                dest.writeTypedList(child);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Rebuilds a ListBean by passing the Parcel to the protected constructor.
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * One item in a section: an id, chapter_title and periods_title, and four int values
             * (course_type, play_type, is_free, is_playback), all of them parcelled.
             */
            public static class ChildBean implements Parcelable {

                private int id;
                private String chapter_title;
                private String periods_title;
                private int course_type;
                private int play_type;
                private int is_free;
                private int is_playback;

                public ChildBean() {
                }

                /**
                 * Reads seven values in the order writeToParcel writes them; the two Strings sit
                 * in second and third place, so moving either one shifts every int read after it.
                 */
                protected ChildBean(Parcel in) {
                    id = in.readInt();
                    chapter_title = in.readString();
                    periods_title = in.readString();
                    course_type = in.readInt();
                    play_type = in.readInt();
                    is_free = in.readInt();
                    is_playback = in.readInt();
                }

                /**
                 * The order here is the contract the constructor above relies on: id,
                 * chapter_title, periods_title, then the four ints.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                    dest.writeString(chapter_title);
                    dest.writeString(periods_title);
                    dest.writeInt(course_type);
                    dest.writeInt(play_type);
                    dest.writeInt(is_free);
                    dest.writeInt(is_playback);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * ListBean's createTypedArrayList also uses this to rebuild each child, so
                 * ChildBean and ListBean must keep using it together.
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

                public void setId(int id) {
                    this.id = id;
                }

                public String getChapter_title() {
                    return chapter_title;
                }

                public void setChapter_title(String chapter_title) {
                    this.chapter_title = chapter_title;
                }

                public String getPeriods_title() {
                    return periods_title;
                }

                public void setPeriods_title(String periods_title) {
                    this.periods_title = periods_title;
                }

                public int getCourse_type() {
                    return course_type;
                }

                public void setCourse_type(int course_type) {
                    this.course_type = course_type;
                }

                public int getPlay_type() {
                    return play_type;
                }

                public void setPlay_type(int play_type) {
                    this.play_type = play_type;
                }

                public int getIs_free() {
                    return is_free;
                }

                public void setIs_free(int is_free) {
                    this.is_free = is_free;
                }

                public int getIs_playback() {
                    return is_playback;
                }

                public void setIs_playback(int is_playback) {
                    this.is_playback = is_playback;
                }
            }
        }
    }
}
