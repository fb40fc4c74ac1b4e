/*
 * Shows five rows and, on a tap, a QMUITipDialog whose icon and text come from parallel arrays
 * indexed by the row's position. A delayed task posted on the list view dismisses the dialog
 * later. The @BindView fields are filled by the matching _ViewBinding class, so binding must
 * happen before initViews.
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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Arrays;

/**
 * Lists the kinds of QMUITipDialog; tapping a row shows that tip for 1500 ms.
 */
public class Tip_TipActivity extends BaseActivity {
    /**
     * Package-private so a binding class in the same package can assign the field.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    /** Row position to icon type and text, in the order of the rows. */
    private final int[] iconTypes = {
            QMUITipDialog.Builder.ICON_TYPE_LOADING,
            QMUITipDialog.Builder.ICON_TYPE_SUCCESS,
            QMUITipDialog.Builder.ICON_TYPE_FAIL,
            QMUITipDialog.Builder.ICON_TYPE_INFO,
            QMUITipDialog.Builder.ICON_TYPE_NOTHING
    };
    /**
     * rows, words and iconTypes must keep the same length and order: position 2 gives
     * ICON_TYPE_FAIL with "发送失败". A row with no matching entry would throw
     * ArrayIndexOutOfBoundsException.
     */
    private final String[] rows = {"Loading", "成功提示", "失败提示", "信息提示", "纯文字提示"};
    private final String[] words = {"正在加载", "发送成功", "发送失败", "请勿重复操作", "请勿重复操作"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adapter_test_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("Tip");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        RefreshAdapter adapter = new RefreshAdapter(Arrays.asList(rows));
        adapter.setOnItemClickListener((adapter1, view, position) -> showTipDialog(position));
        list.setAdapter(adapter);
    }

    private void showTipDialog(int position) {
        // Final so the delayed Runnable can capture it. Each tap creates its own dialog.
        final QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(iconTypes[position])
                .setTipWord(words[position])
                .create();
        dialog.show();
        // Posting through the list view runs the dismiss on the main thread 1500 ms later. Quick
        // taps each get their own timer, so stacked dialogs close one at a time.
        list.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1500);
    }
}
