/*
 * Drives the table editor and the stored-tables list through their screens under Robolectric, then
 * checks the results in LitePal rows and in .xlsx files read back with Apache POI. Helpers tap a
 * grid cell by its coordinates and type into it, save and confirm the success dialog, read one
 * sheet cell, and pick an action from the first listed table's menu. The editor's data array is
 * indexed column first, so text typed at row 2, column 3 lands in cells[3][2], while the sheet
 * holds it at row 2, column 3. Each test saves its own table first, because the list only shows
 * saved rows.
 */
package com.lorsalin.wordphone;

import static com.lorsalin.pptphone.TestSupport.build;
import static com.lorsalin.pptphone.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.table.FormTableData;
import com.lorsalin.pptphone.AppTestCase;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.TestSupport;
import com.lorsalin.wordphone.activty.MyTableActivity;
import com.lorsalin.wordphone.activty.TableModeActivity;
import com.lorsalin.wordphone.entity.Form;
import com.lorsalin.wordphone.entity.TableDataEntity;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** Editing, saving and reopening a table; the stored tables' open / share / delete menu. */
@RunWith(RobolectricTestRunner.class)
public class TableTest extends AppTestCase {
    /**
     * Folder where saved tables are expected as <title>.xlsx. Its full path is also what a stored
     * row's local file path must equal.
     */
    private File excelDir;

    @Before
    public void setUp() throws Exception {
        excelDir = new File(TestSupport.shareableDownloads(), "lucky/excel");
    }

    /**
     * Returns the editor's backing array, indexed [column][row], which for a new table is 11
     * columns of 16 rows.
     */
    private static Form[][] cells(TableModeActivity activity) {
        SmartTable<Form> table = activity.findViewById(R.id.table);
        return ((FormTableData<Form>) table.getTableData()).getData();
    }

    /** Taps the cell (row, col) of the 16 x 11 grid (its rows fill the view here), types text and presses insert. */
    private static void typeInto(TableModeActivity activity, int row, int col, String text) {
        SmartTable<Form> table = activity.findViewById(R.id.table);
        // Aims at the centre of the cell: for column 3 of 11, x is width × 3.5 / 11. Rows are
        // found the same way over 16, which holds only because the rows fill the view.
        float x = table.getWidth() * (col + 0.5f) / 11;
        float y = table.getHeight() * (row + 0.5f) / 16;
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point reach the table as a tap on that
        // cell.
        table.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        EditText edit = activity.findViewById(R.id.edit_query);
        // The tap must have moved focus to the input box, or the text set below would not reach
        // any cell.
        assertTrue(edit.hasFocus());
        edit.setText(text);
        activity.findViewById(R.id.btnInsert).performClick();
        // Insert writes the text into the tapped cell and empties the box, so an empty box shows
        // the insert ran.
        assertEquals("", edit.getText().toString());
    }

    private static void save(TableModeActivity activity) {
        activity.findViewById(R.id.tvSave).performClick();
        // Idling the main looper lets the save finish and its dialog appear before the dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功", TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        // Saving also closes the editor, so tests open a new one from the list or by intent rather
        // than reusing this one.
        assertTrue(activity.isFinishing());
    }

    private static String xlsxCell(File file, int row, int col) throws Exception {
        // try-with-resources closes the workbook. A row or cell that was never written makes this
        // chain throw instead of returning empty text.
        try (Workbook book = new XSSFWorkbook(file)) {
            return book.getSheetAt(0).getRow(row).getCell(col).getStringCellValue();
        }
    }

    private TableModeActivity newTable(String title) {
        // The title extra names the new table and later its file, so 预算 is saved as 预算.xlsx.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TableModeActivity.class).putExtra("title", title);
        return start(TableModeActivity.class, intent);
    }

    /** Picks action which (0 打开, 1 分享, 2 删除) from the menu of the first listed table. */
    private static void menu(MyTableActivity activity, int which) {
        RecyclerView list = activity.findViewById(R.id.list);
        // Waits 100 ms so the list can lay out; before that, the view holder for position 0 would
        // be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks the first item so the latest dialog is known to be this menu and not an earlier
        // dialog.
        assertEquals("打开", dialog.getListView().getAdapter().getItem(0));
        shadowOf(dialog).clickOnItem(which);
        // Runs whatever the chosen action posts, such as the next activity start or the result
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newTableIsEditedSavedAsRowAndXlsx() throws Exception {
        TableModeActivity activity = newTable("预算");
        Form[][] cells = cells(activity);
        assertEquals(11, cells.length);
        assertEquals(16, cells[0].length);
        typeInto(activity, 2, 3, "房租");
        assertEquals("房租", cells[3][2].getName());
        // The transposed cell stays empty, which pins down the column-first indexing.
        assertEquals("", cells[2][3].getName());
        save(activity);

        List<TableDataEntity> rows = LitePal.findAll(TableDataEntity.class);
        // One save gives exactly one row, named by the title and pointing at the file it wrote.
        assertEquals(1, rows.size());
        assertEquals("预算", rows.get(0).getTitle());
        File xlsx = new File(excelDir, "预算.xlsx");
        assertEquals(xlsx.getPath(), rows.get(0).getLocalFilePath());
        // The sheet keeps row-then-column order, so the same text sits at sheet row 2, column 3.
        assertEquals("房租", xlsxCell(xlsx, 2, 3));
    }

    @Test
    public void listReloadsOnResumeAndOpenShowsSameCellsAndUpdatesRow() throws Exception {
        // Built as a controller so the test can pause and resume it later. The list starts empty
        // because nothing has been saved yet.
        ActivityController<MyTableActivity> tables = build(MyTableActivity.class, null);
        RecyclerView list = tables.get().findViewById(R.id.list);
        assertEquals(0, list.getAdapter().getItemCount());
        TableModeActivity first = newTable("周报");
        // Row 15, column 10 is the grid's last cell, which is stored at cells[10][15].
        typeInto(first, 15, 10, "合计");
        save(first);
        // The list reloads its rows on resume; without this pause and resume it would still count
        // 0.
        tables.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        // Lets the new row bind its views before its text is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(TestSupport.texts(list).contains("周报"));

        menu(tables.get(), 0);
        // Open starts the editor through an intent, and starting that intent yields the reopened
        // table.
        TableModeActivity reopened = start(null, TestSupport.nextStarted());
        assertEquals("合计", cells(reopened)[10][15].getName());
        assertEquals("", cells(reopened)[0][0].getName());
        typeInto(reopened, 0, 0, "标题");
        save(reopened);
        List<TableDataEntity> rows = LitePal.findAll(TableDataEntity.class);
        // Saving a reopened table updates its existing row instead of adding a second one.
        assertEquals(1, rows.size());
        // Opening by the stored row, serialised with Gson under the entity extra, is a second way
        // in. It must show both the old cell and the new one.
        TableModeActivity third = start(null, new Intent(RuntimeEnvironment.getApplication(), TableModeActivity.class)
                .putExtra("entity", new com.google.gson.Gson().toJson(rows.get(0))));
        assertEquals("标题", cells(third)[0][0].getName());
        assertEquals("合计", cells(third)[10][15].getName());
        // The file is rewritten on the second save, so sheet cell (0, 0) now holds the new text.
        assertEquals("标题", xlsxCell(new File(excelDir, "周报.xlsx"), 0, 0));
    }

    @Test
    public void shareHandsTheXlsxToTheChooser() {
        // A saved table is needed so the list has a first row to share.
        save(newTable("账单"));
        MyTableActivity activity = start(MyTableActivity.class, null);
        menu(activity, 1);
        Intent chooser = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which carries the file as EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must end in the excel folder and the table's file name, percent-encoded. The URI
        // itself is used as the failure message.
        assertTrue(uri.toString(), uri.toString().endsWith("/lucky/excel/%E8%B4%A6%E5%8D%95.xlsx"));
    }

    @Test
    public void deleteRemovesRowAndFileAndReloads() {
        save(newTable("草稿"));
        File xlsx = new File(excelDir, "草稿.xlsx");
        // The file exists after saving, so its absence later is due to the delete.
        assertTrue(xlsx.exists());
        MyTableActivity activity = start(MyTableActivity.class, null);
        menu(activity, 2);
        // Delete must clear the row, the file and the shown list together, then report in a
        // dialog.
        assertTrue(LitePal.findAll(TableDataEntity.class).isEmpty());
        assertFalse(xlsx.exists());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("删除成功", TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
    }
}
