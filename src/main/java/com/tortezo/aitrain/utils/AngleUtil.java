/*
 * Measures pose geometry: the angle at a vertex point formed by two other points, either in 3D, in
 * the XY plane, or on the XZ or YZ plane, and the planar distance between two points.
 * calculationAngle converts the private radian helper's result to degrees, while the XZ and YZ
 * variants repeat the same dot-product formula inline.
 */
package com.tortezo.aitrain.utils;

import com.tortezo.aitrain.ai.pose.YYPoint;

public class AngleUtil {
    /**
     * 计算三个点之间的夹角（弧度），p2 为顶点
     *
     * @param p1       第一个点
     * @param p2       顶点
     * @param p3       第三个点
     * @param zEnabled 是否计入 z 坐标
     * @return 夹角弧度
     */
    private static float calculationRadian(YYPoint p1, YYPoint p2, YYPoint p3, boolean zEnabled) {
        float x1 = p1.getX();
        float y1 = p1.getY();
        float z1 = 0;
        float x2 =  p2.getX();
        float y2 =  p2.getY();
        float z2 = 0;
        float x = p3.getX();
        float y = p3.getY();
        float z = 0;
        if (zEnabled) {
            z1 = p1.getZ();
            z2 = p2.getZ();
            z = p3.getZ();
        }
        // a to c and d to f are the vectors from the vertex p2 to p1 and to p3; with zEnabled
        // false their z parts stay zero, so the angle lies in the XY plane.
        float a = x1 - x2;
        float b = y1 - y2;
        float c = z1 - z2;
        float d = x - x2;
        float e = y - y2;
        float f = z - z2;
        double m = Math.sqrt(a * a + b * b + c * c);
        double n = Math.sqrt(d * d + e * e + f * f);
        // The dot product over the product of lengths is the cosine, so acos gives 0 to π; for
        // p1=(1,0), p2=(0,0), p3=(0,1) the dot is 0 and the result is π/2. If p1 or p3 equals p2,
        // a length is zero and the result is NaN.
        double rad = Math.acos((a * d + b * e + c * f) / (m * n));
        return (float) rad;
    }

    /*
     * 角度
     */
    public static float calculationAngle(YYPoint p1, YYPoint p2, YYPoint p3, boolean zEnabled) {
        float rad = calculationRadian(p1, p2, p3, zEnabled);
        // Converts radians to degrees, so π/2 becomes 90.
        return rad * (180 / (float) Math.PI);
    }
    /*
     * 角度XZ
     */
    public static float calculationAngleXZ(YYPoint p1, YYPoint p2, YYPoint p3) {
        float x1 = p1.getX();
        // z is read into the y slot so the 2D formula below works in the XZ plane.
        float y1 = p1.getZ();
        float x2 =  p2.getX();
        float y2 =  p2.getZ();
        float x = p3.getX();
        float y = p3.getZ();
        float a = x1 - x2;
        float b = y1 - y2;
        float d = x - x2;
        float e = y - y2;
        double m = Math.sqrt(a * a + b * b);
        double n = Math.sqrt(d * d + e * e);
        double rad = Math.acos((a * d + b * e) / (m * n));
        return (float) rad * (180 / (float) Math.PI);
    }
    /*
     * 角度YZ
     */
    public static float calculationAngleYZ(YYPoint p1, YYPoint p2, YYPoint p3) {
        float x1 = p1.getY();
        float y1 = p1.getZ();
        float x2 =  p2.getY();
        float y2 =  p2.getZ();
        float x = p3.getY();
        float y = p3.getZ();
        float a = x1 - x2;
        float b = y1 - y2;
        float d = x - x2;
        float e = y - y2;
        double m = Math.sqrt(a * a + b * b);
        double n = Math.sqrt(d * d + e * e);
        double rad = Math.acos((a * d + b * e) / (m * n));
        return (float) rad * (180 / (float) Math.PI);
    }

    /**
     * Only x and y count, so for (0,0) and (3,4) the result is 5 whatever the z values.
     */
    public static float calculationDistance(YYPoint p1, YYPoint p2) {
        float a = p2.getX()-p1.getX();
        float b = p2.getY()-p1.getY();
        double dis = Math.sqrt(a * a + b * b);
        return (float) dis;
    }
}
