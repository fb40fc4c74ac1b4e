/*
 * Shows a home screen whose top bar gets a title and whose list holds a fixed set of menu labels;
 * tapping a row starts the activity matched to that row's position. The base class is expected to
 * inflate the layout from getLayoutId and bind the annotated views before onInitView runs, because
 * onInitView uses topBar and list right away. The menu labels and the switch cases are linked only
 * by index, so reordering the items array changes which screen each label opens.
 */
package com.lorsalin.wordphone.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.activty.AdapterTestActivity;
import com.lorsalin.wordphone.activty.HttpTestActivity;
import com.lorsalin.wordphone.activty.OssVideosActivity;
import com.lorsalin.wordphone.activty.PermissionActivity;
import com.lorsalin.wordphone.activty.RefreshLoadMoreActivity;
import com.lorsalin.wordphone.activty.TipActivity;
import com.lorsalin.wordphone.adapter.RefreshAdapter;
import com.lorsalin.wordphone.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFrament extends BaseFragment {

    /**
     * Filled by the generated binding from the view with id list; it stays null until binding has
     * run.
     */
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    /**
     * Created in initMenu; it holds the menu labels and carries the row click listener.
     */
    private RefreshAdapter menuAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void onInitView() {
        topBar.setTitle("首页");
        initMenu();
    }

    /**
     * Builds the menu in three steps: a vertical LinearLayoutManager, then an adapter over a
     * mutable copy of the label array, then the click listener.
     */
    private void initMenu() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));

        String[] items = new String[]{"网络请求", "万能适配器", "刷新加载更多", "弹框提示", "Oss视频", "权限申请","用户系统"};
        // Arrays.asList gives a fixed-size list, so its contents are copied into an ArrayList and
        // the adapter gets a list that can grow.
        List dataList = new ArrayList();
        dataList.addAll(Arrays.asList(items));
        menuAdapter = new RefreshAdapter(dataList);
        list.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The position indexes the items array. For example, position 3 is the fourth
                // label and starts TipActivity.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), HttpTestActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), AdapterTestActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), RefreshLoadMoreActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), TipActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), OssVideosActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), PermissionActivity.class));
                        break;
                }
            }
        });
    }
}
