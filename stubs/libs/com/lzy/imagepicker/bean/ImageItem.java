// Stand-in for ImagePicker (com.lzy.imagepicker.bean.ImageItem): a picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image: the path of its file.
 */
public class ImageItem implements Serializable {
    public String path;
}
