/*
 * Fills a list dialog with the names of one level of regions and titles it by level. A tap on a
 * region passes the level, id and name to the listener set through setOnItemClickListener. A
 * position beyond the region list only dismisses the dialog.
 */
package com.telnelio.bnjy.zhifen.view;

import android.content.Context;

import com.telnelio.bnjy.zhifen.adapter.CustomListDialogAdapter;
import com.telnelio.bnjy.zhifen.bean.CPAddressBean;
import com.telnelio.bnjy.zhifen.dialog.CustomListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区选择对话框: 列出地区名称, 选中后回调所在级别、地区id与名称; 末项"取消"只关闭
 */
public class CPDialogView extends CustomListDialog {

    /**
     * Indexed by show's index argument, so index must be 0-2.
     */
    private static final String[] TITLES = {"请选择省", "请选择市", "请选择区"};

    private OnItemClickIF onItemClickIF;

    public CPDialogView(Context context) {
        super(context);
    }

    /**
     * @param index 0省 1市 2区
     */
    public void show(final List<CPAddressBean.AddressItemBean> list, final int index) {
        List<String> names = new ArrayList<>();
        for (CPAddressBean.AddressItemBean item : list) {
            names.add(item.getName());
        }
        setTitleText(TITLES[index]);
        setListTextNoSelect(names, new CustomListDialogAdapter.OnItemStringListener() {
            @Override
            public void onItemClick(int position, String selectContent) {
                // Positions at or past list.size() fall outside the regions; for example, position
                // 3 with three regions closes the dialog.
                if (position < list.size()) {
                    // The dialog stays open after a pick, and the listener must be set before the
                    // first tap.
                    onItemClickIF.onItemClickIF(index, list.get(position).getId(), list.get(position).getName());
                } else {
                    dismiss();
                }
            }
        });
        show();
    }

    public void setOnItemClickListener(OnItemClickIF onItemClickIF) {
        this.onItemClickIF = onItemClickIF;
    }

    public interface OnItemClickIF {
        void onItemClickIF(int index, String id, String name);
    }
}
