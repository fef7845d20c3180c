package com.fennonia.commot.bean;

import java.util.List;

/***************************************************************************************
 * <p>描述： 编辑资料信息</p>
 ***************************************************************************************/
public class EditUserInfo {
    /**
     * 姓名
     * */
    public String name;
    /**
     * 用户ID
     * */
    public String userId;
    //用户属性标签list
    public List<LabelBean> aimList;

    //可选列表列表
    public List<LabelBean> allAimList;
    /**
     * 生日
     * */
    public String birthday;
    /**
     * 所在地(国家)
     * */
    public String country;/**
     * 所在地(省)
     * */
    public String province;
    /**
     * 所在地(市)
     * */
    public String city;
    /**
     * 所在地(国家)ID
     * */
    public String countryId;
    /**
     * 所在地(省)ID
     * */
    public String provinceId;
    /**
     * 所在地(市)ID
     * */
    public String cityId;
    /**
     * 自我简介
     * */
    public String selfIntroduction;//内心独白
    /**
     * 三个属性标签id
     */
    public String aimId;
    // 三个属性标签个数
    public int aimNum;
    // 我的期望条件个数
    public int wantedNum;
    // 兴趣爱好标签list
    public List<HobbyLabelBean> hobbyList;
    /**
     * These counts are kept apart from the list sizes. Changing hobbyList or wantedList does not
     * update them.
     */
    public int hobbyNum;
    public String newHobby;
    public int socialNum;
    //我的期望条件标签list
    public List<LabelBean> wantedList;
    public List<LabelBean> allWantedList;
    //期望条件标签id
    public String wantedId;
    //其他字段
    public String job;//职业
    public String skinColour;//肤色
    public String race;//种族
    public String maritalStatus;//婚姻状况
    public String smoke;//吸烟情况
    public String drink;//饮酒情况
    public String wechat;//微信号
    public String qq;//QQ号
    public String facebook;//脸书
    public String email;//邮箱
    /**
     * height, weight and the income bounds default to 0 when unset, so 0 cannot be told apart from
     * a missing value. The String fields default to null.
     */
    public int height;//身高
    /**
     * 教育程度
     */
    public String education;
    /**
     * 年收入低水平
     */
    public int annualIncomeLow;
    /**
     * 年收入高水平
     */
    public int annualIncomeHigh;
    /**
     * 体重
     */
    public int weight;

}
