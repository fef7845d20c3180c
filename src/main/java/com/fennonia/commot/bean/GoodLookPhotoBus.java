/*
 * Groups a raw SparseArray, a list of Uris and an int position into one mutable object. The
 * constructor and setters store the given references as they are, and the getters hand them back
 * unchanged.
 */
package com.fennonia.commot.bean;

import android.net.Uri;
import android.util.SparseArray;

import java.util.List;

public class GoodLookPhotoBus {
    private SparseArray sparseArray;
    private List<Uri> uriList;
    private int position;

    public GoodLookPhotoBus(SparseArray sparseArray, List<Uri> uriList, int position) {
        this.sparseArray = sparseArray;
        this.uriList = uriList;
        this.position = position;
    }

    public SparseArray getSparseArray() {
        return sparseArray;
    }

    public void setSparseArray(SparseArray sparseArray) {
        this.sparseArray = sparseArray;
    }

    public List<Uri> getUriList() {
        return uriList;
    }

    public void setUriList(List<Uri> uriList) {
        this.uriList = uriList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
