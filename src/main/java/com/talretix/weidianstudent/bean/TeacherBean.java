/*
 * Data for one teacher page: the teacher's own fields, a count, the teaching photos, the
 * organization, juLi, experience entries and courseCount. The classes here hold values through
 * plain getters and setters, and nothing is derived. TeachingPhotoDetailActivity reads
 * TeacherPhotoEntity items from its "photolist" extra and prefixes its image host to each non-null
 * photoUrl.
 */
package com.talretix.weidianstudent.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeacherBean {
    /**
     * getTeacher returns the field as is, so reading teacher details needs a null check here
     * first.
     */
    private TeacherEntity teacher;
    /**
     * An unset count is null here; once a CountEntity exists, its int defaults to 0.
     */
    private CountEntity count;
    /**
     * Declared as ArrayList rather than List. ArrayList is Serializable, so with Serializable
     * items the whole list can go into an Intent extra. The getter hands out this same list, not a
     * copy.
     */
    private ArrayList<TeacherPhotoEntity> teacherPhoto;
    /**
     * TeacherBean.OrganizationEntity is not the same class as CourseHomeBean.OrganizationEntity;
     * this one has totalNum where that one has commentCount.
     */
    private OrganizationEntity organization;
    private String juLi;
    /**
     * ExperienceEntity does not implement Serializable, so these entries cannot go into an Intent
     * extra the way teacher photos do.
     */
    private List<ExperienceEntity> experience;
    /**
     * int defaulting to 0 when unset.
     */
    private int courseCount;

    public TeacherEntity getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherEntity teacher) {
        this.teacher = teacher;
    }

    public CountEntity getCount() {
        return count;
    }

    public void setCount(CountEntity count) {
        this.count = count;
    }

    public ArrayList<TeacherPhotoEntity> getTeacherPhoto() {
        return teacherPhoto;
    }

    public void setTeacherPhoto(ArrayList<TeacherPhotoEntity> teacherPhoto) {
        this.teacherPhoto = teacherPhoto;
    }

    public OrganizationEntity getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationEntity organization) {
        this.organization = organization;
    }

    public String getJuLi() {
        return juLi;
    }

    public void setJuLi(String juLi) {
        this.juLi = juLi;
    }

    public List<ExperienceEntity> getExperience() {
        return experience;
    }

    public void setExperience(List<ExperienceEntity> experience) {
        this.experience = experience;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    /**
     * All seven fields are Strings, so teachingYear is stored as text and not checked as a number.
     */
    public static class TeacherEntity {
        private String name;
        private String avatar;
        private String education;
        private String teachingYear;
        private String subject;
        private String teachingCharacter;
        private String teachingConcept;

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

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getTeachingYear() {
            return teachingYear;
        }

        public void setTeachingYear(String teachingYear) {
            this.teachingYear = teachingYear;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getTeachingCharacter() {
            return teachingCharacter;
        }

        public void setTeachingCharacter(String teachingCharacter) {
            this.teachingCharacter = teachingCharacter;
        }

        public String getTeachingConcept() {
            return teachingConcept;
        }

        public void setTeachingConcept(String teachingConcept) {
            this.teachingConcept = teachingConcept;
        }
    }

    /**
     * A single int that stays 0 until set.
     */
    public static class CountEntity {
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /** Serializable: the list goes to the photo screen as an Intent extra. */
    public static class TeacherPhotoEntity implements Serializable {
        /**
         * The photo screen prepends its IMAGE_HOST to this value as given and skips entries where
         * it is null, so "t/1.jpg" becomes IMAGE_HOST + "t/1.jpg".
         */
        private String photoUrl;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }

    /**
     * Eleven fields; the coordinates are doubles and score is a float, each 0 when unset.
     */
    public static class OrganizationEntity {
        private String id;
        private String name;
        private float score;
        /**
         * int defaulting to 0 when unset.
         */
        private int totalNum;
        private String provinceStr;
        private String cityStr;
        private String districtStr;
        private String address;
        /**
         * latPointer and lngPointer are both 0.0 when unset, which is also a valid coordinate, so
         * a zero pair does not by itself mean the location is missing.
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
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
     * createTime and updateTime are kept as text; nothing here orders entries by them or checks
     * that the update follows the create.
     */
    public static class ExperienceEntity {
        private String createTime;
        private String updateTime;
        /**
         * Shares its name with TeacherBean's experience list, but this one is a single String.
         */
        private String experience;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }
    }
}
