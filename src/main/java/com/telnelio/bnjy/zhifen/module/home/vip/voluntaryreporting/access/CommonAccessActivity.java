/*
 * Routes the user from a voluntary-reporting entry screen to the right score-submission,
 * scheme-management or scheme-editing screen. initView reads the intent extra and stored
 * preferences, and from them derives whether the stage is current, whether evaluation has passed,
 * whether estimation editing is allowed, and a target code in currentType. It then sets the title
 * and the top-right button. Both tiles and the right button branch on currentType at click time,
 * so each target family comes in a general, a Zhejiang and a Shanghai variant. The call order in
 * initView matters because each step reads flags set by the steps before it.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.PrimarySubmitScoresActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primaryschememanagement.PrimarySchemeManagementActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.EstimationSubmitScoresActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationeditscheme.EstimationEditSchemeActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.schememanagement.EstimationSchemeManagementActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.newscheme.NewSchemeActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.schememanagement.SchemeManagementActivity;
import com.telnelio.bnjy.zhifen.base.BaseBindingActivity;
import com.telnelio.bnjy.zhifen.databinding.ActivityCommonAccessBinding;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

public class CommonAccessActivity extends BaseBindingActivity {


    /**
     * The extra read with this key selects the flow: getCurrentType treats 0, 1 and 2 as the
     * preliminary, estimation and final-scheme flows, and a missing extra reads as 0.
     */
    public static final String INTENT_TYPE = "intentType";

    /**
     * Read from preferences. A value of 0 maps each flow to a single target, 1 splits the flow by
     * proType, and any other value leaves currentType at -1.
     */
    private int gbType;
    /**
     * Set to 1 when the stored province short name is "shanghai" and 0 otherwise; because the
     * field starts at 0, "zhejiang" and any other name both give 0.
     */
    private int proType;
    private int intentType;
    private ActivityCommonAccessBinding binding;

    /**
     * Stored estimate-add flag; only the value 1 enables estimation editing.
     */
    private int estimationEdit = 0;
    private boolean isEstimationEdit = false;
    private boolean isShowRight = false;
    private int pingJiaInt = 0;
    private boolean isPingJia = false;

    /**
     * Stored service stage; setIsCurrentService compares it with 2, 4 or 5, depending on
     * intentType.
     */
    private int currentServiceState = -1;
    private boolean isCurrentService = false;
    /**
     * Target code from 0 to 8, chosen by getCurrentType. It stays -1 when no combination matches,
     * and gotoNextActivity then closes the screen.
     */
    private int currentType = -1; // 查询结果

    @Override
    protected void setBindingView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_access);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Must run first, because every later step reads the fields it fills.
        getData();
        // setPingJia and setEstimationEdit both depend on isCurrentService, so the stage check
        // runs before them.
        setIsCurrentService();
        setPingJia();
        setEstimationEdit();
        // currentType has to be set before any click, because initRightBtn's listener reads it.
        getCurrentType();
        initRightBtn();
        initTB();
        // Runs after initRightBtn so that, in the final-scheme flow, a stage that is not current
        // hides the right button that initRightBtn has just shown.
        setZhiFenEdit();
    }

    @Override
    protected void initOnClick() {

        // Index 0 opens the current target's submit-score screen, but only while the stage is
        // current.
        binding.tjTbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCurrentService) {
                    gotoNextActivity(0);
                } else {
                    ToastUtil.show("该服务已完成，不可操作");
                }
            }
        });

        // Index 1 opens the management screen without a stage check, so it still opens after the
        // stage ends.
        binding.tjManameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNextActivity(1);
            }
        });
    }

    private void gotoGaoKaoScore() {
        startActivity(new Intent(this, GaoKaoScoreSettingActivity.class));
    }

    /**
     * Shows the top-right button in the estimation flow only when isEstimationEdit is set, and
     * always in the final-scheme flow, where setZhiFenEdit may hide it later. For intentType 0
     * this method attaches no listener and changes no visibility.
     */
    private void initRightBtn() {
        // 估分编辑  展示   是在当前进程的时候展示
        if (1 == intentType || 2 == intentType) {
            if (1 == intentType) {
                if (isEstimationEdit) {
                    isShowRight = true;
                }
            } else if (2 == intentType) {
                isShowRight = true;
            }
            binding.setIsShowRight(isShowRight);
            binding.rightRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the final-scheme flow outside Zhejiang (proType 1), zhiFenIsGoto must
                    // return true before any editor opens.
                    if (2 == intentType && 0 != proType && !CommonViewHandlerUtils.zhiFenIsGoto()) {
                        ToastUtil.show("未设置院校或专业可选个数");
                        return;
                    }
                    // Estimation targets 2, 3 and 4 open their region's edit-scheme screen with
                    // isNew set. For example, intentType 1, gbType 1 and province "shanghai" give
                    // proType 1 and currentType 4, so the Shanghai editor opens.
                    if (2 == currentType) {
                        Intent intent = new Intent(
                                CommonAccessActivity.this, EstimationEditSchemeActivity.class);
                        intent.putExtra("isNew", true);
                        startActivity(intent);
                    } else if (3 == currentType) {
                        Intent intent = new Intent(
                                CommonAccessActivity.this, com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationeditscheme.EstimationEditSchemeActivity.class);
                        intent.putExtra("isNew", true);
                        startActivity(intent);
                    } else if (4 == currentType) {
                        Intent intent = new Intent(
                                CommonAccessActivity.this, com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.estimationeditscheme.EstimationEditSchemeActivity.class);
                        intent.putExtra("isNew", true);
                        startActivity(intent);
                    } else if (5 == currentType) {
                        // Final-scheme targets 5, 6 and 7 first call getCount and open the
                        // new-scheme screen only when it invokes the callback; the result string
                        // is not inspected.
                        HttpUtils.getCount(new StringCallBack() {
                            @Override
                            public void callBack(String result) {
                                CommonAccessActivity.this.gotoActivity(NewSchemeActivity.class);
                            }
                        }, "", CommonAccessActivity.this);
                    } else if (6 == currentType) {
                        HttpUtils.getCount(new StringCallBack() {
                            @Override
                            public void callBack(String result) {
                                CommonAccessActivity.this.gotoActivity(com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.newscheme.NewSchemeActivity.class);
                            }
                        }, "", CommonAccessActivity.this);
                    } else if (7 == currentType) {
                        HttpUtils.getCount(new StringCallBack() {
                            @Override
                            public void callBack(String result) {
                                CommonAccessActivity.this.gotoActivity(com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.newscheme.NewSchemeActivity.class);
                            }
                        }, "", CommonAccessActivity.this);
                    }
                }
            });
        }
    }

    private void initTB() {
        if (2 == intentType) {
            binding.tjTbTv.setText("提交分数");
        } else {
            binding.tjTbTv.setText("提交分数");
        }
    }


    @Override
    protected void initTitle() {

    }

    /**
     * 关闭当前页面
     *
     * @param view
     */
    public void overThis(View view) {
        finish();
    }

    /**
     * Index 0 means the submit tile and 1 the management tile; any other index still reaches a
     * gotoCurrentType method but opens nothing. An unknown currentType, including -1, shows a
     * toast and closes the screen.
     */
    private void gotoNextActivity(int index) {
        switch (currentType) {
            case -1:
                ToastUtil.show("失效的頁面");
                finish();
                break;
            case 0:
                gotoCurrentType0(index);
                break;
            case 1:
                gotoCurrentType1(index);
                break;
            case 2:
                gotoCurrentType2(index);
                break;
            case 3:
                gotoCurrentType3(index);
                break;
            case 4:
                gotoCurrentType4(index);
                break;
            case 5:
                gotoCurrentType5(index);
                break;
            case 6:
                gotoCurrentType6(index);
                break;
            case 7:
                gotoCurrentType7(index);
                break;
            case 8:
                gotoCurrentType8(index);
                break;
            default:
                ToastUtil.show("失效的頁面");
                finish();
                break;

        }
    }

    // 初步方案设计
    private void gotoCurrentType0(int index) {
        if (index == 0) {
            gotoActivity(PrimarySubmitScoresActivity.class);
        } else if (1 == index) {
            gotoActivity(PrimarySchemeManagementActivity.class);
        }
    }

    // 上海初步方案设计
    private void gotoCurrentType1(int index) {
        if (index == 0) {
            gotoActivity(com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.PrimarySubmitScoresActivity.class);
        } else if (1 == index) {
            gotoActivity(com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryschememanagement.PrimarySchemeManagementActivity.class);
        }
    }

    // 8:浙江
    private void gotoCurrentType8(int index) {
        if (index == 0) {
            gotoActivity(com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.PrimarySubmitScoresActivity.class);
        } else if (1 == index) {
            gotoActivity(com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primaryschememanagement.PrimarySchemeManagementActivity.class);
        }
    }

    // 估分填报
    private void gotoCurrentType2(int index) {
        if (index == 0) {
            gotoActivity(EstimationSubmitScoresActivity.class);
        } else if (1 == index) {
            gotoActivity(EstimationSchemeManagementActivity.class);
        }
    }

    // 浙江估分填报
    private void gotoCurrentType3(int index) {
        if (index == 0) {
            gotoActivity(com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.EstimationSubmitScoresActivity.class);
        } else if (1 == index) {
            gotoActivity(com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.schememanagement.EstimationSchemeManagementActivity.class);
        }
    }

    // 上海估分填报
    private void gotoCurrentType4(int index) {
        if (index == 0) {
            gotoActivity(com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.EstimationSubmitScoresActivity.class);
        } else if (1 == index) {
            gotoActivity(com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.schememanagement.EstimationSchemeManagementActivity.class);
        }
    }

    // 新志分方案
    private void gotoCurrentType5(int index) {
        if (index == 0) {
            // The three final-scheme targets, 5, 6 and 7, all use GaoKaoScoreSettingActivity for
            // score entry; only their management screens differ.
            gotoGaoKaoScore();
        } else if (1 == index) {
            gotoActivity(SchemeManagementActivity.class);
        }
    }

    // 浙江新志分方案
    private void gotoCurrentType6(int index) {
        if (index == 0) {
            gotoGaoKaoScore();
        } else if (1 == index) {
            gotoActivity(com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.schememanagement.SchemeManagementActivity.class);
        }
    }

    // 上海新志分方案
    private void gotoCurrentType7(int index) {
        if (index == 0) {
            gotoGaoKaoScore();
        } else if (1 == index) {
            gotoActivity(com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.schememanagement.SchemeManagementActivity.class);
        }
    }

    private void getData() {
        // A missing extra reads as 0, the preliminary flow.
        intentType = getIntent().getIntExtra(INTENT_TYPE, 0);
        gbType = SharePreferenceUtil.getCurrentPersonGBType();

        currentServiceState = SharePreferenceUtil.getState();

        // A name that is neither "shanghai" nor "zhejiang" leaves proType at its initial 0, which
        // getCurrentType treats as Zhejiang.
        if (SharePreferenceUtil.getpShort().equals("shanghai")) {
            proType = 1;
        } else if (SharePreferenceUtil.getpShort().equals("zhejiang")) {
            proType = 0;
        }
        estimationEdit = SharePreferenceUtil.getEstimateAdd();
        pingJiaInt = SharePreferenceUtil.getPingJia();    // 2:评测已通过
    }

    /**
     * Each flow has its own active stage value: 2 for flow 0, 4 for flow 1 and 5 for flow 2. Any
     * other intentType leaves isCurrentService false.
     */
    private void setIsCurrentService() {
        if (intentType == 0) {
            if (currentServiceState != 2) {
                isCurrentService = false;
            } else {
                isCurrentService = true;
            }
        } else if (1 == intentType) {
            if (currentServiceState != 4) {
                isCurrentService = false;
            } else {
                isCurrentService = true;
            }
        } else if (2 == intentType) {
            if (currentServiceState != 5) {
                isCurrentService = false;
            } else {
                isCurrentService = true;
            }
        }
    }

    private void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Maps intentType, gbType and proType to currentType and a title. Flow 0 gives 0 when gbType
     * is 0, and otherwise 8 for Zhejiang or 1 for Shanghai. Flow 1 gives 2, 3 or 4, and flow 2
     * gives 5, 6 or 7, in the order general, Zhejiang, Shanghai. Any unmatched combination keeps
     * currentType at -1 and sets the invalid-page title.
     */
    private void getCurrentType() {
        String result = "终稿方案与检查";
        if (intentType == 0) {    //跳转初步方案
            if (gbType == 0) {
                currentType = 0;
                result = "初步方案设计";
            } else if (1 == gbType) {
                if (proType == 0) {    //浙江
                    currentType = 8;
                    result = "初步方案设计";
                } else if (1 == proType) {    //上海
                    currentType = 1;
                    result = "初步方案设计";
                } else {
                    result = "失效的页面";
                }
            } else {
                result = "失效的页面";
            }
        } else if (1 == intentType) {    // 估分填报方案
            if (gbType == 0) {
                currentType = 2;
                result = "估分填报方案";
            } else if (1 == gbType) {
                if (proType == 0) {    //浙江
                    currentType = 3;
                    result = "估分填报方案";
                } else if (1 == proType) {    //上海
                    currentType = 4;
                    result = "估分填报方案";
                } else {
                    result = "失效的页面";
                }
            } else {
                result = "失效的页面";
            }
        } else if (2 == intentType) {    // 新志分方案
            if (gbType == 0) {
                currentType = 5;
                result = "终稿方案与检查";
            } else if (1 == gbType) {
                if (proType == 0) {    //浙江
                    currentType = 6;
                    result = "终稿方案与检查";
                } else if (1 == proType) {    //上海
                    currentType = 7;
                    result = "终稿方案与检查";
                } else {
                    result = "失效的页面";
                }
            } else {
                result = "失效的页面";
            }
        } else {
            result = "失效的页面";
        }
        binding.setTitle(result);
    }

    /**
     * isPingJia is true only when the stage is current and pingJiaInt is 2.
     */
    private void setPingJia() {
        if (isCurrentService) {            //是在当前进程
            if (2 == pingJiaInt) {        //评价是否通过
                isPingJia = true;
            } else {
                isPingJia = false;
            }
        } else {
            isPingJia = false;
        }
    }

    /* 估分编辑展示出来
    1)在当前进程
    2)没有在评测之前*/
    private void setEstimationEdit() {
        // Besides the two conditions above, the flag is set only in flow 1 and only when
        // estimateAdd is 1.
        if (1 == intentType) {    // 估分编辑 展示
            if (isCurrentService) {    // 是在当前进程
                if (!isPingJia) {    // 没有评测
                    if (1 == estimationEdit) {    // 学生填报
                        isEstimationEdit = true;
                    } else {
                        isEstimationEdit = false;
                    }
                }
            }
        }
    }

    // 如果志分不在当前进程，则右上角不显示
    private void setZhiFenEdit() {
        // Overrides the visibility that initRightBtn set: in flow 2, a stage that is not current
        // hides the button, while its click listener stays attached.
        if (2 == intentType) {
            if (!isCurrentService) {
                binding.setIsShowRight(false);
            }
        }
    }
}
