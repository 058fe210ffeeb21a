// Stand-in for the EaseUI kit (no registry serves it): the row of a text message, its text in a
// bubble coloured by direction.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_text, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.ease_text_content);
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(EaseCommonUtils.getMessageDigest(message, context));
        contentView.setBackgroundColor(message.direct() == EMMessage.Direct.SEND ? 0xFFC8E6C9 : 0xFFFFFFFF);
    }
}
