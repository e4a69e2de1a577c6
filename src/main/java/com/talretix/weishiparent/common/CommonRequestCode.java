/*
 * Holds integer request codes used to tell activity results apart.
 */
package com.talretix.weishiparent.common;

public class CommonRequestCode {

    public final static int CHOOSE_STUDENT_CODE = 0;
    public final static int STUDENT_DETAIL_REQUEST_CODE = 1;

}
