/*
 * Collects a student's details for a test code passed in from the login screen, registers them
 * with the server, then sends the user to the next question part or to the results. The address
 * pickers depend on address.json, which initAddressData reads and parses on a worker thread. The
 * handler then builds the picker dialog on the UI thread; until that happens, the province field
 * ignores taps. Province, city and district pickers cascade through provinceId and cityId, and
 * each choice resets the levels below it. After a successful registration, getNum fetches the
 * finished count and gotoContinue compares it with the sum received from the login screen.
 */
package com.telnelio.bnjy.zhifen.module.home.cp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CPAddressBean;
import com.telnelio.bnjy.zhifen.bean.CPGetNumBean;
import com.telnelio.bnjy.zhifen.bean.PostCPBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.CPDialogView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户注册
 *
 */
public class CPRegisterActivity extends BaseActivity {
    private ImageView title_back_img;
    private TextView title_title_tv;
    private EditText cp_account;
    private EditText province;
    private EditText city;
    private EditText qu;
    private EditText student_name;
    private EditText email;
    private EditText phone;
    private EditText school;
    private RadioGroup radio_group;
    private RadioButton man;
    private RadioButton woman;
    private Button save;
    private Button clear;
    /**
     * type, stringCode and sum come from the login screen's intent extras; -1 marks a missing type
     * or sum.
     */
    private int type;
    private String stringCode;
    private int sum;
    /**
     * Parsed address.json, written by the worker thread and read only after message 1 has arrived.
     */
    private CPAddressBean addressBean;
    private CPDialogView cpDialogView;
    /**
     * Id of the chosen city. It is the parent key for filtering districts and is cleared whenever
     * a new province is picked.
     */
    private String cityId;
    /**
     * Id of the chosen province, the only address part checkSubmit requires.
     */
    private String provinceId;
    /**
     * Created with the activity on the main thread, so messages from the parsing thread are
     * handled there; what 1 means that addressBean is ready.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initSelector();
                    break;
            }
        }
    };


    /**
     * Resets the form to its defaults, including the placeholder labels that registerCP treats as
     * empty; the account field keeps the code.
     */
    private void clear() {
        student_name.setText("");
        email.setText("");
        phone.setText("");
        school.setText("");
        man.setChecked(true);
        provinceId = "";
        cityId = "";
        province.setText("请选择省");
        city.setText("请选择市");
        qu.setText("请选择区");
    }

    /**
     * Checks run in form order and stop at the first failure, showing one message each: name,
     * email containing '@', phone of at least 11 characters, a chosen province, then school. City
     * and district are optional.
     */
    private boolean checkSubmit() {
        if (TextUtils.isEmpty(student_name.getText().toString().trim())) {
            ToastUtil.show("请填写学生姓名");
            return false;
        }
        if (TextUtils.isEmpty(email.getText().toString().trim())) {
            ToastUtil.show("请填写邮箱");
            return false;
        } else if (!email.getText().toString().trim().contains("@")) {
            ToastUtil.show("邮箱格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtil.show("请填写手机号");
            return false;
        } else if (phone.getText().toString().trim().length() < 11) {
            ToastUtil.show("手机号格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(provinceId)) {
            ToastUtil.show("请选择省份");
            return false;
        }
        if (TextUtils.isEmpty(school.getText().toString().trim())) {
            ToastUtil.show("请填写学校");
            return false;
        }

        return true;
    }

    private void initSelector() {
        cpDialogView = new CPDialogView(this);
        // index is the level picked: 0 province, 1 city, 2 district. txt1 is the id and txt2 the
        // shown name.
        cpDialogView.setOnItemClickListener(new CPDialogView.OnItemClickIF() {
            @Override
            public void onItemClickIF(int index, String txt1, String txt2) {
                cpDialogView.dismiss();
                if (index == 0) {//省
                    provinceId = txt1;
                    province.setText(txt2);
                    // A new province invalidates any city, so the city id and both lower labels
                    // are reset.
                    cityId = "";
                    city.setText("请选择市");
                    qu.setText("请选择区");
                } else if (1 == index) {
                    cityId = txt1;
                    city.setText(txt2);
                    qu.setText("请选择区");
                } else if (2 == index) {
                    // Only the district name is kept; no district id is stored.
                    qu.setText(txt2);
                }
            }
        });
    }

    @Override
    protected void initViewBefore() {
        type = getIntent().getIntExtra("type", -1);
        stringCode = getIntent().getStringExtra("stringCode");
        sum = getIntent().getIntExtra("sum", -1);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_cp_register;
    }

    @Override
    protected void initViews() {
        title_back_img = findViewById(R.id.title_back_img);
        title_title_tv = findViewById(R.id.title_title_tv);
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (type == 0) {
            title_title_tv.setText("HRP人才测评系统");
        } else if (type == 2) {
            title_title_tv.setText("职业规划(志愿报)测评系统");
        } else if (type == 1) {
            title_title_tv.setText("学业测评系统");
        }

        cp_account = findViewById(R.id.cp_account);
        province = findViewById(R.id.province);
        city = findViewById(R.id.city);
        qu = findViewById(R.id.qu);
        student_name = findViewById(R.id.student_name);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
        school = findViewById(R.id.school);
        radio_group = findViewById(R.id.radio_group);
        man = findViewById(R.id.man);
        woman = findViewById(R.id.woman);
        save = findViewById(R.id.save);
        clear = findViewById(R.id.clear);

        // Shows the code being registered, filled from the extra rather than typed.
        cp_account.setText(stringCode);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkSubmit()) {
                    registerCP();
                }
            }
        });

        province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the dialog and the address data come from the background load, so taps
                // before it finishes are ignored.
                if (cpDialogView == null || addressBean == null) {
                    return;
                }
                cpDialogView.show(addressBean.getProvince(), 0);
            }
        });
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requiring provinceId first also means the address load has finished, since a
                // province can only be picked through the dialog.
                if (!TextUtils.isEmpty(provinceId)) {
                    cpDialogView.show(handleCityDate(), 1);
                } else {
                    ToastUtil.show("请先选择省份");
                }
            }
        });
        qu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(cityId)) {
                    cpDialogView.show(handleQuDate(), 2);
                } else {
                    ToastUtil.show("请先选择市");
                }
            }
        });
    }

    /**
     * Returns the cities whose parent id getP equals provinceId, so a province picks out only its
     * own cities; the list is empty if none match.
     */
    private List<CPAddressBean.AddressItemBean> handleCityDate() {
        List<CPAddressBean.AddressItemBean> cityList = new ArrayList<>();
        List<CPAddressBean.AddressItemBean> list = addressBean.getCity();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getP().equals(provinceId)) {
                cityList.add(list.get(i));
            }
        }
        return cityList;
    }

    /**
     * Same filter as handleCityDate one level down, keyed on cityId.
     */
    private List<CPAddressBean.AddressItemBean> handleQuDate() {
        List<CPAddressBean.AddressItemBean> quList = new ArrayList<>();
        List<CPAddressBean.AddressItemBean> list = addressBean.getDistrict();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getP().equals(cityId)) {
                quList.add(list.get(i));
            }
        }
        return quList;
    }

    @Override
    protected void initData() {
        initAddressData();
    }

    private void registerCP() {
        PostCPBean post = new PostCPBean();
        post.setBigStringCode(stringCode);
        post.setTestSystem(String.valueOf(type));
        post.setUserName(student_name.getText().toString().trim());
        post.setEmail(email.getText().toString().trim());
        post.setMobileNo(phone.getText().toString().trim());
        // The province is sent as its shown name; checkSubmit has already required a picked
        // province, so this is not the placeholder.
        post.setProvince(province.getText().toString().trim());
        // The placeholder label means no choice was made, so an empty string is sent instead.
        if (city.getText().toString().trim().equals("请选择市")) {
            post.setCity("");
        } else {
            post.setCity(city.getText().toString().trim());
        }
        if (qu.getText().toString().trim().equals("请选择区")) {
            post.setDistrict("");
        } else {
            post.setDistrict(qu.getText().toString().trim());
        }


        // Sex is sent as "1" when the man button is checked and "0" otherwise.
        if (radio_group.getCheckedRadioButtonId() == R.id.man) {
            post.setSex("1");
        } else {
            post.setSex("0");
        }
        post.setSchoolName(school.getText().toString().trim());
        HttpUtils.postHttp(ReaderApi.getInstance2().registerCP(post), this, new HttpUtils.HttpCallBack<CPGetNumBean>() {
            @Override
            public void success(CPGetNumBean bean) {
                if (null != bean) {
                    // "1" means success and moves on to getNum. An empty value or "-1" shows a
                    // processing-failure message, and any other value shows a network error.
                    String code = bean.getD();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show("学生基本信息处理失败");
                    } else if (code.equals("-1")) {
                        ToastUtil.show("学生基本信息处理失败");
                    } else if (code.equals("1")) {
                        ToastUtil.show("注册成功");
                        getNum();
                    } else {
                        ToastUtil.showNetError();
                    }
                } else {
                    ToastUtil.showNetError();
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, true);
    }

    private void getNum() {
        HttpUtils.postHttp(ReaderApi.getInstance2().getCpNum(type, stringCode), this, new HttpUtils.HttpCallBack<CPGetNumBean>() {
            @Override
            public void success(CPGetNumBean bean) {
                if (null != bean) {
                    // An empty D counts as 0 finished parts.
                    int num = TextUtils.isEmpty(bean.getD()) ? 0 : Integer.valueOf(bean.getD());

                    gotoContinue(num);
                } else {
                    ToastUtil.showNetError();
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, true);
    }

    private void gotoContinue(int num) {
        // Unlike the login screen, there is no payment check here: a code already at sum goes
        // straight to the results. Example: with sum 10, num 0 opens part 1 and closes this form.
        if (num >= sum) {
            gotoResult();
        } else {
            CommonViewHandlerUtils.gotoCP(CPRegisterActivity.this, type, stringCode, num + 1);
            finish();
        }
    }

    private void gotoResult() {
        String url = "";
        String title = "";
        if (1 == type) {
            url = ReaderApi.getXYResult(stringCode);
            title = "学业测评结果";
        } else if (2 == type) {
            url = ReaderApi.getZYResult(stringCode);
            title = "职业规划(志愿报)测评结果";
        } else if (type == 0) {
            url = ReaderApi.getHRPResult(stringCode);
            title = "HRP人才测评结果";
        }
        CommonViewHandlerUtils.gotoCPWeb(CPRegisterActivity.this, title, url, type);
        finish();
    }

    /**
     * Reads the whole asset line by line, joining lines without separators, which is enough for
     * JSON. The reader is closed in finally even after a read error.
     */
    private void initAddressData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder builder = new StringBuilder();
                BufferedReader bufferedReader = null;
                try {
                    bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open("address.json")));
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        builder.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Parsing runs even if reading failed, using whatever text was collected, before
                // the handler is signalled.
                Gson gson = new Gson();
                addressBean = gson.fromJson(builder.toString(), CPAddressBean.class);
                // Hands off to the main thread so the picker dialog is built there rather than on
                // this worker thread.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

}
