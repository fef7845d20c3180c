/*
 * One-method callback interface that gives its implementer a single boolean finish flag.
 */
package com.fennonia.commot.dp.listener;

public interface ChatRoomGiftGuideCallBack {

    void chatRoomGiftGuide(boolean finish);
}
