/*
 * An empty class: no fields or methods, only Java's implicit no-argument constructor.
 */
package com.talretix.onehourparents.bean;

public class SouSuoMskBean {
}
