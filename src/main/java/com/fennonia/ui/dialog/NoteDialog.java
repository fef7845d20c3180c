/*
 * Fixed-width dialog for editing a note about a user. setEditNote preloads the stored note from
 * RongUserSp, a clear icon empties the field, and the confirm view closes the dialog and passes
 * the field's text to the OnStringListener.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.listener.OnTextWatcher;
import com.fennonia.ui.dialog.listener.OnStringListener;
import com.fennonia.widget.sys.edittext.LimitLengthEdit;

public class NoteDialog extends BaseDialog {

    private LimitLengthEdit nEditNote;
    private AppCompatImageView n_close, nEditNoteClear;
    private AppCompatTextView nNote;
    private OnStringListener onStringListener;

    public NoteDialog setOnStringListener(OnStringListener onStringListener) {
        this.onStringListener = onStringListener;
        return this;
    }

    public NoteDialog(Context context) {
        super(context, R.style.NoDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_note;
    }

    @Override
    protected int getDialogWight() {
        return (int) getDimension(R.dimen.dp300);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        n_close = findViewById(R.id.n_close);
        nEditNote = findViewById(R.id.n_editNote);
        nEditNoteClear = findViewById(R.id.n_editNoteClear);
        nNote = findViewById(R.id.n_note);
    }

    @Override
    protected void initEvent() {
        n_close.setOnClickListener(v -> dismiss());
        nEditNote.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String content, int startNum) {
                // The clear icon is shown while the watcher's second value is above zero and
                // hidden otherwise.
                nEditNoteClear.setVisibility(startNum > 0 ? View.VISIBLE : View.GONE);
            }
        });
        nEditNoteClear.setOnClickListener(v -> nEditNote.setText(""));
        nNote.setOnClickListener(v -> {
            dismiss();
            if (onStringListener != null) {
                // The text is passed untrimmed, and an empty string is passed if the field was
                // cleared.
                onStringListener.onString(nEditNote.getText().toString());
            }
        });
    }

    /**
     * Needs initView to have found the views first; an empty or missing note leaves the field and
     * clear icon as they are.
     */
    public NoteDialog setEditNote(String uid) {
        // The note is looked up by uid each time this is called.
        String note = RongUserSp.getSingleton().getNote(uid);
        if (!TextUtils.isEmpty(note) && nEditNote != null) {
            nEditNote.setText(note);
            nEditNoteClear.setVisibility(View.VISIBLE);
        }
        return this;
    }

}
