/*
 * Row model for the person table: numeric id plus yonghuid and isdenglu strings.
 */
package com.talretix.onehourparents.db;

public class Person {
public int _id;
public String yonghuid;
public String isdenglu;
public Person(){}
public Person(String yonghuid, String isdenglu){
	this.yonghuid = yonghuid;
	this.isdenglu = isdenglu;
}
}
