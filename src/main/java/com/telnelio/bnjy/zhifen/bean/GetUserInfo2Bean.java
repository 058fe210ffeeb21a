/*
 * Holds a response made of a String code, a message and a data tree with two branches:
 * appUserInfo, a flat record of ten Strings and four ints, and appJSONObject, which wraps a
 * further DataBean of account fields that in turn wraps a VipInfoBean. Every class here is a
 * static nested mutable holder whose getters return the stored reference and whose setters replace
 * it without checks. Nothing is initialized, so each reference starts null and each int starts 0.
 * Reading the deepest values means walking data, then appJSONObject, then data, then vip_info,
 * checking each link for null.
 */
package com.telnelio.bnjy.zhifen.bean;

/**
 * Unlike the beans that extend BaseBean, this class declares its own status fields and has no
 * superclass besides Object.
 */
public class GetUserInfo2Bean {

    /**
     * A String here, not an int as in HomeVideoBean, so a status check must compare content with
     * equals, e.g. expected.equals(getCode()), which also returns false instead of throwing when
     * code is null; == would only test whether both are the same object.
     */
    private String code;
    /**
     * Spelled mesg; the accessors getMesg and setMesg carry that spelling, so it is the property
     * name any accessor-based tool sees.
     */
    private String mesg;
    /**
     * DataBeanX and the DataBean nested two levels below are distinct classes; outside this file
     * each is named through its enclosing classes, e.g.
     * GetUserInfo2Bean.DataBeanX.AppJSONObjectBean.DataBean.
     */
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMesg() {
        return mesg;
    }

    public void setMesg(String mesg) {
        this.mesg = mesg;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Holds the two branches side by side; each may be null independently, so a present
     * appUserInfo says nothing about appJSONObject.
     */
    public static class DataBeanX {

        private AppUserInfoBean appUserInfo;
        private AppJSONObjectBean appJSONObject;

        public AppUserInfoBean getAppUserInfo() {
            return appUserInfo;
        }

        public void setAppUserInfo(AppUserInfoBean appUserInfo) {
            this.appUserInfo = appUserInfo;
        }

        public AppJSONObjectBean getAppJSONObject() {
            return appJSONObject;
        }

        public void setAppJSONObject(AppJSONObjectBean appJSONObject) {
            this.appJSONObject = appJSONObject;
        }

        /**
         * Carries all ten fields of GetUserIfoBean.DataBean plus mobileNo, type, contractType and
         * serviceId; the two are unrelated types, so moving values between them means copying
         * field by field.
         */
        public static class AppUserInfoBean {

            private String studentCode;
            private String studentName;
            private String mobileNo;
            private String password;
            private String subjectType;
            private String subjectCode;
            private String teacherID;
            private String provinceId;
            private String provinceName;
            /**
             * Same lowercase-p accessor spelling as the pShort elsewhere; capitalizing it to
             * getPShort would change the introspected property name to PShort.
             */
            private String pShort;
            /**
             * flag1, type, contractType and serviceId each read 0 when unset, so 0 in any of them
             * cannot be told apart from an absent value.
             */
            private int flag1;
            private int type;
            private int contractType;
            private int serviceId;

            public String getStudentCode() {
                return studentCode;
            }

            public void setStudentCode(String studentCode) {
                this.studentCode = studentCode;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public void setMobileNo(String mobileNo) {
                this.mobileNo = mobileNo;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getSubjectType() {
                return subjectType;
            }

            public void setSubjectType(String subjectType) {
                this.subjectType = subjectType;
            }

            public String getSubjectCode() {
                return subjectCode;
            }

            public void setSubjectCode(String subjectCode) {
                this.subjectCode = subjectCode;
            }

            public String getTeacherID() {
                return teacherID;
            }

            public void setTeacherID(String teacherID) {
                this.teacherID = teacherID;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getpShort() {
                return pShort;
            }

            public void setpShort(String pShort) {
                this.pShort = pShort;
            }

            public int getFlag1() {
                return flag1;
            }

            public void setFlag1(int flag1) {
                this.flag1 = flag1;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getContractType() {
                return contractType;
            }

            public void setContractType(int contractType) {
                this.contractType = contractType;
            }

            public int getServiceId() {
                return serviceId;
            }

            public void setServiceId(int serviceId) {
                this.serviceId = serviceId;
            }
        }

        /**
         * Adds one more wrapping level: its only field is another data object, so the account
         * fields sit at getAppJSONObject().getData(), not on AppJSONObjectBean itself.
         */
        public static class AppJSONObjectBean {

            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            /**
             * Field names here use underscores, unlike the camel case in AppUserInfoBean, and the
             * accessors copy them as is, e.g. getUser_name and getIs_vip, so the property names
             * seen through the accessors are user_name, is_vip and so on.
             */
            public static class DataBean {

                /**
                 * An int, so it holds at most 2147483647 and reads 0 when unset.
                 */
                private int id;
                private String user_name;
                private String user_nickname;
                private String real_name;
                private String mobile;
                private String avatar;
                private int user_type;
                /**
                 * An int rather than a boolean, and nothing in these classes maps its values to a
                 * meaning, so no particular number should be assumed to mean yes.
                 */
                private int is_vip;
                /**
                 * Held as a 32-bit int, so the largest storable value is 2147483647; any larger
                 * number cannot fit in this field.
                 */
                private int last_login_time;
                private String last_login_ip;
                /**
                 * Null until set, and nothing here ties it to is_vip, so a caller reading vip_info
                 * must check it for null whatever is_vip holds.
                 */
                private VipInfoBean vip_info;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getUser_nickname() {
                    return user_nickname;
                }

                public void setUser_nickname(String user_nickname) {
                    this.user_nickname = user_nickname;
                }

                public String getReal_name() {
                    return real_name;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getUser_type() {
                    return user_type;
                }

                public void setUser_type(int user_type) {
                    this.user_type = user_type;
                }

                public int getIs_vip() {
                    return is_vip;
                }

                public void setIs_vip(int is_vip) {
                    this.is_vip = is_vip;
                }

                public int getLast_login_time() {
                    return last_login_time;
                }

                public void setLast_login_time(int last_login_time) {
                    this.last_login_time = last_login_time;
                }

                public String getLast_login_ip() {
                    return last_login_ip;
                }

                public void setLast_login_ip(String last_login_ip) {
                    this.last_login_ip = last_login_ip;
                }

                public VipInfoBean getVip_info() {
                    return vip_info;
                }

                public void setVip_info(VipInfoBean vip_info) {
                    this.vip_info = vip_info;
                }

                /**
                 * course_discount, article_discount, book_discount and expire_at are ints, so no
                 * fractional value can be stored and each reads 0 when unset.
                 */
                public static class VipInfoBean {

                    private String parent_name;
                    private String discount_name;
                    private int course_discount;
                    private int article_discount;
                    private int book_discount;
                    /**
                     * Like last_login_time, capped at 2147483647 by its int type.
                     */
                    private int expire_at;

                    public String getParent_name() {
                        return parent_name;
                    }

                    public void setParent_name(String parent_name) {
                        this.parent_name = parent_name;
                    }

                    public String getDiscount_name() {
                        return discount_name;
                    }

                    public void setDiscount_name(String discount_name) {
                        this.discount_name = discount_name;
                    }

                    public int getCourse_discount() {
                        return course_discount;
                    }

                    public void setCourse_discount(int course_discount) {
                        this.course_discount = course_discount;
                    }

                    public int getArticle_discount() {
                        return article_discount;
                    }

                    public void setArticle_discount(int article_discount) {
                        this.article_discount = article_discount;
                    }

                    public int getBook_discount() {
                        return book_discount;
                    }

                    public void setBook_discount(int book_discount) {
                        this.book_discount = book_discount;
                    }

                    public int getExpire_at() {
                        return expire_at;
                    }

                    public void setExpire_at(int expire_at) {
                        this.expire_at = expire_at;
                    }
                }
            }
        }
    }
}
