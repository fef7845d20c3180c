/*
 * Screen that lists the entries returned by user/getApplyList under the private photo permission
 * title. initView builds the adapter before obtainData calls getBlack, and getBlack reads the
 * adapter's item count. Each load shows the loading view if the list is empty, parses the JSON
 * array response into PrivatePhotoManagerBean items, and then either replaces or appends them. The
 * first load and pull-to-refresh both use replace mode.
 */
package com.fennonia.ui.activity.me;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fennonia.R;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.bean.PrivatePhotoManagerBean;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.ui.adapter.PrivatePhotoManagerAdapter;
import com.fennonia.widget.DefaultView;

import java.util.ArrayList;
import java.util.List;

public class PrivatePhotoManagerActivity extends SwipeBackActivity {

    private SwipeRefreshLayout ppmSwipeRefresh;
    private RecyclerView ppmList;
    private AppCompatTextView ppmNoData;
    private DefaultView ppmDefaultView;
    private PrivatePhotoManagerAdapter privatePhotoManagerAdapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_private_photo_manager);
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.Private_photo_permission));
        ppmDefaultView = findViewById(R.id.ppm_defaultView);
        ppmSwipeRefresh = findViewById(R.id.ppm_swipeRefresh);
        ppmList = findViewById(R.id.swipe_target);
        ppmNoData = findViewById(R.id.ppm_noData);
        ppmList.setLayoutManager(new LinearLayoutManager(getContext()));
        privatePhotoManagerAdapter = new PrivatePhotoManagerAdapter(getContext(),new ArrayList());
        ppmList.setAdapter(privatePhotoManagerAdapter);
    }

    @Override
    protected void obtainData() {
        // Shows the swipe spinner for the first load; in replace mode, onSuccess and onFailure
        // both hide it again.
        ppmSwipeRefresh.setRefreshing(true);
        getBlack(true);
    }

    @Override
    protected void initEvent() {
        ppmSwipeRefresh.setOnRefreshListener(() -> {
            getBlack(true);
        });
    }

    private void getBlack(final boolean isRefresh){
        // The loading view appears only when no rows are shown yet, so a refresh over existing
        // rows only shows the swipe spinner.
        if(privatePhotoManagerAdapter.getItemCount() == 0){
            ppmDefaultView.start();
        }
        ppmNoData.setVisibility(View.GONE);

        OkHttpUtils.get(true,"user/getApplyList",null,new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                // Each array element is turned back into a string and parsed as one bean; an empty
                // array gives no beans, so replace mode clears the list.
                JSONArray jsonArray = JSON.parseArray(response);
                int size = jsonArray.size();
                List<PrivatePhotoManagerBean> dynamicBeans = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    String object = jsonArray.getString(i);
                    PrivatePhotoManagerBean bean= JSON.parseObject(object,PrivatePhotoManagerBean.class);
                    dynamicBeans.add(bean);
                }
                if(isRefresh){
                    ppmSwipeRefresh.setRefreshing(false);
                    privatePhotoManagerAdapter.replaceData(dynamicBeans);

                }else{
                    privatePhotoManagerAdapter.insertItems(dynamicBeans);
                }
                // The empty text is set from the adapter's count after the update, so in append
                // mode it stays hidden while earlier rows exist.
                ppmNoData.setVisibility(privatePhotoManagerAdapter.getItemCount()==0? View.VISIBLE:View.GONE);
                ppmDefaultView.stop();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the rows are left unchanged and the empty text stays hidden, even
                // when the list has no rows.
                ppmDefaultView.stop();
                if(isRefresh){
                    ppmSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }
}
