/*
 * Settings screen for chat alerts. It reads the speaker, notification, sound and vibrate flags
 * from the shared IMModel, shows them in four switches, and writes each change back through the
 * model when a row is tapped. Everything is wired in initViews; setLayout supplies the layout and
 * the other hooks are empty. Turning notification off hides the sound and vibrate rows and two
 * captions, so those two settings can only be changed while notifications are on.
 */
package com.telnelio.bnjy.zhifen.module.im.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.module.im.helper.IMHelper;
import com.telnelio.bnjy.zhifen.module.im.helper.IMModel;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class IMSettingActivity extends BaseActivity {
    private EaseTitleBar easeTitleBar;
    private EaseSwitchButton speakerSwitch,notifySwitch,soundSwitch,vibrateSwitch;
    private TextView textview2,textview3;
    private RelativeLayout rl_switch_notification,rl_switch_speaker,rl_switch_sound,rl_switch_vibrate;

    /**
     * Shared instance owned by IMHelper, which caches and persists each value, so this screen and
     * IMHelper's settings provider read the same state.
     */
    private IMModel imModel;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.im_settings;
    }

    @Override
    protected void initViews() {

        // IMHelper.init must have run first, because getModel returns null until then and every
        // model call below would throw.
        imModel = IMHelper.getInstance().getModel();
        easeTitleBar = (EaseTitleBar) findViewById(R.id.easeBar);
        easeTitleBar.setLeftLayoutVisibility(View.VISIBLE);
        // The back area only closes the screen; each tap already saves its setting, so nothing is
        // committed on exit.
        easeTitleBar.setLeftLayoutClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        easeTitleBar.setLeftImageResource(R.drawable.back);

        speakerSwitch = (EaseSwitchButton) findViewById(R.id.switch_speaker);
        rl_switch_speaker = (RelativeLayout) findViewById(R.id.rl_switch_speaker);
        notifySwitch = (EaseSwitchButton) findViewById(R.id.switch_notification);
        rl_switch_notification = (RelativeLayout) findViewById(R.id.rl_switch_notification);
        rl_switch_sound = (RelativeLayout) findViewById(R.id.rl_switch_sound);
        rl_switch_vibrate = (RelativeLayout) findViewById(R.id.rl_switch_vibrate);
        soundSwitch = (EaseSwitchButton) findViewById(R.id.switch_sound);
        vibrateSwitch = (EaseSwitchButton) findViewById(R.id.switch_vibrate);
        textview2 = (TextView) findViewById(R.id.textview2);
        textview3 = (TextView) findViewById(R.id.textview3);

        // The whole row acts as the toggle. The switch's current state decides the new value, so
        // the switch and the stored setting always flip together.
        rl_switch_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notifySwitch.isSwitchOpen()){
                    notifySwitch.closeSwitch();
                    // Hiding the dependent rows puts sound and vibrate out of reach while
                    // notifications are off, but their stored values are left as they were.
                    rl_switch_sound.setVisibility(View.GONE);
                    rl_switch_vibrate.setVisibility(View.GONE);
                    textview3.setVisibility(View.GONE);
                    textview2.setVisibility(View.GONE);
                    imModel.setSettingMsgNotification(false);
                }else{
                    notifySwitch.openSwitch();
                    rl_switch_sound.setVisibility(View.VISIBLE);
                    rl_switch_vibrate.setVisibility(View.VISIBLE);
                    textview3.setVisibility(View.VISIBLE);
                    textview2.setVisibility(View.VISIBLE);
                    imModel.setSettingMsgNotification(true);
                }
            }
        });

        // Same toggle pattern as the notification row: read the switch, flip it, then persist the
        // new value through the model.
        rl_switch_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(speakerSwitch.isSwitchOpen()){
                    speakerSwitch.closeSwitch();
                    imModel.setSettingMsgSpeaker(false);
                }else{
                    speakerSwitch.openSwitch();
                    imModel.setSettingMsgSpeaker(true);
                }
            }
        });

        rl_switch_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(soundSwitch.isSwitchOpen()){
                    soundSwitch.closeSwitch();
                    imModel.setSettingMsgSound(false);
                }else{
                    soundSwitch.openSwitch();
                    imModel.setSettingMsgSound(true);
                }
            }
        });

        rl_switch_vibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(vibrateSwitch.isSwitchOpen()){
                    vibrateSwitch.closeSwitch();
                    imModel.setSettingMsgVibrate(false);
                }else{
                    vibrateSwitch.openSwitch();
                    imModel.setSettingMsgVibrate(true);
                }
            }
        });

        // Initial state is applied after the listeners are attached. For example, a stored false
        // for notification closes the switch and hides the sound and vibrate rows and both
        // captions, the same result as tapping the row to off.
        if(imModel.getSettingMsgNotification()){
            notifySwitch.openSwitch();
            rl_switch_sound.setVisibility(View.VISIBLE);
            rl_switch_vibrate.setVisibility(View.VISIBLE);
            textview3.setVisibility(View.VISIBLE);
            textview2.setVisibility(View.VISIBLE);
        } else{
            notifySwitch.closeSwitch();
            rl_switch_sound.setVisibility(View.GONE);
            rl_switch_vibrate.setVisibility(View.GONE);
            textview3.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
        }
        if(imModel.getSettingMsgSpeaker()){
            speakerSwitch.openSwitch();
        }else{
            speakerSwitch.closeSwitch();
        }

        if(imModel.getSettingMsgNotification()){
            notifySwitch.openSwitch();
        }else{
            notifySwitch.closeSwitch();
        }
        // Sound and vibrate switches are set even while their rows are hidden, so they show the
        // stored values as soon as notification is turned back on.
        if(imModel.getSettingMsgSound()){
            soundSwitch.openSwitch();
        }else{
            soundSwitch.closeSwitch();
        }
        if(imModel.getSettingMsgVibrate()){
            vibrateSwitch.openSwitch();
        }else{
            vibrateSwitch.closeSwitch();
        }
    }

    @Override
    protected void initData() {

    }


}
