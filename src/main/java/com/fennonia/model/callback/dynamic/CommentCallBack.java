package com.fennonia.model.callback.dynamic;

import com.fennonia.commot.bean.DynamicCommentBean;

public interface CommentCallBack {

    /**
     * parentIndex and itemIndex are handed back unchanged from comment so the caller can place the
     * new comment in its list.
     */
    void onComment(int parentIndex, int itemIndex, DynamicCommentBean dynamicCommentBean);

    void onCommentFail();

}
