/*
 * Extends the IM kit's default extension module to track the input field of the attached chat
 * extension and to supply the plugin list. Attach pushes the extension's input EditText onto a
 * stack, and detach pops it, so mEditText follows the most recently attached extension still
 * present. The stack is created in onInit, which must run before any attach.
 */
package com.fennonia.commot.developers.rong;

import android.widget.EditText;

import com.fennonia.commot.developers.rong.plugin.LocationPluginEx;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class SealExtensionModule extends DefaultExtensionModule {

    /**
     * Holds input fields in attach order, so a detach brings back the field of the extension
     * beneath.
     */
    private Stack<EditText> stack;
    private EditText mEditText;

    @Override
    public void onInit(String appKey) {
        super.onInit(appKey);
        stack = new Stack<>();
    }

    @Override
    public void onDisconnect() {
        super.onDisconnect();
    }

    @Override
    public void onConnect(String token) {
        super.onConnect(token);
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
        mEditText = extension.getInputEditText();
        stack.push(mEditText);
    }

    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
        // The guard makes a detach with nothing attached a no-op. After the pop, mEditText is null
        // unless an earlier field remains.
        if (stack.size() > 0) {
            stack.pop();
            mEditText = null;
            if (stack.size() > 0) {
                mEditText = stack.peek();
            }
        }
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }

    @Override
    public void onReceivedMessage(Message message) {
        super.onReceivedMessage(message);
    }



    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Builds a new list on each call without calling the superclass, so the default plugins
        // are replaced rather than extended.
        List<IPluginModule> pluginModules = new ArrayList<>();
        // every conversation type gets the location plugin
        LocationPluginEx locationPlugin = new LocationPluginEx();
        pluginModules.add(locationPlugin);

        return pluginModules;
    }
}
