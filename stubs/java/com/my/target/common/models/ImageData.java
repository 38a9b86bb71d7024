// Stand-in for myTarget SDK: image data
package com.my.target.common.models;

public class ImageData {
}
