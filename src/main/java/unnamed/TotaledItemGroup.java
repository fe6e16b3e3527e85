/*
 * A named list with a separate count and total, both set by callers and never computed from the
 * items; the constructor starts them at 0.
 */
package unnamed;

import java.util.ArrayList;

public class TotaledItemGroup {

    private String name;
    private int total = 0;
    private int count = 0;
    private ArrayList items;

    public TotaledItemGroup(String name){
        this.name = name;
        items = new ArrayList();
        count = 0;
        total = 0;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count){this.count = count;}

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public ArrayList getItems(){
        return this.items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return  this.count;
    }

    public int getTotal() {
        return this.total;
    }
}
