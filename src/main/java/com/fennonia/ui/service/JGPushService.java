/*
 * Subclasses JPush's JCommonService without overriding anything, keeping its behavior unchanged.
 */
package com.fennonia.ui.service;

import cn.jpush.android.service.JCommonService;

public class JGPushService extends JCommonService {
}
