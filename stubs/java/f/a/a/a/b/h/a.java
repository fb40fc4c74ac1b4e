// Stand-in for SmartTable's com.bin.david.form.data.format.IFormat under the obfuscated name
// f.a.a.a.b.h.a (a(T) = format(T)): the text a cell shows for its value.
package f.a.a.a.b.h;

public interface a<T> {
    /** format(T) */
    String a(T t);
}
