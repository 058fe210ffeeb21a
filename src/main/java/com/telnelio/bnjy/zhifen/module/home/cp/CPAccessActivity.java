/*
 * Offers six entry tiles plus a back button, each tile calling gotoCpLogin with its own type code.
 * Codes 3, 4 and 5 open ZZZSCPLoginActivity, and every other code opens CPLoginActivity. Either
 * way the code is passed on as the "type" extra, so the login screen can tell which entry was
 * chosen.
 */
package com.telnelio.bnjy.zhifen.module.home.cp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.module.home.cp.zzzs.ZZZSCPLoginActivity;
import com.telnelio.bnjy.zhifen.view.ImageWithTextView;
import com.example.statusbarlibrary.StatusBarUtil;

public class CPAccessActivity extends BaseActivity {

    private ImageView title_back_img;
    private ImageWithTextView hrp;//华软普
    private ImageWithTextView zy;
    private ImageWithTextView xy;
    private ImageWithTextView zzzs;//自主招生
    private ImageWithTextView gangaotai;//港澳台
    private ImageWithTextView zhsz;//智慧双职

    @Override
    protected int setLayout() {
        return R.layout.activity_cp_access;
    }

    @Override
    protected void initViewBefore() {
        setIsOpenTopTitle(false);
        // Colors the status bar with the screen's own blue, since the shared top title is turned
        // off on the line above.
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.colorBlue_0D4A83));
    }

    @Override
    protected void initViews() {
        // The back image comes from this screen's layout and simply closes the activity.
        title_back_img = findViewById(R.id.title_back_img);
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hrp = findViewById(R.id.hrp);
        zy = findViewById(R.id.zy);
        xy = findViewById(R.id.xy);
        zzzs = findViewById(R.id.zzzs);
        gangaotai = findViewById(R.id.gangaotai);
        zhsz = findViewById(R.id.zhsz);
        // The codes do not follow field order: hrp sends 0, xy sends 1 and zy sends 2, so the
        // mapping must be read per tile.
        hrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCpLogin(0);
            }
        });
        zy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCpLogin(2);
            }
        });
        xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCpLogin(1);
            }
        });
        zzzs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCpLogin(3);
            }
        });
        gangaotai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCpLogin(4);
            }
        });
        zhsz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCpLogin(5);
            }
        });
    }

    /**
     * The three branches for 4, 3 and 5 build the same intent, so for example the zzzs tile (3)
     * opens ZZZSCPLoginActivity with type 3. Any other value, including one not sent by a tile,
     * falls through to CPLoginActivity.
     */
    private void gotoCpLogin(int type) {
        if (4 == type) {
            Intent intent = new Intent(this, ZZZSCPLoginActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }else if (3 == type){
            Intent intent = new Intent(this, ZZZSCPLoginActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }else if (5 == type){
            Intent intent = new Intent(this, ZZZSCPLoginActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, CPLoginActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    /**
     * Left empty because everything on this screen is fixed in the layout and the click handlers.
     */
    @Override
    protected void initData() {

    }
}
