/*
 * Asks the user to pick one option from a server-supplied list and reports the pick. setJsonArray
 * feeds each element's value string into FindSugarCubesAdapter and keeps the array. The adapter's
 * selected index therefore maps straight back to the same element, whose channelInfo the submit
 * button posts to v10/user/addChannelSurvey. The dialog does not close on an outside touch.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.ui.adapter.FindSugarCubesAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FindSugarCubesDialog extends BaseDialog {
    private RecyclerView fsc_list;
    private AppCompatTextView fsc_submit;
    private FindSugarCubesAdapter findSugarCubesAdapter;
    /**
     * Kept so that a row index in the adapter can be resolved back to its full JSON object.
     */
    private JSONArray jsonArray;

    public FindSugarCubesDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected int getDialogWight() {
        return (int) getDimension(R.dimen.dp275);
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_find_sugar_cubes;
    }

    @Override
    protected void initView() {
        fsc_list=findViewById(R.id.fsc_list);
        fsc_submit=findViewById(R.id.fsc_submit);
        fsc_list.setLayoutManager(new LinearLayoutManager(getContext()));
        findSugarCubesAdapter = new FindSugarCubesAdapter(getContext(),new ArrayList<>());
        fsc_list.setAdapter(findSugarCubesAdapter);
    }

    @Override
    protected void initData() { }

    @Override
    protected void initEvent() {
        fsc_submit.setOnClickListener(v -> {
            // Picking the second row (index 1) reads channelInfo from element 1 of the array.
            String channelInfo = jsonArray.getJSONObject(findSugarCubesAdapter.getSelectCuberIndex()).getString("channelInfo");
            // An empty channelInfo returns early, so nothing is sent and the dialog stays open.
            if (channelInfo.equals("")){
                return;
            }
            LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
            parames.put("channelInfo", channelInfo);
            // With a null callback the reply is not handled, and the dialog is dismissed right
            // after posting.
            OkHttpUtils.postJson("v10/user/addChannelSurvey", parames, null);

            dismiss();
        });
    }

    /**
     * Fills the adapter created in initView, so it must be called after initView; it returns this
     * for chaining.
     */
    public FindSugarCubesDialog setJsonArray(JSONArray array){
        jsonArray=array;
        List<String> data=new ArrayList<>();
        for (int i=0;i<array.size();i++){
            JSONObject object = array.getJSONObject(i);
            data.add(object.getString("value"));
        }
        findSugarCubesAdapter.replaceData(data);
        return this;
    }

}
