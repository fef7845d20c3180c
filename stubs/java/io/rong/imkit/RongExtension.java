/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: the input bar (text box, send, photo, camera, emoticon and plugin
   toggles) with its board showing the registered modules' emoticon tabs or plugins. */
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennonia.R;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {

    /** The bar's click handling, also callable for a toggle view by the app. */
    public interface State {
        void onClick(RongExtension extension, View v);
    }

    private final EditText input;
    private FrameLayout board;
    private ImageView pluginToggle;
    private final List<IEmoticonTab> emoticonTabs = new ArrayList<>();
    private final List<IPluginModule> plugins = new ArrayList<>();
    private IExtensionClickListener listener;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private int boardMode;
    private int selectedTab;

    private final State state = (extension, v) -> {
        if (v.getId() == R.id.rc_emoticon_toggle) {
            showBoard(boardMode == 1 ? 0 : 1);
            if (listener != null) listener.onEmoticonToggleClick(v, board);
        } else if (v == pluginToggle) {
            showBoard(boardMode == 2 ? 0 : 2);
            if (listener != null) listener.onPluginToggleClick(v, board);
        }
    };

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int size = RongUtils.dip2px(40);
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        inputRow.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView send = icon(context, android.R.drawable.ic_menu_send, 0);
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            input.setText("");
            if (listener != null) listener.onSendToggleClick(v, text);
        });
        inputRow.addView(send, new LayoutParams(size, size));
        addView(inputRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout icons = new LinearLayout(context);
        icons.setId(R.id.iconLayout);
        icons.setGravity(Gravity.CENTER_VERTICAL);
        icons.addView(icon(context, android.R.drawable.ic_menu_gallery, R.id.rc_photo_toggle), new LayoutParams(0, size, 1));
        icons.addView(icon(context, android.R.drawable.ic_menu_camera, R.id.rc_camera_toggle), new LayoutParams(0, size, 1));
        icons.addView(icon(context, android.R.drawable.ic_menu_view, R.id.rc_emoticon_toggle), new LayoutParams(0, size, 1));
        View space = new View(context);
        space.setId(R.id.spaceGift);
        space.setVisibility(GONE);
        icons.addView(space, new LayoutParams(0, size, 1));
        ImageView gift = icon(context, 0, R.id.rc_send_gift);
        gift.setVisibility(GONE);
        icons.addView(gift, new LayoutParams(size, size));
        pluginToggle = icon(context, android.R.drawable.ic_menu_add, 0);
        icons.addView(pluginToggle, new LayoutParams(0, size, 1));
        addView(icons, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        board = new FrameLayout(context);
        board.setVisibility(GONE);
        addView(board, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.rc_extension_board_height)));
        findViewById(R.id.rc_emoticon_toggle).setOnClickListener(v -> state.onClick(this, v));
        pluginToggle.setOnClickListener(v -> state.onClick(this, v));
    }

    private ImageView icon(Context context, int drawable, int id) {
        ImageView v = new ImageView(context);
        if (id != 0) v.setId(id);
        if (drawable != 0) v.setImageResource(drawable);
        v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return v;
    }

    /** Binds the bar to its conversation screen and lets the registered modules attach. */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId, IExtensionClickListener listener) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        this.listener = listener;
        plugins.clear();
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) {
            m.onAttachedToExtension(this);
            List<IPluginModule> p = m.getPluginModules(type);
            if (p != null) plugins.addAll(p);
            List<IEmoticonTab> tabs = m.getEmoticonTabs();
            if (tabs != null) emoticonTabs.addAll(tabs);
        }
    }

    public void onDestroy() {
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onDetachedFromExtension();
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public EditText getInputEditText() {
        return input;
    }

    public boolean isExtensionExpanded() {
        return board.getVisibility() == VISIBLE;
    }

    public void collapseExtension() {
        showBoard(0);
    }

    /**
     * The body is empty, so every style is ignored and the bar keeps the one layout built in the
     * constructor, whereas IMKit rearranges the input bar to match the requested style.
     */
    public void setInputBarStyle(InputBar.Style style) {
    }

    public void addEmoticonTab(IEmoticonTab tab, String tag) {
        emoticonTabs.add(tab);
        if (boardMode == 1) showBoard(1);
    }

    public State getRongExtensionState() {
        return state;
    }

    private void showBoard(int mode) {
        boardMode = mode;
        board.removeAllViews();
        board.setVisibility(mode == 0 ? GONE : VISIBLE);
        Context context = getContext();
        if (mode == 1) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(VERTICAL);
            FrameLayout page = new FrameLayout(context);
            box.addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            LinearLayout tabBar = new LinearLayout(context);
            for (int i = 0; i < emoticonTabs.size(); i++) {
                final int index = i;
                ImageView tabView = new ImageView(context);
                tabView.setImageDrawable(emoticonTabs.get(i).obtainTabDrawable(context));
                tabView.setOnClickListener(v -> {
                    selectedTab = index;
                    showBoard(1);
                });
                tabBar.addView(tabView, new LayoutParams(RongUtils.dip2px(48), RongUtils.dip2px(36)));
            }
            box.addView(tabBar);
            if (!emoticonTabs.isEmpty()) {
                selectedTab = Math.min(selectedTab, emoticonTabs.size() - 1);
                page.addView(emoticonTabs.get(selectedTab).obtainTabPager(context));
                emoticonTabs.get(selectedTab).onTableSelected(selectedTab);
            }
            board.addView(box);
        } else if (mode == 2) {
            LinearLayout grid = new LinearLayout(context);
            for (final IPluginModule plugin : plugins) {
                TextView item = new TextView(context);
                item.setGravity(Gravity.CENTER);
                item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
                String title = plugin.obtainTitle(context);
                item.setText(TextUtils.isEmpty(title) ? "" : title);
                item.setOnClickListener(v -> plugin.onClick(fragment, this));
                grid.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            board.addView(grid);
        }
    }

    public void onActivityPluginResult(int requestCode, int resultCode, android.content.Intent data) {
        for (IPluginModule plugin : plugins) plugin.onActivityResult(requestCode, resultCode, data);
    }
}
