package com.tortezo.aitrain.ai.pose;

import java.io.Serializable;

/**
 * A landmark position: x and y in image pixels, z the depth ML Kit gives in the same scale.
 * The filters change the fields in place.
 */
public class YYPoint implements Serializable {
    public float x;
    public float y;
    public float z;

    public YYPoint(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public YYPoint copy() {
        return new YYPoint(x, y, z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
