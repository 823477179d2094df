/*
 * Measures joint angles and planar distances between pose points: calculationAngle converts the
 * result of calculationRadian into whole degrees.
 */
package com.tortezo.qykf.pose.utils;

import com.tortezo.qykf.pose.model.YY3DPoint;

public class AngleUtil {
    /**
     * 计算三个点之间的弧度（以 pB 为顶点）
     */
    private static float calculationRadian(YY3DPoint pA, YY3DPoint pB, YY3DPoint pC, boolean is3D) {
        float vectorAB_x, vectorAB_y, vectorAB_z;
        float vectorBC_x, vectorBC_y, vectorBC_z;
        float angle;
        vectorAB_x = pA.getX() - pB.getX();
        vectorAB_y = pA.getY() - pB.getY();
        vectorAB_z = 0;
        if (is3D) {
            vectorAB_z = pA.getZ() - pB.getZ();
        }
        vectorBC_x = pC.getX() - pB.getX();
        vectorBC_y = pC.getY() - pB.getY();
        vectorBC_z = 0;
        if (is3D) {
            vectorBC_z = pC.getZ() - pB.getZ();
        }
        // Angle at pB via acos of dot(BA, BC) divided by the product of their lengths; A=(1,0),
        // B=(0,0), C=(0,1) gives acos(0), about 1.5708 rad. With is3D false both Z components stay
        // 0, so the angle is taken in the XY plane.
        angle = (float) Math.acos((vectorAB_x * vectorBC_x + vectorAB_y * vectorBC_y + vectorAB_z * vectorBC_z) / ((Math.sqrt(vectorAB_x * vectorAB_x + vectorAB_y * vectorAB_y + vectorAB_z * vectorAB_z) * Math.sqrt(vectorBC_x * vectorBC_x + vectorBC_y * vectorBC_y + vectorBC_z * vectorBC_z))));
        return angle;
    }

    public static int calculationAngle(YY3DPoint pA, YY3DPoint pB, YY3DPoint pC, boolean is3D) {
        // Radians-to-degrees factor, about 57.3.
        double number = 180 / Math.PI;
        float radian = calculationRadian(pA, pB, pC, is3D);
        // Floors rather than rounds, so 89.9 degrees gives 89; since acos returns 0 to pi, results
        // lie in 0 to 180.
        int angle = (int) (Math.floor(radian * number));

        return angle;
    }


    /**
     * 计算两个点在 XY 平面上的距离
     */
    public static int calculationDistance(YY3DPoint point3D_A, YY3DPoint point3D_B) {
        // Ignores Z and truncates toward zero: (0,0) to (1,1) is about 1.414, returned as 1.
        return (int) Math.sqrt((point3D_B.getX() - point3D_A.getX()) * (point3D_B.getX() - point3D_A.getX()) + (point3D_B.getY() - point3D_A.getY()) * (point3D_B.getY() - point3D_A.getY()));
    }
}
