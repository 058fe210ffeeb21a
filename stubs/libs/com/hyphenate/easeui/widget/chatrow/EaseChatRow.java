// Stand-in for the EaseUI kit (no registry serves it): one message in the chat list. A subclass
// inflates its views into the row, finds them, and fills them each time the list shows the row.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected EMMessage message;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        onFindViewById();
    }

    /**
     * Shows the message: sent ones on the right, received ones on the left.
     */
    public void setUpView(EMMessage message) {
        this.message = message;
        setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        onSetUpView();
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();
}
