/*
 * Lets the user pick hobby labels grouped into sections, preselects labels whose aim IDs came in
 * as a comma-separated extra, and returns the chosen aim IDs in the same comma-separated form.
 * initView parses the incoming IDs and obtainData asks SysModel for the sections. onHobbyList then
 * inflates one item per section, each with a flow layout whose selection listener stores the
 * chosen positions under that section's index in selectPositions. On submit or back, setBackData
 * walks the sections in order, turns stored positions into aim IDs and sets RESULT_OK. Once
 * hobbyId is built it is non-null, and that guard stops setBackData from building the result a
 * second time.
 */
package com.fennonia.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.HobbyLabelBean;
import com.fennonia.commot.bean.LabelBean;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ActivityHobbyBinding;
import com.fennonia.databinding.ItemHobbyBinding;
import com.fennonia.model.SysModel;
import com.fennonia.model.callback.sys.HobbyLabelCallBack;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.widget.flowlayout.FlowLayout;
import com.fennonia.widget.flowlayout.TagAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class HobbyActivity extends ToolbarBaseActivity1<ActivityHobbyBinding> implements HobbyLabelCallBack {

    /**
     * Request code used by startThis; the result comes back to the starting fragment under this
     * code.
     */
    public static final int REQ = 0x000E4;

    /**
     * Maps a section's index in hobbyLabelBeans to the positions selected in that section's flow
     * layout; a section appears only after its listener has fired, and each firing replaces the
     * whole set for it.
     */
    private HashMap<Integer, Set<Integer>> selectPositions = new HashMap<>();
    private List<HobbyLabelBean> hobbyLabelBeans;

    private SysModel sysModel;
    /**
     * Null until setBackData builds the result; once set, later calls return early, so the result
     * is built at most once.
     */
    private StringBuilder hobbyId = null;
    /**
     * Aim IDs from the incoming extra, split on commas; stays null when the extra is missing or
     * empty, and then setSelected preselects nothing.
     */
    private String[] hobbyIds;

    /**
     * The IDs go in as one comma-separated string, e.g. "3,7,12", and setBackData returns them in
     * that form under the same extra key.
     */
    public static void startThis(Fragment fragment, String hobbyIds) {
        Intent intent = new Intent(fragment.getContext(), HobbyActivity.class);
        intent.putExtra("hobbyIds", hobbyIds);
        fragment.startActivityForResult(intent, REQ);
    }

    @Override
    protected ActivityHobbyBinding setContentBinding() {
        return ActivityHobbyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.select_hobby));
        // Styles the toolbar's right text view as the submit button.
        baseBinding.baseRightTv.getLayoutParams().height = (int) getDimension(R.dimen.dp25);
        baseBinding.baseRightTv.setEnabled(true);
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        baseBinding.baseRightTv.setText(R.string.submit);
        baseBinding.baseRightTv.setPadding((int) getDimension(R.dimen.dp8), 0,
                (int) getDimension(R.dimen.dp8), 0);
        baseBinding.baseRightTv.setTextColor(getResources().getColorStateList(R.color.enable_white_black));
        baseBinding.baseRightTv.setBackgroundResource(R.drawable.enable_e_e9bf87);
        String startstr = getIntent().getStringExtra("hobbyIds");
        if (!TextUtils.isEmpty(startstr) ) {
            hobbyIds = startstr.split(",");
        }
        sysModel = new SysModelImpl();
    }

    @Override
    protected void obtainData() {
        sysModel.getHobbyLabelList(this);
    }

    @Override
    protected void initEvent() {
        // Submitting only finishes; the overridden finish() builds and sets the result.
        baseBinding.baseRightTv.setOnClickListener((View v) -> finish());
    }

    @Override
    public void onHobbyList(List<HobbyLabelBean> hobbyLabelBeans) {
        // The list can arrive after the screen has started closing; no views are built then.
        if (isFinishing()) {
            return;
        }
        if (!CollectionUtils.isEmpty(hobbyLabelBeans)) {
            this.hobbyLabelBeans = hobbyLabelBeans;
            final int size = hobbyLabelBeans.size();
            for (int i = 0; i < size; i++) {
                final HobbyLabelBean labelBean = hobbyLabelBeans.get(i);//获取到每一个模块
                // Inflated straight into the linear container with attach set to true, one item
                // per section in list order.
                ItemHobbyBinding binding = ItemHobbyBinding.inflate(getLayoutInflater(), viewBinding.linear, true);//获取到布局
                // Only the first section gets the larger top margin above its line view.
                if (i == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.line.getLayoutParams();
                    layoutParams.topMargin = (int) getDimension(R.dimen.dp35);
                    binding.line.setLayoutParams(layoutParams);
                }
                GlideUtil.load(getContext(), labelBean.getUrl(), binding.img);//加载该模块的图片
                final List<LabelBean> list = labelBean.getList();
                if (!CollectionUtils.isEmpty(list)) {
                    // The section index is stored as the tag so the listener below can tell which
                    // section changed.
                    binding.tab.setTag(i);
                    //记录该模块选中的兴趣爱好的位置
                    binding.tab.setOnSelectListener((Set<Integer> stringSet) -> {
                        // Reads back the tag set above; the new selection for that section
                        // replaces the old one.
                        int index = NumberUtils.toInt(binding.tab.getTag());
                        selectPositions.put(index, stringSet);
                    });
                    binding.tab.setAdapter(new TagAdapter<LabelBean>(list) {
                        @Override
                        public View getView(final FlowLayout parent, final int position, final LabelBean info) {
                            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tv,
                                    binding.tab, false);
                            textView.setText(info.getValue());
                            return textView;

                        }

                        @Override
                        public boolean setSelected(final int position, final LabelBean t) {
                            // A label starts selected when its aim ID exactly equals one of the
                            // incoming IDs; entries are not trimmed, so " 7" does not match "7".
                            if (hobbyIds == null) return false;
                            for (String s : hobbyIds) {
                                if (s.equals(t.getAimId())) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Builds the result before the default back handling; if that handling calls finish(), the
        // hobbyId guard makes the second call return at once.
        setBackData();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        setBackData();
        super.finish();
    }

    private void setBackData() {
        if(hobbyId != null) return;
        // When no sections were loaded, nothing is built and no result is set.
        if (!CollectionUtils.isEmpty(hobbyLabelBeans)) {
            hobbyId = new StringBuilder();
            final int size = hobbyLabelBeans.size();
            for (int i = 0; i < size; i++) {

                // Sections are visited in list order; sections the user never touched are skipped.
                if (selectPositions.containsKey(i)) {
                    Set<Integer> set = selectPositions.get(i);
                    if (!CollectionUtils.isEmpty(set)) {
                        List<LabelBean> labelBeanList = hobbyLabelBeans.get(i).getList();
                        for (Integer position : set) {
                            // Positions index into this section's label list; order within a
                            // section follows the set's iteration order.
                            LabelBean labelBean = labelBeanList.get(position);
                            // A comma goes in only before the second and later IDs, e.g. IDs 3, 7
                            // and 12 give "3,7,12".
                            if(!hobbyId.toString().equals("")) {
                                hobbyId.append(',');
                            }
                            hobbyId.append(labelBean.getAimId());
                        }
                    }
                }
            }  
            Intent intent = new Intent();
            intent.putExtra("hobbyIds", hobbyId.toString());
            setResult(Activity.RESULT_OK, intent);
        }
    }

}
