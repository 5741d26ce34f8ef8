package com.cyvalia.verification.model;

/**
 * One tap on the captcha image, in dp; serialised by gson as {"x":..,"y":..}.
 */
public class Point {
    public int x;
    public int y;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
