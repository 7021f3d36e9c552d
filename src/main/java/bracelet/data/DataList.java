/*
 * Wraps a single raw List, storing the given reference unchanged; elements are untyped.
 */
package bracelet.data;

import java.util.List;

public class DataList {
    private List list;

    public DataList(List list) {
        setList(list);
    }

    public List getList() {
        return this.list;
    }

    public void setList(List list) {
        this.list = list;
    }
}
