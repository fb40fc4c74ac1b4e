// Stand-in for SmartTable's com.bin.david.form.data.CellInfo under the obfuscated name f.a.a.a.b.c:
// what the table knows of one cell while drawing it (its value, text, column and place).
package f.a.a.a.b;

public class c<T> {
    public T data;
    public String value;
    public f.a.a.a.b.f.b<T> column;
    public int col;
    public int row;

    public c(T data, String value, f.a.a.a.b.f.b<T> column, int col, int row) {
        this.data = data;
        this.value = value;
        this.column = column;
        this.col = col;
        this.row = row;
    }
}
