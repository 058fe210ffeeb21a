/*
 * Searches specialties by name and lists the matches. Tapping a match opens
 * MoreSpecialtyDetailActivity in its extras mode. The search button calls submit, which trims the
 * input, rejects empty text, shows the loading dialog and queries getSpecialityLike, replacing the
 * adapter's list on success. The activity registers itself as the adapter's item listener.
 * OnItemClick copies the chosen item's course, analysis, prospects and name into intent extras, so
 * the detail screen needs no second request.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty.MoreSpecialtyDetailActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.SearchSpecialtyBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchSpecialtyActivity extends BaseActivity implements View.OnClickListener, SearchSpecialtyAdapter.OnSearchSpecialtyListener {
    private ImageView titleBackImg;
    private EditText specialityNameEdit;
    private ListView searchLv;
    private Button searchBtn;
    /**
     * Created once in initViews and reused for every search, shown on submit and dismissed by the
     * callbacks.
     */
    private CustomProgressDialog loadingDialog;
    private SearchSpecialtyAdapter lvAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_search_specialty;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        loadingDialog = new CustomProgressDialog(this);
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        specialityNameEdit = (EditText) bindView(R.id.specialityName_edit);
        searchLv = (ListView) bindView(R.id.search_lv);
        searchBtn = (Button) bindView(R.id.search_btn);

        titleBackImg.setOnClickListener(this);
        searchBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        lvAdapter = new SearchSpecialtyAdapter(this);
        searchLv.setAdapter(lvAdapter);
        lvAdapter.setOnSearchSpecialtyListener(this);
    }


    private void submit() {
        // Trimming makes whitespace-only input fail the empty check. For example, "   " becomes
        // "", which shows a toast and sends no request.
        String specialityName = specialityNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(specialityName)) {
            Toast.makeText(this, "请输入专业名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown only after validation passes. Both onNext and onError dismiss it.
        loadingDialog.show();
        ReaderApi.getInstance().getSpecialityLike(specialityName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchSpecialtyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchSpecialtyBean bean) {
                        // In this bean the code is a String, so success means the text "1". Any
                        // other code shows the server message and keeps the list from the previous
                        // search.
                        if (bean.getCode().equals("1")) {
                            // Replaces the whole list. A null data list shows as empty because the
                            // adapter's getCount returns 0 for null.
                            lvAdapter.setDataBeans(bean.getData());
                        } else {
                            Toast.makeText(SearchSpecialtyActivity.this, bean.getMesg(), Toast.LENGTH_SHORT).show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(SearchSpecialtyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.search_btn:
                submit();
                break;
            default:
                break;
        }
    }


    /**
     * "Professional" is not "MoreSpecialty", so the detail screen skips its request and builds
     * both pages from these extras.
     */
    @Override
    public void OnItemClick(int position, SearchSpecialtyBean.DataBean dataBean) {
        Intent intent = new Intent(this, MoreSpecialtyDetailActivity.class);
        intent.putExtra("course", dataBean.getCourse());//专业课程
        intent.putExtra("unscramble", dataBean.getUnscramble());//专业解析
        intent.putExtra("prospects", dataBean.getProspects());//专业前景
        intent.putExtra("threeName", dataBean.getSpecialityName());//专业名称
        intent.putExtra("intentType", "Professional");
        startActivity(intent);
    }
}
