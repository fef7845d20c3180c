/*
 * Pairs a single url string with a list of LabelBean entries; both are plain get/set fields, and
 * the list is null until setList is called.
 */
package com.fennonia.commot.bean;

import java.util.List;

/***************************************************************************************
 * <p>描述： 兴趣爱好标签</p>
 ***************************************************************************************/
public class HobbyLabelBean {
    private String url;
    private List<LabelBean> list;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<LabelBean> getList() {
        return list;
    }

    public void setList(List<LabelBean> list) {
        this.list = list;
    }
}
