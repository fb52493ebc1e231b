// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.room.util.TableInfo with
// Column (a_3), ForeignKey (b_2) and Index (d_2); a(db, name) = read.
package a.a.c.b.b;

import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class a_2 extends TableInfo {

    public a_2(String name, Map<String, ? extends TableInfo.Column> columns, Set<? extends TableInfo.ForeignKey> foreignKeys,
               Set<? extends TableInfo.Index> indices) {
        super(name, plainColumns(columns), plainForeignKeys(foreignKeys), plainIndices(indices));
    }

    public static a_2 a(a.a.c.a.b_2 db, String tableName) {
        TableInfo info = TableInfo.read(db.b, tableName);
        return new a_2(info.name, info.columns, info.foreignKeys, info.indices);
    }

    // Room compares the parts class by class, so both sides hold the plain Room types.
    static Map<String, TableInfo.Column> plainColumns(Map<String, ? extends TableInfo.Column> columns) {
        Map<String, TableInfo.Column> result = new HashMap<>();
        for (Map.Entry<String, ? extends TableInfo.Column> entry : columns.entrySet()) {
            TableInfo.Column c = entry.getValue();
            result.put(entry.getKey(), new TableInfo.Column(c.name, c.type, c.notNull, c.primaryKeyPosition));
        }
        return result;
    }

    static Set<TableInfo.ForeignKey> plainForeignKeys(Set<? extends TableInfo.ForeignKey> keys) {
        Set<TableInfo.ForeignKey> result = new HashSet<>();
        for (TableInfo.ForeignKey k : keys) {
            result.add(new TableInfo.ForeignKey(k.referenceTable, k.onDelete, k.onUpdate, k.columnNames, k.referenceColumnNames));
        }
        return result;
    }

    static Set<TableInfo.Index> plainIndices(Set<? extends TableInfo.Index> indices) {
        if (indices == null) {
            return null;
        }
        Set<TableInfo.Index> result = new HashSet<>();
        for (TableInfo.Index i : indices) {
            result.add(new TableInfo.Index(i.name, i.unique, i.columns));
        }
        return result;
    }

    public static class a_3 extends TableInfo.Column {
        public a_3(String name, String type, boolean notNull, int primaryKeyPosition) {
            super(name, type, notNull, primaryKeyPosition);
        }
    }

    public static class b_2 extends TableInfo.ForeignKey {
        public b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                   List<String> referenceColumnNames) {
            super(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }
    }

    public static class d_2 extends TableInfo.Index {
        public d_2(String name, boolean unique, List<String> columns) {
            super(name, unique, columns);
        }
    }
}
