/*
 * Lets a user file a complaint about a teacher, with fields prefilled from the launching Intent.
 * initViewBefore reads the teacher, student and type extras, and initViews shows them and wires
 * the type picker and the submit button. A submit must pass check before postHttp sends the text,
 * the chosen type index, the teacher id and localType. On server code 1 the screen shows a success
 * toast and closes; on any other code it stays open and shows the server's message.
 */
package com.telnelio.bnjy.zhifen.module.my.feedback;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

/**
 * 投诉申请
 */
public class FeedBackActivity extends BaseActivity {

    private TextView student_tv;
    private TextView teacher_tv;
    private TextView feedback_tv;
    private EditText edit_et;
    private Button submit_btn;
    private String teacherName;
    private String teacherId;
    private String studentName;
    /**
     * Read from the "localType" extra, defaulting to 1 when the caller omits it, and sent
     * unchanged with the request.
     */
    private int localType = 1;
    /**
     * Index of the chosen complaint type in the dialog's array. It stays 0 until a choice is made,
     * but check blocks submission before then.
     */
    private int arrSelect = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initViewBefore() {
        // Read here, before initViews, because initViews puts studentName and teacherName straight
        // into the text views.
        teacherName = getIntent().getStringExtra("teacherName");
        teacherId = getIntent().getStringExtra("teacherId");
        studentName = getIntent().getStringExtra("studentName");
        localType = getIntent().getIntExtra("localType", 1);
    }

    @Override
    protected void initViews() {
        ImageView title_back_img = (ImageView) findViewById(R.id.title_back_img);
        TextView title_title_tv = (TextView) findViewById(R.id.title_title_tv);
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_title_tv.setText("投诉申请");

        student_tv = (TextView) findViewById(R.id.student_tv);
        teacher_tv = (TextView) findViewById(R.id.teacher_tv);
        feedback_tv = (TextView) findViewById(R.id.feedback_tv);
        edit_et = (EditText) findViewById(R.id.edit_et);
        submit_btn = (Button) findViewById(R.id.submit_btn);

        student_tv.setText(studentName);
        teacher_tv.setText(teacherName);
        feedback_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when check passes; the text box may still be empty, because only
                // the type is validated.
                if (check())
                    postHttp();
            }
        });
    }

    private void postHttp() {
        // The description is trimmed, and the type index is sent as a string; for example,
        // choosing the second option sends "1".
        HttpUtils.postHttp(ReaderApi.getInstance().feedback(edit_et.getText().toString().trim(), arrSelect + "", teacherId, localType), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean bean) {
                // Success on this screen is code 1, while the course list treats 200 as success.
                if (1 == bean.getCode()) {
                    ToastUtil.show("提交成功");
                    finish();
                } else {
                    ToastUtil.show(bean.getMesg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, true);
    }

    @Override
    protected void initData() {

    }

    private boolean check() {
        // The type label doubles as the selection flag: while it still reads the prompt "请选择", no
        // type has been picked.
        if ("请选择".equals(feedback_tv.getText().toString().trim())) {
            ToastUtil.show("请选择投诉类型");
            return false;
        }
        return true;
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FeedBackActivity.this);
        builder.setTitle("选择投诉类型");
        final String[] cities = {"投诉反馈", "申请更换服务老师"};
        // The tapped item's text is shown in feedback_tv and its index is saved in arrSelect, so
        // the label and the index that gets sent stay matched.
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                feedback_tv.setText(cities[which]);
                arrSelect = which;
            }
        });
        builder.show();
    }
}
