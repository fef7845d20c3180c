/* Stand-in for Matisse (com.zhihu.matisse, the modified variant the app calls), which no registry serves: why an item cannot be picked. */
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
