/*
 * A named holder for a list and a count; setCount stores the count directly and nothing derives it
 * from the list, so the two can differ.
 */
package unnamed;

import java.util.ArrayList;

public class ItemGroup {

    private String name;
    private int count = 0;
    private ArrayList items;

    public ItemGroup(String name){
        this.name = name;
        items = new ArrayList();
        count = 0;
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

    public int getCount() {
        return  this.count;
    }

}
