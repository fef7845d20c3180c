/*
 * Carries out the user-related server calls of UserModel through OkHttpUtils. Most methods build
 * an ordered LinkedHashMap of parameters, send one GET or postJson request, and turn the response
 * string into a bean, list or plain values for the given listener. Every listener call is guarded
 * by a null check, so passing no callback just drops the result. Failures reach the listener
 * through a dedicated fail method or as null, false or sentinel numbers such as -1.
 * getLookAuthCount can chain two requests, running the count request only after a hide-status
 * check. The only outside state read is SugarConst's user id and coordinates and the language
 * saved in SysSp.
 */
package com.fennonia.model.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.app.Constant;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.CertificationCenterBean;
import com.fennonia.commot.bean.CoinRecordBean;
import com.fennonia.commot.bean.EditUserInfo;
import com.fennonia.commot.bean.EditUserPhoto;
import com.fennonia.commot.bean.HideAndNumberBean;
import com.fennonia.commot.bean.LabelBean;
import com.fennonia.commot.bean.MyIncomeBean;
import com.fennonia.commot.bean.PrivateSpaceBean;
import com.fennonia.commot.bean.UserDetailsBean;
import com.fennonia.commot.bean.WithdrawalRecordBean;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.help.FastJson;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.AliInfoCallBack;
import com.fennonia.model.callback.user.CertificationCenterCallBack;
import com.fennonia.model.callback.user.CoinRecordCallBack;
import com.fennonia.model.callback.user.DynamicLabelCallBack;
import com.fennonia.model.callback.user.EditUserInfoCallBack;
import com.fennonia.model.callback.user.EntryInformationCallBack;
import com.fennonia.model.callback.user.GetLookAuthCountCallBack;
import com.fennonia.model.callback.user.HideAndNumberCallBack;
import com.fennonia.model.callback.user.MyIncomeCallBack;
import com.fennonia.model.callback.user.PrivatePhotosCallBack;
import com.fennonia.model.callback.user.PrivateSpaceCallBack;
import com.fennonia.model.callback.user.SaveVideoAuthCallBack;
import com.fennonia.model.callback.user.SelfApproveCallBack;
import com.fennonia.model.callback.user.UnLockInterestsCallBack;
import com.fennonia.model.callback.user.UserInfoCallBack;
import com.fennonia.model.callback.user.WalletCoinNumCallBack;
import com.fennonia.model.callback.user.WithdrawalCallBack;
import com.fennonia.model.callback.user.WithdrawalRecordCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keeps no fields of its own, so one instance can be reused for every call; results come back only
 * through the listeners passed in.
 */
public class UserModelImpl implements UserModel {

    @Override
    public void getUserInfo(String aimUserId, final UserInfoCallBack callBack) {
        // A LinkedHashMap keeps keys in insertion order, so aimUserId, pox and poy reach
        // OkHttpUtils in that order.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // TextUtils.isEmpty treats both null and "" as empty, so passing either asks for the
        // current user's own profile via SugarConst.USER_USERID.
        params.put("aimUserId", TextUtils.isEmpty(aimUserId) ? SugarConst.USER_USERID : aimUserId);
        params.put("pox", SugarConst.LONGITUDE);
        params.put("poy", SugarConst.LATITUDE);
        OkHttpUtils.get(true, "v15/user/getUserInfo", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.getUserInfoFail();
            }

            @Override
            public void onSuccess(String data) {
                // The whole response string is mapped to UserDetailsBean; on failure the listener
                // gets getUserInfoFail instead, and the code and message are dropped.
                UserDetailsBean user = JSON.parseObject(data, UserDetailsBean.class);
                if (callBack != null)
                    callBack.getUserInfo(user);
            }
        });
    }

    @Override
    public void getEditUserInfo(final EditUserInfoCallBack callBack) {
        // No parameters are sent; null params is passed straight to OkHttpUtils.
        OkHttpUtils.get(true, "v12/user/getEditUserInfo", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.getEditUserInfoFail();
            }

            @Override
            public void onSuccess(String data) {
                EditUserInfo editUserInfo = JSON.parseObject(data, EditUserInfo.class);
                if (callBack != null)
                    callBack.getEditUserInfoSuc(editUserInfo);
            }
        });
    }

    @Override
    public void getMyAlbums(final EditUserInfoCallBack callBack) {
        // Shares EditUserInfoCallBack with getEditUserInfo, and its failure also calls
        // getEditUserInfoFail, so a listener running both requests cannot tell from the failure
        // which one failed; success goes to getEditUserPhotoSuc instead.
        OkHttpUtils.get(true, "v15/user/getMyAlbums", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.getEditUserInfoFail();
            }

            @Override
            public void onSuccess(String data) {
                EditUserPhoto editUserPhoto = JSON.parseObject(data, EditUserPhoto.class);
                if (callBack != null)
                    callBack.getEditUserPhotoSuc(editUserPhoto);
            }
        });
    }

    @Override
    public void getPrivatePhotos(final PrivatePhotosCallBack callBack) {
        OkHttpUtils.get(true, "v15/user/getPrivatePhotos", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                // Failure and an empty photo field both deliver null, so the listener handles "no
                // photos" and "request failed" the same way.
                if (callBack != null)
                    callBack.getPrivatePhotos(null);
            }

            @Override
            public void onSuccess(String data) {
                // Only the privatePhotos field is read, as one comma-joined string rather than a
                // JSON array; a missing field gives null, which the empty check below catches.
                String privatePhotos = JSON.parseObject(data).getString("privatePhotos");
                if (TextUtils.isEmpty(privatePhotos)) {
                    if (callBack != null)
                        callBack.getPrivatePhotos(null);
                } else {
                    // For example "a,b" yields [a, b]; String.split drops trailing empty pieces,
                    // so "a,b," also yields two entries, while "a,,b" keeps an empty middle entry.
                    String[] photo = privatePhotos.split(",");
                    List<String> photoList = new ArrayList<>();
                    Collections.addAll(photoList, photo);
                    if (callBack != null)
                        callBack.getPrivatePhotos(photoList);
                }
            }
        });
    }

    @Override
    public void certificationCenter(final CertificationCenterCallBack callBack) {
        OkHttpUtils.get(true, "v12/user/certificationCenter", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.getCertificationCenter(null);
            }

            @Override
            public void onSuccess(String data) {
                // The response is parsed as a bare JSON array of CertificationCenterBean; failure
                // passes null rather than an empty list, so the listener must null-check.
                List<CertificationCenterBean> list = FastJson.toJsonArr(data, CertificationCenterBean.class);
                if (callBack != null)
                    callBack.getCertificationCenter(list);
            }
        });
    }

    @Override
    public void selfApprove(final int type, final SelfApproveCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The same type is echoed back to getSelfApprove on both success and failure, so one
        // listener can tell several requests apart.
        params.put("type", type);
        OkHttpUtils.get(true, "v12/user/selfApprove", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.getSelfApprove(type, null);
            }

            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                // Picks which localized reason field to read: a stored language equal to
                // Constant.arr_language[1] selects reason_msg_zh, one equal to arr_language[2]
                // selects reason_msg_cht, and any other value falls back to reason_msg_en.
                String language = SysSp.readLanguage();
                String reasonKey;
                if (language.equals(Constant.arr_language[1])) {
                    reasonKey = "reason_msg_zh";
                } else if (language.equals(Constant.arr_language[2])) {
                    reasonKey = "reason_msg_cht";
                } else {
                    reasonKey = "reason_msg_en";
                }
                // A missing key yields null here, the same value onFailure passes, so the listener
                // cannot tell a failed request from a response without that reason field.
                String msg = jsonObject.getString(reasonKey);
                if (callBack != null)
                    callBack.getSelfApprove(type, msg);
            }
        });
    }

    @Override
    public void entryInformation(int type, String string1, String string2, String strPhoto, final EntryInformationCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // type and uploadPhotos are sent for every type; string1 and string2 are mapped to
        // type-specific keys below.
        params.put("type", type);
        params.put("uploadPhotos", strPhoto);
        // Types 1 to 4 each map string1 and string2 to two keys, with types 2 and 3 both using
        // price for string2; any other type sends only type and uploadPhotos and drops both
        // strings.
        switch (type) {
            case 1://学历
                params.put("university", string1);
                params.put("education", string2);
                break;
            case 2://房产
                params.put("city", string1);
                params.put("price", string2);
                break;
            case 3://车产
                params.put("brand", string1);
                params.put("price", string2);
                break;
            case 4://工作
                params.put("companyName", string1);
                params.put("position", string2);
                break;
        }
        // Sent as a JSON body; the success payload is ignored and the listener only learns
        // onUploadSuc or onUploadFail.
        OkHttpUtils.postJson(true, "v12/user/entryInformation", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.onUploadFail();
            }

            @Override
            public void onSuccess(String data) {
                if (callBack != null)
                    callBack.onUploadSuc();
            }
        });
    }

    @Override
    public void hideAndNumber(String targetUserId, final HideAndNumberCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Same fallback as getUserInfo: a null or empty targetUserId queries the current user.
        if (TextUtils.isEmpty(targetUserId))
            params.put("targetUserId", SugarConst.USER_USERID);
        else
            params.put("targetUserId", targetUserId);
        OkHttpUtils.get(true, "v12/user/hideAndNumber", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.getHideAndNumberFail();
            }

            @Override
            public void onSuccess(String data) {
                // Parsed into HideAndNumberBean; failure instead calls getHideAndNumberFail with
                // no data.
                HideAndNumberBean bean = JSON.parseObject(data, HideAndNumberBean.class);
                if (callBack != null)
                    callBack.getHideAndNumber(bean);
            }
        });
    }

    @Override
    public void saveVideoAuthUrl(String videoUrl, final SaveVideoAuthCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("videoUrl", videoUrl);
        // The listener receives only true or false; neither the response body nor the failure code
        // is passed on.
        OkHttpUtils.postJson(true, "v14/user/saveVideoAuthUrl", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.onSaveVideoAuth(false);
            }

            @Override
            public void onSuccess(String data) {
                if (callBack != null)
                    callBack.onSaveVideoAuth(true);
            }
        });
    }

    @Override
    public void getLookAuthCount(int spaceType, String userId, final GetLookAuthCountCallBack callBack) {
        // Built once and shared by both paths below, so the count request and its parsing are the
        // same whether or not a hide check ran first.
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.getLookAuthCount(-1, -1, -1);
            }

            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                int surplusCertificationInfoNum = jsonObject.getIntValue("surplusCertificationInfoNum");
                int socialAccountNum = jsonObject.getIntValue("socialAccountNum");
                int surplusPriInfoNum = jsonObject.getIntValue("surplusPriInfoNum");// 隐私空间权限
                if (callBack != null)
                    callBack.getLookAuthCount(socialAccountNum, surplusCertificationInfoNum, surplusPriInfoNum);
            }
        };

        // spaceType 1 first checks whether aimUserId hides social accounts and only then fetches
        // counts; any other spaceType goes straight to the count request and never sends userId.
        if (spaceType == 1) {
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("aimUserId", userId);
            OkHttpUtils.get(true, "v15/user/getHideStatus", params, new OkHttpUtils.ResultCallback<String>() {
                @Override
                public void onFailure(int code, String msg) {
                    if (callBack != null)
                        callBack.getLookAuthCount(-1, -1, -1);
                }

                @Override
                public void onSuccess(String data) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    // Any nonzero hideSocialAccount counts as hidden; a missing key reads as 0 and
                    // therefore as visible.
                    boolean isHide = jsonObject.getIntValue("hideSocialAccount") != 0;
                    if (isHide) {
                        // The toast is shown directly from the model, then the listener receives
                        // -2 in all three slots; no count request is made in this case.
                        ToastUtils.show("Ta隐藏联系方式，试试直接与Ta聊天");
                        if (callBack != null)
                            callBack.getLookAuthCount(-2, -2, -2);
                    } else {
                        // Second request, sent only after the hide check succeeds and reports
                        // visible; its result reaches the listener through resultCallback.
                        OkHttpUtils.get(true, "v15/user/getAuthSocialCount", null, resultCallback);
                    }
                }
            });
        } else {
            OkHttpUtils.get(true, "v15/user/getAuthSocialCount", null, resultCallback);
        }
    }

    @Override
    public void likeUserOnline() {
        // Uses the postJson overload without the leading boolean, sends no parameters and ignores
        // both outcomes, so callers get no confirmation.
        OkHttpUtils.postJson("v14/user/likeUserOnline", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    @Override
    public void getWalletCoinNum(final WalletCoinNumCallBack callBack) {
        OkHttpUtils.get(true, "v15/user/getWalletCoinNum", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.getWalletCoinNumFail();
            }

            @Override
            public void onSuccess(String data) {
                // The raw response string is handed over unparsed; reading it is left to the
                // listener.
                if (callBack != null)
                    callBack.getWalletCoinNum(data);
            }
        });
    }

    @Override
    public void getCoinRecord(final int page, int type, final CoinRecordCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("pageNumber", page);
        // A type of 0 or below omits the filter, so the server receives only pageNumber.
        if (type > 0)
            params.put("type", type);
        OkHttpUtils.get(true, "v17/user/goldSpendRecord", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.getCoinRecordFail(page);
            }

            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                // rows is read as this page's list; pageNum from the same object decides whether
                // more pages follow.
                List<CoinRecordBean> beanList = FastJson.toJsonArr(jsonObject.getJSONArray("rows"), CoinRecordBean.class);
                int pageNum = jsonObject.getIntValue("pageNum");
                // More pages exist when the returned pageNum exceeds the requested page:
                // requesting page 2 with pageNum 3 gives true, with pageNum 2 gives false. The
                // page is echoed back on success and on failure so the listener knows which load
                // finished.
                boolean nextPage = pageNum > page;
                if (callBack != null)
                    callBack.getCoinRecord(beanList, page, nextPage);
            }
        });
    }

    @Override
    public void unLockInterests(final int type, final String aimUserId, final int authType, final UnLockInterestsCallBack callBack) {
        // type 2 sends a POST to saveGoldSpendRecord; any other type sends a GET to
        // getPeopleApprove. Both use the same params and resultCallback, and isPost also decides
        // which count fields are read.
        boolean isPost = type == 2;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("targetUserId", aimUserId);
        params.put("type", authType);
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.onUnLockFail(type, authType);
            }

            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                // authType picks the response shape: below 5, including any negative value, goes
                // to onUnLockVideoAuth for 0 or onUnLockOtherAuth otherwise; 5 or 15 goes to
                // onUnLockAccount; 6 to onUnLockChat; 8 or 9 to onPrivateSpace; other values such
                // as 7 or 10 produce no callback.
                if (authType < 5) {//验证
                    // The count comes from myCoin when posting and from remainingTimes otherwise;
                    // for example type 2 with authType 3 reports the myCoin value to
                    // onUnLockOtherAuth.
                    int remainingTimes = jsonObject.getIntValue(isPost ? "myCoin" : "remainingTimes");
                    if (authType == 0) {//视频验证
                        String headImage = jsonObject.getString("headImage");
                        if (callBack != null)
                            callBack.onUnLockVideoAuth(headImage, type, authType, remainingTimes);
                    } else {
                        // Non-video cases get the whole JSONObject, leaving the listener to read
                        // fields that vary by authType.
                        if (callBack != null)
                            callBack.onUnLockOtherAuth(jsonObject, type, authType, remainingTimes);
                    }
                } else if (authType == 5 || authType == 15) {//联系方式
                    // Same switch on isPost as above, here between myCoin and socialAccountNum;
                    // qq, wechat and facebook may each be null when absent.
                    int socialAccountNum = jsonObject.getIntValue(isPost ? "myCoin" : "socialAccountNum");
                    String qq = jsonObject.getString("qq");
                    String wechat = jsonObject.getString("wechat");
                    String facebook = jsonObject.getString("facebook");
                    if (callBack != null)
                        callBack.onUnLockAccount(qq, wechat, facebook, type, authType, socialAccountNum);
                } else if (authType == 6) {//聊天
                    // Always myCoin for authType 6, whether the request was a POST or a GET.
                    int myCoin = jsonObject.getIntValue("myCoin");
                    if (callBack != null)
                        callBack.onUnLockChat(type, authType, myCoin);
                } else if (authType == 8 || authType == 9) {//剩余的隐私权限
                    // onPrivateSpace receives neither type nor a coin count, only authType and
                    // surplusPriInfoNum.
                    int surplusPriInfoNum = jsonObject.getIntValue("surplusPriInfoNum");
                    if (callBack != null)
                        callBack.onPrivateSpace(authType, surplusPriInfoNum);
                }
            }
        };
        if (isPost) {
            OkHttpUtils.postJson(true, "v15/user/saveGoldSpendRecord", params, resultCallback);
        } else {
            OkHttpUtils.get(true, "v15/user/getPeopleApprove", params, resultCallback);
        }
    }

    @Override
    public void getDynamicLabel(final int type, final int pageIndex, String userId, final DynamicLabelCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("pageNumber", pageIndex);
        String url;
        // type -1 asks getLabelPageList for one user's labels by aimUserId; any other type,
        // including 0, asks getLabelsByType and does not send userId.
        if (type == -1) {
            params.put("aimUserId", userId);
            url = "v15/user/getLabelPageList";
        } else {
            params.put("type", type);
            url = "v15/user/getLabelsByType";
        }
        // Both endpoints share one response parser, so both must return rows and pageNum.
        OkHttpUtils.get(true, url, params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.getDynamicLabelFail(pageIndex);
            }

            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                List<LabelBean> beanList = FastJson.toJsonArr(jsonObject.getJSONArray("rows"), LabelBean.class);
                int pageNum = jsonObject.getIntValue("pageNum");
                // Same paging rule as getCoinRecord: for pageIndex 1 a returned pageNum of 1 ends
                // paging, while 2 or more means another page.
                boolean nextPage = pageNum > pageIndex;
                if (callBack != null)
                    callBack.getDynamicLabel(beanList, pageIndex, nextPage);
            }
        });
    }

    @Override
    public void getPrivateSpace(final int page, final PrivateSpaceCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("pageNumber", page);
        OkHttpUtils.get(true, "v15/user/getPriInfoRecord", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.getPrivateSpaceFail(page);
            }

            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                List<PrivateSpaceBean> beanList = FastJson.toJsonArr(jsonObject.getJSONArray("rows"), PrivateSpaceBean.class);
                int pageNum = jsonObject.getIntValue("pageNum");
                // Same paging rule again: requesting page 3 with pageNum 5 gives true.
                boolean nextPage = pageNum > page;
                if (callBack != null)
                    callBack.getPrivateSpace(beanList, page, nextPage);
            }
        });
    }

    @Override
    public void getMyIncome(final MyIncomeCallBack callBack) {
        OkHttpUtils.get(true, "v17/user/getMyIncome", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                // Failure delivers a null bean through the same method as success, so the listener
                // must null-check.
                if (callBack != null)
                    callBack.getMyIncome(null);
            }

            @Override
            public void onSuccess(String data) {
                MyIncomeBean myIncomeBean = JSON.parseObject(data, MyIncomeBean.class);
                if (callBack != null)
                    callBack.getMyIncome(myIncomeBean);
            }
        });
    }

    @Override
    public void withdrawal(String amount, final WithdrawalCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The amount string is sent as given; the listener gets only true or false, never the
        // response body.
        params.put("amount", amount);
        OkHttpUtils.postJson(true, "v17/user/withdrawal", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.onWithdrawal(false);
            }

            @Override
            public void onSuccess(String reponse) {
                if (callBack != null)
                    callBack.onWithdrawal(true);
            }
        });
    }

    @Override
    public void getWithdrawalRecord(final int pageNumber, final WithdrawalRecordCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("pageNumber", pageNumber);
        OkHttpUtils.get(true, "v17/user/listWithdrawalRecord", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.getWithdrawalRecord(null, 0, false, pageNumber);
            }

            @Override
            public void onSuccess(String data) {
                WithdrawalRecordBean bean = JSON.parseObject(data, WithdrawalRecordBean.class);
                // The response maps into WithdrawalRecordBean, whose rows list holds this page's
                // entries.
                List<WithdrawalRecordBean> rows = bean.rows;
                int count = rows == null ? 0 : rows.size();
                // Unlike the other paged calls, more data is inferred from a full page of 20: 20
                // rows gives true, 19 gives false, and missing rows count as 0 and give false. A
                // last page with exactly 20 rows therefore leads to one more request that returns
                // fewer.
                boolean isNext = count >= 20;
                if (callBack != null)
                    callBack.getWithdrawalRecord(rows, count, isNext, pageNumber);
            }
        });
    }

    @Override
    public void getAliInfo(final AliInfoCallBack callBack) {
        OkHttpUtils.get(true, "v17/user/getAliPayInfo", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.onAliInfoFail();
            }

            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                // Name and account may each be null when the field is missing; failure calls
                // onAliInfoFail instead.
                String alipayName = jsonObject.getString("alipayName");
                String alipayAccount = jsonObject.getString("alipayAccount");
                if (callBack != null)
                    callBack.getAliInfo(alipayName, alipayAccount);
            }
        });
    }

    @Override
    public void setAliInfo(String aliPayName, String aliPayAccount, final AliInfoCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("aliPayName", aliPayName);
        params.put("aliPayAccount", aliPayAccount);
        // Reuses AliInfoCallBack: onSetAliInfo on success and the same onAliInfoFail as getAliInfo
        // on failure, so a shared listener cannot tell which call failed.
        OkHttpUtils.postJson(true, "v17/user/setAliPayInfo", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null)
                    callBack.onAliInfoFail();
            }

            @Override
            public void onSuccess(String data) {
                if (callBack != null)
                    callBack.onSetAliInfo();
            }
        });
    }
}
