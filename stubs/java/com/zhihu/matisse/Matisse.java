/* Stand-in for Matisse (com.zhihu.matisse, the modified variant the app calls), which no registry serves: starts the picker (MatisseActivity) from
   an activity or fragment and reads what it returned. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Keeps the activity or fragment as plain references, where Matisse holds them through weak
 * references.
 */
public final class Matisse {
    static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    static final String EXTRA_RESULT_SELECTION_ITEM = "extra_result_selection_item";
    static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    void start(int requestCode) {
        Activity host = activity != null ? activity : fragment.getActivity();
        if (host == null) return;
        Intent intent = new Intent(host, MatisseActivity.class);
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Gives an empty list when the extra is missing, and obtainPathResult does the same, where
     * Matisse returns the null that getParcelableArrayListExtra gives.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return result != null ? result : new ArrayList<>();
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> result = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return result != null ? result : new ArrayList<>();
    }

    public static List<Item> obtainItemResult(Intent data) {
        List<Item> result = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION_ITEM);
        return result != null ? result : new ArrayList<>();
    }

    public static boolean obtainOriginalState(Intent data) {
        return data.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false);
    }
}
