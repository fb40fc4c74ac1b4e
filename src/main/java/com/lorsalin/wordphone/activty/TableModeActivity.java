/*
 * Spreadsheet-style editor over a fixed grid of Form cells, 16 rows by 11 columns. An existing
 * sheet arrives as a Gson-encoded TableDataEntity, and TableCodec decodes its content into the
 * grid; without one, a blank grid is built under a title taken from the intent. Tapping a cell
 * selects it and focuses the text field, and the insert button copies that text into the selected
 * cell. Save encodes the grid, stores it through LitePal, writes an .xlsx file and closes the
 * screen.
 */
package com.lorsalin.wordphone.activty;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.format.grid.BaseGridFormat;
import com.bin.david.form.data.format.selected.BaseSelectFormat;
import com.bin.david.form.data.table.FormTableData;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.base.BaseActivity;
import com.lorsalin.wordphone.entity.Form;
import com.lorsalin.wordphone.entity.TableDataEntity;
import com.lorsalin.wordphone.util.ExcelExporter;
import com.lorsalin.wordphone.util.LogUtils;
import com.lorsalin.wordphone.util.TableCodec;

import java.io.File;

public class TableModeActivity extends BaseActivity {

    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvExcelTitle)
    TextView tvExcelTitle;
    /**
     * table is looked up in initViews. selectedForm holds the last tapped cell and stays null
     * until a tap, so insert does nothing before then.
     */
    private SmartTable<Form> table;
    private Form selectedForm;
    @BindView(R.id.edit_query)
    EditText editText;
    @BindView(R.id.btnInsert)
    Button btnInsert;

    /**
     * entity is null for a new sheet. That null decides which grid createTableData builds and
     * whether save updates a row or inserts one.
     */
    private TableDataEntity entity;
    private String title;

    /**
     * The entity travels as a JSON string because initViews parses the "entity" extra back with
     * Gson. This path sets no "title" extra.
     */
    public static void start(Context context, TableDataEntity entity) {
        Intent intent = new Intent(context, TableModeActivity.class);
        intent.putExtra("entity", new com.google.gson.Gson().toJson(entity));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_table;
    }

    @Override
    protected void initViews() {
        String json = getIntent().getStringExtra("entity");
        // With no entity JSON, the title is read from a "title" extra instead, and tvExcelTitle
        // shows whatever that yields.
        if (json != null && json.length() > 0) {
            entity = new com.google.gson.Gson().fromJson(json, TableDataEntity.class);
            title = entity.getTitle();
        } else {
            title = getIntent().getStringExtra("title");
        }
        tvExcelTitle.setText(title);
        table = findViewById(R.id.table);
        // 10dp converted to pixels (for example 30px at 3x density) serves as both the vertical
        // cell padding and the left text offset.
        int padding = DensityUtils.dp2px(this, 10.0F);
        TableConfig config = table.getConfig();
        config.setVerticalPadding(padding);
        config.setTextLeftOffset(padding);

        findViewById(R.id.ll_bottom);
        btnInsert = findViewById(R.id.btnInsert);
        btnInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the selected cell's name with the field's text and redraws the table
                // so the new text shows. The field is then cleared for the next entry.
                if (selectedForm != null) {
                    selectedForm.setName(editText.getText().toString());
                    table.invalidate();
                    editText.setText("");
                }
            }
        });


        // createTableData must run after entity is set above, because it reads entity to choose
        // between decoding and a blank grid. The 11 passed here equals the grid's column count.
        final FormTableData<Form> tableData = FormTableData.create(table, title, 11, createTableData());
        // Each cell is turned into the text that is drawn; a null cell shows as an empty string.
        tableData.setFormat(new IFormat<Form>() {
            @Override
            public String format(Form form) {
                if (form != null) {
                    return form.getName();
                } else {
                    return "";
                }
            }
        });

        //设置选中样式
        table.setSelectFormat(new BaseSelectFormat());

        //禁用选中 自己的效果
        table.getConfig().setShowTableTitle(false);
        // Taps are routed to onCellSelected, which ignores cells whose Form is null.
        tableData.setOnItemClickListener(new TableData.OnItemClickListener<Form>() {
            @Override
            public void onClick(Column tableInfo, String value, Form form, int column, int row) {
                onCellSelected(tableInfo, value, form, column, row);
            }
        });


        table.getConfig().setTableGridFormat(new BaseGridFormat() {
            @Override
            protected boolean isShowVerticalLine(int column, int row, CellInfo cellInfo) {
                // The last row, index getLineSize() - 1, returns false from both checks; every other row
                // returns true.
                int lastIndex = tableData.getLineSize() - 1;
                if (row == lastIndex) {
                    return false;
                }
                return true;
            }

            @Override
            protected boolean isShowHorizontalLine(int column, int row, CellInfo cellInfo) {
                int lastIndex = tableData.getLineSize() - 1;
                if (row == lastIndex) {
                    return false;
                }
                return true;
            }
        });

        // The data is attached only after the format, selection style and grid rules are
        // configured.
        table.setTableData(tableData);

    }

    /**
     * Remembers the tapped cell for the insert button, makes the text field focusable and focused,
     * and keeps the soft keyboard visible. A null form leaves the previous selection unchanged.
     */
    private void onCellSelected(Column tableInfo, String value, Form form, int column, int row) {
        if (form != null) {
            selectedForm = form;
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /*** 创建表格数据 16*11**/
    private Form[][] createTableData() {
        // Indexed [row][col]: 16 rows, 11 columns.
        Form[][] forms = new Form[16][11];
        if (entity != null) {
            String[] elementArray = TableCodec.decode(entity.getContent());
            // The decoded array is read column by column, 16 entries per column, at index col * 16
            // + row. For example, column 2, row 3 reads entry 35, so entries 0 through 175 must
            // all be present.
            for (int col = 0; col < 11; col++) {
                for (int row = 0; row < 16; row++) {
                    String cellText = elementArray[col * 16 + row];
                    // TableCodec.EMPTY_CELL marks a blank cell in the stored content and is turned
                    // back into an empty string for display.
                    if (TableCodec.EMPTY_CELL.equals(cellText)) {
                        cellText = "";
                    }
                    forms[row][col] = new Form(1, 1, cellText);
                }
            }
        } else {
            // Without an entity, every cell starts as an empty Form, and each index is logged.
            for (int row = 0; row < 16; row++) {
                for (int col = 0; col < 11; col++) {
                    LogUtils.log("table index i = " + row + " , j= " + col);
                    forms[row][col] = new Form(1, 1, "");
                }
            }
        }
        return forms;
    }


    @OnClick({R.id.tvSave, R.id.btnBack})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvSave: {
                // A new sheet saves to Downloads/lucky/excel/<title>.xlsx, so the title "Plan"
                // gives .../lucky/excel/Plan.xlsx. An existing entity keeps its stored path, but
                // the excel directory is created either way.
                String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                        + "/lucky/excel/";
                String realPath = dirPath + title + ".xlsx";
                if (entity != null) {
                    realPath = entity.getLocalFilePath();
                }
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                TableData<Form> dataSource = table.getTableData();
                // Only FormTableData exposes the Form grid. With any other data source, save
                // returns before storing or writing anything, although the directory already
                // exists.
                if (!(dataSource instanceof FormTableData)) {
                    return;
                }
                Form[][] tableForm = ((FormTableData<Form>) dataSource).getData();

                // This encoded string is what gets stored, and createTableData decodes it the next
                // time the sheet is opened.
                String elementString = TableCodec.encode(tableForm);
                //本地保存
                if (entity != null) {
                    entity.setContent(elementString);
                    // Updates the row whose dbId matches; only the content changes, so the file
                    // path and title stay as first saved.
                    entity.updateAll("dbId=" + entity.getDbId());
                } else {
                    TableDataEntity newEntity = new TableDataEntity();
                    newEntity.setContent(elementString);
                    // The current time in milliseconds becomes the new row's dbId, which later
                    // updates match against.
                    newEntity.setDbId("" + System.currentTimeMillis());
                    newEntity.setLocalFilePath(realPath);
                    newEntity.setTitle(title);
                    newEntity.save();
                }
                // The Excel file is written after the database save, and finish runs right after
                // the success tip.
                ExcelExporter.preparePath(realPath);
                ExcelExporter.writeExcel(tableForm, realPath, this);
                showWarningTip(tvExcelTitle, "保存成功");
                finish();
            }
            break;
            default:
                break;
        }
    }


}
