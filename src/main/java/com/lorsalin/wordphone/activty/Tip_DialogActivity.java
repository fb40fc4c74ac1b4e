/*
 * Shows a two-row list and maps the tapped row's position to a QMUI dialog: a message dialog with
 * two actions, or a menu of fixed items. The @BindView fields are filled by the matching
 * _ViewBinding class, and initViews uses them, so binding must happen first. Every action and menu
 * item only closes its dialog.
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.Arrays;

/**
 * Lists the kinds of QMUIDialog; tapping a row shows that dialog.
 */
public class Tip_DialogActivity extends BaseActivity {
    /**
     * Package-private so the binding class in the same package can assign the field.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * The menu dialog lists these entries in this order.
     */
    private final String[] menuItems = {"选项1", "选项2", "选项3"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adapter_test_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("Dialog");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        // The row order must match the switch below: position 0 opens the message dialog and
        // position 1 the menu dialog.
        RefreshAdapter adapter = new RefreshAdapter(Arrays.asList("消息类型对话框", "菜单类型对话框"));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (position) {
                case 0:
                    showMessageDialog();
                    break;
                case 1:
                    showMenuDialog();
                    break;
                // Positions other than 0 and 1 do nothing.
                default:
                    break;
            }
        });
        list.setAdapter(adapter);
    }

    private void showMessageDialog() {
        // Both actions only dismiss, so cancelling and confirming end the same way.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("标题")
                .setMessage("确定要发送吗？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> dialog.dismiss())
                .show();
    }

    private void showMenuDialog() {
        new QMUIDialog.MenuDialogBuilder(this)
                .addItems(menuItems, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
