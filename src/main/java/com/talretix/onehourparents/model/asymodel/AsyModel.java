/*
 * Declares an empty public class with no fields or methods.
 */
package com.talretix.onehourparents.model.asymodel;

public class AsyModel {

}
