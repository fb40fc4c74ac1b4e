/*
 * Saves a grid of Form cells to an .xlsx workbook on disk. preparePath creates any missing parent
 * folders and deletes an old file, so writeExcel, which opens the path with FileOutputStream,
 * finds its folder in place. writeExcel then builds one sheet, fills only the cells that are not
 * empty, and writes the whole workbook at once. The grid is read column first, so the outer array
 * index becomes the sheet column.
 */
package com.lorsalin.wordphone.util;

import android.content.Context;
import android.util.Log;

import com.lorsalin.wordphone.entity.Form;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a table as an .xlsx file (Apache POI).
 */
public class ExcelExporter {

    private static final String TAG = "ExcelExporter";

    /**
     * Makes the file's folder and removes an older file at path, so writeExcel starts afresh.
     */
    public static void preparePath(String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * forms is the grid as FormTableData keeps it, column by column (forms[col][row]); each cell
     * goes to that row and column of the sheet, an empty cell stays blank. A failed write is
     * logged.
     */
    public static void writeExcel(Form[][] forms, String path, Context context) {
        // try-with-resources closes both the stream and the workbook even when writing fails; a
        // missing folder makes FileOutputStream throw, and that error lands in the catch below.
        try (Workbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(path)) {
            Sheet sheet = workbook.createSheet();
            for (int col = 0; col < forms.length; col++) {
                // Each column is walked by its own length, so columns of different lengths work.
                for (int row = 0; row < forms[col].length; row++) {
                    Form form = forms[col][row];
                    if (form == null || form.getName() == null || form.getName().isEmpty()) {
                        continue;
                    }
                    // A row is created the first time it is used and reused for later columns,
                    // because createRow on an existing index would replace the row and lose its
                    // earlier cells. For example, forms[2][0] goes into the row 0 that forms[0][0]
                    // already created, at column 2.
                    Row sheetRow = sheet.getRow(row);
                    if (sheetRow == null) {
                        sheetRow = sheet.createRow(row);
                    }
                    sheetRow.createCell(col).setCellValue(form.getName());
                }
            }
            workbook.write(out);
        } catch (IOException e) {
            // The error is only logged, and the caller gets no result in either case.
            Log.e(TAG, "writeExcel " + path, e);
        }
    }
}
