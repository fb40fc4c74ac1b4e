package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * One tab-separated data file of the stand-in server: the first line names the columns, each
 * further line is a row. Rows are read once when the server starts and not changed afterwards.
 */
final class Table {
    final List<Map<String, String>> rows;

    private Table(List<Map<String, String>> rows) {
        this.rows = Collections.unmodifiableList(rows);
    }

    static Table load(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        String[] header = lines.get(0).split("\t", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) {
                continue;
            }
            String[] cells = Arrays.copyOf(line.split("\t", -1), header.length);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                row.put(header[i], cells[i] == null ? "" : cells[i]);
            }
            rows.add(Collections.unmodifiableMap(row));
        }
        return new Table(rows);
    }

    /** The first row whose column has the value; NoSuchElementException (the server's 404) if none has. */
    Map<String, String> find(String column, String value) {
        for (Map<String, String> row : rows) {
            if (row.get(column).equals(value)) {
                return row;
            }
        }
        throw new NoSuchElementException(column + " " + value);
    }
}
