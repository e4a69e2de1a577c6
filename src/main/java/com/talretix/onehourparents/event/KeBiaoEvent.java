/*
 * Mutable holder of an int tag plus student and organization ids, both starting as empty strings.
 * Each setter returns this, so calls can be chained.
 */
package com.talretix.onehourparents.event;

public class KeBiaoEvent {
	public int tag;
	public String  studentId="";
	public String organizationId="";

	public KeBiaoEvent setTag(int tag) {
		this.tag = tag;
		return this;
	}

	public KeBiaoEvent setStudentId(String studentId) {
		this.studentId = studentId;
		return this;
	}

	public KeBiaoEvent setOrganizationId(String PlatoonId) {
		this.organizationId = PlatoonId;
		return this;
	}

}
