/*
 * Shows an editable text field with a title, a close button and a confirm button, and hands the
 * trimmed text to an OnStringListener when confirm is pressed. Callers chain setTitleRes and one
 * of the setEditContent overloads, which set text, hint, line mode, height and an optional length
 * limit on the bound views. A text watcher set up in initEvent turns the confirm button on and off
 * when input is mandatory.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.commot.listener.OnTextWatcher;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.DialogEditBinding;
import com.fennonia.ui.dialog.listener.OnStringListener;
import com.fennonia.widget.sys.edittext.LimitLengthEdit;

public class EditDialog extends BaseDialog1<DialogEditBinding> {

    /**
     * When true, confirm is enabled only while the trimmed text is non-empty, and the watcher
     * re-checks this on every text change.
     */
    private boolean isMandatory = false;
    private OnStringListener listener;

    /**
     * This two-argument form makes input mandatory, unlike the field's default of false.
     */
    public EditDialog(Context context, OnStringListener listener) {
        super(context);
        this.listener = listener;
        isMandatory = true;
    }

    public EditDialog(Context context, boolean isMandatory, OnStringListener listener) {
        super(context);
        this.isMandatory = isMandatory;
        this.listener = listener;
    }

    @Override
    protected DialogEditBinding getLayoutView() {
        return DialogEditBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        viewBinding.close.setOnClickListener(v -> dismiss());
        viewBinding.btn.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closed.
            dismiss();
            if (listener != null) {
                listener.onString(StringUtils.getTextStringTrim(viewBinding.editText));
            }
        });

        viewBinding.editText.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String content, int i) {
                if (isMandatory) {
                    int l = content.toString().trim().length();
                    viewBinding.btn.setEnabled(l > 0);
                } else {
                    viewBinding.btn.setEnabled(true);
                }
            }
        });
    }

    public EditDialog setTitleRes(int id) {
        viewBinding.title.setText(id);
        return this;
    }

    public EditDialog setEditContent(String content, String hint) {
        return setEditContent(content, hint, false);
    }

    public EditDialog setEditContent(String content, String hint, boolean isSingleLine) {
        return setEditContent(content, hint, isSingleLine, 0);
    }

    /**
     * The shorter overloads delegate here with isSingleLine false and maxLength 0, and a maxLength
     * of 0 or less installs no input filter.
     */
    public EditDialog setEditContent(String content, String hint, boolean isSingleLine, int maxLength) {
        viewBinding.editText.setText(content);
        if (!TextUtils.isEmpty(content)) {
            // Places the cursor after the preset text so typing appends to it.
            viewBinding.editText.setSelection(viewBinding.editText.length());
        }
        if (maxLength > 0) {
            // trims input so that the measured length stays within maxLength
            viewBinding.editText.setFilters(new InputFilter[]{
                    (source, start, end, dest, dstart, dend) -> {
                        try {
                            // Only inserts that would push the combined measured length of
                            // existing text (dest) and new text (source) past maxLength are cut;
                            // others fall through to return null, which keeps the input as typed.
                            if (LimitLengthEdit.getTextLength(dest.toString()) + LimitLengthEdit.getTextLength(source.toString()) > maxLength) {
                                // Existing text that measures at least twice maxLength accepts
                                // nothing more.
                                if (LimitLengthEdit.getTextLength(dest.toString()) >= maxLength * 2) {
                                    return "";
                                } else {
                                    if (LimitLengthEdit.getTextLength(dest.toString()) == 0) {
                                        // With no existing text, the first maxLength characters of
                                        // the source are kept.
                                        return source.toString().substring(0, maxLength).toString();
                                    } else if (LimitLengthEdit.getTextLength(dest.toString()) % 2 == 0) {
                                        // Even measured length: for maxLength 10 and dest
                                        // measuring 4, the source is cut to 10 - 4/2 = 8
                                        // characters.
                                        return source.toString().substring(0, maxLength - LimitLengthEdit.getTextLength(dest.toString()) / 2).toString();
                                    } else {
                                        // An odd measured length rounds the halved value up: dest
                                        // measuring 5 gives 10 - (2 + 1) = 7 characters.
                                        return source.toString().substring(0, maxLength - (LimitLengthEdit.getTextLength(dest.toString()) / 2 + 1)).toString();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // If the cut end is past the source length or negative, substring
                            // throws, and the insert that is too long is refused.
                            e.printStackTrace();
                            return "";
                        }
                        return null;
                    }
            });
        }
        viewBinding.editText.setHint(hint);
        viewBinding.editText.setSingleLine(isSingleLine);
        // Single-line input is centred vertically, and multi-line input starts at the top.
        viewBinding.editText.setGravity(isSingleLine ? Gravity.CENTER_VERTICAL : Gravity.TOP);
        ViewGroup.LayoutParams layoutParams = viewBinding.editText.getLayoutParams();
        // Height follows the line mode, using the dp50 dimension for one line and dp130 otherwise.
        layoutParams.height = (int) getDimension(isSingleLine ? R.dimen.dp50 : R.dimen.dp130);
        viewBinding.editText.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Touching outside the dialog does not dismiss it.
     */
    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

}
