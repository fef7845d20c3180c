/*
 * Single-method listener that receives the certification center entries as a list of beans.
 */
package com.fennonia.model.callback.user;

import com.fennonia.commot.bean.CertificationCenterBean;

import java.util.List;

public interface CertificationCenterCallBack {
    /** 认证中心 */
    void getCertificationCenter(List<CertificationCenterBean> list);
}
