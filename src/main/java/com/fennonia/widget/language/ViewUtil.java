/*
 * Walks a view tree depth first and asks each language-aware view it meets to reload its string
 * resources.
 */
package com.fennonia.widget.language;

import android.view.View;
import android.view.ViewGroup;

import com.fennonia.widget.sys.text.TextDrawable;

public class ViewUtil {

    /** Reloads the texts of every AppTextView and TextDrawable in the tree below view. */
    public static void updateViewLanguage(View view) {
        // A matching view ends the descent, so the children of a matching view group are never
        // visited.
        if (view instanceof AppTextView) {
            ((AppTextView) view).updateLanguage();
        } else if (view instanceof TextDrawable) {
            ((TextDrawable) view).updateLanguage();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                updateViewLanguage(group.getChildAt(i));
            }
        }
    }
}
