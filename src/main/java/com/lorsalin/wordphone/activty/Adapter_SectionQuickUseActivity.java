/*
 * Shows a sectioned list in a three-column grid. The data is one flat list in which header entries
 * are followed by content entries. SectionListAdapter draws the two kinds with a content layout
 * and a header layout. Item clicks look up the clicked entry in the same list by position. The top
 * bar's back button closes the screen.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.adapter.SectionListAdapter;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.wordphone.decoration.SpaceItemDecoration;
import com.lorsalin.wordphone.entity.MySection;
import com.lorsalin.wordphone.entity.Video;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表示例
 */

public class Adapter_SectionQuickUseActivity extends BaseActivity {

    /**
     * Filled by the generated Adapter_SectionQuickUseActivity_ViewBinding before initViews runs.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Kept as a field so the click listener can look up entries in the same list the adapter was
     * given.
     */
    private List<MySection> sections;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_section_uer;
    }

    @Override
    protected void initViews() {
        setupTopBar();
        // The grid has three columns.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.addItemDecoration(new SpaceItemDecoration(10, 10, 20, 15));
        sections = createSections();
        // The first layout is for content entries and the second is for header entries.
        BaseQuickAdapter<MySection, BaseViewHolder> adapter = new SectionListAdapter(R.layout.item_section_content,
                R.layout.def_section_head, sections);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter has no header views added, so position indexes sections directly.
                sections.get(position).isHeader();
            }
        });
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
        list.setAdapter(adapter);
    }

    /**
     * Each pass adds one header and six video entries, which is 7 entries. Eight passes give 56
     * entries. Headers sit at positions 0, 7, 14 and so on, so position p is a header exactly when
     * p % 7 == 0.
     */
    private List<MySection> createSections() {
        List<MySection> sections = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            sections.add(new MySection(true, "Section " + i));
            sections.add(new MySection(false, new Video("HTTPS_AVATARS1_GITHUBUSERCONTENT_COM_LINK", "SAMPLE_AUTHOR")));
            sections.add(new MySection(false, new Video("HTTPS_AVATARS1_GITHUBUSERCONTENT_COM_LINK", "SAMPLE_AUTHOR")));
            sections.add(new MySection(false, new Video("HTTPS_AVATARS1_GITHUBUSERCONTENT_COM_LINK", "SAMPLE_AUTHOR")));
            sections.add(new MySection(false, new Video("HTTPS_AVATARS1_GITHUBUSERCONTENT_COM_LINK", "SAMPLE_AUTHOR")));
            sections.add(new MySection(false, new Video("HTTPS_AVATARS1_GITHUBUSERCONTENT_COM_LINK", "SAMPLE_AUTHOR")));
            sections.add(new MySection(false, new Video("HTTPS_AVATARS1_GITHUBUSERCONTENT_COM_LINK", "SAMPLE_AUTHOR")));
        }
        return sections;
    }

    private void setupTopBar() {
        topBar.setTitle("Section");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
