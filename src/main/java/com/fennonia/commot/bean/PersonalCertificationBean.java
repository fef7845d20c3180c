/*
 * An immutable list row for a certification entry: an image resource id, a text, a hide flag, a
 * checked flag and a type, all set once by the constructor and only read afterwards.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 列表实体</p>
 ***************************************************************************************/
public class PersonalCertificationBean {
    private int imgRes;
    private String txt;
    private int hide;
    private boolean isCheck;
    private int type;

    public PersonalCertificationBean(int imgRes, String txt,int hide,boolean isCheck,int type) {
        this.imgRes = imgRes;
        this.txt = txt;
        this.hide = hide;
        this.isCheck=isCheck;
        this.type=type;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTxt() {
        return txt;
    }

    public boolean isHide() {
        // Only a hide value of exactly 1 counts as hidden; 0, 2 or any other value gives false.
        return hide==1?true:false;
    }
    public boolean isCheck() {
        return isCheck;
    }
    public int getType(){
        return type;
    }
}
