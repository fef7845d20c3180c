/*
 * Shows another user's verified record in a dialog with a single acknowledge button. The title and
 * two "label: value" lines are chosen by type and read from the JSONObject. Type 1 is education, 2
 * is housing, 3 is vehicle, and any other value is company.
 */
package com.fennonia.ui.dialog;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.utils.conversion.NumberUtils;

import java.util.List;

/**
 * 查看他人的学历/房产/车辆/企业认证信息（type 1~4，对应 CertifiedOtherActivity 提交的字段）
 */
public class AuthDialog extends Alert2Dialog {

    public AuthDialog(Context context) {
        super(context);
        setPositiveButton(context.getString(R.string.Know_it), null);
    }

    public void setContent(int type, JSONObject obj) {
        // A null object is replaced with an empty one, so each lookup yields null and prints as
        // "null" instead of throwing.
        if (obj == null) {
            obj = new JSONObject();
        }
        Context context = getContext();
        int title;
        String line1;
        String line2;
        switch (type) {
            case 1:
                title = R.string.degree_certificate;
                line1 = context.getString(R.string.school) + ": " + obj.getString("university");
                List<String> educations = SugarConst.getEducationList(context);
                // Education is stored as an index into the education list, so "2" shows the third
                // entry. An index outside the list shows the raw stored value.
                int index = NumberUtils.toInt(obj.getString("education"));
                String education = index >= 0 && index < educations.size() ? educations.get(index) : obj.getString("education");
                line2 = context.getString(R.string.schooling) + ": " + education;
                break;
            case 2:
                title = R.string.housing_certification;
                line1 = context.getString(R.string.in_city) + ": " + obj.getString("city");
                line2 = context.getString(R.string.buy_price) + ": " + obj.getString("price");
                break;
            case 3:
                title = R.string.vehicle_certification;
                line1 = context.getString(R.string.car) + ": " + obj.getString("brand");
                line2 = context.getString(R.string.car_price) + ": " + obj.getString("price");
                break;
            // Type 4 and every other unmatched value land here.
            default:
                title = R.string.enterprise_certification;
                line1 = context.getString(R.string.company) + ": " + obj.getString("companyName");
                line2 = context.getString(R.string.office_jobs) + ": " + obj.getString("position");
                break;
        }
        setTitle(context.getString(title));
        setMessage(line1 + "\n" + line2);
    }
}
