/* Stand-in for Matisse (com.zhihu.matisse, the modified variant the app calls), which no registry serves: a caller's rule that can refuse an item of the
   types it constrains. */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);

    public final IncapableCause check(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) return filter(context, item);
        }
        return null;
    }
}
