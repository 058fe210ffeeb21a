/*
 * Collects a student's registration details for the assessment named by the stringCode extra,
 * validates them and posts them to one of three ReaderApi back ends chosen by the type extra. On
 * start, a background thread parses address.json from assets into addressBean and posts message 1
 * to the handler, and only then is the CPDialogView built. The province, city and district fields
 * open that dialog with lists filtered by the parent id chosen before, so picks must go province,
 * then city, then district. Save shows the progress dialog, runs checkSubmit, then calls
 * registerZHSZCP for type 5 or registerCP otherwise. On success a code-check request follows, and
 * a non-null reply leads to gotoContinue, which opens the matching assessment screen and finishes
 * this one.
 */
package com.telnelio.bnjy.zhifen.module.home.cp.zzzs;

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
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.PostStuInfoBean;
import com.telnelio.bnjy.zhifen.bean.PostZZZSCPBean;
import com.telnelio.bnjy.zhifen.bean.ZHSZMsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.CPDialogView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ZZZSCPRegisterActivity extends BaseActivity {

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
     * Assessment code from the launching intent; it is shown in cp_account and sent in every
     * request.
     */
    private String stringCode;
    /**
     * Parsed address.json; stays null until the loader thread finishes.
     */
    private CPAddressBean addressBean;
    private CPDialogView cpDialogView;
    /**
     * Id of the chosen province; empty or null means none is chosen, which blocks the city picker
     * and fails checkSubmit.
     */
    private String provinceId;
    /**
     * Id of the chosen city; it is reset to empty whenever a new province is picked, and it
     * filters the district list.
     */
    private String cityId;
    private CustomProgressDialog customProgressDialog;
    private int sum;
    /**
     * Picks the title, the back end and the next screen. Type 3 and type 5 have their own paths,
     * and any other value, including the -1 default, goes to the GANGAOTAI API and gotoGATCP.
     */
    private int type;

    @Override
    protected void initViewBefore() {
        // Missing extras give a null code and -1 for sum and type.
        stringCode = getIntent().getStringExtra("stringCode");
        sum = getIntent().getIntExtra("sum", -1);
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_cp_register;
    }

    @Override
    protected void initViews() {
        customProgressDialog = new CustomProgressDialog(this, false);
        title_back_img = findViewById(R.id.title_back_img);
        title_title_tv = findViewById(R.id.title_title_tv);
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Types other than 3, 4 and 5 keep whatever title the layout sets.
        if (3 == type) {
            title_title_tv.setText("自主招生测评系统");
        } else if (4 == type) {
            title_title_tv.setText("港澳台升学规划测评");
        }
        if (5 == type) {
            title_title_tv.setText("综合素质能力测评系统");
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
                // The dialog is shown before validation, so checkSubmit dismisses it on each
                // failed rule and the else branch dismisses it again.
                customProgressDialog.show();
                boolean b = checkSubmit();
                if (b) {
                    // Type 5 posts a PostStuInfoBean to the ZHSZ API; every other type goes
                    // through registerCP.
                    if (5 == type) {
                        registerZHSZCP();
                    } else {
                        registerCP();
                    }
                } else {
                    customProgressDialog.dismiss();
                }
            }
        });
        province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog doesn't exist until the address loader has posted its message, so
                // taps on province before then are ignored.
                if (cpDialogView == null) {
                    return;
                }
                // Mode 0 marks a province pick, and the listener in initSelector uses it to store
                // provinceId.
                cpDialogView.show(addressBean.getProvince(), 0);
            }
        });
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city list is filtered by provinceId, so a province must be chosen first.
                if (TextUtils.isEmpty(provinceId)) {
                    ToastUtil.show("请先选择省份");
                    return;
                }
                cpDialogView.show(handleCityDate(), 1);
            }
        });
        qu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The district list is filtered by cityId, which is cleared on each new province
                // pick, so the city must be chosen again after changing province.
                if (TextUtils.isEmpty(cityId)) {
                    ToastUtil.show("请先选择市");
                    return;
                }
                cpDialogView.show(handleQuDate(), 2);
            }
        });
    }

    /**
     * Keeps, in file order, the cities whose parent id getP equals provinceId; with provinceId
     * "11", only entries whose P is "11" are returned.
     */
    private List<CPAddressBean.AddressItemBean> handleCityDate() {
        List<CPAddressBean.AddressItemBean> cities = new ArrayList<>();
        List<CPAddressBean.AddressItemBean> city = addressBean.getCity();
        for (int i = 0; i < city.size(); i++) {
            if (city.get(i).getP().equals(provinceId)) {
                cities.add(city.get(i));
            }
        }
        return cities;
    }

    /**
     * Same filter as handleCityDate, applied to districts and matched against cityId.
     */
    private List<CPAddressBean.AddressItemBean> handleQuDate() {
        List<CPAddressBean.AddressItemBean> quList = new ArrayList<>();
        List<CPAddressBean.AddressItemBean> districts = addressBean.getDistrict();
        for (int i = 0; i < districts.size(); i++) {
            if (districts.get(i).getP().equals(cityId)) {
                quList.add(districts.get(i));
            }
        }
        return quList;
    }

    @Override
    protected void initData() {
        initAddressData();
    }

    /**
     * Builds the picker dialog once the address data exists. The type in the listener matches the
     * mode passed to show: 0 for province, 1 for city, 2 for district.
     */
    private void initSelector() {
        cpDialogView = new CPDialogView(this);
        cpDialogView.setOnItemClickListener(new CPDialogView.OnItemClickIF() {
            @Override
            public void onItemClickIF(int type, String addressId, String addressValue) {
                cpDialogView.dismiss();
                // A new province clears cityId and resets the city and district text to
                // placeholders, so a city from the old province can't be kept.
                if (0 == type) {
                    provinceId = addressId;
                    province.setText(addressValue);
                    cityId = "";
                    city.setText("请选择市");
                    qu.setText("请选择区");
                } else if (1 == type) {
                    cityId = addressId;
                    city.setText(addressValue);
                    qu.setText("请选择区");
                } else if (2 == type) {
                    qu.setText(addressValue);
                }
            }
        });
    }

    /**
     * Resets the typed fields, sets sex to man, and resets the address ids and placeholders;
     * cp_account keeps the code.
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
     * Checks in a fixed order: name, email, phone, province, then school. It stops at the first
     * failure with a toast and dismisses the progress dialog. City and district are not checked,
     * so they are optional.
     */
    private boolean checkSubmit() {
        if (TextUtils.isEmpty(student_name.getText().toString().trim())) {
            ToastUtil.show("请填写学生姓名");
            customProgressDialog.dismiss();
            return false;
        }
        if (!StringUtil.isName(student_name.getText().toString().trim())) {
            ToastUtil.show("请输入正确的姓名");
            customProgressDialog.dismiss();
            return false;
        }
        if (TextUtils.isEmpty(email.getText().toString().trim())) {
            ToastUtil.show("请填写邮箱");
            customProgressDialog.dismiss();
            return false;
        }
        if (!StringUtil.isEmail(email.getText().toString().trim())) {
            ToastUtil.show("邮箱格式不正确");
            customProgressDialog.dismiss();
            return false;
        }
        if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtil.show("请填写手机号");
            customProgressDialog.dismiss();
            return false;
        }
        if (!StringUtil.isPhone(phone.getText().toString().trim())) {
            ToastUtil.show("手机号格式不正确");
            customProgressDialog.dismiss();
            return false;
        }
        if (TextUtils.isEmpty(provinceId)) {
            ToastUtil.show("请选择省份");
            customProgressDialog.dismiss();
            return false;
        }
        if (TextUtils.isEmpty(school.getText().toString().trim())) {
            ToastUtil.show("请填写学校");
            customProgressDialog.dismiss();
            return false;
        }
        if (!StringUtil.isChineseOrLetterOrDigit(school.getText().toString().trim())) {
            ToastUtil.show("请填写正确的学校名字");
            customProgressDialog.dismiss();
            return false;
        }
        return true;
    }

    /**
     * Builds a PostZZZSCPBean from the form and posts it to the ZZZS API for type 3, or to the
     * GANGAOTAI API for any other type.
     */
    private void registerCP() {
        String provice = province.getText().toString().trim();
        String ciilty = city.getText().toString().trim();
        // Placeholder text means no selection, so it becomes an empty string before the names are
        // joined into the address.
        if (ciilty.equals("请选择市")) {
            ciilty = "";
        }
        String countiy = qu.getText().toString().trim();
        if (countiy.equals("请选择区")) {
            countiy = "";
        }
        PostZZZSCPBean postZZZSCPBean = new PostZZZSCPBean();
        postZZZSCPBean.setStringCode(stringCode);
        postZZZSCPBean.setRegisterName(student_name.getText().toString().trim());
        postZZZSCPBean.setRegisterEmail(email.getText().toString().trim());
        postZZZSCPBean.setMobileNo(phone.getText().toString().trim());
        // The province's displayed name, not provinceId, is what goes into the provinceId field.
        postZZZSCPBean.setProvinceId(provice);
        if (ciilty.equals("请选择市")) {
            postZZZSCPBean.setCityId("");
        } else {
            postZZZSCPBean.setCityId(ciilty);
        }
        // The address is the three names joined with no separator; a chosen province with no city
        // or district gives the province name alone.
        postZZZSCPBean.setAddress(provice + ciilty + countiy);
        postZZZSCPBean.setSchoolName(school.getText().toString().trim());
        // Any checked id other than man is sent as "0", and that includes no selection (-1).
        int id = radio_group.getCheckedRadioButtonId();
        if (id == R.id.man) {
            postZZZSCPBean.setRegisterSex("1");
        } else {
            postZZZSCPBean.setRegisterSex("0");
        }
        HttpUtils.postHttp(3 == type ? ReaderApi.getInstanceZZZS().registerZZZSCP(postZZZSCPBean) : ReaderApi.getInstanceGANGAOTAI().registerZZZSCP(postZZZSCPBean), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean baseBean) {
                if (baseBean != null) {
                    // The code is turned into text. "0" shows the server's message, "1" means
                    // registered and starts the code check, and any other value shows the
                    // network-error toast.
                    String code = String.valueOf(baseBean.getCode());
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show("学生基本信息处理失败");
                    } else {
                        if (code.equals("0")) {
                            ToastUtil.show(baseBean.getMesg());
                        } else if (code.equals("1")) {
                            ToastUtil.show("注册成功");
                            checkCPCode();
                        } else {
                            ToastUtil.showNetError();
                        }
                    }
                } else {
                    ToastUtil.showNetError();
                }
                // Runs after every branch, so the dialog closes whether or not registration
                // succeeded.
                customProgressDialog.dismiss();
            }

            @Override
            public void error(Throwable ex) {
                customProgressDialog.dismiss();
            }
        }, false);
    }

    /**
     * Reads the form the same way as registerCP, but it sends the district as its own field. The
     * ZHSZ API reports success as code 200, and any other code shows the server's message.
     */
    private void registerZHSZCP() {
        String provice = province.getText().toString().trim();
        String ciilty = city.getText().toString().trim();
        if (ciilty.equals("请选择市")) {
            ciilty = "";
        }
        String countiy = qu.getText().toString().trim();
        if (countiy.equals("请选择区")) {
            countiy = "";
        }
        PostStuInfoBean postStuInfoBean = new PostStuInfoBean();
        postStuInfoBean.setStringCode(stringCode);
        postStuInfoBean.setUserName(student_name.getText().toString().trim());
        postStuInfoBean.setEmail(email.getText().toString().trim());
        postStuInfoBean.setMobileNo(phone.getText().toString().trim());
        postStuInfoBean.setProvince(provice);
        if (ciilty.equals("请选择市")) {
            postStuInfoBean.setCity("");
        } else {
            postStuInfoBean.setCity(ciilty);
        }
        postStuInfoBean.setDistrict(countiy);
        postStuInfoBean.setSchoolName(school.getText().toString().trim());
        int id = radio_group.getCheckedRadioButtonId();
        if (id == R.id.man) {
            postStuInfoBean.setSex("1");
        } else {
            postStuInfoBean.setSex("0");
        }
        HttpUtils.postHttp(ReaderApi.getInstanceZHSZ().ZHSZsaveStuInfo(postStuInfoBean), this, new HttpUtils.HttpCallBack<ZHSZMsgBean>() {
            @Override
            public void success(ZHSZMsgBean baseBean) {
                if (baseBean != null) {
                    String code = String.valueOf(baseBean.getCode());
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show("学生基本信息处理失败");
                    } else {
                        if (code.equals("200")) {
                            ToastUtil.show("注册成功");
                            checkZHSZCPCode();
                        } else {
                            ToastUtil.show(baseBean.getMsg());
                        }
                    }
                } else {
                    ToastUtil.showNetError();
                }
                customProgressDialog.dismiss();
            }

            @Override
            public void error(Throwable ex) {
                customProgressDialog.dismiss();
            }
        }, false);
    }

    /**
     * Only a non-null reply is required; its content isn't inspected before moving on.
     */
    private void checkCPCode() {
        HttpUtils.postHttp(3 == type ? ReaderApi.getInstanceZZZS().checkZZZSCpCode(stringCode) : ReaderApi.getInstanceGANGAOTAI().checkZZZSCpCode(stringCode), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean baseBean) {
                if (baseBean != null) {
                    gotoContinue();
                } else {
                    ToastUtil.showNetError();
                }
            }

            @Override
            public void error(Throwable ex) {

            }
        }, true);
    }

    /**
     * ZHSZ counterpart of checkCPCode, with the same rule that any non-null reply continues.
     */
    private void checkZHSZCPCode() {
        HttpUtils.postHttp(ReaderApi.getInstanceZHSZ().ZHSZcheckStringCodeOne(stringCode), this, new HttpUtils.HttpCallBack<ZHSZMsgBean>() {
            @Override
            public void success(ZHSZMsgBean baseBean) {
                if (baseBean != null) {
                    gotoContinue();
                } else {
                    ToastUtil.showNetError();
                }
            }

            @Override
            public void error(Throwable ex) {

            }
        }, true);
    }

    /**
     * Opens the screen that matches type with the same code and the value 1, then finishes, so
     * going back doesn't return to this form.
     */
    private void gotoContinue() {
        if (3 == type) {
            CommonViewHandlerUtils.gotoZZZSCP(ZZZSCPRegisterActivity.this, stringCode, 1);
        } else if (5 == type) {
            CommonViewHandlerUtils.gotoZHSZCP(ZZZSCPRegisterActivity.this, stringCode, 1);
        } else {
            CommonViewHandlerUtils.gotoGATCP(ZZZSCPRegisterActivity.this, stringCode, 1);
        }
        finish();
    }

    /**
     * Reads address.json off the main thread and joins its lines with no separators before parsing
     * with Gson. On an IOException, whatever text was read is still parsed and message 1 is still
     * sent.
     */
    private void initAddressData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder stringBuilder = new StringBuilder();
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                        ZZZSCPRegisterActivity.this.getAssets().open("address.json")))) {
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                addressBean = new Gson().fromJson(stringBuilder.toString(), CPAddressBean.class);
                // The Handler was created with the activity on the main thread, so initSelector
                // runs there rather than on this worker thread.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    // Message 1: address data has been loaded, so the selector dialog can be built
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initSelector();
            }
        }
    };
}
