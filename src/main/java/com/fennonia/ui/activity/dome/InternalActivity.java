/*
 * Runs a screen for choosing the server base URL. obtainData shows the current base URL and builds
 * the list: two built-in hosts, then the hosts saved as a JSON array under "ipAndPorts". Tapping a
 * row shows the URL for its host; the add button composes an address from five fields, stores it
 * first in the saved array and inserts it after the built-ins. Confirm saves the shown URL under
 * "baseUrlSugar" and starts MainActivity, delete saves an empty string there. Key and text
 * listeners move focus between the address fields.
 */
package com.fennonia.ui.activity.dome;

import android.text.Html;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fennonia.R;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.listener.OnTextWatcher;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.adapter.IpDomeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ip选择
 */
public class InternalActivity extends SwipeBackActivity {

    private TextView diUrl;
    private EditText di_ip1;
    private EditText di_ip2;
    private EditText di_ip3;
    private EditText di_ip4;
    private EditText di_port;
    private EditText diNode;
    private Button diAdd;
    private RecyclerView diList;
    private Button diSureUpdate;
    private Button diDel;
    private IpDomeAdapter ipDomeAdapter;
    /**
     * Backs the adapter: positions 0 and 1 are built in, and from 2 on come the saved entries,
     * newest first.
     */
    private List<String> ips;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_dome_ip);
    }

    @Override
    protected void initView() {
        setBaseBigTitle("选择域名");
        diUrl = findViewById(R.id.di_url);
        di_ip1 = findViewById(R.id.di_ip1);
        di_ip2 = findViewById(R.id.di_ip2);
        di_ip3 = findViewById(R.id.di_ip3);
        di_ip4 = findViewById(R.id.di_ip4);
        di_port = findViewById(R.id.di_port);
        diNode = findViewById(R.id.di_node);
        diAdd = findViewById(R.id.di_add);
        diList = findViewById(R.id.di_list);
        diSureUpdate = findViewById(R.id.di_sureUpdate);
        diDel = findViewById(R.id.di_del);
        diList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void obtainData() {
        diUrl.setText(OkHttpUtils.BASE_URL);
        ips = new ArrayList<>();
        ips.add("api.prod-host.example (正式)");
        ips.add("203.0.113.10:8888 (测试)");
        // The "[]" default makes a first run parse to an empty array.
        String string = SP.getString(this, "ipAndPorts", "[]");
        JSONArray ipAndPorts = JSON.parseArray(string);
        for (int i = 0; i < ipAndPorts.size(); i++) ips.add(ipAndPorts.getString(i));
        ipDomeAdapter = new IpDomeAdapter(this, ips);
        diList.setAdapter(ipDomeAdapter);
    }

    @Override
    protected void initEvent() {
        ipDomeAdapter.setOnItemClickListener((adapter, view, position, id) -> {
            String text = ips.get(position);
            String[] split = text.split("[ (]");
            diUrl.setText(Html.fromHtml("http://<font color='#F8145B'>" + split[0] + "</font>/web/"));
        });
        diAdd.setOnClickListener(v -> {
            String ip1 = di_ip1.getText().toString();
            String ip2 = di_ip2.getText().toString();
            String ip3 = di_ip3.getText().toString();
            String ip4 = di_ip4.getText().toString();
            String port = di_port.getText().toString();
            // Only emptiness is checked; the note field is optional.
            if (ip1.equals("") || ip2.equals("") || ip3.equals("") || ip4.equals("") || port.equals(""))
                return;
            String node = diNode.getText().toString();
            String u = ip1 + "." + ip2 + "." + ip3 + "." + ip4 + ":" + port + (node.equals("") ? "" : " (" + node + ")");
            String jsonArrayString = SP.getString(this,"ipAndPorts", "[]");
            JSONArray ipAndPorts = JSON.parseArray(jsonArrayString);
            // Adding at index 0 of the stored array and at adapter position 2 keeps the shown
            // order the same as the one obtainData rebuilds next time.
            ipAndPorts.add(0, u);
            SP.putString(this, "ipAndPorts", ipAndPorts.toString());
            ipDomeAdapter.insertItem(u, 2);
            di_ip1.setText("");
            di_ip2.setText("");
            di_ip3.setText("");
            di_ip4.setText("");
            di_port.setText("");
            diNode.setText("");
        });

        diSureUpdate.setOnClickListener(v -> {
            // getText().toString() drops the HTML color spans, so the plain URL text is what gets
            // stored.
            SP.putString(this, "baseUrlSugar", diUrl.getText().toString());
            startActivity(MainActivity.class);
        });

        diDel.setOnClickListener(v1 -> {
            SP.putString(this, "baseUrlSugar", "");
            startActivity(MainActivity.class);
        });
        initTextChanged();
        initOnKey();
    }

    /**
     * Typing a third character into an octet field moves focus to the next one, and the fourth
     * octet leads on to the port field.
     */
    private void initTextChanged(){
        di_ip1.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String text, int length) {
                if (length == 3) {
                    setFocusableTrue(di_ip2);
                }
            }
        });
        di_ip2.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String text, int length) {
                if (length == 3) {
                    setFocusableTrue(di_ip3);
                }
            }
        });
        di_ip3.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String text, int length) {
                if (length == 3) {
                    setFocusableTrue(di_ip4);
                }
            }
        });
        di_ip4.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String text, int length) {
                if (length == 3) {
                    setFocusableTrue(di_port);
                }
            }
        });
    }
    /**
     * Enter on key down moves focus forward; key code 67 on an empty field moves it back one
     * field. Every listener returns false, so the field still handles the key itself.
     */
    private void initOnKey(){
        di_ip1.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                setFocusableTrue(di_ip2);
            }
            return false;
        });
        di_ip2.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                setFocusableTrue(di_ip3);
            } else if (keyCode == 67) {
                if (di_ip2.getText().length() == 0) setFocusableTrue(di_ip1);
            }
            return false;
        });
        di_ip3.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                setFocusableTrue(di_ip4);
            } else if (keyCode == 67) {
                if (di_ip3.getText().length() == 0) setFocusableTrue(di_ip2);
            }
            return false;
        });
        di_ip4.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                setFocusableTrue(di_port);
            } else if (keyCode == 67) {
                if (di_ip4.getText().length() == 0) setFocusableTrue(di_ip3);
            }
            return false;
        });
        di_port.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                setFocusableTrue(diNode);
            } else if (keyCode == 67) {
                if (di_port.getText().length() == 0) setFocusableTrue(di_ip4);
            }
            return false;
        });
        // The note field is last, so it only moves back, never forward.
        diNode.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == 67) {
                if (diNode.getText().length() == 0) setFocusableTrue(di_port);
            }
            return false;
        });
    }

    /**
     * The field is made focusable in both normal and touch mode before requestFocus, because a
     * view that cannot take focus does not get it from requestFocus.
     */
    private void setFocusableTrue(EditText editext) {
        editext.setFocusable(true);//设置文本框可获得焦点
        editext.setFocusableInTouchMode(true);//触摸模式下也可获得焦点
        editext.requestFocus();//获取焦点 光标出现
    }
}
