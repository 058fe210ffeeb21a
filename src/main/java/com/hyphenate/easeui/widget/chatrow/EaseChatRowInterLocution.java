/*
 * Draws a chat row whose text body is JSON: "ilmsg" becomes the title, and each entry of the
 * "ildata" array supplies a "title" label and a "path" that opens through an ACTION_VIEW intent
 * when tapped. At most maxCount entries are listed inline. When there are more, a "more" control
 * opens a bottom dialog that lists every entry. onSetUpView fills the views that onFindViewById
 * looks up, so the lookup has to run first.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.BottomDialogView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EaseChatRowInterLocution extends EaseChatRowText {

    private TextView title;
    private LinearLayout question_ll;
    private LinearLayout more_ll;
    private RelativeLayout question_rl;
    /**
     * Inline list limit; entries past this index appear only in the dialog.
     */
    private int maxCount = 2;

    public EaseChatRowInterLocution(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.layout.ease_row_received_inter_locution : R.layout.ease_row_received_inter_locution, this);
    }

    @Override
    protected void onFindViewById() {
        title = (TextView) findViewById(R.id.title);
        question_ll = (LinearLayout) findViewById(R.id.question_ll);
        question_rl = (RelativeLayout) findViewById(R.id.question_rl);
        more_ll = (LinearLayout) findViewById(R.id.more_ll);
    }

    @Override
    public void onSetUpView() {
        try {
            // Assumes a text body; any other body type fails this cast.
            String body = ((EMTextMessageBody) message.getBody()).getMessage();
            if (!TextUtils.isEmpty(body)) {
                JSONObject jsonObject = new JSONObject(body);
                String ilmsg = jsonObject.optString("ilmsg");
                title.setText(ilmsg);
                // Clears earlier items so that setting up the row again does not stack a second
                // copy of the list.
                question_ll.removeAllViews();
                JSONArray ildata = jsonObject.optJSONArray("ildata");
                // A missing or empty array hides the question section, but the title set above
                // still shows.
                if (ildata == null || ildata.length() == 0) {
                    question_rl.setVisibility(GONE);
                    return;
                }
                question_rl.setVisibility(VISIBLE);
                int length = ildata.length();
                // With 5 entries, length becomes 2, so two rows show inline and the check below
                // turns on the "more" control.
                if (length > maxCount) {
                    length = maxCount;
                }
                for (int i = 0; i < length; i++) {
                    // getString throws JSONException when "title" or "path" is absent; the catch
                    // at the end stops the loop and keeps any rows already added.
                    String name = ildata.getJSONObject(i).getString("title");
                    final String url = ildata.getJSONObject(i).getString("path");
                    View view = inflater.inflate(R.layout.item_inter_locution, null, false);
                    TextView nameTv = (TextView) view.findViewById(R.id.name);
                    View line = view.findViewById(R.id.line);
                    nameTv.setText(name);
                    nameTv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Errors from parsing or launching, such as no app handling the URI,
                            // are dropped silently.
                            if (context != null) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                }
                            }

                        }
                    });
                    // Hides the divider under the last visible row so the list ends without a
                    // line.
                    if (i == length - 1) {
                        line.setVisibility(GONE);
                    } else {
                        line.setVisibility(VISIBLE);
                    }
                    question_ll.addView(view);
                }
                // Compares the full array length, not the capped one, to decide whether entries
                // were left out inline.
                if (ildata.length() > maxCount) {
                    more_ll.setVisibility(VISIBLE);
                    View dialogView = inflater.inflate(R.layout.bottom_view, null, false);
                    LinearLayout parent_ll = (LinearLayout) dialogView.findViewById(R.id.parent_ll);
                    // The dialog repeats every entry, including the ones already shown inline.
                    for (int i = 0; i < ildata.length(); i++) {
                        String name = ildata.getJSONObject(i).getString("title");
                        final String url = ildata.getJSONObject(i).getString("path");
                        View view = inflater.inflate(R.layout.item_inter_locution, null, false);
                        TextView nameTv = (TextView) view.findViewById(R.id.name);
                        View line = view.findViewById(R.id.line);
                        nameTv.setText(name);
                        nameTv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (context != null) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(url));
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }

                            }
                        });
                        if (i == ildata.length() - 1) {
                            line.setVisibility(GONE);
                        } else {
                            line.setVisibility(VISIBLE);
                        }
                        parent_ll.addView(view);
                    }
                    // The dialog is built once per setup and only shown when "more" is tapped.
                    final BottomDialogView dialog = new BottomDialogView(context, dialogView);
                    more_ll.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.show();
                        }
                    });
                }else{
                    // Hides "more" when every entry already fits inline.
                    more_ll.setVisibility(GONE);
                }
            }
        } catch (JSONException e) {
            // A malformed body is only logged; the views keep whatever was set before parsing
            // failed.
            e.printStackTrace();
        }
    }
}
