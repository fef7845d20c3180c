package com.fennonia.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.ActivityDynamicListBinding;
import com.fennonia.ui.fragment.dynamic.DynamicChildFragment;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.ui.pop.MyDynamicMorePop;

public class DynamicListActivity extends ToolbarBaseActivity1<ActivityDynamicListBinding> {

    /**
     * An empty uid is ignored. isMyself is decided here by comparing uid with
     * SugarConst.USER_USERID, and sex only picks the she/he title.
     */
    public static void startThis(Context context, boolean sex, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        boolean isMyself = uid.equals(SugarConst.USER_USERID);

        Intent intent = new Intent(context, DynamicListActivity.class);
        intent.putExtra("isMyself", isMyself);
        intent.putExtra("isNv", sex);
        intent.putExtra("userId", uid);
        context.startActivity(intent);
    }

    private boolean isMyself;
    private String userId;
    private MyDynamicMorePop myDynamicMorePop;
    private AppCompatTextView unreadText;

    @Override
    protected ActivityDynamicListBinding setContentBinding() {
        return ActivityDynamicListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        isMyself = getIntent().getBooleanExtra("isMyself", false);
        boolean isNv = getIntent().getBooleanExtra("isNv", false);
        userId = getIntent().getStringExtra("userId");
        // Title priority: own posts first, then isNv chooses she over he.
        setBaseBigTitle(getString(isMyself ? R.string.you_dynamic : (isNv ? R.string.she_dynamic : R.string.he_dynamic)));

        // Only the owner gets the more button and popup. For any other user myDynamicMorePop stays
        // null.
        if (isMyself) {
            baseBinding.baseRightIv.setImageResource(R.mipmap.ic_hudong_gengduo);
            baseBinding.baseRightIv.setVisibility(View.VISIBLE);
            myDynamicMorePop = new MyDynamicMorePop(getContext(), v -> {
                // Choosing the message entry clears the badge, since a count of 0 removes it.
                if (v.getId() == R.id.message) {
                    setUnreadMessage(0);
                }
            });
        }
    }

    @Override
    protected void obtainData() {
        DynamicChildFragment dynamicChildFragment = DynamicChildFragment.getInstance(userId, 1);
        dynamicChildFragment.setUserVisibleHint(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frame, dynamicChildFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initEvent() {
        baseBinding.baseRightIv.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                myDynamicMorePop.show(v);
            }
        });
    }

    /**
     * Shows a badge on the right icon only for a positive count on the owner's list, and removes
     * it otherwise. For example, 7 shows "7" and 150 shows "99+". The popup, when present, always
     * gets the raw count.
     */
    public void setUnreadMessage(int count) {
        if (count > 0 && isMyself) {
            // The badge view is built once and reused. Removing it sets the field to null, so the
            // next positive count builds it again.
            if (unreadText == null) {
                int h16 = (int) getDimension(R.dimen.dp16);
                int margin4 = (int) getDimension(R.dimen.dp4);

                unreadText = new AppCompatTextView(getContext());
                unreadText.setTextColor(Color.WHITE);
                unreadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp8));

                unreadText.setBackground(UIUtil.getGradientBorderDrawable(UIUtil.dip2px(1.0f), Color.WHITE, h16, 0xfff8145b));
                unreadText.setGravity(Gravity.CENTER);
                // Minimum width equals the height, so a one-digit badge is at least square. The
                // side padding widens it for more digits.
                unreadText.setMinimumWidth(h16);
                unreadText.setPadding(margin4, 0, margin4, 0);

                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, h16);
                params.topToTop = R.id.baseRightIv;
                params.endToEnd = R.id.baseRightIv;

                // These offsets pull the badge left and down from the icon's top-end corner.
                unreadText.setTranslationX(-getDimension(R.dimen.dp11));
                unreadText.setTranslationY(getDimension(R.dimen.dp2));

                // Index 4 fixes its drawing order among the title bar's children. addView throws
                // if the layout has fewer than four children.
                baseBinding.baseTitleLayout.addView(unreadText, 4, params);
            }
            if (count > 99) {
                unreadText.setText("99+");
            } else {
                unreadText.setText(String.valueOf(count));
            }
        } else {
            if (unreadText != null) {
                baseBinding.baseTitleLayout.removeView(unreadText);
                unreadText = null;
            }
        }

        if (myDynamicMorePop != null) {
            myDynamicMorePop.setMsgUnRead(count);
        }
    }
}
