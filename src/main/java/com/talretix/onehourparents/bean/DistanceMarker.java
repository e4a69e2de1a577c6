/*
 * Groups map teachers into CenterMarker clusters in one greedy pass: the constructor stores the
 * list and threshold, then init sends each teacher to findNearestMarker and either adds it to that
 * marker or opens a new one. The result depends on list order, and an empty list yields no
 * markers.
 */
package com.talretix.onehourparents.bean;

import java.util.ArrayList;
import java.util.List;

public class DistanceMarker {
    private float distance = 0;
    private List<CenterMarker> markers;
    private List<DiTuTeacherBean> originList;

    public DistanceMarker(List<DiTuTeacherBean> list, float distance) {
        this.distance = distance;
        this.originList = list;
        markers = new ArrayList<>();
        init();
    }

    public void init() {
        for (DiTuTeacherBean x : originList) {
            CenterMarker center = findNearestMarker(x);
            // Joins when the distance equals the threshold: with distance 100, a teacher 100 away
            // joins, while one 100.5 away starts a new marker.
            if (center != null && !(center.getDistaceFrom(x) > distance)) {
                center.add(x);
            } else {
                center = new CenterMarker();
                center.add(x);
                markers.add(center);
            }
        }
    }


    private CenterMarker findNearestMarker(DiTuTeacherBean x) {
        CenterMarker lastNearst = null;
        if (markers.size() > 0) {
            // 选一个不可能这么大的double                                                          
            double lowDistance = Double.MAX_VALUE;
            for (CenterMarker m : markers) {
                double tempDistance = m.getDistaceFrom(x);
                if (tempDistance < lowDistance) {
                    lowDistance = tempDistance;
                    lastNearst = m;
                }
            }
        }
        return lastNearst;
    }

    public List<CenterMarker> getMarkers() {
        return markers;
    }
}
