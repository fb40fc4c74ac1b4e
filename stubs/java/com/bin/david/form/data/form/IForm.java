// Stand-in for SmartTable's com.bin.david.form.data.form.IForm (huangyanbin/SmartTable, not served by
// any registry; nothing in the app names it under an obfuscated name, so it keeps its real name): a
// form cell that spans columns and rows. FormTableData.create (f.a.a.a.b.j.b.z) places the cells by
// these sizes. (The real interface also has getAlign(), used only by its drawing; left out here.)
package com.bin.david.form.data.form;

public interface IForm {
    int getSpanWidthSize();

    int getSpanHeightSize();
}
