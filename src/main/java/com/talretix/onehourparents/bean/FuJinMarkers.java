/*
 * Wraps a code, a message, a totalCount string and a list of CenterMarker.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class FuJinMarkers {


    public String code;
    public String totalCount;
    public String message;
    public List<CenterMarker> list;


}
