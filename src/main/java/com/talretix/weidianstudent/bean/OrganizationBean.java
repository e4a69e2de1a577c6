/*
 * The outer class holds nothing itself; it wraps a nested OrganizationEntity with only name,
 * address and phone.
 */
package com.talretix.weidianstudent.bean;

public class OrganizationBean {

    /**
     * Shares its simple name with the fuller OrganizationEntity classes in CourseHomeBean and
     * TeacherBean, so the import decides which type a file uses.
     */
    public static class OrganizationEntity {
        private String name;
        private String address;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
