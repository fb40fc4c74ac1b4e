// Stand-in for SmartTable's com.bin.david.form.data.form.IForm (huangyanbin/SmartTable, not served by
// any registry): a form cell that spans columns and rows. FormTableData.create places the cells by
// these sizes. (The real interface also has getAlign(), used only by its drawing; left out here.)
package com.bin.david.form.data.form;

public interface IForm {
    int getSpanWidthSize();

    int getSpanHeightSize();
}
