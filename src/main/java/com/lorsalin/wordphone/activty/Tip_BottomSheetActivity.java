/*
 * Shows a two-row list and maps the tapped row's position to a QMUI bottom sheet, one list style
 * and one grid style. The @BindView fields are filled by the matching _ViewBinding class.
 * initViews uses them, so binding must happen before it runs. Every sheet item only closes its
 * sheet; nothing is selected or stored.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.wordphone.adapter.RefreshAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.Arrays;

/**
 * Lists the kinds of QMUIBottomSheet; tapping a row shows that sheet.
 */
public class Tip_BottomSheetActivity extends BaseActivity {
    /**
     * Package-private so the binding class in the same package can assign the field.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adapter_test_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("BottomSheet");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        // The row order must match the switch below: position 0 opens the list sheet and position
        // 1 the grid sheet.
        RefreshAdapter adapter = new RefreshAdapter(Arrays.asList("列表类型", "宫格类型"));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (position) {
                case 0:
                    showListSheet();
                    break;
                case 1:
                    showGridSheet();
                    break;
                // Positions other than 0 and 1 do nothing.
                default:
                    break;
            }
        });
        list.setAdapter(adapter);
    }

    private void showListSheet() {
        // All three items only dismiss the sheet; position and tag are not read.
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("选项1")
                .addItem("选项2")
                .addItem("选项3")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> dialog.dismiss())
                .build()
                .show();
    }

    private void showGridSheet() {
        // Both items are placed on FIRST_LINE, so the grid shows one line of two cells with the
        // same default image.
        new QMUIBottomSheet.BottomGridSheetBuilder(this)
                .addItem(R.mipmap.img_default, "分享", "分享", QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.img_default, "收藏", "收藏", QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener((dialog, itemView) -> dialog.dismiss())
                .build()
                .show();
    }
}
