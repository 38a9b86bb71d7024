// Stand-in for myTarget SDK: the stars rating view
package com.my.target.common.views;

public class StarsRatingView {
    public static void a(StarsRatingView view) {
    }
}
