/*
 * Single-method listener that receives the private photo entries as a list of strings.
 */
package com.fennonia.model.callback.user;

import java.util.List;

public interface PrivatePhotosCallBack {
    void getPrivatePhotos(List<String> list);
}
