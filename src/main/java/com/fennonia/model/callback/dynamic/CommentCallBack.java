package com.fennonia.model.callback.dynamic;

import com.fennonia.commot.bean.DynamicCommentBean;

public interface CommentCallBack {

    /**
     * page and totalPage let the caller tell whether more comment pages remain.
     */
    void onComment(int page, int totalPage, DynamicCommentBean dynamicCommentBean);

    void onCommentFail();

}
