/*
 * RecyclerView subclass with no added behaviour; its only constructor takes layout attributes.
 */
package com.fennonia.widget.systemView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
