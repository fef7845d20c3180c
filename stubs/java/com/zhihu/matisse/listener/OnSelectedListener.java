/* Stand-in for Matisse (com.zhihu.matisse, the modified variant the app calls), which no registry serves: told the current selection whenever it changes. */
package com.zhihu.matisse.listener;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
