/*
 * Data for one course's home page: the course itself with its organization nested inside,
 * primeState, juLi, a list of TcEntity and a list of PEntity. Every class here only stores values
 * through plain getters and setters, and nothing is derived. Lists and objects are held by
 * reference, so a caller who changes a returned list changes the bean. Unset fields keep Java
 * defaults: null for objects and Strings, 0 for numbers.
 */
package com.talretix.weidianstudent.bean;

import java.util.List;

public class CourseHomeBean {
    /**
     * May be null if never set. Its organization sits one level down, so reaching the phone takes
     * getCourse().getOrganization().getPhone() with a null check at each step.
     */
    private CourseEntity course;
    private int primeState;
    private String juLi;
    /**
     * Returned as stored, not copied; null when never set, which differs from an empty list.
     */
    private List<TcEntity> tcList;
    /**
     * Accessors are getPList and setPList; each PEntity carries only an avatar String.
     */
    private List<PEntity> pList;

    public CourseEntity getCourse() {
        return course;
    }

    public void setCourse(CourseEntity course) {
        this.course = course;
    }

    public int getPrimeState() {
        return primeState;
    }

    public void setPrimeState(int primeState) {
        this.primeState = primeState;
    }

    public String getJuLi() {
        return juLi;
    }

    public void setJuLi(String juLi) {
        this.juLi = juLi;
    }

    public List<TcEntity> getTcList() {
        return tcList;
    }

    public void setTcList(List<TcEntity> tcList) {
        this.tcList = tcList;
    }

    public List<PEntity> getPList() {
        return pList;
    }

    public void setPList(List<PEntity> pList) {
        this.pList = pList;
    }

    /**
     * Course fields as flat values. Times are kept as Strings and counts as int, with no parsing
     * or range check.
     */
    public static class CourseEntity {
        private String id;
        private String name;
        /**
         * Stored as given; nothing here checks whether it is a full URL or a path.
         */
        private String coverUrl;
        /**
         * A price such as 199.9 is stored as the nearest binary double, and nothing here rounds
         * it.
         */
        private double price;
        /**
         * A String rather than a boolean, so callers compare its text; it is null when unset.
         */
        private String isAttention;
        private String subText;
        private String sectionText;
        private String gradeText;
        /**
         * courseTimes and duration are ints that read 0 when absent, so 0 cannot be told apart
         * from a missing value.
         */
        private int courseTimes;
        private int duration;
        /**
         * startTime and endTime are kept as text; no format is enforced and no start-before-end
         * check is made.
         */
        private String startTime;
        private String endTime;
        private String description;
        private String characteristic;
        /**
         * int defaulting to 0 when unset.
         */
        private int nums;
        private String ruankuID;
        /**
         * Its type is CourseHomeBean.OrganizationEntity. TeacherBean.OrganizationEntity and
         * OrganizationBean.OrganizationEntity share the simple name but have different fields, so
         * a file's imports decide which one it gets.
         */
        private OrganizationEntity organization;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public String getSubText() {
            return subText;
        }

        public void setSubText(String subText) {
            this.subText = subText;
        }

        public String getSectionText() {
            return sectionText;
        }

        public void setSectionText(String sectionText) {
            this.sectionText = sectionText;
        }

        public String getGradeText() {
            return gradeText;
        }

        public void setGradeText(String gradeText) {
            this.gradeText = gradeText;
        }

        public int getCourseTimes() {
            return courseTimes;
        }

        public void setCourseTimes(int courseTimes) {
            this.courseTimes = courseTimes;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCharacteristic() {
            return characteristic;
        }

        public void setCharacteristic(String characteristic) {
            this.characteristic = characteristic;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        public String getRuankuID() {
            return ruankuID;
        }

        public void setRuankuID(String ruankuID) {
            this.ruankuID = ruankuID;
        }

        public OrganizationEntity getOrganization() {
            return organization;
        }

        public void setOrganization(OrganizationEntity organization) {
            this.organization = organization;
        }
    }

    /**
     * Holds schoolIdErp and schoolIdOne alongside id as separate Strings; nothing here links them.
     */
    public static class OrganizationEntity {
        private String id;
        private String schoolIdErp;
        private String schoolIdOne;
        private String name;
        private String avatar;
        /**
         * float here, unlike the double scores in the other beans, so it keeps only about seven
         * significant digits.
         */
        private float score;
        private int commentCount;
        /**
         * provinceStr, cityStr, districtStr and address are stored separately; joining them into
         * one line is left to callers.
         */
        private String provinceStr;
        private String cityStr;
        private String districtStr;
        private String address;
        /**
         * Both coordinates default to 0.0 when absent, and 0.0, 0.0 is a real point, so a zero
         * pair alone does not prove the location is missing.
         */
        private double latPointer;
        private double lngPointer;
        /**
         * Kept as text, so leading zeros and separators survive.
         */
        private String phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSchoolIdErp() {
            return schoolIdErp;
        }

        public void setSchoolIdErp(String schoolIdErp) {
            this.schoolIdErp = schoolIdErp;
        }

        public String getSchoolIdOne() {
            return schoolIdOne;
        }

        public void setSchoolIdOne(String schoolIdOne) {
            this.schoolIdOne = schoolIdOne;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getProvinceStr() {
            return provinceStr;
        }

        public void setProvinceStr(String provinceStr) {
            this.provinceStr = provinceStr;
        }

        public String getCityStr() {
            return cityStr;
        }

        public void setCityStr(String cityStr) {
            this.cityStr = cityStr;
        }

        public String getDistrictStr() {
            return districtStr;
        }

        public void setDistrictStr(String districtStr) {
            this.districtStr = districtStr;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatPointer() {
            return latPointer;
        }

        public void setLatPointer(double latPointer) {
            this.latPointer = latPointer;
        }

        public double getLngPointer() {
            return lngPointer;
        }

        public void setLngPointer(double lngPointer) {
            this.lngPointer = lngPointer;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Per-teacher fields, all Strings. teachingYear is stored as text and is not summed or
     * compared as a number here.
     */
    public static class TcEntity {
        private String name;
        private String avatar;
        private String teachingYear;
        private String education;
        private String teachingCharacter;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTeachingYear() {
            return teachingYear;
        }

        public void setTeachingYear(String teachingYear) {
            this.teachingYear = teachingYear;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getTeachingCharacter() {
            return teachingCharacter;
        }

        public void setTeachingCharacter(String teachingCharacter) {
            this.teachingCharacter = teachingCharacter;
        }
    }

    /**
     * Holds only an avatar String; each entry of pList carries one.
     */
    public static class PEntity {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
