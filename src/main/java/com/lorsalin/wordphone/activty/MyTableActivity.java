/*
 * Lists the TableDataEntity rows stored through LitePal in a single column and offers open, share
 * and delete for each. loadTableData reads every row again on init and on each onResume, so the
 * list reflects rows changed elsewhere. A tap shows a three-choice dialog, and onMenuItemClick
 * acts on the chosen index for that row.
 */
package com.lorsalin.wordphone.activty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.adapter.TableAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.pptphone.decoration.GridSpacingItemDecoration;
import com.lorsalin.wordphone.entity.TableDataEntity;
import com.lorsalin.pptphone.util.FileUtils;

import java.util.List;

import org.litepal.LitePal;

public class MyTableActivity extends BaseActivity {
    private TableAdapter adapter;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.my_table_ui;
    }

    @Override
    protected void initViews() {
        adapter=new TableAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));
        list.setLayoutManager(new GridLayoutManager(this,1));
        // Span count 1 matches the one-column GridLayoutManager above.
        list.addItemDecoration(new GridSpacingItemDecoration(1, 10, 10));
        list.setAdapter(adapter);
        loadTableData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TableDataEntity item=this.adapter.getItem(position);
        showItemMenu(item);
    }

    @OnClick({R.id.btnBack})
    public void onViewClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTableData();
    }

    private void loadTableData() {
        // findAll loads every stored row at once; there is no paging.
        List<TableDataEntity> items= LitePal.findAll(TableDataEntity.class);
        // An empty result takes the setList(null) path instead of handing an empty list to
        // setNewInstance.
        if (items.size()>0){
            adapter.setNewInstance(items);
        }else {
            adapter.setList(null);
        }
    }

    private void showItemMenu(TableDataEntity item) {
        // The array order defines the indexes onMenuItemClick tests: 0 open, 1 share, 2 delete.
        String[] actions=new String[]{
                "打开","分享","删除"
        };
        AlertDialog.Builder builder=new AlertDialog
                .Builder(this);
        builder.setTitle("请选择");
        builder.setItems(actions, (dialog, which) -> onMenuItemClick(item,dialog,which));
        builder.show();
    }

    private void onMenuItemClick(TableDataEntity item, DialogInterface dialog, int which) {
        // Any index other than 0 and 1 falls to the delete branch.
        if (which==0){
            TableModeActivity.start(this,item);
        }else if (1==which){
            FileUtils.shareFile(this,item.getLocalFilePath());
        }else {
            // The database row goes first, then the file at its local path, and the reload
            // afterwards drops the deleted row from the list.
            item.delete();
            FileUtils.deleteFile(item.getLocalFilePath());
            loadTableData();
            showSuccessTip(list,"删除成功");
        }

    }
}
