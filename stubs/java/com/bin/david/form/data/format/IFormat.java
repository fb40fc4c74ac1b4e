// Stand-in for SmartTable's com.bin.david.form.data.format.IFormat: the text a cell shows for
// its value.
package com.bin.david.form.data.format;

public interface IFormat<T> {
    String format(T t);
}
